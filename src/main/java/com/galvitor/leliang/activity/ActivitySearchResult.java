/*
 * Shows the products that match a search string passed in the launching Intent, and lets the user
 * re-query with a price sort, a sales sort, or a combined new-only and price-range filter. Each
 * control writes into the shared fields priceSort, saleNum, highestPrice, lowestPrice and ifNew,
 * then calls getProductList, which sends all of them plus the search text as one parameter map.
 * Results go through attachView into a two-column grid held by a DelegateAdapter. Meanwhile the
 * MultipleStatusView switches between loading, content, empty, error and no-network states.
 * attachView relies on delegateAdapter and adapters, which only initRecycler creates.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Rect;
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

/*
*  商品搜索结果页面
* */
public class ActivitySearchResult extends BaseActivity {
    /**
     * Intent extra key for the search text; onCreate only requests results when this extra is
     * non-empty.
     */
    public static final String EXTRA_SEARCH_STR = "extrastr";
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.product_recycler)
    RecyclerView productRecycler;
    @BindView(R.id.priceFilter)
    TextView priceFilter;
    @BindView(R.id.stockFilter)
    TextView stockFilter;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.brand_multiplestatusview)
    MultipleStatusView brandMultiplestatusview;
    FilterPricePopup mPriceWindow;
    LinearLayoutManager layoutManager;
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;
    /**
     * Sort code taken from the price popup's chosen item; 0 means no price sort and is what
     * onResetListener restores.
     */
    private int priceSort = 0;
    /**
     * Sent as "saleNum": stockFilterClickListener sets it to 1, and picking a price sort item sets
     * it back to 0.
     */
    private int saleNum = 0;
    FilterMultPopup mMultWindow;
    /**
     * Price bounds from the multi filter popup, sent exactly as typed; an empty string means that
     * bound is not set.
     */
    private String highestPrice = "";
    private String lowestPrice = "";
    /**
     * "1" when the multi filter asked for new products only, otherwise an empty string.
     */
    private String ifNew = "";
    /**
     * Search text from the Intent, sent as "productName" on every reload, including retries and
     * filter changes.
     */
    String searchstr = "";

    @Override
    protected String getTitleStr() {
        return null;
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        searchstr = getIntent().getStringExtra(EXTRA_SEARCH_STR);
        // With a missing or empty extra no request is sent here, but the retry button still calls
        // getProductList.
        if (!TextUtils.isEmpty(searchstr)) {
            search.setText(searchstr);
            getProductList();
        }
        initRecycler();
        initPriceFilterWindow();
        initMuiltFilterWindow();
        // Retry reruns the query with whatever sort and filter values the fields currently hold.
        brandMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductList();
            }
        });


    }

    /**
     * Builds the multi filter popup, offset downward by the px92dp dimension; its done callback
     * copies the chosen filters into the shared fields and reloads.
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
                // Example: isnew true, lowprice "10", hightprice "" leaves ifNew "1", lowestPrice
                // "10" and highestPrice "".
                ifNew = isnew ? "1" : "";
                if (p.isShowing()) p.dismiss();
                // The filter label takes the base colour while any of the three filters is set,
                // and the title colour once all are cleared.
                if (isnew || !TextUtils.isEmpty(lowprice) || !TextUtils.isEmpty(hightprice)) {
                    filter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColor));
                } else {
                    filter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
                }
                // Reloads even when the chosen values equal the previous ones.
                getProductList();
            }
        });
    }

    /**
     * Builds the price sort popup; choosing an item stores its type code and reloads, while reset
     * only restores the label.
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
                if (p.isShowing())
                    p.dismiss();
                // Choosing a price order puts saleNum back to 0, so the next request sorts by
                // price rather than by sales.
                priceSort = type;
                saleNum = 0;
                getProductList();
            }

            // No request is sent on reset, so the list keeps its current order until something
            // else triggers getProductList.
            @Override
            public void onResetListener(String t, BasePopupWindow p) {
                priceFilter.setText(t);
                priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
                priceSort = 0;
            }
        });
        // The price tab starts highlighted, as the active sort tab.
        priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColors));
    }

    @OnClick(R.id.priceFilter)
    public void priceFilterClickListener(View v) {
        if (mPriceWindow != null) {
            mPriceWindow.showPopupWindow(priceFilter);
        }
    }

    @OnClick(R.id.stockFilter)
    public void stockFilterClickListener(View v) {
        // Highlights the sales tab, then resets, greys and closes the price popup so only one sort
        // tab appears active.
        stockFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColors));
        if (mPriceWindow != null) {
            mPriceWindow.reset();
            priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
            if (mPriceWindow.isShowing()) mPriceWindow.dismiss();
        }
        saleNum = 1;
        getProductList();
    }

    @OnClick(R.id.filter)
    public void filterFilterClickListener(View v) {
        if (mMultWindow != null) {
            mMultWindow.showPopupWindow(priceFilter);
        }
    }


    /**
     * With no network it shows the no-network state and returns without a request. Otherwise it
     * sends every filter field as a string, e.g. priceSort 2 becomes "2".
     */
    private void getProductList() {
        if (!BaseUtils.isNetworkAvailable(ActivitySearchResult.this)) {
            brandMultiplestatusview.showNoNetwork();
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("productName", searchstr);
            params.put("saleNum", saleNum + "");
            params.put("priceSort", priceSort + "");
            params.put("highestPrice", highestPrice);
            params.put("lowestPrice", lowestPrice);
            params.put("ifNew", ifNew);
            params.put("clientType", "android");

            // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so no
            // callback reaches a destroyed page; doOnSubscribe shows the loading state as the
            // request starts.
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                    .getSearchResultDetail(params))
                    .compose(ActivitySearchResult.this.<List<ProductInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            brandMultiplestatusview.showLoading();

                        }
                    })
                    .subscribe(new BaseObserverList<ProductInfo>(ActivitySearchResult.this) {
                        @Override
                        public void onHandleSuccess(List<ProductInfo> t) {
                            attachView(t);
                        }

                        // A server-reported error is only toasted as the code, a colon and the
                        // message; the status view is left in its current state.
                        @Override
                        public void onHandleError(int code, String message) {
                            Toaster.showOneToast(code + ":" + message);
                        }

                        @Override
                        public void onFailure(final Throwable e) {
                            super.onFailure(e);
                            // Runs after the base failure handling, posted to the status view, so
                            // the toast and showError run on the main thread. Exception types are
                            // checked in order, and an HttpException has its status code appended
                            // to the text.
                            brandMultiplestatusview.post(new Runnable() {
                                @Override
                                public void run() {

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
                                    brandMultiplestatusview.showError();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * For a non-empty list it builds a fresh grid adapter and shows content; for a null or empty
     * list it shows the empty state.
     */
    private void attachView(List<ProductInfo> t) {
        if (t != null && t.size() > 0) {
            // Two columns with auto-expand off, so a short last row keeps its normal column width.
            final GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setMargin(20, 10, 20, 0);
            layoutHelper.setPadding(0, 10, 0, 0);
            layoutHelper.setBgColor(ContextCompat.getColor(this,R.color.bgColor_new));
            layoutHelper.setAutoExpand(false);
            layoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
            layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
            // Clearing first means each reload replaces the shown products instead of appending to
            // them.
            if (adapters != null){
                adapters.clear();
                HotProductYouLikeAdapterRec menuAdapter = new HotProductYouLikeAdapterRec(this, layoutHelper, t);
                menuAdapter.setOnProductClicklistener(productClickListener);
                adapters.add(menuAdapter);
            }
            // Resetting the adapter list and reattaching the DelegateAdapter makes the
            // RecyclerView pick up the new grid.
            delegateAdapter.setAdapters(adapters);
            productRecycler.setAdapter(delegateAdapter);
            // Content and empty states are switched after a 500 ms delay rather than at once.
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
     * Tapping a product opens its detail page using the product's id.
     */
    OnProductClickListener productClickListener = new OnProductClickListener<ProductInfo>() {
        @Override
        public void OnProductClick(ProductInfo t, int position) {
            startPorductInfo(t.getId());
        }
    };

    /**
     * Passes the product id under the "PID" extra to ProductDetail.
     */
    private void startPorductInfo(String pid) {
        Intent it = new Intent(this, ProductDetail.class);
        it.putExtra("PID", pid);
        startActivity(it);
    }


    //初始化recyler
    private void initRecycler() {
        // The DelegateAdapter below is built on this same layout manager, so both use one
        // instance.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        productRecycler.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();

                // Adds 4 px on every side of each item, whatever its position.
                outRect.set(4, 4, 4, 4);
            }
        };
        productRecycler.addItemDecoration(decoration);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        productRecycler.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        adapters = new LinkedList<>();
    }

    /**
     * Tapping the search box closes this page instead of editing the search here.
     */
    @OnClick(R.id.search)
    public void onSearchClick(View v) {
        finish();
    }

    @OnClick(R.id.back)
    public void onBackClick(View v) {
        onBackPressed();
    }
}
