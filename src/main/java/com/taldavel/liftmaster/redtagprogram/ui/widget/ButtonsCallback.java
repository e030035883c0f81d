/*
 * Positive and negative button events that StepFragment forwards to its host activity.
 */
package com.taldavel.liftmaster.redtagprogram.ui.widget;

public interface ButtonsCallback {
    void onPositive();
    void onNegative();
}
