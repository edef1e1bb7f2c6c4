/*
 * Shows the shopping cart's products in a RecyclerView driven by a VirtualLayoutManager and
 * DelegateAdapter, alongside bound header and bottom-bar views. Views are bound in onCreateView,
 * and initRecycler then runs in onViewCreated to create the delegate adapter and an empty adapter
 * list. attrcartList replaces the list's contents with one linear adapter over the cart's product
 * list, or leaves it empty when the cart bean or its list is null.
 */
package com.galvitor.leliang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.common.adapter.CartListAdapterRec;
import com.galvitor.leliang.common.bean.ShopCarBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 购物车
 */

public class CartListFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.carActBar)
    RelativeLayout carActBar;
    @BindView(R.id.shopcartRec)
    RecyclerView shopcartRec;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvCountMoney)
    TextView tvCountMoney;
    @BindView(R.id.tvPostPrice)
    TextView tvPostPrice;
    @BindView(R.id.btnSettle)
    TextView btnSettle;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editBtn)
    TextView editBtn;
    DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters for the DelegateAdapter; null until initRecycler runs, hence the checks in
     * attrcartList.
     */
    List<DelegateAdapter.Adapter> adapters;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // view itself.
        View v = inflater.inflate(R.layout.fragment_car, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because ButterKnife has already set shopcartRec in onCreateView.
        initRecycler();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The list is cleared and the empty set pushed first, so old cart rows disappear even when the
     * new bean or its product list is null.
     */
    private void attrcartList(ShopCarBean shopCarBean) {
        if (adapters != null) {
            adapters.clear();
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        }
        if (shopCarBean != null && shopCarBean.getShopCarProdList() != null) {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            // All products go in one linear column, with px10dp dividers between rows.
            layoutHelper.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.px10dp));
            if (adapters != null) {
                CartListAdapterRec menuAdapter = new CartListAdapterRec(getActivity(), layoutHelper, shopCarBean.getShopCarProdList());
                adapters.add(menuAdapter);
            }
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRecycler() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        shopcartRec.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        shopcartRec.setRecycledViewPool(viewPool);
        // Up to 20 recycled views of view type 0 are kept in this list's own pool.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        shopcartRec.setAdapter(delegateAdapter);
        adapters = new LinkedList<>();
    }
}
