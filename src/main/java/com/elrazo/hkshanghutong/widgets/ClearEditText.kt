/*
 * Edit text that shows a clear icon at its right end while it is focused and non-empty, and clears
 * its text when a touch is released over that icon. It can optionally draw a thin bottom line. The
 * view is its own focus listener and text watcher: onFocusChange and onTextChanged both decide the
 * icon's visibility through setDrawableVisible, which swaps only the right compound drawable.
 * onTouchEvent treats a non-null right drawable as meaning the icon is showing.
 */
package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.elrazo.hkshanghutong.R

class ClearEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {

    private var mClearDrawable: Drawable? = null
    /**
     * Mirrors the focus state so onTextChanged can ignore edits made while unfocused.
     */
    private var hasFocus = false
    private var mShowLine = false
    private var mPaint: Paint? = null
    /**
     * Left end of the underline, set to 15dp in initPaint.
     */
    private var mStartX:Float = 0F

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val a = context.theme?.obtainStyledAttributes(attrs, R.styleable.ClearEditText, 0, 0)
        // Index 0 is the first attribute of the ClearEditText styleable; with no attrs the line
        // stays off.
        mShowLine = a?.getBoolean(0, false) ?: false
        a?.recycle()
        if (mShowLine) initPaint()
        // compoundDrawables is ordered left, top, right, bottom, so a right drawable set in XML
        // becomes the clear icon.
        mClearDrawable = compoundDrawables[2]
        if (mClearDrawable == null) {
            mClearDrawable = resources.getDrawable(R.drawable.user_icon_clear)
        }
        mClearDrawable?.apply {
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set once
            // here.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // Any focus listener set earlier is replaced, and setting another one later would stop the
        // icon from following focus.
        onFocusChangeListener = this
        addTextChangedListener(this)
        // The icon starts hidden until focus and text arrive.
        setDrawableVisible(false)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            // Gaining focus with text shows the icon; every other case falls through to hide it.
            if (text!!.isNotEmpty()) {
                setDrawableVisible(true)
                return
            }
        }
        setDrawableVisible(false)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            // Clearing the text while focused hides the icon again.
            setDrawableVisible(s != null && s.isNotEmpty())
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_UP -> {
                    // Only reacts while the icon is visible.
                    if (compoundDrawables[2] != null) {
                        // totalPaddingRight includes the icon, drawable padding and paddingRight;
                        // subtracting it from the width gives the icon's left edge.
                        var left = width - totalPaddingRight
                        // The icon spans from the total right padding up to the plain right
                        // padding, e.g. width 600, totalPaddingRight 80 and paddingRight 20 accept
                        // x between 520 and 580.
                        var right = width - paddingRight
                        var touchable = it.x > left && it.x < right
                        if (touchable) {
                            // The resulting onTextChanged hides the icon when the view is focused.
                            this.setText("")
                        }
                    }
                }
            }
        }
        // The event is always passed on, so normal cursor handling still happens after a clear.
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // mPaint only exists when the line was enabled; y at height − 0.5 keeps the half-pixel
        // stroke inside the view.
        if (mShowLine) {
            mPaint?.let {  p ->
                // 绘制下划线
                canvas?.drawLine(mStartX, (height-0.5).toFloat(), width.toFloat(), (height-0.5).toFloat(), p)
            }
        }
    }

    private fun setDrawableVisible(visible: Boolean) {
        val rightDrawable = if (visible) mClearDrawable else null
        // The other three compound drawables are passed back unchanged.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], rightDrawable, compoundDrawables[3])
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint?.color = resources.getColor(R.color.color_eee)
        mPaint?.strokeWidth = 0.5F
        mPaint?.style = Paint.Style.STROKE
        mStartX =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15F, getResources().getDisplayMetrics())
        // Ensures onDraw is called so the underline gets drawn.
        setWillNotDraw(false)
    }
    /**
     * 设置hint大小
     */
    fun setEditTextHintSize(editText: EditText, hintText: String, size: Int) {
        // Acts on the EditText passed in, not necessarily this one, and sizes the whole hint.
        val ss = SpannableString(hintText)
        val ass = AbsoluteSizeSpan(size, true) //true表示dp,false表示px
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.hint = SpannedString(ss)
    }
}
