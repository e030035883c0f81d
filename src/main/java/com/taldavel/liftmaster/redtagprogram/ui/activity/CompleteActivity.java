/*
 * Last screen of the flow: it only sets activity_complete and inherits everything else from
 * BaseActivity.
 */
package com.taldavel.liftmaster.redtagprogram.ui.activity;

import android.os.Bundle;

import com.taldavel.liftmaster.redtagprogram.R;

/**
 * Shown once the inspection was sent. Back returns to the main screen, the only one left below.
 */
public class CompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
    }
}
