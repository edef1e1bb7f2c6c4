/*
 * Shows a community home screen as one RecyclerView whose stacked sections come from a vlayout
 * DelegateAdapter: an optional banner, a titled list of circles, and a titled list of topics. The
 * lifecycle sets things up in order. onCreateView binds views, onViewCreated installs the layout
 * manager and the empty DelegateAdapter, and onActivityCreated wires the pull-to-refresh and
 * starts one refresh. Each refresh fetches the home data and hands it to initData, which rebuilds
 * every section into a fresh adapters list. Follow taps first check for a stored user id, then
 * send a join or leave request, flip isFollow on the tapped item and redraw. Every request is
 * bound to stop at the fragment's DESTROY event.
 */
package com.galvitor.leliang.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.CircleDetailActivity;
import com.galvitor.leliang.activity.CommunicationSearchActivity;
import com.galvitor.leliang.activity.InterestListActivity;
import com.galvitor.leliang.activity.MyCollectionCommunication;
import com.galvitor.leliang.activity.OrderPreperActivity;
import com.galvitor.leliang.activity.SenseListActivity;
import com.galvitor.leliang.activity.TieDetailActivity;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.common.adapter.CommunicationBannerAdapterRec;
import com.galvitor.leliang.common.adapter.CommunicationInterstAdapterRec;
import com.galvitor.leliang.common.adapter.CommunicationSenseAdapterRec;
import com.galvitor.leliang.common.adapter.CommunicationTitleAdapterRec;
import com.galvitor.leliang.common.bean.BannerInfo;
import com.galvitor.leliang.common.bean.CircleHomeBean;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.common.bean.TitleBean;
import com.galvitor.leliang.entity.CommunicationBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.retrofitUtils.exception.APIException;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.view.banner.PageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * 通讯钟首页界面
 */

public class CommunicationFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife nulls the bound view fields
     * on unbind.
     */
    Unbinder unbinder;

    /**
     * Section adapters in display order; the list is replaced on every successful refresh, so
     * sections are rebuilt rather than appended.
     */
    List<DelegateAdapter.Adapter> adapters;                     //添加adapter的集合
    /**
     * Created once in initRecyclerView and reused across refreshes; initData swaps its
     * sub-adapters.
     */
    DelegateAdapter delegateAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.rcv_communicationlist)
    RecyclerView rcvCommunicationlist;
    @BindView(R.id.communication_multiview)
    MultipleStatusView communicationMultiview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.search)
    TextView search;
    /**
     * Read again from preferences on each refresh; it is the empty string when no user is stored.
     */
    String userid;
    /**
     * Points at the circle list of the latest response that had one.
     */
    List<CommunicationBean.InterestBean> datalist;

    @BindView(R.id.communicationCollction)
    ImageView communicationCollction;

    /**
     * The argument Bundle is empty, and nothing in this class reads it back.
     */
    public static CommunicationFragment newInstance() {
        Bundle args = new Bundle();

        CommunicationFragment fragment = new CommunicationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_communication, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initrefreshlayout, since the refresh callback ends in initData, which
        // uses delegateAdapter.
        initRecyclerView(rcvCommunicationlist);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initrefreshlayout();
    }

    /**
     * Only pull-down refresh is enabled, and load-more is turned off. The content is blocked while
     * a refresh runs. autoRefresh fires onRefresh, which performs the first load, so the screen
     * needs no separate initial request.
     */
    private void initrefreshlayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCircleHomeData();
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the stored user id, or "" when logged out, to the circle home endpoint. Results arrive
     * on the main thread. Success rebuilds the sections through initData, and every failure path
     * ends with a toast.
     */
    private void getCircleHomeData() {
        userid = PreferencesUtils.getStringPreference(getActivity(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        ModelFilteredFactory.compose(RetrofitFactory
                .getInstance().API().getCircleHome(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CircleHomeBean>(getActivity()) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onHandleSuccess(CircleHomeBean t) {
                        initData(t);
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
                    }
                });
    }

    /**
     * Adapters are added in the order they should appear: banner, first title, circles, second
     * title, topics. The banner is skipped when its list is null or empty, and the list sections
     * are skipped when null. Only then is the whole set handed to delegateAdapter at once.
     */
    private void initData(CircleHomeBean bean) {
        adapters = new LinkedList<>();
        if (bean.getForumBannerList() != null && bean.getForumBannerList().size() > 0)
            initViewPager(bean.getForumBannerList());
        // 512 and 528 are the type values the more-click listener in inittitle checks, so each
        // title's "more" opens its own list screen.
        TitleBean ganxingqu = new TitleBean("感兴趣的圈子", R.mipmap.main_hoticon
                , ContextCompat.getColor(getActivity(), R.color.producttitleColor)
                , 512
                , true);
        inittitle(ganxingqu, 0);
        if (bean != null && bean.getCircle() != null)
            initInterest(bean.getCircle());
        TitleBean xiaochangshi = new TitleBean("生活小常识", R.mipmap.main_hoticon
                , ContextCompat.getColor(getActivity(), R.color.producttitleColor)
                , 528
                , true);
        // The second title gets a top margin of 15 so it stands apart from the circle list above;
        // the first has none.
        inittitle(xiaochangshi, 15);
        if (bean != null && bean.getCircle_LLK() != null)
            initSense(bean.getCircle_LLK());
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a one-item title section on a white background. margintop becomes the section's top
     * margin. A "more" tap with type 512 opens InterestListActivity, 528 opens SenseListActivity,
     * and any other type does nothing.
     */
    private void inittitle(TitleBean bean, int margintop) {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));
            layoutHelper.setMarginTop(margintop);

            CommunicationTitleAdapterRec bannerAdapter = new CommunicationTitleAdapterRec(getActivity(), layoutHelper
                    , bean);
            bannerAdapter.setOnMoreClickListener(new CommunicationTitleAdapterRec.OnMoreClickListener() {
                @Override
                public void onMoreClickListener(int type) {
                    if (type == 512) {
                        startActivity(new Intent(getActivity(), InterestListActivity.class));
                    } else if (type == 528) {
                        startActivity(new Intent(getActivity(), SenseListActivity.class));
                    }
                }
            });
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Copies each banner's image URL into a PageInfo in the same order, wraps them in one
     * BannerInfo, and adds a single-item banner section.
     */
    private void initViewPager(List<CircleHomeBean.CircleBanner> bannerlist) {

        List<PageInfo> infos = new ArrayList<>();
        for (int i = 0; i < bannerlist.size(); i++) {
            PageInfo info = new PageInfo();
            info.setImgPath(bannerlist.get(i).forumBannerURL);
            infos.add(info);
        }

        BannerInfo binfos = new BannerInfo();
        binfos.setInfos(infos);

        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

            CommunicationBannerAdapterRec bannerAdapter = new CommunicationBannerAdapterRec(getActivity(), layoutHelper, binfos);
            bannerAdapter.setOnBannerItemClick(new CommunicationBannerAdapterRec.OnBannerItemClick() {
                @Override
                public void OnItemClick(int position, PageInfo info) {
                }
            });
            adapters.add(bannerAdapter);
        }
    }

    /**
     * datalist keeps the same list given to the adapter. The follow callbacks flip isFollow on
     * the tapped item, and the change shows after notifyDataSetChanged.
     */
    private void initInterest(List<CommunicationBean.InterestBean> list) {
        // Kept before the adapter is built, so it refers to the same list the circle section
        // shows.
        datalist = list;
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));
        if (adapters != null) {
            CommunicationInterstAdapterRec menuAdapter = new CommunicationInterstAdapterRec(getActivity(), layoutHelper, list);
            // Item taps open CircleDetailActivity with the circle id under "extraCircleId". Follow
            // taps first require a stored user id.
            menuAdapter.setOnOfflineStoreItemclickListener(new CommunicationInterstAdapterRec.onOfflineStoreItemClick() {
                @Override
                public void onItemClick(String id) {
                    Intent it = new Intent(getActivity(), CircleDetailActivity.class);
                    it.putExtra("extraCircleId", id);
                    startActivity(it);
                }

                @Override
                public void onItemFavClick(CommunicationBean.InterestBean info, int position) {
                    boolean islogin = gotouserenter();
                    if (islogin) {
                        // Only an exact "0" counts as not followed; any other value, null
                        // included, takes the leave path.
                        if (TextUtils.equals("0", info.isFollow)) {
                            favCircle(info, position);
                        } else {
                            unFavCircle(info, position);
                        }
                    }
                }
            });
            adapters.add(menuAdapter);
        }
    }

    /**
     * Adds the topic list section; a tap opens TieDetailActivity with the topic id under
     * "topicid".
     */
    private void initSense(List<CircleTopicBean> datas) {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));

        if (adapters != null) {
            CommunicationSenseAdapterRec menuAdapter = new CommunicationSenseAdapterRec(getActivity(), layoutHelper, datas);
            menuAdapter.setOnOfflineStoreItemclickListener(new CommunicationSenseAdapterRec.onOfflineStoreItemClick() {
                @Override
                public void onItemClick(String id) {
                    Intent it = new Intent(getActivity(), TieDetailActivity.class);
                    it.putExtra("topicid", id);
                    startActivity(it);
                }
            });
            adapters.add(menuAdapter);
        }
    }

    /**
     * Sends the stored user id and the item's circleId to the join endpoint. On success the item
     * is marked followed and the whole delegate adapter redraws; on error only the message is
     * toasted and the item stays unchanged.
     */
    private void favCircle(CommunicationBean.InterestBean info, int position) {
        String userid = PreferencesUtils.getStringPreference(getActivity(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("circleId", info.circleId);
        ModelFilteredFactory.compose(RetrofitFactory
                .getInstance().API().JoinCircle(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(getActivity()) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        // info is the tapped item itself. A refresh replaces datalist with a new
                        // list.
                        info.isFollow = "1";
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Mirror of favCircle against the leave endpoint; success sets isFollow back to "0" so the
     * next tap joins again.
     */
    private void unFavCircle(CommunicationBean.InterestBean info, int position) {
        String userid = PreferencesUtils.getStringPreference(getActivity(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("circleId", info.circleId);
        ModelFilteredFactory.compose(RetrofitFactory
                .getInstance().API().UnJoinCircle(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(getActivity()) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        info.isFollow = "0";
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Installs a VirtualLayoutManager so each sub-adapter's layout helper can lay out its own
     * section.
     */
    private void initRecyclerView(RecyclerView recycler) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());

        recycler.setLayoutManager(layoutManager);
        // Built but never attached to the RecyclerView
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        //设置回收复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        // Up to 20 recycled views of view type 0 are kept for reuse.
        viewPool.setMaxRecycledViews(0, 20);

        // Passing false here means sub-adapters do not share view types with each other.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recycler.setAdapter(delegateAdapter);
        // Starts with an empty list so the null checks in the section builders pass; initData
        // replaces it with a new list anyway.
        adapters = new LinkedList<>();
    }

    /**
     * Search opens without a login. The collection screen opens only after gotouserenter confirms
     * a stored user id.
     */
    @OnClick({R.id.search, R.id.communicationCollction})
    public void onSearchClick(View v) {
        if (v.getId() == R.id.search) {
            startActivity(new Intent(getActivity(), CommunicationSearchActivity.class));
        } else if (v.getId() == R.id.communicationCollction) {
            boolean islogin = gotouserenter();
            if (islogin)
                startActivity(new Intent(getActivity(), MyCollectionCommunication.class));
        }
    }

    /**
     * Returns true when a user id is stored. Otherwise it shows a dialog that cannot be cancelled
     * by tapping outside and returns false at once, without waiting for the choice. The positive
     * button opens the login screen and the negative one just closes the dialog, so callers never
     * proceed in the same tap.
     */
    public boolean gotouserenter() {
        boolean result = true;
        String userid = PreferencesUtils.getStringPreference(getActivity(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        if (TextUtils.isEmpty(userid)) {
            result = false;
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
            normalDialog.setMessage("需要登录后才能操作哦！是否去登录");
            normalDialog.setPositiveButton("去登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(getActivity(), user_enter.class));
                            dialog.dismiss();
                        }
                    });
            normalDialog.setNegativeButton("再用用看",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            normalDialog.setCancelable(false);
            AlertDialog alertDialog = normalDialog.create();
            alertDialog.show();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, bound view fields are null, which is why late request callbacks check
        // refreshLayout before using it.
        unbinder.unbind();
    }
}
