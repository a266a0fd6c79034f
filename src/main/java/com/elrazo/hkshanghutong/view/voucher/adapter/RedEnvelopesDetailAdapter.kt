/*
 * Fills one row of a red-envelope history, keyed by orderType. "0" (领取) shows the received amount,
 * "1" (核销) shows the used amount and the balance left, and "2" (发放) shows the issued amount with
 * the channel range and the minimum-spend rule. Each branch sets the visibility of every section
 * it uses, since a holder may come back still laid out for another type. The creation date is set
 * last on every bind.
 */
package com.elrazo.hkshanghutong.view.voucher.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesDetailResponse

class RedEnvelopesDetailAdapter : BaseQuickAdapter<RedEnvelopesDetailResponse.RedEnvelopesResponseDetail, BaseViewHolder>(R.layout.red_envelopes_detail_layout_rv_item) {

    override fun convert(helper: BaseViewHolder?, item: RedEnvelopesDetailResponse.RedEnvelopesResponseDetail?) {
        helper?.let { viewHelper ->
           val titleView = viewHelper.getView<TextView>(R.id.mTvgetMoneyTitle)
           if (titleView.tag == null) titleView.tag = titleView.text
           // Any other orderType, and a null item, changes no section and only sets the date.
           when(item?.orderType){
               "0"->{
                   helper.setText(R.id.mState,"领取")
                   helper.setVisible(R.id.mLayoutGetMoney,true)
                   helper.setVisible(R.id.mGetMoney,true)
                   helper.setGone(R.id.mLayoutMakeMoney,false)
                   helper.setGone(R.id.mMakeMoney,false)
                   helper.setGone(R.id.mLayoutNowMoney,false)
                   helper.setGone(R.id.mNowMoney,false)
                   helper.setGone(R.id.mLayoutRange,false)
                   helper.setGone(R.id.mLayoutRate,false)
                   helper.setText(R.id.mTvgetMoneyTitle, titleView.tag as CharSequence)
                   helper.setText(R.id.mGetMoney, "${item?.useAmt}元")
               }
               "1"->{
                   helper.setText(R.id.mState,"核销")
                   helper.setGone(R.id.mLayoutGetMoney,false)
                   helper.setGone(R.id.mGetMoney,false)
                   helper.setVisible(R.id.mLayoutMakeMoney,true)
                   helper.setVisible(R.id.mMakeMoney,true)
                   helper.setVisible(R.id.mLayoutNowMoney,true)
                   helper.setVisible(R.id.mNowMoney,true)
                   helper.setText(R.id.mMakeMoney, "${item?.useAmt}元")
                   helper.setText(R.id.mNowMoney, "${item?.leftAmt}元")
                   helper.setGone(R.id.mLayoutRange,false)
                   helper.setGone(R.id.mLayoutRate,false)
               }
               "2"->{
                   helper.setText(R.id.mState,"发放")
                   helper.setText(R.id.mTvgetMoneyTitle,"发放金额：")
                   helper.setText(R.id.mTvRange,item.channelCodeName)
                   // Only the text ".00" is removed, so reachAmt "100.00" reads "满100可使用" while
                   // "99.50" stays as it is.
                   helper.setText(R.id.mTvRate,"满${item.reachAmt?.replace(".00","")}可使用")
                   helper.setGone(R.id.mLayoutGetMoney, true)
                   helper.setGone(R.id.mGetMoney, true)
                   helper.setGone(R.id.mLayoutMakeMoney, false)
                   helper.setGone(R.id.mMakeMoney, false)
                   helper.setGone(R.id.mLayoutNowMoney, false)
                   helper.setGone(R.id.mNowMoney, false)
                   helper.setGone(R.id.mLayoutRange, true)
                   helper.setGone(R.id.mLayoutRate, true)
                   helper.setText(R.id.mGetMoney,"${item?.useAmt}元" )

               }
           }
                // The creation date is shown as received, with no reformatting.
                helper.setText(R.id.mData,item?.createDate)
           }
    }

}
