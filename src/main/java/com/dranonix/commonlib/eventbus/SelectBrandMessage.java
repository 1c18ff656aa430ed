/*
 * Immutable message carrying a chosen vehicle brand's id and name. Both values are fixed in the
 * constructor, and only the name has a getter.
 */
package com.dranonix.commonlib.eventbus;

/**
 * 功能描述：选择车辆品牌
 *
 */
public class SelectBrandMessage {
    //品牌id
    private final String brandId;

    //品牌名称
    private final String brandName;

    public SelectBrandMessage(String brandId, String brandName) {
        this.brandId = brandId;
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }
}
