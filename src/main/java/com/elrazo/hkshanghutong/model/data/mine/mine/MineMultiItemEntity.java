/*
 * A row of the mine page list. getItemType returns itemTpe so the adapter picks a layout, and the
 * center list, bottom info and order-menu list stay null unless set.
 */
package com.elrazo.hkshanghutong.model.data.mine.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse;

import java.util.List;

public class MineMultiItemEntity implements MultiItemEntity {
    public int itemTpe;
    public List<MineCenterResponse.MineCenterInfo> centerInfo;
    public MineBottomResponse.MineBottomInfo bottomInfo;
    public List<BusOrderMenuListResponse.PageBusOrderItemInfo> pageBusOrderListInfo;
    @Override
    public int getItemType() {
        return itemTpe;
    }
}
