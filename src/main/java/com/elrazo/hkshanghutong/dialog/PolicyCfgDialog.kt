/*
 * Shows a sheet at the bottom of the screen that lists deposit-policy items and passes the row the
 * user taps to a PolicyCfgListener. show inflates the layout, sets up the window, turns off the
 * IRecyclerView's load-more and pull-to-refresh, and attaches a PolicyCfgAdapter only when data is
 * non-empty. An empty list still opens the sheet, just with no rows. Each call builds a new Dialog
 * and keeps no state between calls.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.view.report.adapter.PolicyCfgAdapter

object PolicyCfgDialog {
    fun show(context: Context, data: List<PolicyCfgResponse.PolicyCfgItemInfo>, listener: PolicyCfgListener) {
        var dialog = Dialog(context, R.style.DialogTheme)
        var inflater = LayoutInflater.from(context)
        var contentView = inflater.inflate(R.layout.report_dialog_layout_choice_search_dic, null)
        var mTitle = contentView.findViewById<TextView>(R.id.mTitle)
        var mClose = contentView.findViewById<ImageView>(com.pos.fuyu.R.id.mClose)
        var mRV = contentView.findViewById<IRecyclerView>(com.pos.fuyu.R.id.mRV)

        dialog.setContentView(contentView)
        // Tapping outside the sheet does not close it. The close icon, the back key or a row tap
        // does.
        dialog.setCanceledOnTouchOutside(false)
        var window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        // The sheet spans the full screen width and is only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        //禁用加载更多
        mRV.isLoadMoreEnabled = false
        //禁用下拉刷新
        mRV.isRefreshEnabled = false
        mClose.setOnClickListener {
            dialog.dismiss()
        }
        mTitle.text = "押金政策"
        if(data.isNotEmpty()){
            var mAdapter = PolicyCfgAdapter()
            mRV.layoutManager = LinearLayoutManager(context)
            mAdapter.setNewData(data)
            // The adapter is filled before it is attached to mRV. Click positions include the two
            // header rows, so position 2 maps to data[0] and position 4 to data[2].
            mRV.iAdapter = mAdapter
            // the list has two header rows before the first item
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val data = adapter.getItem(position - 2) as PolicyCfgResponse.PolicyCfgItemInfo?
                listener.choosePolicyCfgItem(data!!)
                // The listener is called before dismiss, so the caller gets the chosen item while
                // the sheet is still showing.
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    interface PolicyCfgListener {
        fun choosePolicyCfgItem(itemInfo: PolicyCfgResponse.PolicyCfgItemInfo)
    }
}
