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
 * Arrow shaped background below the Logo, seen on Status screen, sized to fill the space given by setDimensions.
 */
public class ArrowView extends View {

    public ArrowView(Context context) {
        super(context);
        init();
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private int mWidth;
    private int mHeight;
    private int mArrowHead;
    private int mOffsetX;
    private int mOffsetY;

    private Paint mPaint;
    private Paint mLinePaint;
    private Path mPath;

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mPaint.setStyle(Paint.Style.FILL);

        mPath = new Path();

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        mLinePaint.setStrokeWidth(Math.round(getResources().getDimension(R.dimen.arrow_divider_width)));
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Design the arrow shape based on given width and height
     * @param width of the content, text padding is added on both sides
     * @param height of the view, reduced by the vertical margin
     * @param arrowPoint : the top of the arrow, represented as left&right lines
     */
    public void setDimensions(int width, int height, int arrowPoint) {
        // Example: a width of 600 and padding of 16 give mWidth 632, and the arrow head is 632 /
        // (2 * 5.671), about 55. On a 1080 px wide screen, mOffsetX is 540 - 316 = 224, which
        // centres the shape.
        int padding = getResources().getDimensionPixelOffset(R.dimen.text_padding);
        mWidth = width + 2 * padding;
        mHeight = height - getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin);

        // Uses the same half angle as LogoBackground, so the notch edges are parallel to the logo's
        // arrows.
        double alphaRad = Math.toRadians(Constants.ARROW_ANGLE / 2);

        mArrowHead = (int) (mWidth / (2 * Math.tan(alphaRad)));
        mOffsetX = (getResources().getDisplayMetrics().widthPixels / 2) - (mWidth / 2);
        mOffsetY = arrowPoint - mArrowHead - 2;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setDimensions has set a non-zero width and height.
        if ((mWidth != 0) && (mHeight != 0)) {

            int x = mOffsetX, y = mOffsetY;

            // The top edge is a V notch whose tip sits one arrow head below y. The bottom ends in
            // a point, and two stroked lines outline the notch.
            mPath.reset();
            mPath.moveTo(x, y); // top left
            mPath.lineTo(x, mHeight - mArrowHead); // left side
            mPath.lineTo(mWidth / 2 + x, mHeight); // mid arrow
            mPath.lineTo(mWidth + x, mHeight - mArrowHead); //right arrow
            mPath.lineTo(mWidth + x, y); // right side
            mPath.lineTo(mWidth / 2 + x, mArrowHead + y); // top mid point
            mPath.lineTo(x, y); // back top left
            canvas.drawPath(mPath, mPaint);

            canvas.drawLine(x, y, mWidth / 2 + x, mArrowHead + y, mLinePaint);
            canvas.drawLine(mWidth / 2 + x, mArrowHead + y, mWidth + x, y, mLinePaint);
        }
    }

    // force computed height after mHeight is set
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once setDimensions has run, the measured height is forced to mHeight.
        if (mHeight != 0) {
            setMeasuredDimension(widthMeasureSpec, mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getContentHeight() {
        // This is the height of the straight sides, less the notch depth. Example: mHeight 900,
        // arrow head 55 and offset 300 give 490.
        return mHeight - 2 * mArrowHead - mOffsetY;
    }
}
