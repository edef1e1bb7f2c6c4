package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class CircleTopicBean {
    @JsonField
    private String topicId;
    @JsonField
    private String circleTitle;
    @JsonField
    private String isFollow;
    @JsonField
    private String commentCount;
    @JsonField
    private int zanCount;
    @JsonField
    private List<CommentListBean> commentList;
    @JsonField
    public boolean isPraise;
    @JsonField
    public boolean isCollect;
    @JsonField
    public boolean isCreate;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getCircleTitle() {
        return circleTitle;
    }

    public void setCircleTitle(String circleTitle) {
        this.circleTitle = circleTitle;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    @JsonObject
    public static class CommentListBean {
    }
}
