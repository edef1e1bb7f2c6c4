/*
 * launch opens this screen with an image URL and a shared-element transition from the tapped view.
 * onCreate builds a PhotoDraweeView in code, loads the URL through Fresco and adds the view to
 * image_layout. When the final image arrives, the listener passes its pixel size to the view. The
 * layout comes from getLayoutResource, and the title and back button come from the other overrides
 * read by BaseActivity.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.view.photodraweeview.PhotoDraweeView;

/**
 * Shows one image full screen, zoomable.
 */
public class ShowImageActivity extends BaseActivity {

    public static final String EXTRA_IMAGE = "extra_image";

    public static void launch(AppCompatActivity activity, View transitionView, String url) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra(EXTRA_IMAGE, url);
        // The extra key doubles as the shared-element name that pairs transitionView with a view
        // in the opened screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, EXTRA_IMAGE);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Found without calling setContentView here; the layout is the one named by
        // getLayoutResource.
        FrameLayout imageLayout = (FrameLayout) findViewById(R.id.image_layout);
        final PhotoDraweeView photoDraweeView = new PhotoDraweeView(this);
        String url = getIntent().getStringExtra(EXTRA_IMAGE);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        // A missing extra becomes an empty URI, because Uri.parse throws on null; nothing loads in
        // that case.
        controller.setUri(Uri.parse(url == null ? "" : url));
        // Passing the view's existing controller lets Fresco reuse it instead of building
        // everything fresh.
        controller.setOldController(photoDraweeView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Without image info there is no size to pass, so the view is left as it is.
                if (imageInfo == null) {
                    return;
                }
                // Hands the decoded width and height to the view so it can lay out the picture and
                // allow zoom.
                photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoDraweeView.setController(controller.build());
        // Added to the frame after the controller is set, filling it in both directions.
        imageLayout.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected String getTitleStr() {
        // No title text; isCustomTitle returning false leaves the title bar to BaseActivity's
        // default handling.
        return "";
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_show_image;
    }
}
