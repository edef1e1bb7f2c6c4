/*
 * StandardGSYVideoPlayer subclass with only the single-argument Context constructor.
 */
package com.galvitor.leliang.view;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 商品视频播放器
 */
public class SampleVideo extends StandardGSYVideoPlayer {

    public SampleVideo(Context context) {
        super(context);
    }
}
