/*
 * Holds two public lists, interestList and senseList, and the nested InterestBean type used for
 * the first list's entries. CommunicationBean$$JsonObjectMapper fills and writes both lists, using
 * the field names as JSON keys.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.common.bean.CircleTopicBean;

import java.util.List;

@JsonObject
public class CommunicationBean {
    /** 感兴趣列表*/
    @JsonField
    public List<InterestBean> interestList;
    /**
     * 评论列表
     */
    @JsonField
    public List<CircleTopicBean> senseList;

    @JsonObject
    public static class InterestBean {
        /**
         * These fields are public and have no accessors, so the mapper reads and assigns them
         * directly.
         */
        @JsonField
        public String circleId;
        @JsonField
        public String circleTitle;
        @JsonField
        public String circleIcon;

        /** 圈友数量 */
        @JsonField
        public String memberCount;
        /** 帖子数量 */
        @JsonField
        public String topicCount;
        /** 是否订阅 */
        @JsonField
        public String isFollow;
    }
}
