/*
 * Sets up an MPAndroidChart BarChart. The value at index i of the list becomes bar i at x = i, and
 * label i of the string list is shown under it through StringAxisValueFormatter. setBarChart does
 * the axis, legend and touch setup, then hands the values to setBarChartData, then animates. When
 * the chart already holds a data set, setBarChartData only swaps in the new values, so the label
 * and color given to later calls are ignored.
 */
package com.elrazo.hkshanghutong.utils;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.elrazo.hkshanghutong.R;
import com.elrazo.hkshanghutong.utils.chart.MyValueFormatter;
import com.elrazo.hkshanghutong.utils.chart.StringAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {

    /**
     * @param barChart BarChart
     * @param xLable   X轴标签
     * @param yvalue   数据
     * @param label    标题
     * @param fontSize 字体大小
     * @param color    柱状图颜色
     */
    public static void setBarChart(BarChart barChart, List<String> xLable, List<Float> yvalue, String label, float fontSize, Integer color) {
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(true);
        // Scaling and double-tap zoom are turned off, so the chart can't be zoomed by those
        // gestures.
        barChart.setScaleEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setNoDataText("123");

        StringAxisValueFormatter valueFormatter = new StringAxisValueFormatter(xLable);

        //X轴设置显示位置在底部
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 gives at most one label per whole x value, which matches the entry
        // indexes, so label i lines up with bar i.
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(valueFormatter);
        xAxis.setTextSize(fontSize);
        xAxis.setLabelCount(xLable.size());
        xAxis.setAxisLineColor(Color.parseColor("#FF7866"));

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Pinning the minimum at 0 makes every bar start from the baseline and not from the
        // smallest value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        // A form size of 0 hides the legend's colour square, leaving only the label text centred
        // at the top like a title.
        legend.setFormSize(0f);
        legend.setTextSize(16f);

        setBarChartData(barChart, yvalue, label, color);

        barChart.setExtraBottomOffset(0f);
        barChart.setExtraTopOffset(0f);
        // Fitting the bars pads the x range by half a bar width, so the first and last bars aren't
        // cut at the edges.
        barChart.setFitBars(true);
        //立即执行的动画、x轴
        barChart.animateX(1500);
    }

    /**
     * Builds one entry per value with the list index as x, then either updates the chart's first
     * data set or creates a new one.
     */
    private static void setBarChartData(BarChart barChart, List<Float> yvalue, String label, Integer color) {

        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < yvalue.size(); i++) {
            entries.add(new BarEntry(i, (yvalue.get(i))));
        }

        BarData barData;

        // Reuse path: only the values change. Both notify calls are needed so the data and then
        // the chart recompute their ranges before the next draw.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setValues(entries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set = new BarDataSet(entries, label);

            // A null color falls back to the app's colorTitleBg1 resource.
            if (color == null) {
                set.setColor(ContextCompat.getColor(barChart.getContext(), R.color.colorTitleBg1));
            } else {
                set.setColor(color);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            // This list holds the color set just above, so bars draw in the passed color
            // or the default one.
            set.setColors(new int[]{set.getColor(0)});

            // A highlight alpha of 90 out of 255 draws the overlay on a selected bar
            // semi-transparent.
            set.setHighLightAlpha(90);

            dataSets.add(set);

            barData = new BarData(dataSets);

            barData.setValueTextSize(10f);
            // With a bar width of 0.5 on a spacing of 1 per x, each bar fills half its slot and
            // the gap fills the other half.
            barData.setBarWidth(0.5f);
            barData.setHighlightEnabled(true);


            // The text drawn above each bar goes through MyValueFormatter.
            barData.setValueFormatter(new MyValueFormatter());

            barChart.setData(barData);
        }

    }

}
