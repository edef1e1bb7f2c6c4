/*
 * Builds a home screen as one RecyclerView driven by a vlayout DelegateAdapter, where each section
 * of the home response gets its own sub-adapter and layout helper. onViewCreated sets up the
 * layout manager and an empty adapter list. onActivityCreated reads the "User" preferences and
 * then calls getHomeRetro. A successful response goes to changeView, which clears the adapter list
 * and rebuilds it in display order. Clicks inside sections either start another activity or are
 * forwarded to the host activity through menulistener, and a MultipleStatusView switches between
 * loading, no-network, error and content around each request.
 */
package com.galvitor.leliang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.New_ActivityBrand;
import com.galvitor.leliang.activity.OfflineStoreListActivity;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.common.adapter.BannerAdapterRec;
import com.galvitor.leliang.common.adapter.ContentHotBigPicAdapterRec;
import com.galvitor.leliang.common.adapter.ContentTitleAdapterRec;
import com.galvitor.leliang.common.adapter.FootAdapterRec;
import com.galvitor.leliang.common.adapter.HotBrandAdapterRec;
import com.galvitor.leliang.common.adapter.HotOfflineAdapterRec;
import com.galvitor.leliang.common.adapter.HotProductAdapterRec;
import com.galvitor.leliang.common.adapter.MainHotProductYouLikeAdapterRec;
import com.galvitor.leliang.common.adapter.MainMenuAdapterRec;
import com.galvitor.leliang.common.adapter.TeMaiProductAdapterRec;
import com.galvitor.leliang.common.adapter.TeMaiProductAdapterRec_Shop;
import com.galvitor.leliang.common.bean.BannerInfo;
import com.galvitor.leliang.common.bean.CategoryBean;
import com.galvitor.leliang.common.bean.TitleBean;
import com.galvitor.leliang.common.clickinterface.MenuItemChangeListener;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.HomeBean;
import com.galvitor.leliang.entity.ProductSpecialList;
import com.galvitor.leliang.entity.parseBean.HotCatetory;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.entity.parseBean.SpecialSellingData;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.retrofitUtils.exception.APIException;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.view.banner.PageInfo;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class FragmentRecyclerHome extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so these are only usable while the view exists.
     */
    @BindView(R.id.rcv_list)
    FamiliarRecyclerView recyclerView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    /**
     * Returned by ButterKnife.bind; it must be released in onDestroyView to drop the view
     * references.
     */
    Unbinder unbinder;

    /**
     * The layout manager asks each sub-adapter's LayoutHelper to lay out its own range of
     * positions.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Ordered list handed to delegateAdapter.setAdapters; list order is on-screen section order.
     * It is null until onViewCreated, which is why every init method checks it.
     */
    List<DelegateAdapter.Adapter> adapters;
    /**
     * Pixel sizes read from dimension resources in onViewCreated; marginTitle is the top margin of
     * every section title row.
     */
    int marginTitle, paddingLoR;
    /**
     * Assigned in onActivityCreated before the first getHomeRetro call, which reads "userno" from
     * it.
     */
    SharedPreferences share;

    /**
     * The host activity, set in onAttach only when it implements MenuItemChangeListener; every use
     * is null-checked, so section clicks that forward through it do nothing when it is null.
     */
    public MenuItemChangeListener menulistener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recycler_home, container, false);
        // Binding has to happen here because onViewCreated and onActivityCreated use the bound
        // views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        marginTitle = getResources().getDimensionPixelOffset(R.dimen.px14dp);
        paddingLoR = getResources().getDimensionPixelOffset(R.dimen.px30dp);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                int position = lp.getViewPosition();

                outRect.set(4, 4, 4, 4);
            }
        };

        // A dedicated pool that keeps up to 20 detached views of view type 0 for reuse while
        // scrolling.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        // Passing false keeps view types from different sub-adapters apart, so a view is only
        // reused by the sub-adapter that created it.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // Starts empty and is not handed to delegateAdapter until changeView, so the list shows
        // nothing before the first successful load.
        adapters = new LinkedList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before getHomeRetro below, since the request reads the stored user number from
        // these preferences.
        share = getActivity().getSharedPreferences("User", getActivity().MODE_PRIVATE);

        // Retry reruns the whole request; changeView clears the adapter list first, so repeated
        // loads do not duplicate sections.
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHomeRetro();
            }
        });

        getHomeRetro();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scrolls the list back to its first item; the null check covers calls made after
     * onDestroyView has cleared the bound view.
     */
    public void restRecyclerViewTop() {
        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Appends a one-row section header. Its "more" callback routes by type: 272 opens the offline
     * store list, 544 forwards to menulistener with 0, and 560 forwards with 1. Any other type
     * does nothing.
     */
    private void inittitle(TitleBean bean) {
        if (adapters != null) {
            final SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setMargin(0, marginTitle, 0, 0);
            layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
            ContentTitleAdapterRec bannerAdapter = new ContentTitleAdapterRec(getActivity(), layoutHelper, bean);
            bannerAdapter.setOnMoreClickListener(new ContentTitleAdapterRec.OnMoreClickListener() {
                @Override
                public void onMoreClickListener(int type) {
                    if (type == 272) {
                        startActivity(new Intent(getActivity(), OfflineStoreListActivity.class));
                    } else if (type == 544) {
                        if (menulistener != null) {
                            menulistener.changePosition(type, 0);
                        }
                    } else if (type == 560) {
                        if (menulistener != null) {
                            menulistener.changePosition(type, 1);
                        }
                    }
                }
            });
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Appends the footer row; changeView always adds it last, whatever sections the response held.
     */
    private void initfoot() {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setPadding(0, 10, 0, 10);
            layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
            FootAdapterRec bannerAdapter = new FootAdapterRec(getActivity(), layoutHelper);
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Turns banner beans into PageInfo entries that carry the image path and category number.
     * Tapping a page forwards that category number with 0 to menulistener. An empty list yields a
     * banner with no pages.
     */
    private void initViewPager(List<HomeBean.BannerPicBean> bannerPicBean) {

        List<PageInfo> infos = new ArrayList<>();

        for (HomeBean.BannerPicBean picBean : bannerPicBean) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.setImgPath(picBean.logo);
            pageInfo.setCategoryNo(picBean.categoryNo);
            infos.add(pageInfo);
        }

        BannerInfo binfos = new BannerInfo();
        binfos.setInfos(infos);

        if (adapters != null) {
            final SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            BannerAdapterRec bannerAdapter = new BannerAdapterRec(getActivity(), layoutHelper, binfos);
            bannerAdapter.setOnBannerItemClick(new BannerAdapterRec.OnBannerItemClick() {
                @Override
                public void OnItemClick(int position, PageInfo info) {
                    if (menulistener != null) {
                        menulistener.changePosition(info.getCategoryNo(), 0);
                    }
                }
            });
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Four-column grid capped at eight entries, which is two rows. With autoExpand off, a short
     * last row keeps its cell width: six categories give a row of four and a row of two.
     */
    private void initMenu(List<CategoryBean> list) {
        final GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setPadding(0, 0, 0, 10);
        layoutHelper.setMargin(0, 0, 0, 0);
        layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
        layoutHelper.setAutoExpand(false);

        List<CategoryBean> beans;
        if (list.size() > 8) {
            // subList is a view backed by the caller's list, so 11 categories show the first 8
            // without copying.
            beans = list.subList(0, 8);
        } else {
            beans = list;
        }

        if (adapters != null) {
            MainMenuAdapterRec menuAdapter = new MainMenuAdapterRec(getActivity(), layoutHelper, beans);
            adapters.add(menuAdapter);
            // The listener is attached after the adapter is added, which is fine because nothing
            // is displayed until setAdapters runs.
            menuAdapter.setOnMenuClickListener(new MainMenuAdapterRec.onMenuClickListner() {
                @Override
                public void onMenuClick(int id) {
                    if (menulistener != null) {
                        menulistener.changePosition(id, 0);
                    }
                }
            });
        }

    }

    /**
     * Adds two consecutive sections: a header built from getSpecial, then the product strip from
     * getProductSpecialList. The top margin on the first and the bottom margin on the second frame
     * them as one block.
     */
    private void initTeMaiShop(SpecialSellingData list) {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setMargin(0, 10, 0, 0);
            TeMaiProductAdapterRec bannerAdapter = new TeMaiProductAdapterRec(getActivity(), layoutHelper,list.getSpecial());
            adapters.add(bannerAdapter);
        }

        if (adapters != null) {
            List<ProductSpecialList> beans = list.getProductSpecialList();
            final SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setMargin(0, 0, 0, 10);
            TeMaiProductAdapterRec_Shop bannerAdapter = new TeMaiProductAdapterRec_Shop(getActivity(), layoutHelper, beans);
            adapters.add(bannerAdapter);
        }

    }

    /**
     * Single white section that shows the hot product list in its big-picture layout.
     */
    private void initHotShop(List<ProductInfo> list) {
        final SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMargin(0, 10, 0, 0);
        layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));
        if (adapters != null) {
            ContentHotBigPicAdapterRec bannerAdapter = new ContentHotBigPicAdapterRec(getActivity(), layoutHelper, list);
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Two-column white grid of hot categories, placed directly under the hot products with no
     * title of its own.
     */
    private void initHotShop_FenNei(List<HotCatetory> list) {
        final GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setMargin(0, 0, 0, 10);
        layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));

        if (adapters != null) {
            HotProductAdapterRec bannerAdapter = new HotProductAdapterRec(getActivity(), layoutHelper, list);
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Same eight-entry, four-column cap as initMenu. A tap passes the whole BrandBean object, not
     * an id, as the "extrabrandid" extra.
     */
    private void initHotBrand(List<HomeBean.BrandBean> list) {
        final GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setPadding(0, 10, 0, 10);
        layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
        layoutHelper.setAutoExpand(false);

        List<HomeBean.BrandBean> beans;
        if (list.size() > 8) {
            beans = list.subList(0, 8);
        } else {
            beans = list;
        }
        if (adapters != null) {
            HotBrandAdapterRec menuAdapter = new HotBrandAdapterRec(getActivity(), layoutHelper, beans);
            menuAdapter.setOnItemClick(new HotBrandAdapterRec.OnHomeBrandItemClick() {
                @Override
                public void OnItemClick(HomeBean.BrandBean id) {
                    Intent it = new Intent(getActivity(), New_ActivityBrand.class);
                    it.putExtra("extrabrandid", id);
                    startActivity(it);
                }
            });
            adapters.add(menuAdapter);
        }
    }

    /**
     * Vertical linear list of offline stores on a white background.
     */
    private void initOfflineStore(List<HomeBean.TiyanShopBean> list) {
        final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setMargin(0, 10, 0, 10);
        layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));
        if (adapters != null) {
            HotOfflineAdapterRec menuAdapter = new HotOfflineAdapterRec(getActivity(), layoutHelper, list);
            adapters.add(menuAdapter);
        }
    }

    /**
     * Staggered grid with 2 lanes and a gap of 10; every item shares productClickListener.
     */
    private void initProductList(List<ProductInfo> list) {
        final StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper(2, 10);
        layoutHelper.setMargin(0, 10, 0, 10);
        if (adapters != null) {
            MainHotProductYouLikeAdapterRec menuAdapter = new MainHotProductYouLikeAdapterRec(getActivity(), layoutHelper, list);
            menuAdapter.setOnProductClicklistener(productClickListener);
            adapters.add(menuAdapter);
        }
    }

    /**
     * Shared by the staggered product list; it opens the product detail screen for the tapped
     * item's id.
     */
    OnProductClickListener productClickListener = new OnProductClickListener<ProductInfo>() {
        @Override
        public void OnProductClick(ProductInfo info, int position) {
            startPorductInfo(info.getId());
        }
    };

    /**
     * When the activity does not implement MenuItemChangeListener, menulistener stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MenuItemChangeListener) {
            menulistener = (MenuItemChangeListener) activity;
        }
    }

    /**
     * The detail screen receives the product id under the "PID" key.
     */
    private void startPorductInfo(String pid) {
        Intent it = new Intent(getActivity(), ProductDetail.class);
        it.putExtra("PID", pid);
        startActivity(it);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears both bound views; the request below is bound to DESTROY_VIEW, so its callbacks do
        // not touch them afterwards.
        unbinder.unbind();
    }

    /**
     * Without network it only shows the no-network state and sends nothing. Otherwise it posts the
     * stored user number, which is an empty string when "userno" has never been saved.
     */
    private void getHomeRetro() {
        if (!BaseUtils.isNetworkAvailable(getActivity())) {
            mainMultiplestatusview.showNoNetwork();
        } else {
            Map<String, String> loginParams = new HashMap<>();
            loginParams.put("userNo", share.getString("userno", ""));
            // The subscription is bound to DESTROY_VIEW so that a late response is dropped once the
            // fragment's view is destroyed.
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().getHome(loginParams))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        // Shows the loading state as soon as the request is subscribed, replacing
                        // any earlier error or content view.
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                            mainMultiplestatusview.showLoading();
                            Log.d("accept", "accept");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<HomeBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new BaseObserver<HomeBean>(getActivity()) {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            Log.d("OnDisposable", "OnDisposable");
                        }

                        @Override
                        public void onHandleSuccess(HomeBean homeBean) {
                            changeView(homeBean);
                        }

                        @Override
                        public void onHandleError(int code, String message) {
                            Toaster.showOneToast(code + ":" + message);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            if (e instanceof APIException) {
                                APIException exception = (APIException) e;
                                Toast.makeText(getActivity(), exception.message, Toast.LENGTH_SHORT).show();
                            } else if (e instanceof UnknownHostException) {
                                Toast.makeText(getActivity(), "请打开网络", Toast.LENGTH_SHORT).show();
                            } else if (e instanceof SocketTimeoutException) {
                                Toast.makeText(getActivity(), "请求超时", Toast.LENGTH_SHORT).show();
                            } else if (e instanceof ConnectException) {
                                Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_SHORT).show();
                            } else if (e instanceof HttpException) {
                                Toast.makeText(getActivity(), "请求异常" + ((HttpException) e).code(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                            }
                            mainMultiplestatusview.showError();
                        }
                    });
        }
    }

    /**
     * Rebuilds every section in a fixed order: banner, menu, special selling, hot products, hot
     * categories, brands, offline stores, products, then footer. A section that is null in the
     * response is skipped together with its title.
     */
    private void changeView(HomeBean homeBean) {
        // Clearing first makes each load replace the sections instead of appending to the previous
        // ones.
        if (adapters != null) {
            adapters.clear();
        }

        if (homeBean.bannerPic != null) {
            initViewPager(homeBean.bannerPic);
        }

        if (homeBean.categoryList != null) {
            initMenu(homeBean.categoryList);
        }

        if (homeBean.specialSellingData != null) {
            initTeMaiShop(homeBean.specialSellingData);
        }

        if (homeBean.hotProduct != null) {
            // The title is added just before its section because list order is display order.
            inittitle(new TitleBean("热卖推荐", 0, ContextCompat.getColor(getActivity(), R.color.baseColor), TitleBean.TYPYE_REMAITUIJIAN, true));
            initHotShop(homeBean.hotProduct);
        }

        if (homeBean.hotCatetory != null) {
            initHotShop_FenNei(homeBean.hotCatetory);
        }

        if (homeBean.brandList != null) {
            inittitle(new TitleBean("品牌热榜", 0, ContextCompat.getColor(getActivity(), R.color.baseColor), TitleBean.TYPYE_PINPAIREBANG, true));
            initHotBrand(homeBean.brandList);
        }

        if (homeBean.tiyanShop != null) {
            inittitle(new TitleBean("线下门店", 0, ContextCompat.getColor(getActivity(), R.color.baseColor), TitleBean.TYPYE_OFFLINESTORE, true));
            initOfflineStore(homeBean.tiyanShop);
        }

        if (homeBean.youLikeProduct != null) {
            initProductList(homeBean.youLikeProduct);
        }
        initfoot();

        // Hands over the complete ordered list in one call, replacing whatever sub-adapters were
        // shown before.
        delegateAdapter.setAdapters(adapters);

        // Copied into a final local so the Runnable can use it. The content state appears 500 ms
        // after the adapters are set, and the loading view stays until then.
        final MultipleStatusView statusView = mainMultiplestatusview;
        statusView.postDelayed(new Runnable() {
            @Override
            public void run() {
                statusView.showContent();
            }
        }, 500);
    }
}
