/*
 * A pull-to-refresh header that inflates layout_refresh_header and implements the RefreshTrigger
 * callbacks. Only onStart and onRefresh have bodies. onStart records the header height, sets
 * isFirst and stamps freshTime on the first pull. onRefresh updates freshTime on each refresh.
 */
package com.elrazo.hkshanghutong.widgets.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.aspsine.irecyclerview.RefreshTrigger
import com.elrazo.hkshanghutong.R

class RefreshHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RefreshTrigger {

    private var freshTime: Long = 0L
    private var mHeight: Int = 0
    private val ROTATE_ANIM_DURATION = 180
    private var isFirst: Boolean = true

    companion object {
        private const val default_time = "上次更新时间  "
    }

    init {
        View.inflate(context, R.layout.layout_refresh_header, this)
    }

    override fun onStart(automatic: Boolean, headerHeight: Int, finalHeight: Int) {
        mHeight = headerHeight
        isFirst=true
        // 0 means no time has been set yet, so only the first pull stamps now; later pulls keep
        // the last refresh time.
        if (freshTime==0L){
            freshTime = System.currentTimeMillis()
        }
    }

    override fun onRefresh() {
        freshTime = System.currentTimeMillis()
    }

    override fun onMove(isComplete: Boolean, automatic: Boolean, moved: Int) {
    }

    override fun onComplete() {
    }

    override fun onRelease() {
    }

    override fun onReset() {
    }
}
