/*
 * Holds one titled group of submenu items tagged with an integer service type.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import java.util.ArrayList

class ServiceModeEntity {
    /**
     * 特定业务类型
     */
    var serviceType: Int = 0

    constructor(
            list: List<PageBusShopListResponse.SonMenuItemInfo> = ArrayList(),
            title: String = "",
            serviceType:Int = 0) {
        // Property initializers, even those declared below, run before this body, so these
        // assignments prevail; with no arguments the list and title stay empty and serviceType
        // stays zero.
        this.list = list
        this.title =  title
        this.serviceType = serviceType
    }

    var list: List<PageBusShopListResponse.SonMenuItemInfo>  = ArrayList()
    var title = ""
}
