/*
 * Holds one SKU's guid, short name and sub-brand id as strings. With only the implicit
 * constructor, all three stay null until set, and the class is Serializable so instances can be
 * written whole.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * 描述:SKU实体
 */

public class SkuModel implements Serializable {

    private String SkuGuid;
    private String SkuShortName;
    private String SubBrandId;

    public String getSkuShortName() {
        return SkuShortName;
    }

    public void setSkuShortName(String skuShortName) {
        SkuShortName = skuShortName;
    }

    public String getSkuGuid() {
        return SkuGuid;
    }

    public void setSkuGuid(String skuGuid) {
        SkuGuid = skuGuid;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }
}
