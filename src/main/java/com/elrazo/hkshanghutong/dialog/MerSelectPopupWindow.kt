/*
 * A PopupWindow that lists the given merchants in a RecyclerView backed by MerSelectAdapter, with
 * setIsSelect(false). Tapping a row passes that row's item to MerSelectItemListener and closes the
 * popup. The constructor builds the content and stores the anchor view, and show() drops the popup
 * below that anchor. The popup is full width and as tall as its content, closes on outside
 * touches, and has a transparent background.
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
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.view.merService.adapter.MerSelectAdapter
import kotlinx.android.synthetic.main.mer_select_popupwindow.view.*

class MerSelectPopupWindow(context: Context, merList: List<BindMerListResponse.MerList>, view: View, merSelectItemListener: MerSelectItemListener) : PopupWindow() {

    // The anchor used by show(); it is set once in init.
    private var anchorView: View ?=null

    init {
        anchorView = view
        contentView = LayoutInflater.from(context).inflate(R.layout.mer_select_popupwindow, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Adds 20 dp of bottom padding, converted by DensityUtil, below the list.
        contentView.setPadding(0, 0, 0, DensityUtil.dip2px(context, 20f))
        isOutsideTouchable = true
        // Clipping off lets the popup extend past the screen bounds instead of being squeezed
        // inside them.
        setClippingEnabled(false)
        setBackgroundDrawable(
            ColorDrawable(Color.parseColor("#00000000")
            ))

        contentView.mRv.layoutManager = LinearLayoutManager(context)
        var merSelectAdapter = MerSelectAdapter()
        merSelectAdapter.setIsSelect(false)
        merSelectAdapter.setNewData(merList)
        contentView.mRv.adapter = merSelectAdapter
        // The item is read back from the adapter's data by position and cast, so that list must
        // hold BindMerListResponse.MerList items.
        merSelectAdapter.setOnItemClickListener { adapter, view, position ->
            merSelectItemListener?.chooseItem(adapter.data?.get(position) as BindMerListResponse.MerList)
            dismiss()
        }
    }

    fun show(){
        showAsDropDown(anchorView)
    }

   public interface MerSelectItemListener{
       fun chooseItem(merList: BindMerListResponse.MerList)
    }
}
