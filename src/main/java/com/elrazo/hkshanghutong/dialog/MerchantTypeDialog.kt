/*
 * Shows a full-width bottom sheet listing the given strings. Picking a row passes that string to
 * the listener and closes the sheet, and the close icon only closes it. Only a non-empty list gets
 * an adapter, so an empty list shows a sheet with no rows. Outside taps do not close it, but back
 * press still can, because cancelable keeps the Dialog default.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.report.adapter.ChoiceMerchantAdapter

object MerchantTypeDialog {

    fun show(context: Context, data: List<String>, listener: ChooseProductListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.report_dialog_layout_choice_merchant_type, null)
        val mClose = view.findViewById<ImageView>(R.id.mClose)
        val mRV = view.findViewById<IRecyclerView>(R.id.mRV)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)/**设置布局的参数*/
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, /**此处将height设置成达到content的高度*/
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // Refresh and load-more are both off, so the list neither refreshes nor pages and shows
        // only the rows passed in.
        mRV.isLoadMoreEnabled = false
        mRV.isRefreshEnabled = false
        mClose.setOnClickListener { dialog.dismiss() }
        if (data.isNotEmpty()) {
            val adapter = ChoiceMerchantAdapter()
            mRV.layoutManager = LinearLayoutManager(context)
            adapter.setNewData(data)
            mRV.iAdapter = adapter
            adapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position - 2) as String
                    listener.chooseMerchantItem(item)
                    dialog.dismiss()
                }
        }
        dialog.show()
    }

    interface ChooseProductListener {
        fun chooseMerchantItem(item: String)
    }
}
