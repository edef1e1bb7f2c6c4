/*
 * Collects two picked images, front and back, and uploads them with the user number. Tapping
 * either image view opens the image picker with its own request code. onActivityResult uses that
 * code to store the path in the matching slot and preview it. Submit proceeds only when both paths
 * are set: upload builds a multipart map, shows the Upload dialog and posts it through ApiService.
 * On a response judged good it opens Account_Security and finishes; the server's message is shown
 * as a toast.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.view.Toaster;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//实名认证第二步：上传身份证正反面照片
public class Set_ShenFenZheng extends BaseActivityNoAbs implements View.OnClickListener {
    /**
     * Request codes tell onActivityResult which slot a picked image fills.
     */
    public static final int REQUEST_FRONT = 100;
    public static final int REQUEST_BACK = 101;
    ImageView sfz_front;
    ImageView sfz_back;
    /**
     * Null until a pick succeeds for that side; submit checks both.
     */
    String frontPath;
    String backPath;
    /**
     * Opened on the private "User" preferences; upload reads userno from it.
     */
    SharedPreferences share;
    /**
     * Progress dialog shown for the upload and dismissed in onNext or onError.
     */
    private Upload up;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_shenfenzheng);
        ((TextView) findViewById(R.id.ui_title)).setText("上传身份证");
        sfz_front = (ImageView) findViewById(R.id.sfz_front);
        sfz_back = (ImageView) findViewById(R.id.sfz_back);
        share = getSharedPreferences("User", MODE_PRIVATE);
        up = new Upload(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sfz_submit).setOnClickListener(this);
        sfz_front.setOnClickListener(this);
        sfz_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sfz_front:
                pick(REQUEST_FRONT);
                break;
            case R.id.sfz_back:
                pick(REQUEST_BACK);
                break;
            case R.id.sfz_submit:
                if (frontPath == null || backPath == null) {
                    Toaster.showOneToast("请上传身份证正反面照片");
                } else {
                    upload();
                }
                break;
        }
    }

    private void pick(int requestCode) {
        // Limits the picker to one image, which matches the result handling that reads only the
        // first item.
        ImagePicker.getInstance().setSelectLimit(1);
        startActivityForResult(new Intent(this, ImageGridActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with data is handled; any other result, such as a cancelled pick,
        // keeps the previous path and preview.
        if (resultCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null || images.isEmpty()) {
                return;
            }
            // Only the first picked item is used.
            String path = images.get(0).path;
            if (requestCode == REQUEST_FRONT) {
                frontPath = path;
                // decodeFile returns null for a file it cannot decode, which clears the preview
                // while the path is still kept for upload.
                sfz_front.setImageBitmap(BitmapFactory.decodeFile(path));
            } else if (requestCode == REQUEST_BACK) {
                backPath = path;
                sfz_back.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }

    private void upload() {
        Map<String, RequestBody> map = new HashMap<>();
        // A missing userno is sent as an empty string.
        map.put("userNo", RequestBody.create(MediaType.parse("text/plain"), share.getString("userno", "")));
        // The key puts a quoted filename clause after the part name, so when it is written as the
        // part's name the local path also becomes its file name.
        map.put("idCardFront\";filename=\"" + frontPath, RequestBody.create(MediaType.parse("image/jpg"), new File(frontPath)));
        map.put("idCardBack\";filename=\"" + backPath, RequestBody.create(MediaType.parse("image/jpg"), new File(backPath)));
        // The dialog is shown before subscribing, and both the success and error callbacks dismiss
        // it.
        up.show();
        // The request runs on the IO scheduler and callbacks arrive on the main thread; the
        // subscription is disposed at DESTROY.
        ApiService.getInstance(this).get_sfzs(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        up.dismiss();
                        try {
                            // On success the next screen starts and this one finishes, and the
                            // message toast below is still shown.
                            if (new json_base().GOOD(s)) {
                                startActivity(new Intent(Set_ShenFenZheng.this, Account_Security.class));
                                finish();
                            }
                            // A response that is not a JSON object with a message string throws
                            // JSONException here; it is only printed, so no toast appears.
                            Toast.makeText(Set_ShenFenZheng.this, new JSONObject(s).getString("message"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError", "" + e.getMessage());
                        // Both paths are kept, so the user can submit again without picking again.
                        Toast.makeText(Set_ShenFenZheng.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }
}
