/*
 * Holds one comment as public fields mapped by LoganSquare, with JSON keys matching the field
 * names and every value but the picture list kept as a string. Implementing Serializable also lets
 * it go through Java serialization.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class CommentInfoBean implements Serializable {

    @JsonField
    public String attributeName;
    @JsonField
    public String avgScore;
    @JsonField
    public String commentInfo;
    @JsonField
    public String commentTotalNum;
    @JsonField
    public String createTime;
    @JsonField
    public String handpic;
    @JsonField
    public String nickname;
    @JsonField
    public String subject;

    @JsonField
    public List<String> commentInfoPic;
}
