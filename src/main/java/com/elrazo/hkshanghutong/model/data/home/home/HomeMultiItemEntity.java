/*
 * Holds one row of a multi-type RecyclerView list. getItemType hands itemTpe to the
 * BaseRecyclerViewAdapterHelper adapter, which picks the layout registered for that value. The
 * other fields carry menus, sub-menu items, notices, banners and an amount summary. Nothing links
 * a field to a type, so any field a row doesn't set stays null.
 */
package com.elrazo.hkshanghutong.model.data.home.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl;
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse;
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse;
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse;
import com.elrazo.hkshanghutong.model.data.payment.aggregate.CountAmountResponse;

import java.util.List;

public class HomeMultiItemEntity implements MultiItemEntity {

    public List<HomePageAppMenuInfoResponse.HomePageMenuInfo> dynamicInfo;
    public List<PageBusShopListResponse.SonMenuItemInfo> sonMenuItemInfoList;
    public List<QueryCltNoticeMagListResponse.NoticeMagListItemInfo> cltNoticeMagLists;
    public int itemTpe;
    public List<BannerInfoUrl> dynamicBannerInfo;
    public CountAmountResponse.CountAmountInfo countAmountInfo;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
