// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.interfaces.datasets): a data set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** Colour of the bar at this index (the colours repeat). */
    int getColor(int index);

    /** Alpha (0-255) of the shade drawn over a highlighted bar. */
    int getHighLightAlpha();
}
