/*
 * Lists devices by serial number. What the name and date columns show depends on mType, which
 * callers set through setType, the type property or the field itself.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

class DbjdAdapter : BaseQuickAdapter<ActiveDevicelResponse.DeviceInfo, BaseViewHolder>(R.layout.home_layout_rv_item_dbjd) {
    /**
     * "0" shows productName and activeDate, and "1" shows the placeholders "--" and "未达标". Any
     * other value, including this empty default, leaves those two views as the layout or a
     * recycled row left them.
     */
    var mType : String=""
    override fun convert(helper: BaseViewHolder, item: ActiveDevicelResponse.DeviceInfo) {
        helper.setText(R.id.mSn,item.productSN)
        when (mType) {
            "0" -> {
                helper.setText(R.id.mName,item.productName)
                helper.setText(R.id.mDate,item.activeDate)

            }
            "1" -> {
                helper.setText(R.id.mName,"--")
                helper.setText(R.id.mDate,"未达标")
            }
        }
    }

    /**
     * This setter only stores the value; rows already on screen are not rebound.
     */
    fun setType(s: String) {
        mType = s
    }

    // callers also write type = x
    var type: String
        get() = mType
        /**
         * The JVM name is changed because the default setter name would clash with the setType
         * function above.
         */
        @JvmName("updateType") set(value) {
            mType = value
        }

}
