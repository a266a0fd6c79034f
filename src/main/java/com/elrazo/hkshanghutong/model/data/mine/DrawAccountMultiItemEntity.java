/*
 * One withdrawal-account row: getItemType returns itemTpe for layout choice, and the account
 * details, status and iconUrl are plain Strings with no checks.
 */
package com.elrazo.hkshanghutong.model.data.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DrawAccountMultiItemEntity implements MultiItemEntity {

    public int itemTpe;
    public String type;
    public String name;
    public String realName;
    public String accountNo;
    public String bankName;
    public String status;
    public String iconUrl;

    @Override
    public int getItemType() {
        return itemTpe;
    }
}
