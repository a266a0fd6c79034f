package com.elrazo.hkshanghutong.utils.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Bar value labels of the statistics charts: whole counts with thousands separators,
 * 1234 shows as "1,234".
 */
class MyValueFormatter : ValueFormatter() {

    private val format = DecimalFormat("###,###,##0")

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
}
