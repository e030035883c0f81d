/*
 * Marks one of three step circles, found by id after inflation, as the current step by setting it
 * selected, enlarging its text to 22sp and setting its width and height to
 * step_circle_size_selected. Only the chosen circle is changed; the others keep their state.
 */
package com.taldavel.liftmaster.redtagprogram.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavel.liftmaster.redtagprogram.R;

public class StepIndicator extends RelativeLayout {
    private static final int STEPS_COUNT = 3;
    private static final int SELECTED_TEXT_SIZE = 22;

    /**
     * Filled in onFinishInflate, in the order step_1, step_2, step_3, so array slot i holds step i
     * + 1.
     */
    private TextView[] mIndicators = new TextView[STEPS_COUNT];
    private int mSelectedSize;

    public StepIndicator(Context context) {
        super(context);
    }

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public StepIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIndicators[0] = findViewById(R.id.step_1);
        mIndicators[1] = findViewById(R.id.step_2);
        mIndicators[2] = findViewById(R.id.step_3);

        mSelectedSize = getResources().getDimensionPixelSize(R.dimen.step_circle_size_selected);
    }

    public void setSelectedIndicator(int index) {
        // Takes a one-based index; for example, 1 selects mIndicators[0] and 3 selects
        // mIndicators[2].
        if (index < 1 || index > STEPS_COUNT) {
            throw new IllegalArgumentException("Invalid step index " + index + "; expected range: 1 - " + STEPS_COUNT);
        }

        TextView selectedIndicator = mIndicators[--index];
        selectedIndicator.setSelected(true);
        selectedIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, SELECTED_TEXT_SIZE);

        // The cast works because the circles are direct children of this RelativeLayout.
        LayoutParams params = (LayoutParams) selectedIndicator.getLayoutParams();
        params.width = mSelectedSize;
        params.height = mSelectedSize;
    }
}
