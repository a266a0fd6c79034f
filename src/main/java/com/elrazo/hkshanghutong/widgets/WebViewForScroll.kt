/*
 * A WebView that, on each touch-down while scrolled to the top or above, moves its scroll position
 * to y = 1 and then handles the touch as usual. It also holds an optional ViewGroup that the shown
 * code only stores and returns.
 */
package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView

class WebViewForScroll : WebView {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    fun getViewGroup(): ViewGroup? {
        return viewGroup
    }

    fun setViewGroup(viewGroup: ViewGroup?) {
        this.viewGroup = viewGroup
    }

    private var viewGroup: ViewGroup? = null

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (scrollY <= 0) scrollTo(0, 1)
        }
        return super.onTouchEvent(ev)
    }


}
