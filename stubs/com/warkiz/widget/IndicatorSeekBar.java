// Stand-in for IndicatorSeekBar (com.warkiz.widget): a progress track with thumb, end tick marks and a value label.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows progress of max as a track (reached part coloured) with the thumb drawable at the progress
 * and the tick-marks drawable at both ends (selected once reached). Above the thumb it writes the
 * value and unit given to setProgress, in green when the third argument says the target is
 * reached, else in grey.
 */
public class IndicatorSeekBar extends View {

    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] NORMAL = {};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100f;
    private float progress;
    private String unit = "";
    private boolean reached;
    private Drawable thumb;
    private Drawable tickMarks;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    /**
     * Progress changes only through this call, since the stub has no touch handling. The library's
     * seek bar lets the user drag the thumb.
     */
    public void setProgress(float progress, String unit, boolean reached) {
        this.progress = progress;
        this.unit = unit == null ? "" : unit;
        this.reached = reached;
        invalidate();
    }

    public void setThumbDrawable(Drawable thumb) {
        this.thumb = thumb;
        invalidate();
    }

    public void setTickMarksDrawable(Drawable tickMarks) {
        this.tickMarks = tickMarks;
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) dp(48) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = dp(10);
        float left = getPaddingLeft() + half, right = getWidth() - getPaddingRight() - half;
        float y = getHeight() - getPaddingBottom() - half - dp(2);
        float fraction = max <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / max));
        float x = left + (right - left) * fraction;

        paint.setStrokeWidth(dp(3));
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFFFF7866);
        canvas.drawLine(left, y, x, y, paint);

        if (tickMarks != null) {
            drawAt(canvas, tickMarks, left, y, dp(4), progress > 0 ? SELECTED : NORMAL);
            drawAt(canvas, tickMarks, right, y, dp(4), fraction >= 1f ? SELECTED : NORMAL);
        }
        if (thumb != null) {
            drawAt(canvas, thumb, x, y, half, NORMAL);
        }

        String value = (progress == (long) progress ? String.valueOf((long) progress) : String.valueOf(progress)) + unit;
        paint.setColor(reached ? 0xFF2E9E4F : 0xFF999999);
        float textX = Math.max(left + paint.measureText(value) / 2, Math.min(right - paint.measureText(value) / 2, x));
        canvas.drawText(value, textX, y - half - dp(6), paint);
    }

    private static void drawAt(Canvas canvas, Drawable d, float cx, float cy, float half, int[] state) {
        d.setState(state);
        d.setBounds((int) (cx - half), (int) (cy - half), (int) (cx + half), (int) (cy + half));
        d.draw(canvas);
    }
}
