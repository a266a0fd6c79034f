/*
 * Callback a list uses to report a tapped position and its menu entry.
 */
package com.elrazo.hkshanghutong.view.service.listener

import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

interface OnItemServiceLisener {
    fun onItemClickListener(position:Int,entity: PageBusShopListResponse.SonMenuItemInfo)
}
