/*
 * Shows the details of one offline store, identified by a shop id passed in the intent. onCreate
 * reads the id under EXTRA_SID and calls getInfo, which requests the store through the shared
 * Retrofit API and filters the response with ModelFilteredFactory. The resulting OffLineStoreBean
 * reaches onHandleSuccess, and initView then fills the banner, name, phone, address and a vertical
 * strip of detail images, each only when the bean holds that value. Failures become toasts whose
 * text depends on the exception type. The title, back button and layout come from the overrides at
 * the bottom of the class.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.OffLineStoreBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.retrofitUtils.exception.APIException;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.view.banner.PageInfo;
import com.galvitor.leliang.view.banner.SimpleImageBanner;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class OfflineStoreInfoActivity extends BaseActivity {
    /**
     * Intent extra key under which callers, such as the store list, pass the shop id.
     */
    public static final String EXTRA_SID = "extrasid";
    @BindView(R.id.ProductGalley)
    SimpleImageBanner ProductGalley;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.shophone)
    TextView shophone;
    @BindView(R.id.shopaddress)
    TextView shopaddress;
    @BindView(R.id.productDescImg)
    LinearLayout productDescImg;
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This is null when the extra is missing, in which case getInfo sends nothing and the
        // views keep their layout defaults.
        sid = getIntent().getStringExtra(EXTRA_SID);
        getInfo();
    }

    private void getInfo() {
        if (sid != null) {
            Map<String, String> params = new HashMap<>();
            params.put("shopId", sid);
            // The request is bound to DESTROY so the subscription ends with the activity. Results
            // are observed on the main thread because initView changes views.
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                    .getOfflineStoreInfo(params))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@android.support.annotation.NonNull Disposable disposable) throws Exception {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<OffLineStoreBean>(this) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    Log.d("OnDisposable", "OnDisposable");
                }

                @Override
                public void onHandleError(int code, String message) {
                    // Server-reported errors appear as "code:message"; for example, code 500 with
                    // message "busy" shows "500:busy".
                    Toaster.showOneToast(code + ":" + message);
                }

                // 请求失败回调
                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    if (e instanceof APIException) {
                        APIException exception = (APIException) e;
                        //服务器返回的错误信息
                        Toast.makeText(getApplicationContext(), exception.message, Toast.LENGTH_SHORT).show();
                    } else if (e instanceof UnknownHostException) {
                        Toast.makeText(getApplicationContext(), "请打开网络", Toast.LENGTH_SHORT).show();
                    } else if (e instanceof SocketTimeoutException) {
                        Toast.makeText(getApplicationContext(), "请求超时", Toast.LENGTH_SHORT).show();
                    } else if (e instanceof ConnectException) {
                        Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
                    } else if (e instanceof HttpException) {
                        Toast.makeText(getApplicationContext(), "请求异常" + ((HttpException) e).code(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestEnd() {
                    super.onRequestEnd();

                }

                @Override
                public void onHandleSuccess(OffLineStoreBean offLineStoreBean) {
                    initView(offLineStoreBean);
                }
            });
        }

    }

    /**
     * Every field is optional: each part of the screen is filled only when its value is present,
     * so a missing value leaves that view as the layout defines it.
     */
    private void initView(final OffLineStoreBean bean) {
        if (bean.shopLogo != null) {
            List<PageInfo> infos = new ArrayList<>();
            for (String s : bean.shopLogo) {
                PageInfo pif = new PageInfo();
                pif.setImgPath(s);
                infos.add(pif);
            }
            // A shopLogo list that exists but is empty produces no pages, so the banner is neither
            // given a source nor started.
            if (infos.size() > 0) {
                ProductGalley.setSource(infos).startScroll();
            }
        }
        if (!TextUtils.isEmpty(bean.shopName)) {
            shopname.setText(bean.shopName);
        }
        if (!TextUtils.isEmpty(bean.shopPhone)) {
            shophone.setText(bean.shopPhone);
            // ACTION_DIAL opens the dialer with the number filled in through a "tel:" URI but does
            // not place the call. The listener is attached only when a phone number is present.
            shophone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.shopPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }
        if (!TextUtils.isEmpty(bean.shopAddress)) {
            shopaddress.setText(bean.shopAddress);
        }

        if (bean.detailPic != null) {
            // Each detail picture gets its own ImageView, appended to productDescImg in list
            // order. The width matches the parent and the height wraps, and adjustViewBounds lets
            // the height follow the image's proportions. Glide shows the yujiazai placeholder
            // until the image loads and caches both the source and the transformed result on disk.
            for (int i = 0; i < bean.detailPic.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                Glide.with(this).load(bean.detailPic.get(i)).placeholder(R.mipmap.yujiazai).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                productDescImg.addView(imageView);
            }
        }
        //让ProductGalley获取焦点
        ProductGalley.setFocusable(true);
        ProductGalley.setFocusableInTouchMode(true);
        ProductGalley.requestFocus();
    }


    @Override
    protected String getTitleStr() {
        return "体验店详情";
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
        return R.layout.activity_offline_store_info;
    }
}
