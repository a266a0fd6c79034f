// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.formatter): the value and axis label formatter base.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {

    /** Text of a value; the other methods fall back to it. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Text of an axis label at this value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Text drawn above a bar. */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }
}
