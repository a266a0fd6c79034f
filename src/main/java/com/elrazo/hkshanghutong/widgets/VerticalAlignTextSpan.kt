package com.elrazo.hkshanghutong.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

/**
 * Draws its text at another size, centred on the line's middle instead of sitting on the
 * baseline, e.g. a small "(12)" after a larger tab title.
 *
 * @param fontSizePx text size of the span in px
 */
class VerticalAlignTextSpan(private val fontSizePx: Int) : ReplacementSpan() {

    private fun spanPaint(paint: Paint): TextPaint = TextPaint(paint).apply { textSize = fontSizePx.toFloat() }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        text ?: return 0
        return spanPaint(paint).measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        text ?: return
        val p = spanPaint(paint)
        val line = paint.fontMetricsInt
        val own = p.fontMetricsInt
        // The middle of the line's glyph box around baseline y, and the baseline that puts the
        // middle of the span's own glyph box there.
        val lineMiddle = y + (line.ascent + line.descent) / 2f
        val baseline = lineMiddle - (own.ascent + own.descent) / 2f
        canvas.drawText(text, start, end, x, baseline, p)
    }
}
