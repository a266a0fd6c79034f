/*
 * A shopping-list row: getItemType returns itemTpe to pick the layout, and the row's banner list
 * and goods item stay null until assigned.
 */
package com.elrazo.hkshanghutong.model.data.home.shoppingMall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl;

import java.util.List;

public class ShoppingMultiItemEntity implements MultiItemEntity {

    public int itemTpe;
    public List<BannerInfoUrl> dynamicBannerInfo;
    public ShoppingGoodsResponse.GoodsItemInfo goodsItemInfo;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
