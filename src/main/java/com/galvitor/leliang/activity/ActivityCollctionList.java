/*
 * Shows the signed-in user's collected products in a two-column grid, loaded page by page from the
 * server with pull-to-refresh and load-more. onCreate binds the views and builds the recycler. It
 * then sets up the refresh layout, whose autoRefresh fires the first request. getCommentList sends
 * the stored user number with pageNum and pageSize. A successful response goes to attrRecycler,
 * which replaces the list on refresh or appends on load-more, moves the page counter and switches
 * load-more on or off. The status view is switched to content, empty or error after a short delay,
 * and tapping an item opens ProductDetail for that item's id.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.HotProductYouLikeAdapterRec;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.retrofitUtils.exception.APIException;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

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

public class ActivityCollctionList extends BaseActivity {

    @BindView(R.id.ui_title)
    TextView ui_title;
    @BindView(R.id.interestList)
    RecyclerView interestList;
    @BindView(R.id.collctionMultiplestatusview)
    MultipleStatusView collctionMultiplestatusview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * delegateAdapter renders whatever sub-adapters adapters holds. Both are created in
     * initRecyclerView and must exist before the first response reaches attrRecycler.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;
    HotProductYouLikeAdapterRec menuAdapter;
    /**
     * mdata is the same list object the grid adapter was built on, so appending to it and
     * notifying menuAdapter shows new items without building a new adapter.
     */
    List<ProductInfo> mdata;
    /**
     * pageNum is the next page to request, starting at 1. Refresh resets it and each full page
     * advances it, while pageSize (15) is both the requested count and the fullness threshold.
     */
    int pageNum = 1;
    int pageSize = 15;

    /**
     * These base-class hooks give an empty title, no back button and no custom title, so the
     * visible title and back arrow come from the bound views set in onCreate.
     */
    @Override
    protected String getTitleStr() {
        return "";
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
        return R.layout.activity_collection_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The recycler is set up before the refresh layout because autoRefresh starts the first
        // request, and its result is put into delegateAdapter and adapters.
        initRecyclerView(interestList);
        initrefreshlayout();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ui_title.setText("我的收藏");
    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more is switched off before the request so it cannot fire again meanwhile,
                // and attrRecycler turns it back on only if the new page is full. The indicator is
                // finished right after the call, while the request is still running.
                refreshLayout.setEnableLoadmore(false);
                getCommentList(true);
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and passes false, so attrRecycler replaces the list
                // instead of appending to it.
                pageNum = 1;
                getCommentList(false);
                refreshLayout.finishRefresh();
            }
        });
        // Load-more stays off until a first full page arrives, and autoRefresh triggers onRefresh
        // to perform the first load.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getCommentList(final boolean isloadMore) {
        // Without a network, no request is sent and the status view shows its no-network state,
        // leaving pageNum and the shown list unchanged.
        if (!BaseUtils.isNetworkAvailable(this)) {
            collctionMultiplestatusview.showNoNetwork();
        } else {
            // The user number comes from the preference file named by
            // OrderPreper2Activity.prefreceName under key "userno", defaulting to empty. It is
            // sent as userNo, alongside page and num (the page size).
            String uno = PreferencesUtils.getStringPreference(this, OrderPreper2Activity.prefreceName, "userno", "");
            if (TextUtils.isEmpty(uno)) {
            }
            Map<String, String> params = new HashMap<>();
            params.put("userNo", uno);
            params.put("page", "" + pageNum);
            params.put("num", "" + pageSize);
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().COLLCTIONlIST(params))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            Log.d("accept", "accept");
                        }
                    })
                    .subscribe(new BaseObserverList<ProductInfo>(this) {

                        @Override
                        public void onRequestEnd() {
                            super.onRequestEnd();

                        }

                        @Override
                        public void onHandleSuccess(List<ProductInfo> list) {
                            attrRecycler(list, isloadMore);
                        }

                        @Override
                        public void onHandleError(int code, String message) {
                            // The error state is posted through the status view, so it runs on the
                            // main thread whatever thread delivers this callback.
                            collctionMultiplestatusview.post(new Runnable() {
                                @Override
                                public void run() {
                                    collctionMultiplestatusview.showError();
                                }
                            });

                        }

                        @Override
                        public void onFailure(final Throwable e) {
                            super.onFailure(e);
                            collctionMultiplestatusview.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Each failure type gets its own toast: API exceptions show
                                    // the server's message and HTTP errors append the status code.
                                    // The error state is then shown in every case.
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
                                    collctionMultiplestatusview.showError();
                                }
                            });

                        }
                    });
        }
    }

    private void attrRecycler(List<ProductInfo> list, boolean isloadmore) {
        // On refresh, the old list and sub-adapters are cleared and the returned list itself
        // becomes mdata.
        if (!isloadmore) {
            if (mdata != null) {
                mdata.clear();
            }
            if (adapters != null) {
                adapters.clear();
            }
            mdata = list;

            if (mdata != null && mdata.size() > 0) {
                // A two-column grid with 10dp side padding, a 10px top padding and 10dp gaps
                // between columns and rows. Auto-expand is off, so a last single item keeps its
                // column width.
                final GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
                layoutHelper.setPadding(getResources().getDimensionPixelOffset(R.dimen.px10dp), 10, getResources().getDimensionPixelOffset(R.dimen.px10dp), 0);
                layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.bgColor_new));
                layoutHelper.setAutoExpand(false);//fasle 防止自动展开
                layoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));//列间距
                layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
                // adapters is created in initRecyclerView, so this branch runs after onCreate, and
                // a new adapter around mdata replaces the previous one.
                if (adapters != null) {
                    adapters.clear();
                    menuAdapter = new HotProductYouLikeAdapterRec(this, layoutHelper, mdata);
                    menuAdapter.setOnProductClicklistener(productClickListener);
                    adapters.add(menuAdapter);

                }
                delegateAdapter.setAdapters(adapters);
                delegateAdapter.notifyDataSetChanged();
                // The state switch is delayed 500 ms, after the adapter has already been notified
                // of the new data.
                collctionMultiplestatusview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collctionMultiplestatusview.showContent();
                    }
                }, 500);

            } else {
                // adapters was cleared above, so this removes the old grid before the empty state
                // is shown.
                delegateAdapter.setAdapters(adapters);
                delegateAdapter.notifyDataSetChanged();
                collctionMultiplestatusview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collctionMultiplestatusview.showEmpty();
                    }
                }, 500);
            }
        } else {
            // Appends into the list menuAdapter holds. This relies on an earlier full page from a
            // refresh, because only a full page enables load-more, and on refresh that page also
            // set mdata and created menuAdapter.
            mdata.addAll(list);
            menuAdapter.notifyDataSetChanged();
            collctionMultiplestatusview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    collctionMultiplestatusview.showContent();
                }
            }, 500);
        }
        // A full page (15 or more) means more may exist, so the page advances and load-more is
        // enabled. For example, 15 items on page 1 moves pageNum to 2, while 9 items turns
        // load-more off. An empty or null page turns load-more off, and on refresh shows the empty
        // state instead.
        if (list != null && list.size() > 0) {
            if (list.size() >= pageSize) {
                pageNum++;
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        } else {
            refreshLayout.setEnableLoadmore(false);
            // On refresh this is posted with the same delay as the states above, so the empty
            // state is the one left showing. After a load-more the list already shown stays.
            if (!isloadmore) {
                collctionMultiplestatusview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collctionMultiplestatusview.showEmpty();
                    }
                }, 500);
            }

        }
    }

    /**
     * An item tap opens the product detail screen for that item's id.
     */
    OnProductClickListener productClickListener = new OnProductClickListener<ProductInfo>() {
        @Override
        public void OnProductClick(ProductInfo info, int position) {
            startPorductInfo(info.getId());
        }
    };

    private void startPorductInfo(String pid) {
        // The product id is passed under the extra key "PID".
        Intent it = new Intent(this, ProductDetail.class);
        it.putExtra("PID", pid);
        startActivity(it);
    }


    private void initRecyclerView(RecyclerView recyclerView) {

        // VirtualLayoutManager paired with DelegateAdapter lets layout helpers such as the grid in
        // attrRecycler place each sub-adapter's items.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                final int position = lp.getViewPosition();
                outRect.set(4, 4, 4, 4);


            }
        };

        // The shared pool keeps up to 20 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // adapters starts empty, and attrRecycler refills it on each refresh.
        adapters = new LinkedList<>();
    }
}
