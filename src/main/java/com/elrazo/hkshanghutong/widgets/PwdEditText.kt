/*
 * An EditText that places an eye icon in its right compound-drawable slot and switches between
 * masked and plain text when a touch is released over that icon. init reads the two icons and an
 * underline flag from the PWdEditText styleable, using bundled drawables when an icon is not set.
 * It sizes both icons to the hide icon's intrinsic size and starts with the hide icon.
 * onTouchEvent finds taps on the icon and calls onEyeClick, which changes the transformation
 * method and the icon together. When the flag is set, onDraw adds a thin bottom line with the
 * Paint that initPaint prepares.
 */
package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.elrazo.hkshanghutong.R

/**
 * 类的描述: 自定义密码输入框，密码输入集成显示隐藏功能
 */
class PwdEditText : AppCompatEditText {
    /**
     * Right icon shown while the text is plain.
     */
    private var mShowDrawable: Drawable? = null
    /**
     * Right icon shown while the text is masked; it is also the icon set at the end of init.
     */
    private var mHideDrawable: Drawable? = null
    private var mShowLine: Boolean = false
    private var mPaint: Paint? = null
    private var mStartX: Float = 0f

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * 初始化数据
     */
    fun init(context: Context, attrs: AttributeSet?) {
        // attrs is null from the one-argument constructor and ta may be null, so each read below
        // falls back to its default. Values are read by position 0, 1 and 2 in the styleable
        // array.
        val ta = context.theme?.obtainStyledAttributes(attrs, R.styleable.PWdEditText, 0, 0)
        // 是否显示底部分割线
        mShowLine = ta?.getBoolean(2, false)?:false
        // 显示状态的图标
        val drawShow = ta?.getResourceId(1, -1)?:-1
        if (drawShow != -1) {
            mShowDrawable = resources.getDrawable(drawShow)
        } else {
            mShowDrawable = resources.getDrawable(R.drawable.res_icon_xsmm)
        }
        // 隐藏状态的图标
        val drawHide = ta?.getResourceId(0, -1)?:-1
        // Recycled after the last read; only the resolved ids are used after this point.
        ta?.recycle()
        if (drawHide != -1) {
            mHideDrawable = resources.getDrawable(drawHide)
        } else {
            mHideDrawable = resources.getDrawable(R.drawable.res_icon_gbmm)
        }
        if (mShowLine) {
            initPaint()
        }
        mHideDrawable?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        mShowDrawable?.apply {
            // The show icon takes the hide icon's size, so swapping icons keeps the right drawable
            // area and the tap zone the same. mHideDrawable is non-null here because both branches
            // above assign it.
            setBounds(0, 0, mHideDrawable!!.intrinsicWidth, mHideDrawable!!.intrinsicHeight)
        }
        // Only the right slot is replaced; the left, top and bottom drawables are kept.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], mHideDrawable, compoundDrawables[3])
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Reacting only on ACTION_UP gives one toggle per tap. The event still reaches super, so
        // normal EditText touch handling goes on.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                val eventX = event.x
                // This spans the icon and its drawable padding, not paddingRight. For example, width
                // 300, icon 24, drawablePadding 8 and paddingRight 10 give totalPaddingRight 42, so
                // the range is 258 to 290.
                val left: Int = width - totalPaddingRight
                val right: Int = width - paddingRight
                // Strict comparisons, so a touch exactly on either edge does not toggle.
                if (eventX > left && eventX < right) {
                    onEyeClick()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (mShowLine) {
            val paint = mPaint
            if (paint != null && canvas != null) {
                // The 0.5px stroke is centred at height - 0.5, so it lies inside the view's bottom
                // edge. It runs from mStartX to the full width.
                canvas.drawLine(mStartX, height - 0.5f, width.toFloat(), height - 0.5f, paint);
            }
        }
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint?.apply {
            color = resources.getColor(R.color.color_eee)  // 线条的颜色
            strokeWidth = 0.5f   // 线条的宽度
            style = Paint.Style.STROKE
        }
        // 15dp converted to pixels; for example, density 2 gives a line that starts at x = 30.
        mStartX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics);
        // Ensures onDraw is called so the underline is painted.
        setWillNotDraw(false)
    }

    private fun onEyeClick() {
        //切换明文与密文显示
        if (transformationMethod == PasswordTransformationMethod.getInstance()) {  //当前是密码显示
            transformationMethod = HideReturnsTransformationMethod.getInstance() // 设置显示
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], mShowDrawable, compoundDrawables[3])
        } else {
            transformationMethod = PasswordTransformationMethod.getInstance() // 设置隐藏
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], mHideDrawable, compoundDrawables[3])
        }
        // Puts the cursor back at the end of the text after the switch.
        setSelection(text!!.length)
    }
}
