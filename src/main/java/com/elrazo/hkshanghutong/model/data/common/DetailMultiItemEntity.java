package com.elrazo.hkshanghutong.model.data.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One key/value row of an order detail. itemTpe 1 is a plain row, 2 a row whose value is a
 * comma-separated status chain.
 */
public class DetailMultiItemEntity implements MultiItemEntity {

    public int itemTpe;
    public String key;
    public String value;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
