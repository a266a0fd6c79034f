/*
 * One saved-card row: getItemType returns itemTpe for the layout, and singleLowest and drawFee are
 * Strings, so comparing or summing them needs parsing first.
 */
package com.elrazo.hkshanghutong.model.data.quick;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CardBagMultiItemEntity implements MultiItemEntity {
    public int itemTpe;
    public String id;
    public String accountNo;
    public String bankName;
    public String type;
    public String bankBackImg;
    public String singleLowest;
    public String drawFee;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
