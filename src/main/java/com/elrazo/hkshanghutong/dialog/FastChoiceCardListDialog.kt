/*
 * Shows a bottom sheet listing bound cards and reports the user's pick through
 * FastChoiceCardListener. The last entry of data is handled as the add-card row. classifyType
 * decides whether other rows are filtered by their type and whether the sheet closes after a tap.
 * An empty list shows the empty state and gets no adapter or click handling.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.payment.adapter.FastChoiceCardAdapter
import com.kennyc.view.MultiStateView

object FastChoiceCardListDialog {

    /**
     * choiceCard and classifyType are passed to the adapter as they are. data is also used here,
     * where its size locates the add-card row.
     */
    fun show(
        context: Context, choiceCard: String?, classifyType: String?,
        data: List<OnlineBindCardInfoMultiItemEntity>, listener: FastChoiceCardListener
    ) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate = LayoutInflater.from(context).inflate(R.layout.fast_dialog_layout_choice_card, null)
        val mClose = inflate.findViewById<ImageView>(com.pos.fuyu.R.id.mClose)
        val mMultiStateView = inflate.findViewById<MultiStateView>(R.id.mMultiStateView)
        val mRV = inflate.findViewById<IRecyclerView>(com.pos.fuyu.R.id.mRV)
        dialog.setContentView(inflate)
        // Only outside touches are blocked; setCancelable is never called, so the back key can
        // still cancel the sheet.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The list comes entirely from data, so refresh and load-more are both turned off.
        mRV.setLoadMoreEnabled(false)
        mRV.setRefreshEnabled(false)
        mClose.setOnClickListener { dialog.dismiss() }
        if (data.isNotEmpty()) {
            MultiStateUtils.toContent(mMultiStateView)
            val fastChoiceCardAdapter = FastChoiceCardAdapter(data)
            mRV.layoutManager = LinearLayoutManager(context)
            mRV.iAdapter = fastChoiceCardAdapter
            fastChoiceCardAdapter.setUpChoiceCard(choiceCard, classifyType)
            fastChoiceCardAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    // IRecyclerView puts two header rows before the items
                    val index = position - 2
                    // The item is read and cast before the add-card check, so the add-card row
                    // must also be an OnlineBindCardInfoMultiItemEntity or the cast fails.
                    val item = adapter.getItem(index) as OnlineBindCardInfoMultiItemEntity
                    when (classifyType) {
                        "1" -> {
                            // The last index calls addCard; any other row calls choiceCard only
                            // when its type is "1", and any other tap leaves the sheet open.
                            // Example with 4 items: position 5 gives index 3, which equals
                            // data.size - 1, so addCard runs; position 3 gives index 1 and is
                            // picked only if that item's type is "1".
                            if (data.size - 1 == index) {
                                listener.addCard()
                                dialog.dismiss()
                            } else if (item.type == "1") {
                                listener.choiceCard(item)
                                dialog.dismiss()
                            }
                        }
                        else -> {
                            // For any other classifyType, every row can be picked and the sheet
                            // always closes after the callback.
                            if (data.size - 1 == index) {
                                listener.addCard()
                            } else {
                                listener.choiceCard(item)
                            }
                            dialog.dismiss()
                        }
                    }
                }
            })
        } else {
            MultiStateUtils.toEmpty(mMultiStateView)
        }
        dialog.show()
    }

    /**
     * Each callback runs before the dialog is dismissed.
     */
    interface FastChoiceCardListener {
        fun addCard()
        fun choiceCard(info: OnlineBindCardInfoMultiItemEntity)
    }
}
