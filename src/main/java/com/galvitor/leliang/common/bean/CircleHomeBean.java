/*
 * Groups three lists read from one JSON object: banner entries, CommunicationBean.InterestBean
 * entries and CircleTopicBean topics. It also declares the small CircleBanner type that holds a
 * banner's URL.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.CommunicationBean;

import java.util.List;

@JsonObject
public class CircleHomeBean {
    /**
     * Each list is null when its key is absent or its value is not an array, and each setter keeps
     * the given list, not a copy.
     */
    @JsonField
    private List<CircleBanner> forumBannerList;
    @JsonField
    private List<CommunicationBean.InterestBean> circle;
    @JsonField
    private List<CircleTopicBean> circle_LLK;

    public List<CircleBanner> getForumBannerList() {
        return forumBannerList;
    }

    public void setForumBannerList(List<CircleBanner> forumBannerList) {
        this.forumBannerList = forumBannerList;
    }

    public List<CommunicationBean.InterestBean> getCircle() {
        return circle;
    }

    public void setCircle(List<CommunicationBean.InterestBean> circle) {
        this.circle = circle;
    }

    public List<CircleTopicBean> getCircle_LLK() {
        return circle_LLK;
    }

    public void setCircle_LLK(List<CircleTopicBean> circle_LLK) {
        this.circle_LLK = circle_LLK;
    }

    @JsonObject
    public static class CircleBanner {
        @JsonField
        public String forumBannerURL;
    }
}
