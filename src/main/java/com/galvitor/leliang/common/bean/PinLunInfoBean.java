/*
 * Plain data holder that LoganSquare maps to and from JSON. Each annotated field uses its own name
 * as the JSON key, and all fields are strings except the evaluationPic list.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class PinLunInfoBean implements Serializable {
    @JsonField
    public String attributeName;
    @JsonField
    public String commentInfo;
    @JsonField
    public String createTime;
    /**
     * Parsing fills this with an ArrayList, which is itself serializable, as Java serialization of
     * this bean requires.
     */
    @JsonField
    public List<String> evaluationPic;
    @JsonField
    public String orderNo;
    @JsonField
    public String productAttributeId;
    @JsonField
    public String productIsOverseas;
    @JsonField
    public String productName;
    @JsonField
    public String productPic;
    @JsonField
    public String productRealationId;
    @JsonField
    public String totalCount;
}
