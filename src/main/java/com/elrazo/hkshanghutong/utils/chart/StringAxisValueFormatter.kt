package com.elrazo.hkshanghutong.utils.chart

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X-axis labels taken from a list: the label at x = i is labels[i]. Positions outside the list
 * (and between whole positions) get no label.
 */
class StringAxisValueFormatter(private val labels: List<String>?) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        if (value != index.toFloat()) return ""
        return labels?.getOrNull(index) ?: ""
    }
}
