package com.elrazo.hkshanghutong.model.event;

/**
 * The product picked in the shopping-mall search. Java, because the sender assigns nullable
 * values and the receiver reads them into non-null fields.
 */
public class ShoppingSearchEvent extends BaseEvent {

    /**
     * 商品名
     */
    private String productName;

    /**
     * 商品类型
     */
    private String productTypeUid;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductTypeUid() {
        return productTypeUid;
    }

    public void setProductTypeUid(String productTypeUid) {
        this.productTypeUid = productTypeUid;
    }
}
