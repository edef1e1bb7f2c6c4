/*
 * Lets the user compose a topic with a title, body and pictures, then uploads it as one multipart
 * request. onAddPicture opens the image picker limited to the free slots. onActivityResult records
 * the chosen items in selImageList and adds an 80dp thumbnail for each to pictureList. onPostTie
 * checks both text fields and builds parts from the stored user id, circleid and each picked file
 * that still exists, then sends them. selImageList is shared between picking and posting and only
 * grows.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts a topic (title, text and up to maxImgCount pictures) to the circle given in "circleid".
 */
public class ActivityPostTie extends BaseActivity {
    @BindView(R.id.tieTitle)
    EditText tieTitle;
    @BindView(R.id.tieContent)
    EditText tieContent;
    @BindView(R.id.pictureList)
    LinearLayout pictureList;
    /**
     * Read from the "circleid" extra and sent as the circleId part.
     */
    String circleid;
    /**
     * The cap covers all picks together, not each pick.
     */
    private int maxImgCount = 9;
    /**
     * Request code matched in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Every picked image in pick order. Entries are never removed here, so the cap counts all
     * earlier picks.
     */
    ArrayList<ImageItem> selImageList = new ArrayList<>();

    @Override
    protected String getTitleStr() {
        return "发帖";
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
        return R.layout.activity_post_tie;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        circleid = getIntent().getStringExtra("circleid");
    }

    @OnClick(R.id.addPicture)
    public void onAddPicture(View v) {
        // Once maxImgCount images are chosen, the picker is not opened.
        if (selImageList.size() >= maxImgCount) {
            Toaster.showOneToast("最多选择" + maxImgCount + "张图片");
            return;
        }
        // The limit is the room left: with 4 images already chosen, the picker allows 9 - 4 = 5
        // more.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 1004, non-null data and the matching request code is handled;
        // any other result changes nothing.
        if (resultCode == 1004 && data != null && requestCode == REQUEST_CODE_SELECT) {
            // The picker returns the chosen items as a serializable list under
            // "extra_result_items".
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                selImageList.addAll(images);
                // 80dp converted to pixels, so at a density of 3.0 each thumbnail is 240 by 240
                // px.
                int size = (int) (80 * getResources().getDisplayMetrics().density);
                for (ImageItem item : images) {
                    SimpleDraweeView image = new SimpleDraweeView(this);
                    image.setImageURI(Uri.fromFile(new File(item.path)));
                    pictureList.addView(image, new LinearLayout.LayoutParams(size, size));
                }
            }
        }
    }

    @OnClick(R.id.postTie)
    public void onPostTie(View v) {
        // Leading and trailing spaces are trimmed, so a title of only spaces counts as empty.
        String title = tieTitle.getText().toString().trim();
        String content = tieContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toaster.showOneToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toaster.showOneToast("请输入内容");
            return;
        }
        // User id from OrderPreperActivity's preferences file. It is an empty string when none is
        // saved and is not checked before sending.
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, RequestBody> map = new HashMap<>();
        // Each text value becomes a text/plain part under the field name the server reads.
        map.put("userId", RequestBody.create(MediaType.parse("text/plain"), userid));
        map.put("circleId", RequestBody.create(MediaType.parse("text/plain"), circleid));
        map.put("title", RequestBody.create(MediaType.parse("text/plain"), title));
        map.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        for (ImageItem item : selImageList) {
            File fs = new File(item.path);
            // Files that no longer exist are skipped rather than failing the upload. Two pictures
            // with the same file name give the same map key, so only the later one stays.
            if (fs.exists()) {
                // The quotes in the key close the part name and add its file name.
                map.put("pictures\";filename=\"" + fs.getName(), RequestBody.create(MediaType.parse("image/jpg"), fs));
            }
        }
        // Results are observed on the main thread because the callbacks show toasts and finish the
        // activity. The subscription is dropped if the activity is destroyed first.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().UploadCircleMessage(map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        finish();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // On failure the screen stays open with the typed text and picked images,
                        // so the user can send again.
                        Toaster.showOneToast(message);
                    }
                });
    }
}
