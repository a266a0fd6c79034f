/*
 * Shrinks a single-line text view's font until its text fits between the left and right padding,
 * starting each time from the pixel size the view had at construction and never going below a
 * floor. Text changes and width changes both call refitText. refitText measures with a separate
 * TextPaint copy, so the view's own paint is untouched while sizes are tried. The chosen pixel
 * size is converted to sp before it is applied, because the Float textSize setter takes sp.
 */
package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 自适应的textview
 */
class AutoTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * A copy of the view's paint made in initialise; it is only used to measure trial sizes, so it
     * must exist before any refit with a positive width.
     */
    private var mTextPaint: Paint? = null
    /**
     * Upper bound in pixels for every refit, read once from the initial textSize.
     */
    private var mMaxTextSize: Float = 0F
    /**
     * Lower bound, compared in pixels against the trial size.
     */
    private val mMinTextSize: Float = 9F

    companion object {
        /**
         * 把px转换为sp
         * @param context 上下文
         * @param pxValue px值
         */
        fun px2sp(context: Context, pxValue: Float): Float {
            // scaledDensity includes the user's font scale, e.g. 30px at 3.0 gives 10sp.
            val scale = context.resources.displayMetrics.scaledDensity
            return  pxValue / scale
        }
    }

    init {
        // OR keeps any horizontal gravity already set and only adds vertical centering.
        gravity = gravity.or(Gravity.CENTER_VERTICAL)
        setLines(1)
        initialise()
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // While width is still 0 (before layout), refitText does nothing.
        refitText(text.toString(), width)
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    private fun initialise() {
        mTextPaint = TextPaint().apply {
            set(paint)
        }
        mMaxTextSize = textSize
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only width affects the fit, so height-only changes skip the refit.
        if (w != oldw) {
            refitText(text.toString(), w)
        }
    }

    private fun refitText(text: String, textWidth: Int) {
       if (textWidth > 0) {
            val availableWidth = textWidth - paddingLeft - paddingRight
           var trySize = mMaxTextSize
           val textPaint = mTextPaint!!
           textPaint.textSize = trySize
           // Example: starting at 42px, if the text is still too wide, the loop tries 41, 40 and
           // so on until it fits, or stops at 9 once a step reaches 9 or less.
           while (textPaint.measureText(text) > availableWidth) {
               trySize -= 1
               if (trySize <= mMinTextSize) {
                   trySize = mMinTextSize
                   break
               }
               textPaint.textSize = trySize
           }
           textSize = px2sp(context, trySize)
       }
    }
}
