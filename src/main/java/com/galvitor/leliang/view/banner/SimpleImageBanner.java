/*
 * Turns the PageInfo list held by the base banner into banner pages, with one inflated view per
 * position, and writes the title for a given position. Items typed "video" show a play button, and
 * items typed "image" get a clickable picture. Both kinds of tap reach the listener with the page
 * position.
 */
package com.galvitor.leliang.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.view.banner.widget.Banner.BaseIndicaorBanner;

public class SimpleImageBanner extends BaseIndicaorBanner<PageInfo, SimpleImageBanner> {
    /**
     * This is checked when a tap happens, so a listener set after the pages are built still
     * receives clicks. Null means taps are ignored.
     */
    onBannerItemClickListener click;

    public void setOnBannerItemClickListener(onBannerItemClickListener click) {
        this.click = click;
    }

    /**
     * The position passed is the banner page index, the same one used to look up the item.
     */
    public interface onBannerItemClickListener {
        void onBannerClick(int pos);
        void onBannerImageClick(int pos);
    }

    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    public SimpleImageBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
        // The position must be a valid index into the inherited list.
        PageInfo item = list.get(position);
        tv.setText(item.getTitle());
    }

    @Override
    public View onCreateItemView(final int position) {
        View inflate = View.inflate(context, R.layout.adapter_simple_image, null);
        SimpleDraweeView img = (SimpleDraweeView) inflate.findViewById(R.id.img);
        ImageView videoplaybtn = (ImageView) inflate.findViewById(R.id.videoplayBtn);
        PageInfo item = list.get(position);

        final String imgUrl = item.getImgPath();
        // Null and empty paths are both sent to the view as an empty Uri.
        if (!TextUtils.isEmpty(imgUrl)) {
            img.setImageURI(Uri.parse(imgUrl));
        } else {
            img.setImageURI(Uri.parse(""));
        }

        // The comparison ignores case. Non-video items have the button set to GONE with no
        // listener.
        if ("video".equalsIgnoreCase(item.getType())) {
            videoplaybtn.setVisibility(View.VISIBLE);
            videoplaybtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onBannerClick(position);
                    }
                }
            });
        } else {
            videoplaybtn.setVisibility(View.GONE);
        }

        // For any type other than "image", the picture keeps the visibility given in the layout
        // and gets no click listener. A "video" item therefore keeps its picture as well as the
        // play button.
        if ("image".equalsIgnoreCase(item.getType())) {
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (click != null) {
                        click.onBannerImageClick(position);
                    }
                }
            });
        }
        return inflate;
    }
}
