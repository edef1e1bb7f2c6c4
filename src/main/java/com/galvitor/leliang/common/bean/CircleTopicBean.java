/*
 * Holds one circle topic together with its embedded comments, and LoganSquare maps it to and from
 * JSON through the @JsonField markings. Mappers in this package reach private fields through their
 * getter and setter pair and public fields directly, so each private field here needs both
 * accessors. The nested CommentListBean describes each entry of commentList.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class CircleTopicBean {
    @JsonField
    private String topicId;
    @JsonField
    private String title;
    @JsonField
    private String content;
    /**
     * Picture entries are kept as plain strings, one per list element.
     */
    @JsonField
    private List<String> pictures;
    @JsonField
    private String userName;
    @JsonField
    private String handPic;
    @JsonField
    private String createTime;
    @JsonField
    private String circleTitle;
    @JsonField
    private String isFollow;
    /**
     * Kept as a string, unlike zanCount, so the text is stored exactly as it arrives.
     */
    @JsonField
    private String commentCount;
    /**
     * A primitive int, so a topic built without this value holds 0 rather than null.
     */
    @JsonField
    private int zanCount;
    /**
     * Each element is parsed by the CommentListBean mapper. The setter stores the caller's list
     * itself, so later changes to that list show through here.
     */
    @JsonField
    private List<CommentListBean> commentList;
    /**
     * These three flags are public and need no accessors, and they default to false when the input
     * omits them.
     */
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHandPic() {
        return handPic;
    }

    public void setHandPic(String handPic) {
        this.handPic = handPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
        @JsonField
        public String commentId;
        @JsonField
        public String userName;
        @JsonField
        public String handPic;
        @JsonField
        public String content;
        @JsonField
        public String createTime;
    }
}
