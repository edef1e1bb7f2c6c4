package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.dialog.UserSexDialog;
import com.galvitor.leliang.entity.ShiMIngRenZhengBean;
import com.galvitor.leliang.entity.User;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息：头像、昵称、性别、地区、孕育状态和实名认证状态。
 */
public class UserCenter extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.binding_img)
    SimpleDraweeView bindingImg;
    @BindView(R.id.binding_img_ly)
    LinearLayout bindingImgLy;
    @BindView(R.id.binding_name)
    TextView bindingName;
    @BindView(R.id.binding_name_ly)
    LinearLayout bindingNameLy;
    @BindView(R.id.binding_sex)
    TextView bindingSex;
    @BindView(R.id.binding_sex_ly)
    LinearLayout bindingSexLy;
    @BindView(R.id.binding_area)
    TextView bindingArea;
    @BindView(R.id.binding_area_ly)
    LinearLayout bindingAreaLy;
    @BindView(R.id.binding_phone)
    TextView bindingPhone;
    @BindView(R.id.binding_yunyuset)
    TextView bindingYunyuset;
    @BindView(R.id.yunyuset)
    LinearLayout yunyuset;
    @BindView(R.id.binding_shimingset)
    TextView binding_shimingset;

    private final int QUERY = 1, CHANGE = 2, IMG = 3;
    public static final int NICKNAME = 1;
    public static final int REQUEST_CODE_SELECT = 100;
    private static final String[] PROVINCES = {"北京市", "上海市", "广东省", "浙江省"};
    private static final String[][] CITIES = {{"北京市"}, {"上海市"}, {"广州市", "深圳市", "佛山市"}, {"杭州市", "宁波市"}};

    SharedPreferences share;
    SharedPreferences.Editor ed;
    private Upload up;
    private UserSexDialog sexDialog;
    private UserSexDialog imgDialog;
    User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        init();
        SetShiMingState();
    }

    private void init() {
        uiTitle.setText("个人信息");
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        up = new Upload(this);
        bindingPhone.setText(share.getString("phone", ""));
        back.setOnClickListener(this);
        bindingImgLy.setOnClickListener(this);
        bindingNameLy.setOnClickListener(this);
        bindingSexLy.setOnClickListener(this);
        bindingAreaLy.setOnClickListener(this);
        yunyuset.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        query();
    }

    private void query() {
        Map<String, String> params = new HashMap<>();
        params.put("userNo", share.getString("userno", ""));
        request(ApiService.getInstance(this).GET_PERSONAL_INFO_Receipt(params), QUERY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.binding_img_ly:
                imgDialog = new UserSexDialog(this, 3);
                imgDialog.show();
                break;
            case R.id.photograph:
            case R.id.photo_album:
                imgDialog.dismiss();
                ImagePicker.getInstance().setSelectLimit(1);
                Intent pick = new Intent(this, ImageGridActivity.class);
                if (v.getId() == R.id.photograph) {
                    pick.putExtra("TAKE", true);
                }
                startActivityForResult(pick, REQUEST_CODE_SELECT);
                break;
            case R.id.binding_name_ly:
                Intent go_nickname = new Intent(this, NickName.class);
                go_nickname.putExtra("nicknames", bindingName.getText().toString());
                startActivityForResult(go_nickname, NICKNAME);
                break;
            case R.id.binding_sex_ly:
                sexDialog = new UserSexDialog(this, 1);
                sexDialog.show();
                break;
            case R.id.man:
            case R.id.weman:
                sexDialog.dismiss();
                change("sex", v.getId() == R.id.man ? "男" : "女", "");
                break;
            case R.id.b:
                if (sexDialog != null) sexDialog.dismiss();
                if (imgDialog != null) imgDialog.dismiss();
                break;
            case R.id.binding_area_ly:
                ShowPickerView();
                break;
            case R.id.yunyuset:
                goYunyu();
                break;
        }
    }

    //孕育状态：1备孕 2怀孕 3有宝宝，未设置时先选状态
    private void goYunyu() {
        String state = user == null ? "" : user.getUserPregnantState();
        Intent intent;
        if ("1".equals(state) || "2".equals(state) || "3".equals(state)) {
            intent = new Intent(this, Set_yunyu_xq.class);
            intent.putExtra("title", yunyuLabel(state));
            intent.putExtra("state", String.valueOf(Integer.parseInt(state) + 2));
        } else {
            intent = new Intent(this, Set_yunyu.class);
        }
        startActivity(intent);
    }

    private String yunyuLabel(String state) {
        if ("1".equals(state)) return "备孕中";
        if ("2".equals(state)) return "怀孕中";
        if ("3".equals(state)) return "有宝宝";
        return "未设置";
    }

    private void ShowPickerView() {
        final ArrayList<String> options1Items = new ArrayList<>(Arrays.asList(PROVINCES));
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        for (String[] cities : CITIES) {
            options2Items.add(new ArrayList<>(Arrays.asList(cities)));
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                change("province", PROVINCES[options1], CITIES[options1][options2]);
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    //修改性别(key为sex)或地区(key为province，同时改city并清空district)
    private void change(String key, String value, String city) {
        Map<String, String> params = new HashMap<>();
        params.put("userNo", share.getString("userno", ""));
        params.put(key, value);
        if (key.equals("province")) {
            params.put("city", city);
            params.put("district", "");
        }
        request(ApiService.getInstance(this).PERSONAL_CHANGE_INFO_Receipt(params), CHANGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NICKNAME && resultCode == RESULT_OK && data != null) {
            bindingName.setText(data.getStringExtra("result"));
        } else if (requestCode == REQUEST_CODE_SELECT && resultCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && !images.isEmpty()) {
                String path = images.get(0).path;
                Map<String, RequestBody> map = new HashMap<>();
                map.put("userNo", RequestBody.create(MediaType.parse("text/plain"), share.getString("userno", "")));
                map.put("handpic\";filename=\"" + path, RequestBody.create(MediaType.parse("image/jpg"), new File(path)));
                request(ApiService.getInstance(this).PERSONAL_CHANGE_INFO_IMG_Receipt(map), IMG);
            }
        }
    }

    private void request(Observable<String> observable, final int what) {
        up.show();
        observable.subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Message msg = new Message();
                        msg.what = what;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            up.dismiss();
            try {
                JSONObject json = new JSONObject((String) msg.obj);
                boolean good = new json_base().GOOD((String) msg.obj);
                switch (msg.what) {
                    case QUERY:
                        if (good) {
                            user = (User) new json_base().JsonUserInfo(json);
                            if (user != null) {
                                showUser();
                            }
                        } else {
                            Toast.makeText(UserCenter.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case CHANGE:
                        if (good) {
                            query();
                        }
                        Toast.makeText(UserCenter.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        break;
                    case IMG:
                        if (good) {
                            String img = json.getString("data");
                            bindingImg.setImageURI(Uri.parse(img));
                            ed.putString("img", img).commit();
                        }
                        Toast.makeText(UserCenter.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //显示资料，并记下头像和昵称供"我的"页和设置页显示
    private void showUser() {
        if (!TextUtils.isEmpty(user.getHandpic())) {
            bindingImg.setImageURI(Uri.parse(user.getHandpic()));
            ed.putString("img", user.getHandpic());
        }
        bindingName.setText(user.getNickName());
        ed.putString("user_name", user.getNickName()).commit();
        bindingSex.setText(user.getSex());
        bindingArea.setText(user.getProvince() + user.getCity() + user.getDistrict());
        bindingYunyuset.setText(yunyuLabel(user.getUserPregnantState()));
    }

    private void SetShiMingState() {
        Map<String, String> params = new HashMap<>();
        params.put("userNo", share.getString("userno", ""));
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().get_PORSONAL_SHIMINGRENZHENG(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShiMIngRenZhengBean>(this, true) {
                    @Override
                    public void onHandleSuccess(ShiMIngRenZhengBean s) {
                        if (null != s) {
                            binding_shimingset.setText(s.getDataStatus());
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        try {
                            binding_shimingset.setText(new JSONObject(message).getString("dataStatus"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
