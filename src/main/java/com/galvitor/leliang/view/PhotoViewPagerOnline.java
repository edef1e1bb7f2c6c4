/*
 * Full-screen activity that pages through a list of PageInfo items passed in its intent, showing
 * each one as a zoomable image or as a video player. onCreate reads the list, the start index and
 * an optional description from the extras named by the constants. It hides the description view
 * when that text is empty, then hands the list to DraweePagerAdapter. The adapter builds a
 * SampleVideo for video items and a PhotoDraweeView loaded through Fresco for the rest. The shared
 * GSYVideoManager instance is paused on every page change and released on destroy.
 */
package com.galvitor.leliang.view;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.view.banner.PageInfo;
import com.galvitor.leliang.view.photodraweeview.PhotoDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

public class PhotoViewPagerOnline extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Keys for the extras read in onCreate: the list must be a Serializable List of PageInfo, the
     * position an int and the description a String.
     */
    public static final String EXTRA_LIST = "photoList";
    public static final String EXTRA_POSITION = "position";

    public static final String EXTRA_DESC = "ext_desc";

    @Override
    protected String getTitleStr() {
        return "";
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }



    @BindView(R.id.view_pager)
    MultiTouchViewPager viewPager;
    @BindView(R.id.desc)
    TextView mDescText;
    List<PageInfo> lists;
    int position;
    private String desc;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_imagedetail_viewpager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewPager and mDescText are null until this call, so every use of them comes after it.
        ButterKnife.bind(this);

        mToolbar.setBackgroundColor(Color.parseColor("#000000"));

        lists = (List<PageInfo>) getIntent().getSerializableExtra(EXTRA_LIST);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        desc = getIntent().getStringExtra(EXTRA_DESC);
        if (TextUtils.isEmpty(desc)){
            mDescText.setVisibility(View.GONE);
        }else {
            mDescText.setVisibility(View.VISIBLE);
            mDescText.setText(desc);
        }

        viewPager.setAdapter(new DraweePagerAdapter(lists));
        viewPager.setOnPageChangeListener(this);
        // This is set after the adapter because ViewPager limits the index to the adapter's count;
        // an index past the end lands on the last page.
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pauses whatever the shared manager is playing, so a video on the page being left stops
        // when another page is selected.
        GSYVideoManager.instance().onPause();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses first and then releases the media player, so the shared player does not keep
        // running after this activity is gone.
        GSYVideoManager.instance().onPause();
        GSYVideoManager.instance().releaseMediaPlayer();
}

    public class DraweePagerAdapter extends PagerAdapter {
        List<PageInfo> ls;

        public DraweePagerAdapter(List<PageInfo> ls) {
            this.ls = ls;
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
            // keeping the old ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup viewGroup, int position) {
            // The type match ignores case, so VIDEO also gets the player; any other type,
            // including null, goes to the image branch.
            if ("video".equalsIgnoreCase(ls.get(position).getType())) {
                SampleVideo photoVideo = new SampleVideo(viewGroup.getContext());
                final SampleVideo photoDraweeView = photoVideo;
                String url = ls.get(position).getVideoUrl();
                photoDraweeView.setUp(url, true, "产品视频");
                photoDraweeView.setIsTouchWiget(false);
                try {
                    viewGroup.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return photoDraweeView;
            } else {
                final PhotoDraweeView photoDraweeView = new PhotoDraweeView(viewGroup.getContext());
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(Uri.parse(ls.get(position).getImgPath()));
                // Passing the view's current controller lets Fresco reuse it instead of always
                // building a new one.
                controller.setOldController(photoDraweeView.getController());
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // update receives the final image's pixel width and height once Fresco has
                        // loaded it; a null imageInfo gives no size, so the call is skipped.
                        if (imageInfo == null) {
                            return;
                        }
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
                photoDraweeView.setController(controller.build());
                try {
                    viewGroup.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return photoDraweeView;
            }

        }
    }
}
