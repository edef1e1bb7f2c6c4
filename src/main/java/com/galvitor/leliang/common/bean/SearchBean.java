/*
 * Holds one search entry whose text form is just its productName.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SearchBean {

    @JsonField
    public String productName;

    /**
     * Returns productName itself, so a bean with no name gives null.
     */
    @Override
    public String toString() {
        return productName;
    }
}
