/*
 * Shared base for the step screens. Each screen reads the TestStatus passed in its intent, passes
 * it on to the next screen, and starts that screen for a result. Result codes travel back down the
 * chain. Because each parent reacts to its child's result in turn, one screen can close every
 * screen below it or send the user back to the start.
 */
package com.taldavel.liftmaster.redtagprogram.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.TestStatus;
import com.taldavel.liftmaster.redtagprogram.util.Constants;

public class BaseActivity extends AppCompatActivity {
    /**
     * Filled from the launching intent in onCreate; subclasses set its fields before handing it on
     * through goToNextScreen.
     */
    protected TestStatus mTestStatus;

    private static final int REQ_CODE_NEXT_SCREEN = 8;

    private static final int RESULT_CODE_FINISH = 2;
    private static final int RESULT_CODE_GO_TO_MAIN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
        mTestStatus = getIntent().getParcelableExtra(Constants.EXTRA_TEST_STATUS);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
    }

    public void goToNextScreen(Class nextActivity) {
        Intent intent = new Intent(this, nextActivity);
        intent.putExtra(Constants.EXTRA_TEST_STATUS, mTestStatus);
        startActivityForResult(intent, REQ_CODE_NEXT_SCREEN);
    }

    /**
     * Finishing with RESULT_CODE_GO_TO_MAIN makes the parent call this same method. The chain then
     * unwinds screen by screen until it reaches an activity that did not start its child for a
     * result.
     */
    public void goToMainScreen() {
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_in_left);
        setResult(RESULT_CODE_GO_TO_MAIN);
        finish();
    }

    protected void finishActivityStack() {
        setResult(RESULT_CODE_FINISH);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from goToNextScreen are acted on. Any other result code, such as the cancel
        // code a child returns when closed with back, leaves this screen open.
        switch (requestCode) {
            case REQ_CODE_NEXT_SCREEN: {
                switch (resultCode) {
                    case RESULT_CODE_FINISH: {
                        finishActivityStack();
                        break;
                    }

                    case RESULT_CODE_GO_TO_MAIN: {
                        goToMainScreen();
                        break;
                    }
                }
                break;
            }
        }
    }

    protected void showInfoDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }
}
