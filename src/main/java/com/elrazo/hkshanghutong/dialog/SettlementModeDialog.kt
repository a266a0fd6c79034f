/*
 * Shows a bottom-anchored dialog that lists settlement-mode dictionary items and reports the
 * tapped item to a listener the caller supplies. The show function builds the dialog and turns off
 * the list's refresh and load-more. It wires an adapter only when data is non-empty. A tap hands
 * the item to ChooseSettlementModeListener and then dismisses the dialog.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.view.report.adapter.SettlementModeAdapter

/**
 * 选择结算方式选项弹窗
 */
object SettlementModeDialog {

    fun show(context: Context, data: MutableList<SearchDicResponse.SearchDicItemInfo>, listener: ChooseSettlementModeListener){
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.report_dialog_layout_choice_settlement_mode, null)
        val mClose = view.findViewById<ImageView>(com.pos.fuyu.R.id.mClose)
        val mRV = view.findViewById<IRecyclerView>(com.pos.fuyu.R.id.mRV)
        dialog.setContentView(view)
        // Outside touches do not close it, but setCancelable is not called, so the back key can
        // still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false) // 不可触碰关闭
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
        window!!.setWindowAnimations(R.style.dialog_anim_style) // 添加动画
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The list is static: every item arrives in data up front, so neither paging nor
        // pull-to-refresh is ever triggered.
        mRV.isLoadMoreEnabled = false
        mRV.isRefreshEnabled = false

        mClose.setOnClickListener { dialog.dismiss() }

        // With an empty list no layout manager or adapter is set, so the dialog still opens but
        // offers nothing to pick.
        if(data.isNotEmpty()){
            val mAdapter = SettlementModeAdapter()
            mRV.layoutManager = LinearLayoutManager(context)
            mAdapter.setNewData(data)
            mRV.iAdapter = mAdapter
            mAdapter.setOnItemClickListener { adapter, view, position ->
                // 减去 IRecyclerView 的两个头部
                val productItemInfo = adapter.getItem(position - 2) as SearchDicResponse.SearchDicItemInfo
                // For example, tapping the first data row arrives as position 2 and maps to item
                // 0. The listener runs before the dialog is dismissed.
                listener.chooseSettlementModeItem(productItemInfo)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    interface ChooseSettlementModeListener{
        fun chooseSettlementModeItem(productItemInfo: SearchDicResponse.SearchDicItemInfo)
    }
}
