/*
 * Shows a bottom sheet for picking a bound card, where the final list row stands for adding a new
 * card. QuickChoiceCardListener receives either the chosen card or an addCard call. A non-empty
 * list switches mMultiStateView with MultiStateUtils.toContent and binds a QuickChoiceCardAdapter
 * built from data. An empty list calls toEmpty and attaches no adapter. Every row tap closes the
 * sheet after the listener runs.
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
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.quick.adapter.QuickChoiceCardAdapter
import com.kennyc.view.MultiStateView

object QuickChoiceCardListDialog {
    fun show(context: Context, data: List<OnlineBindCardInfoMultiItemEntity>, listener: QuickChoiceCardListener) {
        var dialog = Dialog(context, R.style.DialogTheme)
        var inflater = LayoutInflater.from(context)
        var contentView = inflater.inflate(R.layout.quick_dialog_layout_choice_card, null)
        var mClose = contentView.findViewById<ImageView>(com.pos.fuyu.R.id.mClose)
        var mMultiStateView = contentView.findViewById<MultiStateView>(R.id.mMultiStateView)
        var mRV = contentView.findViewById<IRecyclerView>(com.pos.fuyu.R.id.mRV)
        dialog.setContentView(contentView)
        // Tapping outside does not close the sheet. The close icon, the back key or a row tap
        // does.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //禁用加载更多
        mRV.isLoadMoreEnabled = false
        //禁用下拉刷新
        mRV.isRefreshEnabled = false

        mClose.setOnClickListener {
            dialog.dismiss()
        }

        if (data.isNotEmpty()) {
            MultiStateUtils.toContent(mMultiStateView)
            // This adapter receives the list through its constructor, unlike the other pickers,
            // which call setNewData.
            var mAdapter = QuickChoiceCardAdapter(data)
            mRV.layoutManager = LinearLayoutManager(context)
            mRV.iAdapter = mAdapter

            // two header rows precede the items; the last item is the "add card" entry
            mAdapter.setOnItemClickListener { adapter, view, position ->
                if (data.size - 1 == position - 2) {
                    // Example with 3 items: positions 2, 3 and 4 map to indexes 0, 1 and 2.
                    // Position 4 gives 2, which equals data.size - 1, so it triggers addCard
                    // instead of choiceCard.
                    listener.addCard()
                } else {
                    val data = adapter?.getItem(position - 2) as OnlineBindCardInfoMultiItemEntity?
                    listener?.choiceCard(data!!)
                }
                // Reached after either branch, so the sheet closes both after a card is chosen and
                // after the add-card request.
                dialog.dismiss()
            }
        } else {
            // With no items there are no rows, so neither listener method can be triggered.
            MultiStateUtils.toEmpty(mMultiStateView)
        }
        dialog.show()
    }


    interface QuickChoiceCardListener {
        fun choiceCard(text: OnlineBindCardInfoMultiItemEntity)
        fun addCard()
    }
}
