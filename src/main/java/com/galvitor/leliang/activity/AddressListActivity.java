/*
 * Shows the signed-in user's delivery addresses in a list and lets the user set a default address
 * or delete one. onCreate reads the stored user id, builds the RecyclerView and, when the id is
 * non-empty, requests the list; attrRecyclerList then rebuilds the single row adapter and switches
 * the status view between content and empty. Row actions come back through menuClick, which sends
 * a set-default or remove request; on success these edit mData in place and notify menuAdapter by
 * row position. initRecycler has to run before any response arrives, because attrRecyclerList uses
 * delegateAdapter without a null check.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.AddressAdapterRec;
import com.galvitor.leliang.common.bean.AddressBean;
import com.galvitor.leliang.entity.Address;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The title, back button and layout come from the overrides below, which the base activity reads.
 */
public class AddressListActivity extends BaseActivity {

    @BindView(R.id.rec_addresslist)
    RecyclerView recAddresslist;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Rebuilt on every list response; it is the only adapter placed in adapters, so its positions
     * match mData.
     */
    AddressAdapterRec menuAdapter;
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;

    /**
     * Holds the same list reference that is handed to the adapter constructor, and is the list the
     * set-default and remove callbacks edit by position.
     */
    List<Address> mData;

    /**
     * Stays empty when no user id is stored, and then the list is never requested.
     */
    private String userid = "";

    @Override
    protected String getTitleStr() {
        return "收获地址";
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
        return R.layout.activity_address;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.address_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The add item opens the new-address screen; after the switch, every item, including add,
        // also goes to the superclass handler.
        switch (id) {
            case R.id.action_add_address:
                startActivity(new Intent(AddressListActivity.this, New_delivery_address.class));
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        // Built before any request so that delegateAdapter and adapters exist by the time
        // attrRecyclerList runs.
        initRecycler();
        // With no stored user id no request is made, and the status view keeps its initial state.
        if(!TextUtils.isEmpty(userid))
            getAddressRequest();
    }


    private void getAddressRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userid);
        getdata(params);

    }

    //收货地址
    private void getdata(Map<String, String> params) {
        // When offline, only the no-network state is shown and no request is sent.
        if (!BaseUtils.isNetworkAvailable(this)) {
            mainMultiplestatusview.showNoNetwork();
        } else {
            // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
            // later callbacks never touch its views.
            ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                    .API()
                    .QueryAddressList(params))
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            mainMultiplestatusview.showLoading();
                            Log.d("accept", "accept");
                        }
                    })
                    .subscribe(new Observer<BaseParse<AddressBean>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            Log.d("onSubscribe", "onSubscribe");
                        }

                        @Override
                        public void onNext(@NonNull BaseParse<AddressBean> s) {
                            // The address list inside the parsed response goes straight to
                            // attrRecyclerList, which also handles a null or empty list.
                            attrRecyclerList(s.data.getAddressList());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Posting to the view runs showError from the main thread's queue,
                            // whichever thread delivered the error.
                            mainMultiplestatusview.post(new Runnable() {
                                @Override
                                public void run() {
                                    mainMultiplestatusview.showError();
                                }
                            });
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Replaces whatever the list showed before. Clearing adapters first stops repeated responses
     * from stacking lists: a second response with 3 addresses replaces the first adapter instead
     * of adding a second one below it.
     */
    private void attrRecyclerList(List<Address> datas) {
        mData = datas;
        if (adapters != null) {
            adapters.clear();
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        }
        if (datas != null && datas.size() > 0) {

            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            // The gap between address rows comes from the px30dp dimension resource.
            layoutHelper.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.px30dp));

            if (adapters != null) {
                menuAdapter = new AddressAdapterRec(this, layoutHelper, datas);
                menuAdapter.setOnAddressMenuClick(menuClick);

                adapters.add(menuAdapter);
            }
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
            mainMultiplestatusview.showContent();  //显示内容
        } else {
            // A null or empty list ends here, after the old adapter has been cleared, so no stale
            // rows stay behind the empty state.
            mainMultiplestatusview.showEmpty();
        }
    }


    //设置默认地址
    private void SetDefaultAddressRequest(String addressid, int oldposition, int position) {
        // Sends the user id and the chosen address id. The local flags change only when the server
        // reports success: with oldposition 2 and position 0, row 2 becomes "0" and row 0 becomes
        // "1", and only those two rows are redrawn.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userid);
        params.put("addressId", addressid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API()
                .SetDefaultAddressRequest(params))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribe(new Observer<BaseParse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull BaseParse<String> s) {
                        if (s.success && mData != null) {
                            mData.get(oldposition).setIfDefault("0");
                            mData.get(position).setIfDefault("1");
                            if (menuAdapter != null) {
                                menuAdapter.notifyItemChanged(oldposition);
                                menuAdapter.notifyItemChanged(position);
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Bridges the adapter's row buttons to the requests, passing on the address id and the row
     * positions reported by the adapter.
     */
    AddressAdapterRec.OnAddressMenuClick menuClick = new AddressAdapterRec.OnAddressMenuClick() {

        @Override
        public void OnEditClick(Address address, int position) {

        }


        @Override
        public void OnsetDefaultAddressClick(Address address, int oldposition, int position) {
            SetDefaultAddressRequest(address.getId(), oldposition, position);
        }

        @Override
        public void OnDeleteClick(Address address, int position) {
            RemoveAddressRequest(address.getId(), position);
        }
    };

    //删除并更新地址
    private void RemoveAddressRequest(String addressid, int position) {
        // Deletes an address on the server, then removes row position from mData and animates its
        // removal.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userid);
        params.put("addressId", addressid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API()
                .RemoveAddressRequest(params))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribe(new Observer<BaseParse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull BaseParse<String> s) {
                        if (s.success) {

                            if (mData != null)
                                mData.remove(position);

                            if (menuAdapter != null) {
                                menuAdapter.notifyItemRemoved(position);
                            }
                            // Rows below the removed one shift up and get rebound. With 4
                            // addresses and position 1 removed, the size becomes 3 and rows 1 to 2
                            // (count 2) are refreshed. Removing position 3 makes the size equal to
                            // position, so nothing is left below.
                            if (position != mData.size()) { // 如果移除的是最后一个，忽略
                                menuAdapter.notifyItemRangeChanged(position, mData.size() - position);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only a failed request shows the delete-failed toast; a response with
                        // success false changes nothing and shows nothing.
                        Toast.makeText(AddressListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void initRecycler() {
        // VirtualLayoutManager and DelegateAdapter work as a pair: each sub-adapter in adapters
        // brings its own LayoutHelper, which lays out its range of rows.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recAddresslist.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recAddresslist.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in this RecyclerView's own pool.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recAddresslist.setAdapter(delegateAdapter);
        // adapters is non-null from here on, which is what attrRecyclerList's adapter-adding
        // branch relies on.
        adapters = new LinkedList<>();
    }


}
