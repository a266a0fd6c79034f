/*
 * Shows a list of strings in a full-width popup, 300 dp tall, that drops down below the anchor
 * view, and reports the tapped string through CustomerServiceListener. The constructor inflates
 * the layout and fills the adapter. Show only anchors and displays the popup, so it needs no other
 * setup after construction.
 */
package com.elrazo.hkshanghutong.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.view.mine.adapter.ServiceTypeAdapter
import kotlinx.android.synthetic.main.confirm_popupwindow.view.*

class CustomerServicePopupWindow(context: Context,shipInfoList: List<String>, private val view: View, customerServiceListener: CustomerServiceListener) :
    PopupWindow() {
    interface CustomerServiceListener {
        fun onSelect(type: String)
    }

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.confirm_popupwindow, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = DensityUtil.dip2px(context, 300f)
        isOutsideTouchable = true
        setClippingEnabled(false)
        // A fully transparent background is set together with isOutsideTouchable, so taps outside
        // the popup dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        contentView.mRv.layoutManager = LinearLayoutManager(context)
        val shipAdapter = ServiceTypeAdapter()
        shipAdapter.setNewData(shipInfoList)
        contentView.mRv.adapter = shipAdapter


        shipAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Reads the tapped item from the adapter's data by position. The popup is
                // dismissed before onSelect runs, so the callback sees it already closed.
                val shipType = adapter?.data?.get(position) as String
                dismiss()
                customerServiceListener.onSelect(shipType)
            }
        }
    }

    fun show() {
        showAsDropDown(view)
    }
}
