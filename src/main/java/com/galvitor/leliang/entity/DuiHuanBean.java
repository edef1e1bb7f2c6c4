/*
 * Holds one string value, grouthJinBlance, which the LoganSquare mapper reads and writes under
 * that exact JSON key.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DuiHuanBean {
    @JsonField
    private String grouthJinBlance;

    public String getGrouthJinBlance() {
        return grouthJinBlance;
    }

    public void setGrouthJinBlance(String grouthJinBlance) {
        this.grouthJinBlance = grouthJinBlance;
    }
}
