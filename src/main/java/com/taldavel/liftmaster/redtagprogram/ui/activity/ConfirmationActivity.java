/*
 * Hosts ConfirmationFragment and answers its buttons through ButtonsCallback, leaving the
 * navigation itself to BaseActivity's helpers.
 */
package com.taldavel.liftmaster.redtagprogram.ui.activity;

import android.os.Bundle;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.ui.fragment.ConfirmationFragment;
import com.taldavel.liftmaster.redtagprogram.ui.widget.ButtonsCallback;

/**
 * Shows the three answers. Yes continues to StatusActivity; no unwinds the wizard to the main
 * screen.
 */
public class ConfirmationActivity extends BaseActivity implements ButtonsCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the step layout, whose R.id.content container takes the fragment below.
        setContentView(R.layout.activity_step);

        getSupportFragmentManager().beginTransaction().add(R.id.content, new ConfirmationFragment()).commit();
    }

    @Override
    public void onPositive() {
        goToNextScreen(StatusActivity.class);
    }

    @Override
    public void onNegative() {
        // As WizardTest checks, this finishes with the go-to-main result code, which each step
        // screen below passes on as it closes.
        goToMainScreen();
    }
}
