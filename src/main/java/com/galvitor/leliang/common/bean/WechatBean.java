/*
 * String holder for seven values that LoganSquare maps to JSON under their own names, with one
 * renamed.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class WechatBean {

    @JsonField
    public String partnerid;

    @JsonField
    public String noncestr;

    @JsonField
    public String prepayid;

    @JsonField
    public String timestamp;

    @JsonField
    public String sign;

    @JsonField
    public String appid;

    /**
     * package is a reserved Java word, so the field takes another name and the JSON key is set
     * here.
     */
    @JsonField(name = "package")
    public String packages;
}
