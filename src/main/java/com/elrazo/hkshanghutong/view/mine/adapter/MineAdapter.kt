/*
 * Builds the multi-type "mine" page list. Type 1 is a header with a scan button, type 2 a
 * horizontal strip of order-menu entries, and type 3 a bottom menu row with an icon, a title, a
 * top badge and a divider. The scan button and the bottom-row tap are registered as child clicks,
 * so they reach the base adapter's child click listener. Strip events go to the listener stored by
 * setOnLocalChildItemClickListener. The type ids handled in convert match the layouts registered
 * in init.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.mine.MineMultiItemEntity
import com.elrazo.hkshanghutong.view.mine.listener.OnDynamicOderItemClickListener

class MineAdapter(data: List<MineMultiItemEntity>) : BaseMultiItemQuickAdapter<MineMultiItemEntity, BaseViewHolder>(data) {

    //外部调用
    private var mListener: OnDynamicOderItemClickListener? = null

    fun setOnLocalChildItemClickListener(listener: OnDynamicOderItemClickListener) {
        this.mListener = listener
    }

    init {
        addItemType(1, R.layout.mine_layout_mine_multi_item_1)
        addItemType(2, R.layout.mine_layout_mine_multi_item_2)
        addItemType(3, R.layout.mine_layout_mine_multi_item_3)
    }

    override fun convert(helper: BaseViewHolder?, item: MineMultiItemEntity?) {
        if (helper != null) {
            // Branches on the view type the holder was created for, which matches one of the types
            // registered in init.
            when (helper.itemViewType) {

                1 -> {
                    // The scan tap reaches the adapter's child click listener, not the local
                    // listener.
                    helper.addOnClickListener(R.id.mIvScan)
                }

                2 -> {
                    val mMultiItem1RV = helper.getView<RecyclerView>(R.id.mMultiItem1RV)
                    val mLookAll = helper.getView<LinearLayout>(R.id.mLookAll)

                    //实例化对象
                    val linearLayoutManager = LinearLayoutManager(mContext)
                    //设置为横向滑动
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    mMultiItem1RV.layoutManager = linearLayoutManager
                    // A new child adapter is made on each bind, so the strip always shows the
                    // entries of the item being bound.
                    val adapter = MineMultiItem1Adapter()
                    mMultiItem1RV.adapter = adapter
                    adapter.setNewData(item?.pageBusOrderListInfo)
                    val count = item?.pageBusOrderListInfo?.size

                    // The see-all link shows only when there are more than four entries: five
                    // entries show it, and four hide it.
                    if (count!! > 4) {
                        //多于4个 显示全部
                        mLookAll.visibility = View.VISIBLE
                    } else {
                        mLookAll.visibility = View.GONE
                    }

                    mLookAll.setOnClickListener {
                        // The see-all click passes the item's whole entry list to the listener.
                        mListener?.onDynamicClick(item!!.pageBusOrderListInfo)
                    }
                    adapter.setOnItemClickListener { _, _, position ->
                        if (item?.pageBusOrderListInfo?.size!! > 0) {
                            // The position indexes the same list given to setNewData, so the
                            // tapped entry maps back to its data item.
                            val info = item?.pageBusOrderListInfo!![position]
                            mListener?.onDynamicOrderItemClick(info)
                        }
                    }
                }

                3 -> {
                    helper.setText(R.id.mTvTitle, item?.bottomInfo?.name)
                    // iconImage is used as a drawable resource id; when it is null, a null
                    // drawable is set.
                    helper.setImageDrawable(R.id.iv_icon, item?.bottomInfo?.iconImage?.let { ContextCompat.getDrawable(mContext, it) })
                    val topTextview = helper.getView<TextView>(R.id.mTvTopBg)
                    // The top badge follows isTopBgVisible, and GONE takes it out of the layout
                    // entirely.
                    if (item?.bottomInfo!!.isTopBgVisible) {
                        topTextview.visibility = View.VISIBLE
                    } else {
                        topTextview.visibility = View.GONE
                    }
                    // The divider follows isLineVisible. The whole bottom row is then registered
                    // as a child click.
                    helper.setVisible(R.id.mTvLineBg, item?.bottomInfo?.isLineVisible!!)
                    helper.addOnClickListener(com.pos.fuyu.R.id.mBottomLL)

                }
            }
        }
    }


}
