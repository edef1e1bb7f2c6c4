/*
 * Wraps a list of PageInfo, and the setter keeps the given list itself, so the caller's later
 * changes to it show through.
 */
package com.galvitor.leliang.common.bean;

import com.galvitor.leliang.view.banner.PageInfo;

import java.util.List;

public class BannerInfo {


    List<PageInfo> infos;

    public List<PageInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<PageInfo> infos) {
        this.infos = infos;
    }
}
