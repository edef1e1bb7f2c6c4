/*
 * Loads the brand list from the remote API once the host activity exists and shows it in one
 * RecyclerView driven by a VirtualLayoutManager and a DelegateAdapter. For each parent group in
 * the response, a one-row title adapter and a three-column brand grid are appended to the shared
 * adapters list, and the finished list is handed to the DelegateAdapter in one call.
 * initRecyclerView must run before getBrandList, because the success callback uses delegateAdapter
 * and adapters, which it creates. Tapping a brand cell opens New_ActivityBrand with the tapped
 * item. The request is tied to the fragment's DESTROY event.
 */
package com.galvitor.leliang.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ActivityBrand;
import com.galvitor.leliang.activity.New_ActivityBrand;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.common.adapter.BrandListAdapterRec;
import com.galvitor.leliang.common.adapter.BrandTitleAdapterRec;
import com.galvitor.leliang.common.bean.BrandListBean;
import com.galvitor.leliang.entity.HomeBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 品牌馆
 */

public class BrandFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;
    DelegateAdapter delegateAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Sub-adapters in display order, with title and grid adapters alternating per group; it stays
     * null until initRecyclerView runs, which is why inittitle and initBrandList check it.
     */
    List<DelegateAdapter.Adapter> adapters;
    @BindView(R.id.brandList)
    RecyclerView brandList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_brand_list, null);
        // Sets brandList from the inflated view, which initRecyclerView later reads in
        // onActivityCreated.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initRecyclerView creates delegateAdapter and adapters, which attachView
        // needs when the response arrives.
        initRecyclerView();
        getBrandList();
    }

    private void initRecyclerView() {
        // vlayout's manager places each sub-adapter's items with that adapter's own LayoutHelper,
        // so titles and grids can share one list.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        brandList.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                final int position = lp.getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };
        // A pool of its own for this list, keeping up to 20 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        brandList.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        // Passing false has the DelegateAdapter give each sub-adapter its own view-type range
        // instead of sharing types across adapters.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        brandList.setAdapter(delegateAdapter);
        adapters = new LinkedList<>();
    }

    //获取品牌列表
    public void getBrandList() {
        // The only request parameter is clientType=android.
        Map<String, String> params = new HashMap<>();
        params.put("clientType", "android");
        // bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed, so a
        // late response never reaches attachView on a dead fragment.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().getBrandList(params))
                .compose(this.<List<BrandListBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribe(new BaseObserverList<BrandListBean>(getActivity()) {
                    @Override
                    public void onHandleSuccess(List<BrandListBean> t) {
                        // The parsed list goes straight to attachView on success.
                        attachView(t);
                    }

                    @Override
                    public void onHandleError(int code, String message) {

                    }
                });
    }

    /**
     * Each group i adds two adapters, so 3 groups give title0, grid0, title1, grid1, title2,
     * grid2; setAdapters runs even for a null or empty list, installing whatever adapters holds.
     */
    private void attachView(List<BrandListBean> t) {
        if (t != null && t.size() > 0) {
            for (int i = 0; i < t.size(); i++) {
                inittitle(t.get(i).BrandParentName, i);
                initBrandList(t.get(i).brandProductList);
            }
        }
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * position is the group index; only the first title has no top margin, and later ones get
     * px20dp to set them apart from the grid above.
     */
    private void inittitle(String title, int position) {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setPadding(getResources().getDimensionPixelOffset(R.dimen.px20dp), 0, 0, 0);
            if (position != 0) {
                layoutHelper.setMargin(0, getResources().getDimensionPixelOffset(R.dimen.px20dp), 0, 0);
            } else {
                layoutHelper.setMargin(0, 0, 0, 0);
            }
            layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
            BrandTitleAdapterRec bannerAdapter = new BrandTitleAdapterRec(getActivity(), layoutHelper, title);
            adapters.add(bannerAdapter);

        }
    }

    private void initBrandList(List<HomeBean.BrandBean> beans) {
        // Three columns; with auto-expand off, a short last row keeps its column width instead of
        // stretching, so 7 brands fill rows of 3, 3 and 1.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setMargin(0, 0, 0, 0);
        layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
        layoutHelper.setAutoExpand(false);
        // px24dp above and below each grid, px20dp between rows, and no horizontal gap between
        // cells.
        layoutHelper.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.px24dp), 0, getResources().getDimensionPixelOffset(R.dimen.px24dp));
        layoutHelper.setHGap(0);
        layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.px20dp));
        if (adapters != null) {
            BrandListAdapterRec menuAdapter = new BrandListAdapterRec(getActivity(), layoutHelper, beans);
            menuAdapter.setOnMenuTypeClick(new BrandListAdapterRec.MenuTypeOnclickListener<HomeBean.BrandBean>() {
                @Override
                public void OnPositionClick(HomeBean.BrandBean menu, int position) {
                    Intent it = new Intent(getActivity(), New_ActivityBrand.class);
                    // The tapped bean itself goes under key "extrabrandid", and New_ActivityBrand
                    // must read it under the same key.
                    it.putExtra("extrabrandid", menu);
                    startActivity(it);
                }
            });
            adapters.add(menuAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
