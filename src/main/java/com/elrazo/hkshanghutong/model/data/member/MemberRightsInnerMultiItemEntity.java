/*
 * A member rights row: getItemType returns itemTpe for the layout, and isVip stays null until set,
 * like the other object fields.
 */
package com.elrazo.hkshanghutong.model.data.member;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberRightsInnerMultiItemEntity implements MultiItemEntity {

    public Boolean isVip;
    public int itemTpe;
    public String mbrLevel;
    public MemberRightsResponse.RuleLevelItemInfo ruleCostItemInfo;
    @Override
    public int getItemType() {
        return itemTpe;
    }
}
