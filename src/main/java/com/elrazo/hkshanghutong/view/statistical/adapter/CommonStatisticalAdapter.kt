/*
 * Binds statistics rows in two layouts chosen by item type 1 or 2. Both fill a coloured marker, a
 * name and an arrow whose visibility follows isVisible. Type 2 adds a total with its unit and one
 * or two labelled bottom lines that join each count to that unit.
 */
package com.elrazo.hkshanghutong.view.statistical.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.statistical.StatisticalMultiItemEntity

class CommonStatisticalAdapter(data: List<StatisticalMultiItemEntity>?) : BaseMultiItemQuickAdapter<StatisticalMultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.statistical_layout_rv_common_statistical)

        addItemType(2, R.layout.statistical_layout_rv_common_statistical_2)
    }

    override fun convert(helper: BaseViewHolder?, item: StatisticalMultiItemEntity?) {
        if (helper != null){
        when(helper.itemViewType){
            1 ->{
                // A null item or a null bgColor falls back to resource 0.
                helper.setBackgroundRes(R.id.mTV0,  item?.bgColor ?: 0 )
                helper.setText(R.id.mTV1, item?.name)
                // isVisible must be non-null, because the !! throws otherwise; the arrow is shown
                // only when it is true.
                if (item?.isVisible!!){
                    helper.setVisible(R.id.mArrowIV,true)
                }else{
                    helper.setVisible(R.id.mArrowIV,false)
                }
                helper.setText(com.pos.fuyu.R.id.mAmount, item.amount ?: null )
            }
            2 ->{
                helper.setBackgroundRes(R.id.mTV0, item?.bgColor ?: 0 )
                helper.setText(R.id.mTV1, item?.name)
                if (item?.isVisible!!){
                    helper.setVisible(R.id.mArrowIV,true)
                }else{
                    helper.setVisible(R.id.mArrowIV,false)
                }
                helper.setText(R.id.mTotalTV, item?.total )
                helper.setText(R.id.mTypeTV, item?.type )
                helper.setText(R.id.mBottomTv1, item?.directlyName )
                // The value text joins the count and the unit with no space: directly "5" and type
                // "X" give "5X". A null part prints as "null" through the string template.
                helper.setText(R.id.mBottomTv1Value, "${item?.directly}${item?.type}")

                val teamName = item?.teamName
                // The second bottom line is hidden when teamName is null or blank, although its
                // two texts are still set below.
                if (teamName.isNullOrBlank()){
                    helper.setVisible(R.id.mBottomLL2,false)
                }else{
                    helper.setVisible(R.id.mBottomLL2,true)
                }
                helper.setText(R.id.mBottomTv2, item?.teamName )
                helper.setText(R.id.mBottomTv2Value, "${item?.team}${item?.type?:null}")
            }
        }
        }
    }
}
