/*
 * Lists devices as checkable rows. A map from device uid to a chosen flag decides which rows show
 * the checked icon. The owner replaces that map through chooseHaseMap, which redraws all rows. The
 * adapter only reads the map and never changes it.
 */
package com.elrazo.hkshanghutong.view.fixedcode.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse

class ChooseRelationDeviceAdapter: BaseQuickAdapter<DevicesInfoResponse.FixedCodeDeviceInfo, BaseViewHolder>(R.layout.item_choose_relation_device) {


    /**
     * Keys are device uids. A missing key and a false value both render as unchecked.
     */
    private var chooseDeviceHashMap : HashMap<String,Boolean> = HashMap()

    override fun convert(helper: BaseViewHolder?, item: DevicesInfoResponse.FixedCodeDeviceInfo?) {

        helper?.let {
            item?.let {

                // Example: with the map {"A" to true, "B" to false}, uid "A" shows the checked
                // icon, and both "B" and an unknown "C" show the unchecked one.
                if(chooseDeviceHashMap.containsKey(item.uid) && chooseDeviceHashMap[item.uid] == true ){
                    helper.setBackgroundRes(R.id.mIvChoose, R.drawable.mine_icon_checked)
                }else{
                    helper.setBackgroundRes(R.id.mIvChoose, R.drawable.mine_icon_unchecked)
                }
                helper.setText(R.id.tvPosModel, item.productType)
                helper.setText(R.id.tvPosSN, item.sn)
                helper.setText(R.id.mXingHao, item.productNo)
            }
        }

    }

    /**
     * This keeps the caller's map itself rather than a copy, so reading it back returns that same
     * instance. Setting it redraws every row.
     */
    var chooseHaseMap: HashMap<String,Boolean>
        get() = chooseDeviceHashMap
        set(hashMap) {
            // The map must be assigned before notifyDataSetChanged, so that the rebind reads the
            // new choices.
            chooseDeviceHashMap = hashMap
            notifyDataSetChanged()
        }




}
