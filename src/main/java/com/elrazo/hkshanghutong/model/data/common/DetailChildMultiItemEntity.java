package com.elrazo.hkshanghutong.model.data.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of a status chain: itemTpe 1 is a status name (value), 2 the arrow between two names.
 */
public class DetailChildMultiItemEntity implements MultiItemEntity {

    public int itemTpe;
    public String value;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
