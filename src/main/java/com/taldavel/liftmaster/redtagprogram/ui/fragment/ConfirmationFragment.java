/*
 * Summary fragment. It shows yes or no for each of the three step answers, read from the host
 * activity's intent, and forwards its two buttons to the host as ButtonsCallback calls. The host
 * must implement that interface, and the callback is held only while the fragment is attached.
 */
package com.taldavel.liftmaster.redtagprogram.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.TestStatus;
import com.taldavel.liftmaster.redtagprogram.ui.widget.ButtonsCallback;
import com.taldavel.liftmaster.redtagprogram.util.Constants;

public class ConfirmationFragment extends BaseFragment
        implements View.OnClickListener {

    private ButtonsCallback mCallback;

    @Override
    protected int getStubLayoutId() {
        return R.layout.fragment_confirmation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, not on the first click, if the host cannot receive button events.
        if (context instanceof ButtonsCallback) {
            mCallback = (ButtonsCallback) context;
        } else {
            throw new ClassCastException("Activity must implement ButtonsCallback");
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment keeps no reference to a gone activity; onClick checks
        // for null for that reason.
        mCallback = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the status the activity was launched with, so it shows the answers chosen on the
        // three step screens.
        TestStatus testStatus = getActivity().getIntent().getParcelableExtra(Constants.EXTRA_TEST_STATUS);

        TextView photoLocationStatus = view.findViewById(R.id.photo_location_status);
        TextView photoObstructionStatus = view.findViewById(R.id.photo_obstruction_status);
        TextView safetyReversalStatus = view.findViewById(R.id.safety_reversal_status);

        photoLocationStatus.setText(testStatus.step1 ? R.string.yes : R.string.no);
        photoObstructionStatus.setText(testStatus.step2 ? R.string.yes : R.string.no);
        safetyReversalStatus.setText(testStatus.step3 ? R.string.yes : R.string.no);

        view.findViewById(R.id.btn_yes).setOnClickListener(this);
        view.findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                if (mCallback != null) mCallback.onPositive();
                break;

            case R.id.btn_no:
                if (mCallback != null) mCallback.onNegative();
                break;
        }
    }
}
