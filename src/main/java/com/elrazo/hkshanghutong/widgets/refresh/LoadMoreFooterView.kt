/*
 * A list footer that shows one of three child views (loading, error, end text) or none of them,
 * chosen by status. Setting status, either through the property or through setStatus, runs
 * change(), which sets each child's visibility. A click on the error view calls the retry
 * listener, and canLoadMore reports whether a new load may start. init inflates the layout, binds
 * the children and sets GONE so that nothing shows at first.
 */
package com.elrazo.hkshanghutong.widgets.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elrazo.hkshanghutong.R

class LoadMoreFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mOnRetryListener: (() -> Unit)? = null
    private val mLoadingView: View
    private val mErrorView: View
    private val mTheEndView: TextView
    //新增提示文字
    private var mBottomTxt: String? = null

    var status: Status? = null
        /**
         * The JVM name keeps this setter from clashing with the explicit setStatus(Status?), which
         * has the same signature.
         */
        @JvmName("updateStatus") set(value) {
            field = value
            change()
        }

    // callers also write setStatus(x)
    fun setStatus(status: Status?) {
        this.status = status
    }

    fun setOnRetryListener(listener: () -> Unit) {
        mOnRetryListener = listener
    }

    /**
     * Only stores the text; it is shown the next time status is set to THE_END.
     */
    fun setBottomTxt(txt: String?) {
        this.mBottomTxt = txt
    }

    // callers also write bottomTxt = x
    var bottomTxt: String?
        get() = mBottomTxt
        /**
         * Renamed for the same clash, here with setBottomTxt.
         */
        @JvmName("updateBottomTxt") set(value) {
            mBottomTxt = value
        }

    fun canLoadMore(): Boolean {
        // True only for GONE or ERROR. LOADING, THE_END and null give false, so a running or
        // finished list does not start another load.
        return status == Status.GONE || status == Status.ERROR
    }

    private fun change() {
        // A null status leaves visibility unchanged.
        when (status) {
            null -> {}
            Status.GONE -> {
                mLoadingView.visibility = View.GONE
                mErrorView.visibility = View.GONE
                mTheEndView.visibility = View.GONE
            }
            Status.LOADING -> {
                mLoadingView.visibility = View.VISIBLE
                mErrorView.visibility = View.GONE
                mTheEndView.visibility = View.GONE
            }
            Status.ERROR -> {
                mLoadingView.visibility = View.GONE
                mErrorView.visibility = View.VISIBLE
                mTheEndView.visibility = View.GONE
            }
            Status.THE_END -> {
                mLoadingView.visibility = View.GONE
                mErrorView.visibility = View.GONE
                mTheEndView.visibility = View.VISIBLE

                // A null text keeps whatever the end view already shows.
                mBottomTxt?.let { mTheEndView.text = it }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true)
        mLoadingView = findViewById(R.id.loadingView)
        mErrorView = findViewById(R.id.errorView)
        mTheEndView = findViewById(R.id.theEndView)

        mErrorView.setOnClickListener {
            // Does nothing until a listener has been set.
            mOnRetryListener?.invoke()
        }
        // 防止一开始显示
        status = Status.GONE
    }

    enum class Status {
        GONE, LOADING, ERROR, THE_END
    }
}
