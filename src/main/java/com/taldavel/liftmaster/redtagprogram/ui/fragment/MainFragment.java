/*
 * Start-screen fragment. It collects the inspector's name and email and validates them on each
 * press of the start button. On success it begins a new inspection by launching the first step
 * screen with a fresh TestStatus. At most one field error is shown at a time.
 */
package com.taldavel.liftmaster.redtagprogram.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.TestStatus;
import com.taldavel.liftmaster.redtagprogram.ui.activity.StepOneActivity;
import com.taldavel.liftmaster.redtagprogram.util.Constants;
import com.taldavel.liftmaster.redtagprogram.util.InputFieldValidator;

public class MainFragment extends BaseFragment {
    private TextInputLayout mInputName;
    private TextInputLayout mInputEmail;

    private InputFieldValidator mInputFieldValidator;

    @Override
    protected int getStubLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mInputName = view.findViewById(R.id.input_name);
        mInputEmail = view.findViewById(R.id.input_email);

        view.findViewById(R.id.btn_get_started).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    TestStatus testStatus = new TestStatus();
                    // Stored as typed, without trimming; only the emptiness checks trim, so a name
                    // of " x " keeps its spaces.
                    testStatus.inspectorName = mInputName.getEditText().getText().toString();
                    testStatus.inspectorEmail = mInputEmail.getEditText().getText().toString();

                    // Launched with startActivity, not for a result. Result codes from the step
                    // screens therefore stop at StepOneActivity, and this screen stays beneath
                    // them.
                    Intent intent = new Intent(getActivity(), StepOneActivity.class);
                    intent.putExtra(Constants.EXTRA_TEST_STATUS, testStatus);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks the name first, then whether an email is present, then the email format, and stops at
     * the first failure. Old errors are cleared at the start, so a corrected field loses its
     * message. For example, a name of three spaces trims to empty and fails before the email is
     * examined.
     */
    private boolean validateFields() {
        if (mInputFieldValidator == null) {
            mInputFieldValidator = new InputFieldValidator();
        }

        mInputName.setError(null);
        mInputName.setErrorEnabled(false);
        mInputEmail.setError(null);
        mInputEmail.setErrorEnabled(false);

        CharSequence name = mInputName.getEditText().getText();
        if (name == null || TextUtils.isEmpty(name.toString().trim())) {
            mInputName.setError(getString(R.string.empty_name));
            return false;
        }

        CharSequence email = mInputEmail.getEditText().getText();
        if (email == null || TextUtils.isEmpty(email.toString().trim())) {
            mInputEmail.setError(getString(R.string.empty_email));
            return false;
        }

        if (!mInputFieldValidator.validateEmail(email.toString())) {
            mInputEmail.setError(getString(R.string.invalid_email));
            return false;
        }

        return true;
    }
}
