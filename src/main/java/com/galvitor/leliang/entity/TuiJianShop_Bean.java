/*
 * Holds a Special object and a list of ProductSpecialList entries, which LoganSquare maps under
 * the JSON names special and productSpecialList; both are null until set or parsed, and the list
 * is stored and returned without copying.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TuiJianShop_Bean{
    @JsonField
    private Special special;

    public Special getSpecial() {
        return special;
    }

    public void setSpecial(Special special) {
        this.special = special;
    }

    @JsonField
    private List<ProductSpecialList> productSpecialList;

    public List<ProductSpecialList> getProductSpecialList() {
        return productSpecialList;
    }

    public void setProductSpecialList(List<ProductSpecialList> productSpecialList) {
        this.productSpecialList = productSpecialList;
    }
}
