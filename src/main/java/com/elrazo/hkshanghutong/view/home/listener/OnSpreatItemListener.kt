/*
 * Single callback through which an item tap passes its sub-menu entry to the host.
 */
package com.elrazo.hkshanghutong.view.home.listener

import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

interface OnSpreatItemListener {

    /**
     * 跳转到推广需求链接
     *
     */
    fun goToSpreat(menu: PageBusShopListResponse.SonMenuItemInfo)

}
