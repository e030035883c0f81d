/*
 * Shows whether all three test steps passed, using a TestStatus read from the host activity's
 * intent, and collects the owner's name, email and zip code, which go to the host through
 * StatusButtonsCallback. Layout is settled in two stages of global layout listeners. First, the
 * name field's screen Y gives LogoBackground and ArrowView their height. Then
 * adjustStatusContainerMargin loops through layout passes, narrowing the container's side margins
 * until its height fits the arrow's content height, and then sizes it to the arrow. The container
 * and arrow stay invisible until that loop ends, and the host must implement StatusButtonsCallback
 * or onAttach throws.
 */
package com.taldavel.liftmaster.redtagprogram.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.TestStatus;
import com.taldavel.liftmaster.redtagprogram.ui.widget.ArrowView;
import com.taldavel.liftmaster.redtagprogram.ui.widget.LogoBackground;
import com.taldavel.liftmaster.redtagprogram.util.Constants;
import com.taldavel.liftmaster.redtagprogram.util.InputFieldValidator;

public class StatusFragment extends Fragment implements View.OnClickListener {

    private ArrowView mArrowView;
    private View mStatusContainer;
    private LogoBackground mLogoBg;
    /**
     * Current left and right margin of the status container in pixels; it starts at
     * max_status_margin and drops by activity_horizontal_margin on each layout pass where the
     * container is still too tall.
     */
    private int mMaxMargin;
    /**
     * Set to true by the pass that fixes the container's height and top margin, so that the next
     * pass only reveals the views and removes the listener.
     */
    private boolean mIsStatusMarginSet = false;

    private TextInputLayout mInputName;
    private TextInputLayout mInputEmail;
    private TextInputLayout mInputZipCode;

    /**
     * Host activity, held only between onAttach and onDetach; the null checks in onClick drop taps
     * that arrive outside that window.
     */
    private StatusButtonsCallback mCallback;
    /**
     * Created lazily on the first validateFields call and reused after that.
     */
    private InputFieldValidator mInputFieldValidator;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host without the callback is caught before any button can be
        // tapped.
        if (context instanceof StatusButtonsCallback) {
            mCallback = (StatusButtonsCallback) context;
        } else {
            throw new ClassCastException("Activity must implement StatusButtonsCallback");
        }
    }

    @Override
    public void onDetach() {
        mCallback = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // TestStatus comes from the activity's intent, not from fragment arguments, and it is
        // dereferenced on the next line, so the intent must carry this extra.
        TestStatus testStatus = getActivity().getIntent().getParcelableExtra(Constants.EXTRA_TEST_STATUS);
        // Passed only when all three steps are true; for example, true, true, false selects the
        // fail strings for all three text views.
        boolean isPassed = testStatus.step1 && testStatus.step2 && testStatus.step3;

        TextView tvStatus = view.findViewById(R.id.tv_status);
        TextView tvStatusInfo = view.findViewById(R.id.tv_status_info);
        TextView tvOwnerInfo = view.findViewById(R.id.tv_owner_info);

        tvStatus.setText(isPassed ? R.string.pass : R.string.fail);
        tvStatusInfo.setText(isPassed ? R.string.pass_info : R.string.fail_info);
        tvOwnerInfo.setText(isPassed ? R.string.pass_enter_owner_info : R.string.fail_enter_owner_info);

        mInputName = view.findViewById(R.id.input_name);
        mInputEmail = view.findViewById(R.id.input_email);
        mInputZipCode = view.findViewById(R.id.input_zipcode);

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_continue).setOnClickListener(this);

        mLogoBg = view.findViewById(R.id.logo_bg);
        mStatusContainer = view.findViewById(R.id.status_container);
        mArrowView = view.findViewById(R.id.arrow_view);

        // Hidden until the margin loop in adjustStatusContainerMargin settles, so intermediate
        // sizes are never seen.
        mStatusContainer.setVisibility(View.INVISIBLE);
        mArrowView.setVisibility(View.INVISIBLE);

        // Runs after the first layout, when the name field has a real position on screen.
        mInputName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed on the first call, so this sizing runs once;
                    // removeGlobalOnLayoutListener is the older name for the same removal below
                    // API 16.
                    mInputName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mInputName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                //until this step, input name view has been inflated, therefore an available height can be computed
                int[] location = new int[2];
                mInputName.getLocationOnScreen(location);
                // Screen Y of the top of the name field; it serves as the height available to the
                // logo and arrow region above the inputs.
                int pos = location[1];

                // If pos is not positive, no sizing runs and the container and arrow stay
                // invisible, because the listener is already gone.
                if (pos > 0) {
                    mLogoBg.setAvailableHeight(pos);
                    // The first arrow shape uses the container's width at its initial layout;
                    // adjustStatusContainerMargin rebuilds it once the width is final.
                    mArrowView.setDimensions(mStatusContainer.getWidth(), pos, mLogoBg.getTopArrowPoint());
                    adjustStatusContainerMargin();
                }
            }
        });
    }

    /**
     * Adjust screen margins so the status container will fit nicely under the logo fore space
     * and also the ArrowView will be bounded correctly
     */
    private void adjustStatusContainerMargin() {
        // Reset so that each call starts the shrink loop from the beginning.
        mIsStatusMarginSet = false;
        mMaxMargin = getResources().getDimensionPixelOffset(R.dimen.max_status_margin);
        final int defaultMargin = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        // Captured once from the arrow built in onViewCreated; every shrink pass compares the
        // container height against this value.
        final int contentHeight = mArrowView.getContentHeight();
        // The same params object is changed on every pass, and requestLayout applies each change.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mStatusContainer.getLayoutParams();
        params.leftMargin = mMaxMargin;
        params.rightMargin = mMaxMargin;
        // Starts with the widest margins; the listener below narrows them until the text fits.
        mStatusContainer.requestLayout();
        mStatusContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (mIsStatusMarginSet) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mStatusContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mStatusContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    //the container has its final size and position, so it can be shown together with the arrow
                    mStatusContainer.setVisibility(View.VISIBLE);
                    mArrowView.setVisibility(View.VISIBLE);

                } else if ((mStatusContainer.getHeight() > contentHeight) && (mMaxMargin > 0)) {

                    //the status container still does not fit between the reference points, so shrink the margins
                    //and repeat until it fits
                    mMaxMargin -= defaultMargin;
                    params.leftMargin = mMaxMargin;
                    params.rightMargin = mMaxMargin;
                    mStatusContainer.requestLayout();

                } else {
                    //container is already centered and correctly positioned below the logo
                    mIsStatusMarginSet = true;

                    //the two reference points for status container are determined by arrow view height and top arrow point
                    //from logo
                    mArrowView.setDimensions(mStatusContainer.getWidth(), mLogoBg.getAvailableHeight(), mLogoBg.getTopArrowPoint());

                    //make status container layout fit the bounds shown by the ArrowView and trigger another layout pass.
                    //The content height is re-read after setDimensions, because the arrow was rebuilt for the
                    //container's current width.
                    params.height = mArrowView.getContentHeight();
                    // Places the container's top at the tip of the logo's top arrow, which is
                    // mThicknessBig plus mArrowHead from the top of the logo view.
                    params.topMargin = mLogoBg.getTopArrowPoint();
                    // This layout fires the listener once more; mIsStatusMarginSet is now true, so
                    // that pass reveals the views.
                    mStatusContainer.requestLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                break;

            case R.id.btn_continue:
                // validateFields runs first, so field errors still show even when no callback is
                // attached.
                if (validateFields() && (mCallback != null)) {
                    // Values are passed as typed; trimming happens only inside the emptiness
                    // checks.
                    String name = mInputName.getEditText().getText().toString();
                    String email = mInputEmail.getEditText().getText().toString();
                    String zipcode = mInputZipCode.getEditText().getText().toString();

                    mCallback.onContinue(name, email, zipcode);
                }
                break;
            default:
                break;
        }
    }

    private boolean validateFields() {
        boolean isValid = false;
        if (mInputFieldValidator == null) {
            mInputFieldValidator = new InputFieldValidator();
        }

        // Clears the previous round's errors, so only the current first failing field shows one;
        // disabling the error also removes its reserved space.
        mInputName.setError(null);
        mInputName.setErrorEnabled(false);
        mInputEmail.setError(null);
        mInputEmail.setErrorEnabled(false);
        mInputZipCode.setError(null);
        mInputZipCode.setErrorEnabled(false);

        CharSequence name = mInputName.getEditText().getText();
        // Text that is only whitespace counts as empty. The checks are nested, so at most one
        // error shows, in the order name, email, zip code, and later fields are not checked.
        if ((name == null) || TextUtils.isEmpty(name.toString().trim())) {
            mInputName.setError(getString(R.string.empty_name));
        } else {

            CharSequence email = mInputEmail.getEditText().getText();
            if ((email == null) || TextUtils.isEmpty(email.toString().trim())) {
                mInputEmail.setError(getString(R.string.empty_email));
            } else {
                // The format check is delegated to InputFieldValidator and gets the untrimmed
                // email text.
                if (!mInputFieldValidator.validateEmail(email.toString())) {
                    mInputEmail.setError(getString(R.string.invalid_email));
                } else {
                    CharSequence zipcode = mInputZipCode.getEditText().getText();
                    if ((zipcode == null) || TextUtils.isEmpty(zipcode.toString().trim())) {
                        mInputZipCode.setError(getString(R.string.empty_zipcode));
                    } else {
                        isValid = true;
                    }
                }
            }
        }

        return isValid;
    }

    /**
     * Implemented by the host activity; onContinue receives the three field texts only after
     * validateFields returns true.
     */
    public interface StatusButtonsCallback {
        void onCancel();
        void onContinue(String name, String email, String zipcode);
    }
}
