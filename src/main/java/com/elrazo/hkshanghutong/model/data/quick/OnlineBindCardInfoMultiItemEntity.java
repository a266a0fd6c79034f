/*
 * A bound-card row for a multi-type list, whose getItemType returns itemTpe to pick the layout.
 * The small and big tiers each carry their own singleLowest and drawFee Strings, which must be
 * parsed before any arithmetic.
 */
package com.elrazo.hkshanghutong.model.data.quick;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OnlineBindCardInfoMultiItemEntity implements MultiItemEntity {

    public String amount;
    public int itemTpe;
    public String id;
    public String accountNo;
    public String bankName;
    public String type;
    public String bankBackImg;

    public String smallSingleLowest;
    public String smallDrawFee;

    public String bigSingleLowest;
    public String bigDrawFee;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
