/*
 * Holds an icon, id, title, description, follow flag, member and topic counts, and a list of
 * CircleTopicBean under circleDetails. CircleDetailBean$$JsonObjectMapper fills and reads it
 * through the accessors, and each field uses the JSON key of its own name.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class CircleDetailBean {
    @JsonField
    private String circleIcon;
    @JsonField
    private String circleId;
    @JsonField
    private String circleTitle;
    /**
     * The counts are kept as strings, so callers parse them before doing arithmetic, and a missing
     * key leaves them null rather than 0.
     */
    @JsonField
    private String memberCount;
    @JsonField
    private String topicCount;
    @JsonField
    private String circleDesc;
    /**
     * Kept as the text sent, and nothing here turns it into a boolean.
     */
    @JsonField
    private String isFollow;//是否关注


    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(String topicCount) {
        this.topicCount = topicCount;
    }

    /**
     * Stays null unless the JSON holds an array under circleDetails, and the setter keeps the list
     * it is given.
     */
    @JsonField
    private List<CircleTopicBean> circleDetails;


    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public String getCircleTitle() {
        return circleTitle;
    }

    public void setCircleTitle(String circleTitle) {
        this.circleTitle = circleTitle;
    }


    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getCircleDesc() {
        return circleDesc;
    }

    public void setCircleDesc(String circleDesc) {
        this.circleDesc = circleDesc;
    }

    public List<CircleTopicBean> getCircleDetails() {
        return circleDetails;
    }

    public void setCircleDetails(List<CircleTopicBean> circleDetails) {
        this.circleDetails = circleDetails;
    }
}
