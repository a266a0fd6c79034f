/*
 * One row of the member rights detail list, where getItemType returns itemTpe to choose the
 * layout. The level-rule, reward and cost lists stay null until set.
 */
package com.elrazo.hkshanghutong.model.data.member;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MemberMyRightsInnerMultiItemEntity implements MultiItemEntity {

    public int itemTpe;
    public  List<RgtLevelDetailResponse.RgtRuleLevelListItem> rgtRuleLevelItem;
    public  List<RgtLevelDetailResponse.RewardResListItem> rewardResList;
    public  List<RgtLevelDetailResponse.Rgt11CostListItem> rgt11CostListItem;
    /**
     * Boxed Boolean, so it is null until assigned, and unboxing a null value throws
     * NullPointerException.
     */
    public Boolean isVip;
    public String mbrLevel;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
