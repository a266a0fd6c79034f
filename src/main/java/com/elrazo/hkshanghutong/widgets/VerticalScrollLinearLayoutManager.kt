package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.util.AttributeSet

class VerticalScrollLinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {
    /**
     * 是否可以滚动，默认不可滚动
     */
    private var mIsScroll = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    /**
     * 设置是否可以滚动
     *
     * @param isScroll
     */
    fun setScrollEnabled(isScroll: Boolean) {
        mIsScroll = isScroll
    }

    override fun canScrollVertically(): Boolean {
        // Scrolling is allowed only when enabled and the base manager permits it. It is off by
        // default, so the list will not scroll vertically on its own.
        return mIsScroll && super.canScrollVertically()
    }
}
