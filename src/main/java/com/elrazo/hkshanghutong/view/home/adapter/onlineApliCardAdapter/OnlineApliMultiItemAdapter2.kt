/*
 * Binds each menu item to a row that shows its goods name and its advantage text, and loads its
 * menu image through FrescoUtils only while the type flag is 0, which callers change with setType.
 */
package com.elrazo.hkshanghutong.view.home.adapter.onlineApliCardAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class OnlineApliMultiItemAdapter2() :
    BaseQuickAdapter<PageBusShopListResponse.SonMenuItemInfo, BaseViewHolder>(R.layout.home_onlinappliction_multi_item_best_rv_item) {

    /**
     * With any value other than 0 the image view is left untouched, so a recycled row keeps the
     * image it last showed.
     */
    private var type = 0

    override fun convert(helper: BaseViewHolder, item: PageBusShopListResponse.SonMenuItemInfo) {
        helper.setText(R.id.mTitle, item?.goodsName)
        helper.setText(R.id.mGiftItems, item?.goodsAdv)
        val view = helper.getView<SimpleDraweeView>(R.id.mImg)
        if (type == 0) {
            FrescoUtils.loadImage(item?.menuImg ?: "", view)
        }
    }

    /**
     * Already bound rows are not rebound here; the new type applies only to later convert calls.
     */
    fun setType(type: Int) {
        this.type = type
    }

}
