/*
 * Entry screen; it only sets activity_main, and WizardTest drives its form from here through to
 * starting StepOneActivity.
 */
package com.taldavel.liftmaster.redtagprogram.ui.activity;

import android.os.Bundle;

import com.taldavel.liftmaster.redtagprogram.R;

/**
 * Start screen. Its layout holds MainFragment, the inspector form.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
