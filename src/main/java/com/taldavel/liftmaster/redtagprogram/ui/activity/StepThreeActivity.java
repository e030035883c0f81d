/*
 * Third test screen. It shows a StepFragment for step 3, records the yes or no answer in step3,
 * and then opens the confirmation screen.
 */
package com.taldavel.liftmaster.redtagprogram.ui.activity;

import android.os.Bundle;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.Step;
import com.taldavel.liftmaster.redtagprogram.ui.fragment.StepFragment;
import com.taldavel.liftmaster.redtagprogram.ui.widget.ButtonsCallback;

public class StepThreeActivity extends BaseActivity implements ButtonsCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);

        Step step = new Step();
        step.stepIndex = 3;
        step.stepIndexResId = R.string.step_three;
        step.stepTitleResId = R.string.door_reversal_test_title;
        step.stepDescriptionResId = R.string.door_reversal_test_descr;
        step.stepQuestionResId = R.string.door_reversal_test_question;

        StepFragment frag = StepFragment.newInstance(step);
        getSupportFragmentManager().beginTransaction().add(R.id.content, frag).commit();
    }

    /**
     * Both answers open confirmation; only step3 differs. The confirmation screen reads the flags
     * from the intent built here.
     */
    @Override
    public void onPositive() {
        mTestStatus.step3 = true;
        goToNextScreen(ConfirmationActivity.class);
    }

    @Override
    public void onNegative() {
        mTestStatus.step3 = false;
        goToNextScreen(ConfirmationActivity.class);
    }
}
