/*
 * Binds one device row of a progress list. The adapter-wide mType decides whether every row reads
 * as not opened or as activated.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

/**
 * 开通进度Adapter
 */
class KtjdAdapter : BaseQuickAdapter<ActiveDevicelResponse.DeviceInfo, BaseViewHolder>(R.layout.home_layout_rv_item_hdjd) {

    override fun convert(helper: BaseViewHolder, item: ActiveDevicelResponse.DeviceInfo) {
        helper.apply {
            setText(R.id.mSn, item.productSN)
            // Type "1" shows placeholders, and "0" shows productName and activeDate. Any other
            // value, including the default empty string, leaves both views unchanged. Changing the
            // type does not rebind rows by itself.
            if (mType == "1") {
                // 未激活
                setText(R.id.mName, "--")
                setText(R.id.mDate, "未开通")
            }else if(mType == "0"){
                // 已激活
                setText(R.id.mName, item.productName)
                setText(R.id.mDate, item.activeDate)
            }
        }
    }

    // 进度类型
    var mType = ""

    fun setType(type: String) {
        mType = type
    }

    // callers also write type = x
    var type: String
        get() = mType
        /**
         * This setter is renamed on the JVM so it does not clash with setType(String) above.
         */
        @JvmName("updateType") set(value) {
            mType = value
        }

}
