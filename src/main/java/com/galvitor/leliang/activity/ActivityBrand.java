/*
 * Shows one brand's product list: the brand passed in the launching intent fills the header and
 * its id keys a filtered product query. The price popup, the stock label and the multi-criteria
 * popup each update the shared sort and filter fields, then call getProductList, which sends every
 * current value. A successful result goes to attachView, which rebuilds the single grid adapter
 * inside the DelegateAdapter built by initRecycler. The MultipleStatusView switches among loading,
 * content, empty, error and no-network, and its retry button reruns the same query.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.HotProductYouLikeAdapterRec;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.dialog.FilterMultPopup;
import com.galvitor.leliang.dialog.FilterPricePopup;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.retrofitUtils.exception.APIException;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class ActivityBrand extends BaseActivity {
    /**
     * Key of the intent extra; its value is read as a serialized ProductInfo for the brand, not as
     * a bare id string.
     */
    public static final String EXTRA_BRAND_ID = "extrabrandid";

    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.product_recycler)
    RecyclerView productRecycler;
    @BindView(R.id.priceFilter)
    TextView priceFilter;
    @BindView(R.id.stockFilter)
    TextView stockFilter;
    @BindView(R.id.filter)
    TextView filter;
    /**
     * 页面状态
     */
    @BindView(R.id.brand_multiplestatusview)
    MultipleStatusView brandMultiplestatusview;
    FilterPricePopup mPriceWindow;
    FilterMultPopup mMultWindow;
    LinearLayoutManager layoutManager;

    /**
     * Sort code from the price popup's item type; 0 after a reset. Sent as a string, so 2 becomes
     * "2".
     */
    private int priceSort = 0;
    /**
     * Set to 1 by the stock label and back to 0 when a price sort is picked; sent as "1" or "0".
     */
    private int saleNum = 0;
    /**
     * Empty means no bound; both price bounds come from the multi-criteria popup exactly as typed.
     */
    private String highestPrice = "";
    private String lowestPrice = "";
    /**
     * "1" when only new products are wanted, otherwise empty.
     */
    private String ifNew = "";

    @Override
    protected String getTitleStr() {
        return "品牌详情";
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
        return R.layout.activity_brand;
    }

    /**
     * Brand taken from the intent; when it is null the header stays unset and no first load is
     * made.
     */
    ProductInfo menu;
    /**
     * Created once in initRecycler and reused by every load; attachView swaps the contents of
     * adapters.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = (ProductInfo) getIntent().getSerializableExtra(EXTRA_BRAND_ID);
        // Views must be bound before the init methods below, since initPriceFilterWindow colors
        // priceFilter and initRecycler sets up productRecycler.
        ButterKnife.bind(this);
        initRecycler();
        initPriceFilterWindow();
        initMuiltFilterWindow();
        if (menu != null) {
            getSupportActionBar().setTitle(menu.getBrandName());
            icon.setImageURI(Uri.parse(menu.getBrandLogo()));
            title.setText(menu.getBrandName() + "品牌专场");
            getProductList();
        }
        // Retry keeps the current filter fields, so the repeated request matches the one that
        // failed or found no network.
        brandMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductList();
            }
        });

    }

    /**
     * Builds the multi-criteria popup, placed px92dp lower; its done button stores new-only and
     * price bounds, then reloads.
     */
    private void initMuiltFilterWindow() {
        mMultWindow = new FilterMultPopup(this);
        mMultWindow.init();
        mMultWindow.setOffsetY(getResources().getDimensionPixelOffset(R.dimen.px92dp));
        mMultWindow.setOnBtnClickListener(new FilterMultPopup.OnBtnClickListener() {
            @Override
            public void onDoneClick(boolean isnew, String lowprice, String hightprice, BasePopupWindow p) {
                highestPrice = hightprice;
                lowestPrice = lowprice;
                ifNew = isnew ? "1" : "";
                if (p.isShowing()) {
                    p.dismiss();
                }
                // The label turns grey only when no criterion is set, for example new-only off
                // with both bounds empty; any one criterion keeps it highlighted.
                if (isnew == false && TextUtils.isEmpty(lowprice) && TextUtils.isEmpty(hightprice)) {
                    filter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
                } else {
                    filter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColors));
                }
                getProductList();
            }
        });

    }

    /**
     * Builds the price-sort popup: choosing an item highlights the price label, greys the stock
     * label, stores the sort type and clears saleNum before reloading.
     */
    private void initPriceFilterWindow() {
        mPriceWindow = new FilterPricePopup(this);
        mPriceWindow.init();
        mPriceWindow.setOffsetY(getResources().getDimensionPixelOffset(R.dimen.px92dp));
        mPriceWindow.setOnItemClickListener(new FilterPricePopup.onPriceItemClick() {
            @Override
            public void onPriceSortItemClick(String t, BasePopupWindow p, int type) {
                priceFilter.setText(t);
                priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColors));
                stockFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
                if (p.isShowing()) {
                    p.dismiss();
                }
                priceSort = type;
                saleNum = 0;
                getProductList();
            }

            @Override
            public void onResetListener(String t, BasePopupWindow p) {
                priceFilter.setText(t);
                priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
                priceSort = 0;
            }
        });
        // The price label starts highlighted, matching the default sort code 0.
        priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColors));

    }

    @OnClick(R.id.priceFilter)
    public void priceFilterClickListener(View v) {
        if (mPriceWindow != null) {
            mPriceWindow.showPopupWindow(priceFilter);
        }
    }

    /**
     * Switches to sorting by sales: highlights this label, resets and closes the price popup and
     * greys its label, sets saleNum to 1 and reloads.
     */
    @OnClick(R.id.stockFilter)
    public void stockFilterClickListener(View v) {
        stockFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColors));
        if (mPriceWindow != null) {
            mPriceWindow.reset();
            priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
            if (mPriceWindow.isShowing()) {
                mPriceWindow.dismiss();
            }
        }
        saleNum = 1;
        getProductList();
    }

    @OnClick(R.id.filter)
    public void filterFilterClickListener(View v) {
        // Opens the multi-criteria popup below the price label, using the same vertical offset as
        // the price popup.
        if (mMultWindow != null) {
            mMultWindow.showPopupWindow(priceFilter);
        }
    }

    /**
     * Sends one request built from the brand id and all filter fields, then routes the result to
     * attachView or to the failure toasts and error view.
     */
    private void getProductList() {
        // With no network the request is skipped and the no-network view shown instead.
        if (!BaseUtils.isNetworkAvailable(this)) {
            brandMultiplestatusview.showNoNetwork();
            return;
        }

        // All seven keys go out on each call, empty ones included; stock sort with no bounds sends
        // saleNum "1", highestPrice "" and lowestPrice "".
        Map<String, String> params = new HashMap<>();
        params.put("brandNo", menu.getBrandId());
        params.put("saleNum", saleNum + "");
        params.put("priceSort", priceSort + "");
        params.put("highestPrice", highestPrice);
        params.put("lowestPrice", lowestPrice);
        params.put("ifNew", ifNew);
        params.put("clientType", "android");


        // The subscription is tied to the activity's DESTROY event, so a reply arriving after
        // destroy does not reach the views.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().getBrandDetail(params))
                .compose(this.<List<ProductInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The loading view appears as soon as the request is subscribed.
                        brandMultiplestatusview.showLoading();
                    }
                })
                .subscribe(new BaseObserverList<ProductInfo>(this) {
                    @Override
                    public void onHandleSuccess(List<ProductInfo> t) {
                        attachView(t);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Shows the code and message joined by a colon, so code 401 with message
                        // "x" shows "401:x".
                        Toaster.showOneToast(code + ":" + message);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The exception type picks the toast text; APIException is tested first
                        // and uses its own message, HttpException adds its status code, and any
                        // other type gets a generic text.
                        super.onFailure(e);
                        if (e instanceof APIException) {
                            APIException exception = (APIException) e;
                            Toast.makeText(AppApplication.getContext(), exception.message, Toast.LENGTH_SHORT).show();

                        } else if (e instanceof UnknownHostException) {
                            Toast.makeText(AppApplication.getContext(), "请打开网络", Toast.LENGTH_SHORT).show();

                        } else if (e instanceof SocketTimeoutException) {
                            Toast.makeText(AppApplication.getContext(), "请求超时", Toast.LENGTH_SHORT).show();

                        } else if (e instanceof ConnectException) {
                            Toast.makeText(AppApplication.getContext(), "连接失败", Toast.LENGTH_SHORT).show();

                        } else if (e instanceof HttpException) {
                            Toast.makeText(AppApplication.getContext(), "请求异常" + ((HttpException) e).code(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(AppApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();

                        }
                        // Posting queues showError on the view's thread after the toast.
                        brandMultiplestatusview.post(new Runnable() {
                            @Override
                            public void run() {
                                brandMultiplestatusview.showError();

                            }
                        });

                    }
                });
    }

    /**
     * A non-empty list becomes a two-column grid; null or empty shows the empty view. Either view
     * appears 500 ms later.
     */
    private void attachView(List<ProductInfo> t) {
        if (t != null && t.size() > 0) {
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setPadding(getResources().getDimensionPixelOffset(R.dimen.px30dp), 0, getResources().getDimensionPixelOffset(R.dimen.px30dp), 0);
            layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.bgColor_new));
            // With auto-expand off, a lone item in the last row keeps single-column width.
            layoutHelper.setAutoExpand(false);
            layoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
            layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
            if (adapters != null) {

                // Clearing first makes each load replace the previous grid, so the list never
                // holds more than this one adapter.
                adapters.clear();
                HotProductYouLikeAdapterRec menuAdapter = new HotProductYouLikeAdapterRec(this, layoutHelper, t);
                menuAdapter.setOnProductClicklistener(productClickListener);
                adapters.add(menuAdapter);


            }

            // Setting the adapter on the RecyclerView again makes it rebind with the new data.
            delegateAdapter.setAdapters(adapters);
            productRecycler.setAdapter(delegateAdapter);
            brandMultiplestatusview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brandMultiplestatusview.showContent();
                }
            }, 500);
        } else {
            brandMultiplestatusview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brandMultiplestatusview.showEmpty();
                }
            }, 500);
        }
    }

    /**
     * A tapped product opens ProductDetail using its id.
     */
    OnProductClickListener productClickListener = new OnProductClickListener<ProductInfo>() {

        @Override
        public void OnProductClick(ProductInfo o, int position) {
            startPorductInfo(o.getId());
        }
    };

    private void startPorductInfo(String pid) {
        Intent it = new Intent(this, ProductDetail.class);
        // ProductDetail receives the id under the "PID" key.
        it.putExtra("PID", pid);
        startActivity(it);
    }

    /**
     * Installs a VirtualLayoutManager and builds the DelegateAdapter and its list, which
     * attachView fills later.
     */
    private void initRecycler() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        productRecycler.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(4, 4, 4, 4);
            }

        };
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        productRecycler.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 20 spare views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);

        adapters = new LinkedList<>();
    }
}
