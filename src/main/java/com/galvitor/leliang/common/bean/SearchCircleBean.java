/*
 * Two-field JSON-mapped holder whose string form is just its title.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SearchCircleBean {

    @JsonField
    public String circleId;

    @JsonField
    public String circleTitle;

    @Override
    public String toString() {
        return circleTitle;
    }
}
