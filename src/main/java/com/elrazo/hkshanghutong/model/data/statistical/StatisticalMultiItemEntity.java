/*
 * A row model for a multi-type list adapter. getItemType returns itemTpe, which selects the row
 * layout, and every other field is public and set directly.
 */
package com.elrazo.hkshanghutong.model.data.statistical;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StatisticalMultiItemEntity implements MultiItemEntity {

    public int itemTpe;
    public int bgColor;
    public String id;
    public String name;
    public String type;
    public String teamName;
    public String team;
    public String directly;
    public String directlyName;
    public String amount;
    public String total;
    /**
     * This is a boxed Boolean, so it stays null until set, and unboxing null throws.
     */
    public Boolean isClick;
    public Boolean isVisible;
    public String busCode;
    public String busName;


    @Override
    public int getItemType() {
        return itemTpe;
    }

}
