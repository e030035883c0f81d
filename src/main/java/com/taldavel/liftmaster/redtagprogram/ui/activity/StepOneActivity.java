/*
 * First test screen. It shows a StepFragment for step 1, records the yes or no answer in step1,
 * and then moves on to step two.
 */
package com.taldavel.liftmaster.redtagprogram.ui.activity;

import android.os.Bundle;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.Step;
import com.taldavel.liftmaster.redtagprogram.ui.fragment.StepFragment;
import com.taldavel.liftmaster.redtagprogram.ui.widget.ButtonsCallback;

public class StepOneActivity extends BaseActivity implements ButtonsCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);

        Step step = new Step();
        step.stepIndex = 1;
        step.stepIndexResId = R.string.step_one;
        step.stepTitleResId = R.string.photo_location_test_title;
        step.stepDescriptionResId = R.string.photo_location_test_descr;
        step.stepQuestionResId = R.string.photo_location_test_question;

        StepFragment frag = StepFragment.newInstance(step);
        getSupportFragmentManager().beginTransaction().add(R.id.content, frag).commit();
    }

    /**
     * Both answers lead to the same screen; only the stored flag differs. The status set here
     * travels on in the next screen's intent.
     */
    @Override
    public void onPositive() {
        mTestStatus.step1 = true;
        goToNextScreen(StepTwoActivity.class);
    }

    @Override
    public void onNegative() {
        mTestStatus.step1 = false;
        goToNextScreen(StepTwoActivity.class);
    }
}
