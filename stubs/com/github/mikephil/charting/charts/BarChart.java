// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts): BarChart, bars drawn on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws the bars of every data set, their values (through the data's ValueFormatter), the x axis
 * line and labels (through the axis' ValueFormatter), the left/right axis when enabled, the legend
 * (one row) and the description. A tap highlights a bar. This chart neither zooms nor scrolls.
 */
public class BarChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private String noDataText = "No chart data available.";
    private float extraTopOffset;
    private float extraBottomOffset;
    private boolean fitBars;
    private float phaseX = 1f;
    private int highlighted = -1;
    // mapping of the last drawing, for taps
    private float contentLeft, contentRight, xMin, xMax;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** Extra space above the chart, in dp. */
    public void setExtraTopOffset(float offsetDp) {
        extraTopOffset = offsetDp;
    }

    /** Extra space below the chart, in dp. */
    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp;
    }

    /** Pads the x range by half a bar width on each side so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /** This chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Reveals the bars from left to right. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float textHeight(float sizeDp) {
        paint.setTextSize(px(sizeDp));
        return paint.descent() - paint.ascent();
    }

    private static String number(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String axisLabel(AxisBase axis, float v) {
        ValueFormatter f = axis.getValueFormatter();
        return f != null ? f.getAxisLabel(v, axis) : number(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // Data with no entries shows the no-data text here too. The library shows it only when the
        // data is null, and otherwise draws the empty axes.
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(0xFFF7A55A);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(px(12));
            canvas.drawText(noDataText == null ? "" : noDataText, w / 2f, h / 2f, paint);
            return;
        }
        float left = getPaddingLeft() + px(8), right = w - getPaddingRight() - px(8);
        float top = getPaddingTop() + px(8) + px(extraTopOffset), bottom = h - getPaddingBottom() - px(8) - px(extraBottomOffset);

        StringBuilder legendText = new StringBuilder();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            String label = data.getDataSetByIndex(s).getLabel();
            if (label != null && !label.isEmpty()) {
                legendText.append(label);
            }
        }
        boolean drawLegend = legend.isEnabled() && legendText.length() > 0;
        float legendHeight = drawLegend ? Math.max(textHeight(legend.getTextSize()), px(legend.getFormSize())) + px(4) : 0;
        float legendY;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            bottom -= legendHeight;
            legendY = bottom;
        } else {
            legendY = top;
            top += legendHeight;
        }
        boolean drawDescription = description.isEnabled() && !description.getText().isEmpty();
        if (drawDescription) {
            bottom -= textHeight(description.getTextSize());
        }

        XAxis.XAxisPosition pos = xAxis.getPosition();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean labelsBelow = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean labelsAbove = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED;
        float xLabelHeight = xLabels ? textHeight(xAxis.getTextSize()) + px(4) : 0;
        if (labelsBelow) {
            bottom -= xLabelHeight;
        }
        if (labelsAbove) {
            top += xLabelHeight;
        }

        Float fixedMin = axisLeft.getAxisMinimum();
        // With no fixed minimum, this stub starts the y range at zero or at the data minimum,
        // whichever is lower. The library takes the data minimum less its bottom space, so
        // positive bars there need setAxisMinimum(0f) to start at zero.
        float yMin = fixedMin != null ? fixedMin : Math.min(0f, data.getYMin());
        float yMax = Math.max(data.getYMax(), yMin);
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * 0.1f;

        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled();
        // Labels here split the y range into equal steps of labelCount - 1. The library rounds its
        // y labels to even intervals unless the label count is forced.
        int yCount = Math.max(2, axisLeft.getLabelCount());
        if (leftLabels || rightLabels) {
            paint.setTextSize(px(axisLeft.getTextSize()));
            float widest = 0;
            for (int k = 0; k < yCount; k++) {
                widest = Math.max(widest, paint.measureText(axisLabel(axisLeft, yMin + k * (yMax - yMin) / (yCount - 1))));
            }
            if (leftLabels) {
                left += widest + px(4);
            }
            if (rightLabels) {
                right -= widest + px(4);
            }
        }
        top += textHeight(data.getValueTextSize()) + px(2);

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                minX = Math.min(minX, set.getEntryForIndex(i).getX());
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
            }
        }
        float pad = fitBars ? data.getBarWidth() / 2f : 0f;
        xMin = minX - pad;
        xMax = Math.max(maxX + pad, xMin + 1e-3f);
        contentLeft = left;
        contentRight = right;
        float xRange = xMax - xMin, yRange = yMax - yMin, width = right - left, height = bottom - top;
        float zeroY = bottom - (Math.max(yMin, Math.min(yMax, 0f)) - yMin) / yRange * height;

        // grid lines
        paint.setStrokeWidth(px(0.5f));
        paint.setColor(0xFFE0E0E0);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float x = (float) Math.ceil(minX); x <= maxX; x += Math.max(1f, xAxis.getGranularity())) {
                float gx = left + (x - xMin) / xRange * width;
                canvas.drawLine(gx, top, gx, bottom, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (int k = 0; k < yCount; k++) {
                float gy = bottom - k * height / (yCount - 1);
                canvas.drawLine(left, gy, right, gy, paint);
            }
        }

        // bars and their values
        ValueFormatter valueFormatter = data.getValueFormatter();
        paint.setTextAlign(Paint.Align.CENTER);
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() > xMin + phaseX * xRange) {
                    continue;
                }
                float l = left + (e.getX() - half - xMin) / xRange * width;
                float r = left + (e.getX() + half - xMin) / xRange * width;
                float y = bottom - (Math.max(yMin, Math.min(yMax, e.getY())) - yMin) / yRange * height;
                paint.setColor(set.getColor(i));
                canvas.drawRect(l, Math.min(y, zeroY), r, Math.max(y, zeroY), paint);
                // The highlight here matches the rounded x of each data set's entry, so every
                // set's bar at that x is darkened. The library highlights one entry of one data
                // set.
                if (Math.round(e.getX()) == highlighted && data.isHighlightEnabled()) {
                    paint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                    canvas.drawRect(l, Math.min(y, zeroY), r, Math.max(y, zeroY), paint);
                }
                paint.setColor(0xFF333333);
                paint.setTextSize(px(data.getValueTextSize()));
                String text = valueFormatter != null ? valueFormatter.getBarLabel(e) : number(e.getY());
                // Each drawn value sits above the bar's upper edge, negative bars included. The
                // library draws negative values below the bar, and draws no values once the entry
                // count reaches its max visible count, 100 by default.
                canvas.drawText(text == null ? "" : text, (l + r) / 2f, Math.min(y, zeroY) - px(2) - paint.descent(), paint);
            }
        }

        // x axis
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(px(1));
            if (xAxis.isDrawAxisLineEnabled()) {
                if (labelsBelow) {
                    canvas.drawLine(left, bottom, right, bottom, paint);
                }
                if (labelsAbove) {
                    canvas.drawLine(left, top, right, top, paint);
                }
            }
            if (xLabels) {
                paint.setColor(0xFF333333);
                paint.setTextSize(px(xAxis.getTextSize()));
                int count = (int) Math.floor(maxX - Math.ceil(minX)) + 1;
                float step = Math.max(Math.max(1f, xAxis.getGranularity()),
                        (float) Math.ceil(count / (float) Math.max(1, xAxis.getLabelCount())));
                for (float x = (float) Math.ceil(minX); x <= maxX; x += step) {
                    float lx = left + (x - xMin) / xRange * width;
                    String label = axisLabel(xAxis, x);
                    if (labelsBelow) {
                        canvas.drawText(label, lx, bottom + px(2) - paint.ascent(), paint);
                    }
                    if (labelsAbove) {
                        canvas.drawText(label, lx, top - px(2) - paint.descent(), paint);
                    }
                }
            }
        }

        // y axes
        drawYAxis(canvas, axisLeft, left, top, bottom, yMin, yMax, yCount, true);
        // The right axis is labelled with the left axis' range, label count and minimum here, and
        // its own settings are ignored. The library calculates each axis separately.
        drawYAxis(canvas, axisRight, right, top, bottom, yMin, yMax, yCount, false);

        // legend: one row of form + label per data set
        if (drawLegend) {
            paint.setTextSize(px(legend.getTextSize()));
            float form = legend.getForm() == Legend.LegendForm.NONE || legend.getForm() == Legend.LegendForm.EMPTY ? 0 : px(legend.getFormSize());
            float rowWidth = 0;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                String label = data.getDataSetByIndex(s).getLabel();
                if (label != null && !label.isEmpty()) {
                    rowWidth += (form > 0 ? form + px(4) : 0) + paint.measureText(label) + px(8);
                }
            }
            float x;
            switch (legend.getHorizontalAlignment()) {
                case CENTER: x = (w - rowWidth) / 2f; break;
                case RIGHT: x = w - getPaddingRight() - rowWidth; break;
                default: x = getPaddingLeft() + px(8); break;
            }
            float baseline = legendY + legendHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            paint.setTextAlign(Paint.Align.LEFT);
            for (int s = 0; s < data.getDataSetCount(); s++) {
                IBarDataSet set = data.getDataSetByIndex(s);
                String label = set.getLabel();
                if (label == null || label.isEmpty()) {
                    continue;
                }
                if (form > 0) {
                    paint.setColor(set.getColor(0));
                    float cy = legendY + legendHeight / 2f;
                    if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + form / 2f, cy, form / 2f, paint);
                    } else if (legend.getForm() == Legend.LegendForm.LINE) {
                        canvas.drawRect(x, cy - px(1), x + form, cy + px(1), paint);
                    } else {
                        canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, paint);
                    }
                    x += form + px(4);
                }
                paint.setColor(0xFF333333);
                canvas.drawText(label, x, baseline, paint);
                x += paint.measureText(label) + px(8);
            }
        }

        if (drawDescription) {
            paint.setColor(0xFF333333);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(px(description.getTextSize()));
            canvas.drawText(description.getText(), w - getPaddingRight() - px(8), h - getPaddingBottom() - px(8) - paint.descent(), paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, float top, float bottom, float yMin, float yMax, int count, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(px(1));
            canvas.drawLine(x, top, x, bottom, paint);
        }
        if (axis.isDrawLabelsEnabled()) {
            paint.setColor(0xFF333333);
            paint.setTextSize(px(axis.getTextSize()));
            paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int k = 0; k < count; k++) {
                float v = yMin + k * (yMax - yMin) / (count - 1);
                float y = bottom - k * (bottom - top) / (count - 1);
                canvas.drawText(axisLabel(axis, v), isLeft ? x - px(4) : x + px(4), y - (paint.descent() + paint.ascent()) / 2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !data.isHighlightEnabled() || contentRight <= contentLeft) {
            return super.onTouchEvent(event);
        }
        // Only ACTION_UP changes the highlight here. The library also moves the highlight while
        // dragging, through highlightPerDrag, which is on by default.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = xMin + (event.getX() - contentLeft) / (contentRight - contentLeft) * (xMax - xMin);
            int index = Math.round(x);
            highlighted = index == highlighted || index < 0 || Math.abs(x - index) > data.getBarWidth() / 2f ? -1 : index;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
