// Stand-in for GSYVideoPlayer (not served by any registry here): the base of the app's view.SampleVideo.
// A plain stand-in: nothing is decoded or rendered; it keeps the url and title and shows the title.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final TextView titleView;
    private String url;
    private boolean cacheWithPlay;
    private boolean touchWiget = true;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        titleView.setText(title);
        return true;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.touchWiget = isTouchWiget;
    }
}
