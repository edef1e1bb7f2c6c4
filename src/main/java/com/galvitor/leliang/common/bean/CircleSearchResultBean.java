/*
 * Holds the two lists from a circle search, topics and circles, each under a JSON key of the same
 * name; either stays null when its key is absent or not an array.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.CommunicationBean;

import java.util.List;

@JsonObject
public class CircleSearchResultBean {
    @JsonField
    private List<CircleTopicBean> topicList;
    @JsonField
    private List<CommunicationBean.InterestBean> circleList;

    public List<CircleTopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<CircleTopicBean> topicList) {
        this.topicList = topicList;
    }

    public List<CommunicationBean.InterestBean> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<CommunicationBean.InterestBean> circleList) {
        this.circleList = circleList;
    }
}
