// Stand-in for GSYVideoPlayer (not served by any registry here): only the members the app calls.
// No media player is rebuilt (see video.StandardGSYVideoPlayer), so there is nothing to pause or release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void onPause() {
    }

    public void releaseMediaPlayer() {
    }
}
