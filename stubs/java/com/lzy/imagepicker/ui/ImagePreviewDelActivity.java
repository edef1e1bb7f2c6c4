// Stand-in for jeasonlzy ImagePicker's preview-and-delete screen (not served by any registry here).
// It pages through "extra_image_items" from "selected_image_position"; "删除" removes the shown image.
// Leaving (back, "返回", or deleting the last one) returns code 1005 with the remaining list in
// "extra_image_items".
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private static final int RESULT_CODE_BACK = 1005;

    private ArrayList<ImageItem> images;
    private ViewPager pager;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        if (images == null) {
            images = new ArrayList<>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        bar.addView(back);
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        bar.addView(delete);
        root.addView(bar);

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        int position = getIntent().getIntExtra("selected_image_position", 0);
        pager.setCurrentItem(Math.max(0, Math.min(position, images.size() - 1)), false);
        showTitle();
    }

    private void deleteCurrent() {
        if (images.isEmpty()) {
            finishWithResult();
            return;
        }
        // Removes the shown image at once, whereas the library first asks for confirmation in a
        // dialog.
        images.remove(pager.getCurrentItem());
        if (images.isEmpty()) {
            finishWithResult();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        showTitle();
    }

    private void showTitle() {
        title.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("extra_image_items", images);
        setResult(RESULT_CODE_BACK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are plain ImageViews without pinch zoom, unlike the library's PhotoView pages;
            // when no loader is set the stub decodes the file itself, where the library always
            // goes through the configured loader.
            ImageView image = new ImageView(ImagePreviewDelActivity.this);
            String path = images.get(position).path;
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImagePreview(ImagePreviewDelActivity.this, path, image,
                        container.getWidth(), container.getHeight());
            } else {
                image.setImageBitmap(ImageGridActivity.decode(path, getResources().getDisplayMetrics().widthPixels));
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
