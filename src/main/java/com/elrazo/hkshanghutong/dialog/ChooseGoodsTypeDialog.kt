/*
 * Shows a bottom sheet that lists goods options in a RecyclerView, reports the tapped row's
 * position to a ChooseGoodsTypeListener and then closes. The close icon and a touch outside also
 * dismiss it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingDetailsResponse
import com.elrazo.hkshanghutong.view.home.adapter.ChooseGoodsTypeAdapter

object ChooseGoodsTypeDialog {

    fun show(context: Context, data: List<ShoppingDetailsResponse.ActiveListInfo>, listener: ChooseGoodsTypeListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_goods_type, null)
        val mClose: ImageView = view.findViewById(com.pos.fuyu.R.id.mClose)
        val mRV: RecyclerView = view.findViewById(com.pos.fuyu.R.id.mRV)

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_anim_style)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
        }

        mClose.setOnClickListener {
            dialog.dismiss()
        }

        // An empty list returns here, after the dialog is set up but before show(), so nothing
        // appears and the listener is never called.
        if (data.isEmpty()) return

        val adapter = ChooseGoodsTypeAdapter()
        mRV.layoutManager = LinearLayoutManager(context)
        adapter.setNewData(data)
        mRV.adapter = adapter
        // The adapter position is passed on unchanged, so index n refers to data[n] as given to
        // this call.
        adapter.setOnItemClickListener(
                BaseQuickAdapter.OnItemClickListener { _, _, position ->
                    listener.choiceGoods(position)
                    dialog.dismiss()
                }
        )

        dialog.show()
    }


    /**
     * Receives the zero-based position of the chosen row.
     */
    interface ChooseGoodsTypeListener {
        fun choiceGoods(index: Int)
    }
}
