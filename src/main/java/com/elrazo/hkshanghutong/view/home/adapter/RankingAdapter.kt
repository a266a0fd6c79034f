/*
 * Shows a list that mixes two row kinds, each entity's item type choosing the layout and the
 * fields bound in convert: type 1 rows show an image with amount and number, and type 2 rows show
 * a rank and highlight the current user's own entry.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ranking.RankingMultiItemEntity
import android.view.View
import android.widget.TextView

class RankingAdapter(data: List<RankingMultiItemEntity>?) : BaseMultiItemQuickAdapter<RankingMultiItemEntity,BaseViewHolder>(data) {
    init {
        // convert binds only these two type values; rows of any other type are left unbound.
        addItemType(1, R.layout.home_item_layout_ranking_2)
        addItemType(2, R.layout.home_item_layout_ranking_3)
    }

    override fun convert(helper: BaseViewHolder?, item: RankingMultiItemEntity?) {
        if (helper==null)return
        when(helper?.getItemViewType()){
            1->{//收益
                // A null image id falls back to resource 0.
                helper?.setImageResource(R.id.mImg,item?.imgId?:0)
                helper?.setText(R.id.mTV2,"¥"+item?.amount)
                helper?.setText(R.id.mTV3,item?.number)
            }
            2->{//排名
                helper?.setText(R.id.mTV0,item?.rankIng.toString())
                helper?.setText(R.id.mTV2,"¥"+item?.amount)
                helper?.setText(R.id.mTV3,item?.number)
                val textView=helper.getView<TextView>(R.id.mTV_ling3)
                // Both branches set the background and name visibility, since a recycled row may
                // still carry another entry's highlight; color 0 is transparent.
                if (item?.oneself=="1"){
                    helper?.setBackgroundColor(R.id.mRanking3Bg,helper.itemView.resources.getColor(R.color.ranking_bg_color))
                    textView.text=item?.name
                    textView.visibility=View.VISIBLE
                }else{
                    helper?.setBackgroundColor(R.id.mRanking3Bg,0)
                    textView.visibility=View.GONE
                }
            }
        }
    }
}
