package com.taldavel.liftmaster.redtagprogram.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.util.Constants;

/**
 * Arrow shaped background below the Logo.
 * If there is enough space available it will render 3 arrows, otherwise 2 arrows, or only the first one
 * if there is not enough space for the second.
 */
public class LogoBackground extends View {

    public LogoBackground(Context context) {
        super(context);
        init();
    }

    public LogoBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LogoBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public LogoBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private int mArrowHead;
    private int mThicknessBig;
    private int mThicknessSmall;
    private int mSpacing;
    private int mRequiredHeight;
    private int mAvailableHeight;
    private int mMaxArrows = 3;
    private int mScreenWidth;

    private Paint mPaint;
    private Path mPath;

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mPaint.setStyle(Paint.Style.FILL);

        mPath = new Path();

        mThicknessBig = getResources().getDimensionPixelOffset(R.dimen.logo_view_big_arrow_thickness);
        mThicknessSmall = getResources().getDimensionPixelOffset(R.dimen.logo_view_small_arrow_thickness);
        mSpacing = getResources().getDimensionPixelOffset(R.dimen.logo_view_spacing);

        // The arrow head depth comes from the screen width. For example, 1080 / (2 * 5.671) is
        // about 95.
        double alphaRad = Math.toRadians(Constants.ARROW_ANGLE / 2);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mArrowHead = (int) (mScreenWidth / (2 * Math.tan(alphaRad)));

        // This is the height needed for all three arrows. For example, big 40, small 20, spacing
        // 10 and head 95 give 215.
        mRequiredHeight = 2 * mThicknessBig + mThicknessSmall + 2 * mSpacing + mArrowHead;
    }

    /**
     * height is a screen Y coordinate. computeMaxArrows turns it into space below this view, while
     * the raw value is what onMeasure uses.
     */
    public void setAvailableHeight(int height) {
        mAvailableHeight = height;
        computeMaxArrows(height);
        invalidate();
    }

    public int getAvailableHeight() {
        return mAvailableHeight;
    }

    /**
     * Get the Y point of the top arrow's tip, relative to the top of this view.
     */
    public int getTopArrowPoint() {
        // Y of the top arrow's tip, measured from this view's top. StatusFragment uses it to place
        // the status container.
        return mThicknessBig + mArrowHead;
    }

    private void computeMaxArrows(int height) {
        int firstArrowOffset = mThicknessBig + mArrowHead; //up to second arrow
        int secondArrowOffset = mSpacing + mThicknessBig + firstArrowOffset; //up to third arrow

        int[] location = new int[2];
        getLocationOnScreen(location);
        // Converts the screen Y into the space between this view's top and that Y.
        height = height - location[1];

        // Three arrows are drawn if the full required height fits. Two are drawn if the second
        // arrow's tip fits, for example 10 + 80 + 95 = 185. Otherwise only the top arrow is drawn.
        if (height >= mRequiredHeight) {
            mMaxArrows = 3;
        } else if (height >= secondArrowOffset) {
            mMaxArrows = 2;
        } else {
            mMaxArrows = 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPath.reset();
        mPath.moveTo(0, 0); // top left
        mPath.lineTo(0, mThicknessBig); // left side bottom

        //top arrow always drawn
        mPath.lineTo(mScreenWidth / 2, mThicknessBig + mArrowHead); // mid arrow
        mPath.lineTo(mScreenWidth, mThicknessBig); //right arrow
        mPath.lineTo(mScreenWidth, 0); // right side top
        mPath.lineTo(0, 0); // back top left

        // The second band starts one spacing below the top band's sides. It is mThicknessBig thick
        // and follows the same V.
        if (mMaxArrows >= 2) {
            //draw the second arrow, and the third one if it fits

            int y1 = mThicknessBig + mSpacing;
            int y2 = y1 + mThicknessBig;
            int arrowX = mScreenWidth / 2;
            int arrowY = 2 * mThicknessBig + mArrowHead + mSpacing;
            int innerArrowY = mThicknessBig + mArrowHead + mSpacing;
            mPath.moveTo(0, y1); // top left
            mPath.lineTo(0, y2); // left side bottom
            mPath.lineTo(arrowX, arrowY); // mid arrow
            mPath.lineTo(mScreenWidth, y2); //right arrow
            mPath.lineTo(mScreenWidth, y1); // right side top
            mPath.lineTo(arrowX, innerArrowY); // left internal line
            mPath.lineTo(0, y1); // back top left

            // The third band uses mThicknessSmall and sits one more spacing lower.
            if (mMaxArrows == 3) {
                y1 = mThicknessBig + y1 + mSpacing;
                y2 = y1 + mThicknessSmall;
                arrowY = mSpacing + arrowY + mThicknessSmall;
                innerArrowY = 2 * mThicknessBig + mArrowHead + 2 * mSpacing;
                mPath.moveTo(0, y1); // top left
                mPath.lineTo(0, y2); // left side bottom
                mPath.lineTo(arrowX, arrowY); // mid arrow
                mPath.lineTo(mScreenWidth, y2); //right arrow
                mPath.lineTo(mScreenWidth, y1); // right side top
                mPath.lineTo(arrowX, innerArrowY); // left internal line
                mPath.lineTo(0, y1); // back top left
            }
        }

        canvas.drawPath(mPath, mPaint);
    }

    // force computed height after mAvailableHeight is set
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once an available height is set, it overrides the required height.
        if (mAvailableHeight > 0) {
            setMeasuredDimension(widthMeasureSpec, mAvailableHeight);
        } else {
            setMeasuredDimension(widthMeasureSpec, mRequiredHeight);
        }
    }
}
