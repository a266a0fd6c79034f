package com.elrazo.hkshanghutong.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.listener.SimpleListener
import com.kennyc.view.MultiStateView

/**
 * Switches a MultiStateView between content, loading, empty and error. A state that has no view
 * yet (none in the layout, none set by the screen) gets a plain one: a spinner for loading, a
 * line of text for empty and error. A view the screen set itself is kept.
 */
object MultiStateUtils {

    private const val EMPTY_TEXT = "暂无数据"
    private const val ERROR_TEXT = "加载失败，点击重试"

    fun toContent(msv: MultiStateView?) {
        msv?.setViewState(MultiStateView.ViewState.CONTENT)
    }

    fun toLoading(msv: MultiStateView?) {
        msv ?: return
        loadingView(msv)
        msv.setViewState(MultiStateView.ViewState.LOADING)
    }

    fun toError(msv: MultiStateView?) {
        msv ?: return
        stateView(msv, MultiStateView.ViewState.ERROR)
        msv.setViewState(MultiStateView.ViewState.ERROR)
    }

    fun toEmpty(msv: MultiStateView?) {
        msv ?: return
        stateView(msv, MultiStateView.ViewState.EMPTY)
        msv.setViewState(MultiStateView.ViewState.EMPTY)
    }

    /**
     * Shows the empty state with this picture and text in this colour. The state's view is
     * replaced by the plain one if it is not already the plain one.
     */
    fun toEmpty(msv: MultiStateView?, @DrawableRes imgRes: Int, text: String?, @ColorInt textColor: Int) {
        msv ?: return
        val view = ownStateView(msv, MultiStateView.ViewState.EMPTY)
        view.findViewById<ImageView>(R.id.mMsvStateIv).apply {
            setImageResource(imgRes)
            visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.mMsvStateTv).apply {
            this.text = text
            setTextColor(textColor)
        }
        msv.setViewState(MultiStateView.ViewState.EMPTY)
    }

    /** A tap on the error view calls the listener (to load again). */
    fun setErrorClick(msv: MultiStateView?, listener: SimpleListener?) {
        msv ?: return
        stateView(msv, MultiStateView.ViewState.ERROR).setOnClickListener { listener?.onResult() }
    }

    /** A tap on the empty or the error view calls the listener (to load again). */
    fun setEmptyAndErrorClick(msv: MultiStateView?, listener: SimpleListener?) {
        msv ?: return
        stateView(msv, MultiStateView.ViewState.EMPTY).setOnClickListener { listener?.onResult() }
        stateView(msv, MultiStateView.ViewState.ERROR).setOnClickListener { listener?.onResult() }
    }

    /** The view of the state, the plain one if the state had none. */
    private fun stateView(msv: MultiStateView, state: MultiStateView.ViewState): View {
        return msv.getView(state) ?: newStateView(msv, state)
    }

    /** The plain view of the state, replacing any other view the state had. */
    private fun ownStateView(msv: MultiStateView, state: MultiStateView.ViewState): View {
        val current = msv.getView(state)
        if (current != null && current.findViewById<View>(R.id.mMsvStateTv) != null) return current
        return newStateView(msv, state)
    }

    private fun newStateView(msv: MultiStateView, state: MultiStateView.ViewState): View {
        val view = LayoutInflater.from(msv.context).inflate(R.layout.res_layout_msv_state, null, false)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.findViewById<TextView>(R.id.mMsvStateTv).text =
                if (state == MultiStateView.ViewState.ERROR) ERROR_TEXT else EMPTY_TEXT
        msv.setViewForState(view, state, false)
        return view
    }

    private fun loadingView(msv: MultiStateView): View {
        msv.getView(MultiStateView.ViewState.LOADING)?.let { return it }
        val frame = FrameLayout(msv.context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frame.addView(ProgressBar(msv.context), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        msv.setViewForState(frame, MultiStateView.ViewState.LOADING, false)
        return frame
    }
}

/** Same as MultiStateUtils.toContent(this). */
fun MultiStateView.toContent() = MultiStateUtils.toContent(this)

/** Same as MultiStateUtils.toEmpty(this). */
fun MultiStateView.toEmpty() = MultiStateUtils.toEmpty(this)
