/*
 * Serializable data holder for one carousel page: an image path, a link, a title, a type, a video
 * URL and a category number. url and title have getters but no setters.
 */
package com.galvitor.leliang.view.banner;

import java.io.Serializable;

/**
 * 轮播图的一页：图片或视频
 */
public class PageInfo implements Serializable {
    private String imgPath;
    private String url;
    private String title;
    private String type;
    private String videoUrl;
    /**
     * Stays 0 until setCategoryNo is called.
     */
    private int categoryNo;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryNo(int categoryNo) {
        this.categoryNo = categoryNo;
    }
}
