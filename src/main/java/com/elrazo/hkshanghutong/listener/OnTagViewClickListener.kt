/*
 * Callback for a tapped tag: its view, possibly null, and its position.
 */
package com.elrazo.hkshanghutong.listener

import android.view.View

interface OnTagViewClickListener {
    /**
     * 标签点击监听
     */
    fun onTagViewClick(view: View?, position: Int)
}
