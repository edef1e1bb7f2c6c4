/*
 * Shows one brand's page: a header built from a HomeBean.BrandBean passed in the intent, and a
 * two-column product grid loaded from the brand-detail API. The fields priceSort, saleNum,
 * highestPrice, lowestPrice and ifNew hold the current filter state; the price popup, the sales
 * label and the multi-filter popup each change that state and then call getProductList, which
 * sends it as request parameters. Results go through attachView, which replaces the grid's single
 * sub-adapter and switches the MultipleStatusView to content or empty. initRecycler must run
 * before the first load, because attachView relies on delegateAdapter and adapters being created.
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
import com.galvitor.leliang.entity.HomeBean;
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

public class New_ActivityBrand extends BaseActivity {
    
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
     * Intent key under which callers put a serialized HomeBean.BrandBean, not only an id string.
     */
    public static final String EXTRA_BRAND_ID = "extrabrandid";
    @BindView(R.id.brand_multiplestatusview)
    MultipleStatusView brandMultiplestatusview;

    /**
     * Request state sent with every load; priceSort holds the type last picked in the price popup
     * and saleNum is 1 only after the sales label is tapped.
     */
    private int priceSort=0;
    private int saleNum=0;
    /**
     * Empty strings stand for no bound, and ifNew is "1" or empty; all three are set only by the
     * multi-filter popup.
     */
    private String highestPrice="";
    private String lowestPrice="";
    private String ifNew="";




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
     * Stays null when the intent lacks the extra, in which case onCreate skips the header and the
     * first load.
     */
    HomeBean.BrandBean menu;
    LinearLayoutManager layoutManager;
    DelegateAdapter delegateAdapter;
    /**
     * List handed to delegateAdapter; attachView clears it and inserts one product adapter per
     * successful load.
     */
    List<DelegateAdapter.Adapter> adapters;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before binding; it is only used after views are bound and the recycler is set up.
        menu = (HomeBean.BrandBean)getIntent().getSerializableExtra(New_ActivityBrand.EXTRA_BRAND_ID);
        ButterKnife.bind(this);
        // Must come before any load so that attachView finds delegateAdapter and adapters already
        // created.
        initRecycler();
        initPriceFilterWindow();
        initMuiltFilterWindow();
        if (menu != null){
            getSupportActionBar().setTitle(menu.brandName);
            icon.setImageURI(Uri.parse(menu.brandLogo));
            title.setText(menu.brandName+"品牌专场");
            getProductList();
        }
        // The retry button on the error or no-network view reruns the same request with the
        // current filter state.
        brandMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductList();
            }
        });
    }

    FilterMultPopup mMultWindow;
    private void initMuiltFilterWindow() {
        mMultWindow = new FilterMultPopup(this);
        mMultWindow.init();
        // Both popups use the same vertical offset, the px92dp dimension.
        mMultWindow.setOffsetY(getResources().getDimensionPixelOffset(R.dimen.px92dp));
        mMultWindow.setOnBtnClickListener(new FilterMultPopup.OnBtnClickListener() {
            @Override
            public void onDoneClick(boolean isnew, String lowprice, String hightprice, BasePopupWindow p) {
                highestPrice = hightprice;
                lowestPrice = lowprice;
                // Example: new-only checked, low "10", high "" gives ifNew "1", lowestPrice "10",
                // highestPrice "".
                ifNew = isnew?"1":"";
                if(p.isShowing()){
                    p.dismiss();
                }
                // The filter label is dimmed only when all three inputs are unset; in the example
                // above it turns baseColor because a low price was given.
                if (!isnew && TextUtils.isEmpty(lowprice) &&TextUtils.isEmpty(hightprice)){
                    filter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
                }else{
                    filter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColor));
                }
                // Only the multi-filter fields change here; priceSort and saleNum keep their
                // values, so popup filters combine with the current ordering.
                getProductList();
            }
        });
    }

    FilterPricePopup mPriceWindow;
    private void initPriceFilterWindow() {
        mPriceWindow = new FilterPricePopup(this);
        mPriceWindow.init();
        mPriceWindow.setOffsetY(getResources().getDimensionPixelOffset(R.dimen.px92dp));
        mPriceWindow.setOnItemClickListener(new FilterPricePopup.onPriceItemClick() {
            @Override
            public void onPriceSortItemClick(String t,BasePopupWindow p,int type) {
               priceFilter.setText(t);
               priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColor));
               stockFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
               if(p.isShowing()){
                   p.dismiss();
               }
               // Picking a price order sets saleNum back to 0 and highlights the price label
               // instead of the sales label.
               priceSort = type;
               saleNum=0;
               getProductList();
            }
            @Override
            public void onResetListener(String t,BasePopupWindow p) {
                // Only clears the ordering and dims the label; no request is made here, so the
                // list changes at the next load.
                priceFilter.setText(t);
                priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
                priceSort=0;
            }
        });
        // The price label starts highlighted, matching the initial saleNum of 0.
        priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColor));
    }
    @OnClick(R.id.priceFilter)
    public void priceFilterClickListener(View v) {
        if(mPriceWindow!=null){
            mPriceWindow.showPopupWindow(priceFilter);
        }
    }
    @OnClick(R.id.stockFilter)
    public void stockFilterClickListener(View v) {
        // Switches the highlight from the price label to the sales label and resets and hides the
        // price popup before loading.
        stockFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.baseColor));
        if(mPriceWindow!=null){
            mPriceWindow.reset();
            priceFilter.setTextColor(AppApplication.getContext().getResources().getColor(R.color.producttitleColor));
            if(mPriceWindow.isShowing()){
                mPriceWindow.dismiss();
            }
        }
        // priceSort is not touched here, so the request carries its current value together with
        // saleNum 1.
        saleNum=1;
        getProductList();

    }
    @OnClick(R.id.filter)
    public void filterFilterClickListener(View v) {
        if(mMultWindow!=null){
            // The multi-filter popup is anchored to the price label view.
            mMultWindow.showPopupWindow(priceFilter);
        }
    }

    private void getProductList() {
        // Without a network no request is built; the status view shows its no-network state, whose
        // retry button calls this method again.
        if (!BaseUtils.isNetworkAvailable(this)) {
            brandMultiplestatusview.showNoNetwork();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Needs menu to be set; onCreate only triggers the first call when the brand extra was
        // present.
        params.put("brandNo",menu.brandId);
        // Example: after the sales tap with no popup filters, the map holds saleNum "1", priceSort
        // "0", and empty highestPrice, lowestPrice and ifNew.
        params.put("saleNum",saleNum+"");
        params.put("priceSort",priceSort+"");
        params.put("highestPrice",highestPrice);
        params.put("lowestPrice",lowestPrice);
        params.put("ifNew",ifNew);
        params.put("clientType", "android");
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().getBrandDetail(params))
                .compose(this.<List<ProductInfo>>bindUntilEvent(ActivityEvent.DESTROY))//订阅生命周期
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Loading is shown at subscription time, before the response arrives.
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
                        // Shows the server's code and message as "code:message", e.g. 500 and
                        // "busy" gives "500:busy".
                        Toaster.showOneToast(code + ":" + message);

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Exception types are tested in order and only the first match shows a
                        // toast; anything unmatched gets the generic failure text.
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
                            HttpException httpException = (HttpException) e;
                            Toast.makeText(AppApplication.getContext(), "请求异常" + httpException.code(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AppApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                        // The error view is switched through a post to the view's message queue
                        // rather than directly.
                        brandMultiplestatusview.post(new Runnable() {
                            @Override
                            public void run() {
                                brandMultiplestatusview.showError();
                            }
                        });
                    }
                });

    }

    private void attachView(List<ProductInfo> t) {
        // A null or empty list leads to the empty view instead of an empty grid.
        if (t != null && t.size() > 0) {
            // Two columns, with horizontal padding of px30dp, gaps of px10dp and no auto-expansion
            // of a short last row.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setPadding(getResources().getDimensionPixelOffset(R.dimen.px30dp), 0, getResources().getDimensionPixelOffset(R.dimen.px30dp), 0);
            layoutHelper.setBgColor(ContextCompat.getColor(this,R.color.bgColor_new));
            layoutHelper.setAutoExpand(false);
            layoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
            layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
            // adapters is set in initRecycler, so after a normal onCreate this branch always runs
            // and the grid keeps exactly one sub-adapter.
            if (adapters!=null){
                adapters.clear();
                HotProductYouLikeAdapterRec menuAdapter = new HotProductYouLikeAdapterRec(this,layoutHelper,t);
                menuAdapter.setOnProductClicklistener(productClickListener);
                adapters.add(menuAdapter);
            }
            delegateAdapter.setAdapters(adapters);
            // Setting the adapter again on each load makes the recycler rebuild from the new list.
            productRecycler.setAdapter(delegateAdapter);
            // Content and empty views are shown after a 500 ms delay rather than at once.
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
     * Shared by every product adapter built in attachView; a tap opens the product's detail page
     * by its id.
     */
    OnProductClickListener productClickListener = new OnProductClickListener<ProductInfo>() {
        @Override
        public void OnProductClick(ProductInfo info, int position) {
            startPorductInfo(info.getId());
        }
    };
    private void startPorductInfo(String  pid) {
        Intent it = new Intent(this, ProductDetail.class);
        // ProductDetail reads the product id from the "PID" extra.
        it.putExtra("PID", pid);
        startActivity(it);
    }
    private void initRecycler() {
        // DelegateAdapter is built on this VirtualLayoutManager, so the recycler must use the same
        // manager.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        productRecycler.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                // Every item gets 4 pixels of space on each side, on top of the grid helper's
                // gaps.
                outRect.set(4, 4, 4, 4);

            }
        };
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        productRecycler.setRecycledViewPool(viewPool);
        // Up to 20 views of view type 0 are kept for reuse in the shared pool.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        adapters = new LinkedList<>();
    }

}
