// Stand-in for update-app's NumberProgressBar (com.vector.update_app.view): a bar with its percentage written in it.
package com.vector.update_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Max is fixed at 100 in this stub, while the library's bar lets setMax change it.
     */
    private final int max = 100;
    private int progress;
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private int reachedColor = 0xFF3498DB;
    private final int unreachedColor = 0xFFCCCCCC;
    private int textColor = 0xFF3498DB;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        reachedBarHeight = 1.5f * density;
        unreachedBarHeight = density;
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped here, so 150 gives 100 and -5 gives 0. The library's bar
        // ignores such values and keeps its old progress.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public float getReachedBarHeight() {
        return reachedBarHeight;
    }

    public void setReachedBarHeight(float height) {
        reachedBarHeight = height;
        requestLayout();
    }

    public float getUnreachedBarHeight() {
        return unreachedBarHeight;
    }

    public void setUnreachedBarHeight(float height) {
        unreachedBarHeight = height;
        requestLayout();
    }

    public void setProgressTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float content = Math.max(paint.descent() - paint.ascent(), Math.max(reachedBarHeight, unreachedBarHeight));
        int h = (int) Math.ceil(content) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float gap = 4 * getResources().getDisplayMetrics().density;
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float reachedEnd = left + (right - left - textWidth - 2 * gap) * progress / max;
        if (progress > 0) {
            paint.setColor(reachedColor);
            canvas.drawRect(left, cy - reachedBarHeight / 2, reachedEnd, cy + reachedBarHeight / 2, paint);
        }
        paint.setColor(textColor);
        canvas.drawText(text, reachedEnd + gap, cy - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        if (unreachedStart < right) {
            paint.setColor(unreachedColor);
            canvas.drawRect(unreachedStart, cy - unreachedBarHeight / 2, right, cy + unreachedBarHeight / 2, paint);
        }
    }
}
