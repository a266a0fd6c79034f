package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * LinearLayoutManager whose vertical scrolling can be switched off, for lists laid out inside
 * another scrolling view. (Formerly VerticalScrollLinearLayoutManager, which nothing used.)
 */
class CustomLinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {
    /**
     * 是否可以滚动，默认可滚动 (lists built without the switch page by load-more, which needs it)
     */
    private var mIsScroll = true

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    /**
     * 设置是否可以滚动
     *
     * @param isScroll
     */
    fun setScrollEnabled(isScroll: Boolean) {
        mIsScroll = isScroll
    }

    /** The same switch for callers that write `scrollEnabled = …`. */
    var scrollEnabled: Boolean
        get() = mIsScroll
        @JvmName("changeScrollEnabled")
        set(value) {
            mIsScroll = value
        }

    override fun canScrollVertically(): Boolean {
        // Scrolling is allowed only when enabled and the base manager permits it.
        return mIsScroll && super.canScrollVertically()
    }
}
