/*
 * One ranking row: getItemType returns itemTpe to choose its layout, while rank, number and amount
 * are held as Strings and imgId as an int.
 */
package com.elrazo.hkshanghutong.model.data.home.ranking;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankingMultiItemEntity implements MultiItemEntity {

    public int itemTpe;
    public int imgId;
    public String rank;
    public String name;
    public String oneself;
    public String number;
    public String amount;
    public String rankIng;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
