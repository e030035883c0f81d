/*
 * Shows one question of the test from a Step passed in the fragment arguments, fills the index,
 * title, description and question texts, and highlights the step in a StepIndicator. Yes and no
 * taps go to the host activity through ButtonsCallback. The fragment must be created with
 * newInstance so the Step is present, and the host must implement ButtonsCallback or onAttach
 * throws.
 */
package com.taldavel.liftmaster.redtagprogram.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.Step;
import com.taldavel.liftmaster.redtagprogram.ui.widget.ButtonsCallback;
import com.taldavel.liftmaster.redtagprogram.ui.widget.StepIndicator;

public class StepFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARGS_KEY_STEP = "ARGS_KEY_STEP";

    private ButtonsCallback mCallback;

    /**
     * Stores the Step as a Parcelable argument, so it survives when the system recreates the
     * fragment.
     */
    public static StepFragment newInstance(Step step) {
        StepFragment frag = new StepFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_KEY_STEP, step);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ButtonsCallback) {
            mCallback = (ButtonsCallback) context;
        } else {
            throw new ClassCastException("Activity must implement ButtonsCallback");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that taps after detach are dropped by the null checks in onClick.
        mCallback = null;
        super.onDetach();
    }

    @Override
    protected int getStubLayoutId() {
        // Supplies fragment_step as the layout for BaseFragment's getStubLayoutId.
        return R.layout.fragment_step;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView stepIndex = view.findViewById(R.id.step_index);
        TextView stepTitle = view.findViewById(R.id.step_title);
        TextView stepDescription = view.findViewById(R.id.step_description);
        TextView stepQuestion = view.findViewById(R.id.step_question);

        StepIndicator indicator = view.findViewById(R.id.step_indicator);

        // Non-null only when the fragment was built by newInstance; the setText calls below
        // dereference it directly.
        Step step = getArguments().getParcelable(ARGS_KEY_STEP);

        stepIndex.setText(step.stepIndexResId);
        stepTitle.setText(step.stepTitleResId);
        stepDescription.setText(step.stepDescriptionResId);
        stepQuestion.setText(step.stepQuestionResId);

        // stepIndex must be 1 to 3, or StepIndicator throws IllegalArgumentException.
        indicator.setSelectedIndicator(step.stepIndex);

        view.findViewById(R.id.btn_yes).setOnClickListener(this);
        view.findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                if (mCallback != null) {
                    mCallback.onPositive();
                }
                break;

            case R.id.btn_no:
                if (mCallback != null) {
                    mCallback.onNegative();
                }
                break;
            default:
                break;
        }
    }
}
