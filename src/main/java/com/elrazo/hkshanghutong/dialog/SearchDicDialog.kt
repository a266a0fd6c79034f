/*
 * Shows a bottom sheet that lists dictionary items for a given lookup type and reports the item
 * the user taps. The type string picks the title, and "Y_N_HK" uses the caller's mTitleTheme
 * instead of a fixed text. The same type is passed back through SearchDicListener, so one listener
 * can serve several lookups. The list is an IRecyclerView with refresh and load-more turned off,
 * and choosing an item calls the listener and then dismisses.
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
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.view.report.adapter.SearchDicAdapter

object SearchDicDialog {
    fun show(context: Context, type: String, data: List<SearchDicResponse.SearchDicItemInfo>, listener: SearchDicListener, mTitleTheme: String) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate = LayoutInflater.from(context).inflate(R.layout.report_dialog_layout_choice_search_dic, null)
        val mTitle = inflate.findViewById<TextView>(R.id.mTitle)//标题
        val mClose = inflate.findViewById<ImageView>(R.id.mClose)//关闭
        val mRV = inflate.findViewById<IRecyclerView>(R.id.mRV)//列表
        dialog.setContentView(inflate)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mRV.isLoadMoreEnabled = false
        mRV.isRefreshEnabled = false
        //关闭事件
        mClose.setOnClickListener { dialog.dismiss() }
        //动态标题
        when (type) {
            "Y_N_HK" -> {
                mTitle.setText(mTitleTheme)
            }
            "settle_way" -> {
                mTitle.setText("结算方式")
            }
            "doc_type" -> {
                mTitle.setText("证件类型")
            }
            "merc_type" -> {
                mTitle.text = "营业执照类型"
            }
            "settle_way_zzfw" -> {
                mTitle.text = "增值业务"
            }
            "acc_type" ->{
                mTitle.text = "账户类型"
            }
        }
        //动态创建RV
        if (data.isNotEmpty()) {
            val adapter = SearchDicAdapter()
            mRV.layoutManager = LinearLayoutManager(context)
            adapter.setNewData(data)
            mRV.iAdapter = adapter
            //点击列表内条目事件（位置减去列表头部的两项）
            adapter.setOnItemClickListener { adapter1, view, position ->
                val searchDicItemInfo = adapter1.getItem(position - 2) as SearchDicResponse.SearchDicItemInfo
                listener.chooseSearchDicItem(type, searchDicItemInfo)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    //返回字典数据
    interface SearchDicListener {
        /**
         * type is the same string given to show, so the implementer can tell which lookup the
         * chosen item belongs to.
         */
        fun chooseSearchDicItem(type: String, searchDicItemInfo: SearchDicResponse.SearchDicItemInfo);
    }
}
