/*
 * Page transformer for a banner pager. Pages out of view get a vertical scale of 0.9 and a layout
 * width of 400 pixels, while pages on either side get full horizontal scale.
 */
package com.elrazo.hkshanghutong.widgets

import android.view.View
import android.view.ViewGroup
import com.stx.xhb.xbanner.transformers.BasePageTransformer

class MyScalePageTransformer : BasePageTransformer() {
    private val MIN_SCALE = 0.9f

    override fun handleInvisiblePage(view: View, position: Float) {
        view.scaleY = MIN_SCALE
        val pageWidth = view.layoutParams
        // Layout params width is in pixels; reassigning layoutParams requests a relayout.
        pageWidth.width = 400
        view.layoutParams = pageWidth
    }

    override fun handleLeftPage(view: View, position: Float) {
        // Only scaleX is reset, so a scaleY set earlier for an invisible page stays.
        view.scaleX = 1.0f

    }

    override fun handleRightPage(view: View, position: Float) {
        view.scaleX = 1.0f
    }

}
