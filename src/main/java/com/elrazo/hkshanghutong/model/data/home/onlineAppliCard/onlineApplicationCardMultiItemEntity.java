/*
 * Describes one row of a multi-type list, and getItemType returns itemTpe so the adapter can
 * choose the layout registered for it. The popular and best menu lists, banners and amount summary
 * are filled per row, and any field left unset stays null.
 */
package com.elrazo.hkshanghutong.model.data.home.onlineAppliCard;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl;
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse;
import com.elrazo.hkshanghutong.model.data.payment.aggregate.CountAmountResponse;

import java.util.List;

public class onlineApplicationCardMultiItemEntity implements MultiItemEntity {

    public List<PageBusShopListResponse.SonMenuItemInfo> popularMenuItemInfoList;
    public List<PageBusShopListResponse.SonMenuItemInfo> bestMenuItemInfoList;
    public int itemTpe;
    public List<BannerInfoUrl> dynamicBannerInfo;
    public CountAmountResponse.CountAmountInfo countAmountInfo;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
