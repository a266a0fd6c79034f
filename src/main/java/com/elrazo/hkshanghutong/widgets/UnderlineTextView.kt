/*
 * A TextView that draws a solid line along its bottom edge, red by default, with a color that
 * setLineColor can change. The Paint is rebuilt from strokeWidth and lineColor on every onDraw, so
 * setLineColor only stores the color and invalidates. With strokeWidth 0 the paint draws a
 * one-pixel hairline.
 */
package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

class UnderlineTextView : AppCompatTextView {

    private var strokeWidth: Int = 0
    private var lineColor = Color.parseColor("#E20F06")

    /**
     * This is the only constructor, so the view must be created with an AttributeSet, as layout
     * inflation does.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        initAttrs(attrs)
    }

    private lateinit var mContext : Context
    private var paint: Paint? = null


    private fun initAttrs(attrs: AttributeSet) {
    }


    private fun initPaint() {
        paint = Paint()
        paint?.let {
            it.isAntiAlias = true
            it.strokeWidth = strokeWidth.toFloat()
            it.color = lineColor
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initPaint()

        paint?.apply {
            // y is height - 1, the last pixel row; x runs from 0 to right - left, which is the
            // view's width.
            canvas.drawLine(0f,0f+(height - 1).toFloat(),(this@UnderlineTextView.getRight()- this@UnderlineTextView.getLeft()).toFloat(),(this@UnderlineTextView.getHeight()-1).toFloat(),this)
        }
    }

    /**
     * 设置下划线颜色
     * @param lineColor
     */
    public fun setLineColor(@ColorInt lineColor: Int) {
        this.lineColor = lineColor
        invalidate ()
    }
}
