/*
 * Second test screen. It shows a StepFragment for step 2, records the yes or no answer in step2,
 * and then moves on to step three.
 */
package com.taldavel.liftmaster.redtagprogram.ui.activity;

import android.os.Bundle;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.Step;
import com.taldavel.liftmaster.redtagprogram.ui.fragment.StepFragment;
import com.taldavel.liftmaster.redtagprogram.ui.widget.ButtonsCallback;

public class StepTwoActivity extends BaseActivity implements ButtonsCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);

        Step step = new Step();
        step.stepIndex = 2;
        step.stepIndexResId = R.string.step_two;
        step.stepTitleResId = R.string.photo_obstruction_test_title;
        step.stepDescriptionResId = R.string.photo_obstruction_test_descr;
        step.stepQuestionResId = R.string.photo_obstruction_test_question;

        StepFragment frag = StepFragment.newInstance(step);
        getSupportFragmentManager().beginTransaction().add(R.id.content, frag).commit();
    }

    /**
     * Both answers lead to step three; only step2 differs. The status, with step1 already set
     * upstream, is passed on in the next screen's intent.
     */
    @Override
    public void onPositive() {
        mTestStatus.step2 = true;
        goToNextScreen(StepThreeActivity.class);
    }

    @Override
    public void onNegative() {
        mTestStatus.step2 = false;
        goToNextScreen(StepThreeActivity.class);
    }
}
