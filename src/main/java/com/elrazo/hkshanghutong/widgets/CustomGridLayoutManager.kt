package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

/**
 * GridLayoutManager whose vertical scrolling can be switched off, for grids laid out inside
 * another scrolling view (the upload-picture grids of the merchant screens).
 */
class CustomGridLayoutManager : GridLayoutManager {

    /** 是否可以滚动，默认可滚动 */
    private var mIsScroll = true

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /** 设置是否可以滚动 */
    fun setScrollEnabled(isScroll: Boolean) {
        mIsScroll = isScroll
    }

    override fun canScrollVertically(): Boolean = mIsScroll && super.canScrollVertically()
}
