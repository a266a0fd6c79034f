/*
 * Binds each OemInfo to a list row: it shows the oemName and registers the switch checkbox as a
 * child click target, so taps reach the adapter's item-child click listener.
 */
package com.elrazo.hkshanghutong.view.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse

class ColumnsOemAdapter : BaseQuickAdapter<LoginAccountResponse.OemInfo, BaseViewHolder>(R.layout.user_layout_rv_item_columns_oem) {

    override fun convert(helper: BaseViewHolder?, item: LoginAccountResponse.OemInfo) {
        helper?.apply {
            setText(R.id.mTvColumnsName, item.oemName)
            addOnClickListener(R.id.mCbColumnsSwitch)
        }
    }
}
