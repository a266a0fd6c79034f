/*
 * Builds a popup that lists shipment entries in a RecyclerView, anchored below a given view. All
 * setup happens in init: the content is inflated, the window is sized, and the adapter gets the
 * list once. A tap on a row's copy icon puts that entry's shipCode on the system clipboard and
 * shows a toast. show() only positions the popup under the anchor from the constructor, so the
 * list can't change after construction.
 */
package com.elrazo.hkshanghutong.dialog

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse
import com.elrazo.hkshanghutong.view.home.adapter.PopupWindowAdapter

/**
 * Only the anchor is kept as a property. The context and the list are used in init alone.
 */
class ConfirmPopupWindow(context: Context, shipInfoList :List<OrderListResponse.ShipInfoList>,private val view : View) :
    PopupWindow() {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.confirm_popupwindow, null)

        // The popup spans the full width, and its height follows the list content.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Touches outside the popup dismiss it. With clipping off, the window may extend past the
        // screen edges.
        isOutsideTouchable = true
        isClippingEnabled = false
        // A fully transparent drawable lets the layout's own background show through.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))//背景色

        val mRv = contentView.findViewById<RecyclerView>(R.id.mRv)

        mRv.layoutManager = LinearLayoutManager(context)

        val adapter = PopupWindowAdapter()

        // The data is set before the adapter is attached, so the first layout pass already has the
        // rows.
        adapter.setNewData(shipInfoList)

        mRv.adapter = adapter

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The cast assumes every adapter item is a ShipInfoList. This holds because only
                // shipInfoList is ever set.
                val shipInfo = adapter?.data?.get(position) as OrderListResponse.ShipInfoList

                when(view?.id){
                    // Only taps on the row's copy icon (the child PopupWindowAdapter registers)
                    // are handled. They put the item's shipCode on the system clipboard.
                    R.id.imgFuzhi->{
                        // 获取剪贴板管理器：
                        val cm: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // 将运单号放到系统剪贴板里。
                        cm.text = shipInfo.shipCode
                        // The toast confirms the copy. The popup stays open.
                        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show()

                    }
                }
            }

        })

    }

    /**
     * showAsDropDown places the popup directly below the anchor's bottom-left corner, with no
     * offset.
     */
    fun show(){
        showAsDropDown(view)
    }

}
