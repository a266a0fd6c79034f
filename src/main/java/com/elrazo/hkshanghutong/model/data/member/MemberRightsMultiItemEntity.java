/*
 * A member rights row whose itemTpe, returned by getItemType, picks the layout. Java serialization
 * succeeds only if the element types in both lists are themselves Serializable.
 */
package com.elrazo.hkshanghutong.model.data.member;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MemberRightsMultiItemEntity implements MultiItemEntity, Serializable {

    public Boolean isVip;
    public int itemTpe;
    public String mbrLevel;
    public List<MemberRightsResponse.RuleCostItemInfo> rgtRuleCostList;
    public List<MemberRightsResponse.RuleLevelItemInfo> rgtRuleLevelList;
    @Override
    public int getItemType() {
        return itemTpe;
    }
}
