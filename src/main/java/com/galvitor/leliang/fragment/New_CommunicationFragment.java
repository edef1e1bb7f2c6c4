/*
 * Shows a community home screen as a pull-to-refresh list whose sections are built from one server
 * response. onViewCreated installs a VirtualLayoutManager and an empty DelegateAdapter.
 * onActivityCreated then wires the refresh layout and starts an automatic refresh, which calls
 * getCircleHomeData. On success, initData rebuilds the adapters list in a fixed on-screen order
 * and hands the whole list to delegateAdapter. The search button opens the search screen directly,
 * while the collection button first checks for a stored user id and otherwise offers a login
 * dialog.
 */
package com.galvitor.leliang.fragment;

import android.annotation.SuppressLint;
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.CommunicationSearchActivity;
import com.galvitor.leliang.activity.InterestListActivity;
import com.galvitor.leliang.activity.MyCollectionCommunication;
import com.galvitor.leliang.activity.OrderPreperActivity;
import com.galvitor.leliang.activity.SenseListActivity;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.common.adapter.CommunicationBannerAdapterRec;
import com.galvitor.leliang.common.adapter.CommunicationTitleAdapterRec;
import com.galvitor.leliang.common.adapter.ContentTitlesAdapterRec;
import com.galvitor.leliang.common.adapter.LeMaBang_TieZiAdapter;
import com.galvitor.leliang.common.adapter.LeMaBang_quanziAdapter;
import com.galvitor.leliang.common.adapter.LeMaBang_toutiaoAdapter;
import com.galvitor.leliang.common.adapter.LeMaBang_tuijianAdapter;
import com.galvitor.leliang.common.bean.BannerInfo;
import com.galvitor.leliang.common.bean.CircleHomeBean;
import com.galvitor.leliang.common.bean.TitleBean;
import com.galvitor.leliang.entity.Beauty;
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

public class New_CommunicationFragment extends BaseFragment  {

    private List<Beauty> data = new ArrayList<>();

    @BindView(R.id.rcv_communicationlist)
    RecyclerView rcvCommunicationlist;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.communication_multiview)
    MultipleStatusView communicationMultiview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.communicationCollction)
    ImageView communicationCollction;



    LinearLayoutManager layoutManager;
    Unbinder unbinder;
    DelegateAdapter delegateAdapter;
    /**
     * Section adapters in display order. initData replaces this with a fresh list on each
     * successful load, so sections never pile up across refreshes. Each builder method skips its
     * add when this is null.
     */
    List<DelegateAdapter.Adapter> adapters;
    /**
     * User id last read from preferences by getCircleHomeData; it is the empty string when none is
     * stored.
     */
    String userid;

    /**
     * The recommendation list last handed to lematuijian, shared with the adapter built from it.
     */
    List<CommunicationBean.InterestBean> datalist;

    public New_CommunicationFragment() {
    }

    /**
     * Supplies an empty argument bundle; the fragment reads no arguments.
     */
    public static New_CommunicationFragment newInstance() {
        Bundle args = new Bundle();
        New_CommunicationFragment fragment = new New_CommunicationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_communication, container, false);
         // The Unbinder is kept so onDestroyView can release the bound views.
         unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before initrefreshlayout's autoRefresh, because a successful load writes
        // into delegateAdapter.
        initRecyclerView(rcvCommunicationlist);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initrefreshlayout();
    }

    /**
     * A pull-down reloads the home data, and load-more is turned off. Content is disabled while
     * refreshing. autoRefresh starts the first load without user action, so the screen fills
     * itself on creation.
     */
    private void initrefreshlayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getCircleHomeData();
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.autoRefresh();
    }

    private void getCircleHomeData() {
        // An absent id yields "", which is still sent as the userId parameter.
        userid = PreferencesUtils.getStringPreference(getActivity(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        // The request is run through ModelFilteredFactory.compose and observed on the main thread
        // because the callbacks touch views. bindUntilEvent(DESTROY_VIEW) ends the subscription
        // when the view is torn down, so late results do not reach views cleared by unbind.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API()
                .getCircleHome(params))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CircleHomeBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<CircleHomeBean>(getActivity()) {
                    // Stops the refresh indicator when BaseObserver reports that the request has
                    // ended.
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onHandleSuccess(CircleHomeBean t) {
                        initData(t);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Shows the server's code and message joined by a colon, e.g. 401 and
                        // "expired" become "401:expired".
                        Toaster.showOneToast(code + ":" + message);
                    }

                    // Picks a toast by exception type. An APIException shows its own message, and
                    // no host asks the user to turn on the network. A timeout and a refused
                    // connection each get their own fixed text. An HttpException appends its
                    // status code, so a 500 shows the text followed by 500. Anything else gets a
                    // generic failure message.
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
                        }
                        else {
                            Toast.makeText(AppApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Each helper appends to adapters, so the call order here is the on-screen order: banner,
     * LeMaBang_TieZiAdapter row, "圈子" title, quanzi strip, toutiao strip, "今日推荐" title, then the
     * staggered recommendations. All three banner sections are built from the same
     * getForumBannerList; an empty or null list drops those three sections only.
     */
    private void initData(CircleHomeBean t) {
        // A new list means sections from an earlier refresh are discarded rather than duplicated.
        adapters = new LinkedList<>();

        if (t.getForumBannerList()!=null&&t.getForumBannerList().size()>0){
            initViewPager(t.getForumBannerList());
        }
        initBiaoTi();

        // 512 is the same value that inittitle's more-click listener compares against to open
        // InterestListActivity.
        TitleBean quanzi = new TitleBean("圈子", R.mipmap.enter_lx,
                ContextCompat.getColor(getActivity(), R.color.producttitleColor), 512, true);
        inittitle(quanzi,0);
        if (t.getForumBannerList()!=null&&t.getForumBannerList().size()>0){
            quanzi(t.getForumBannerList());
        }


        if (t.getForumBannerList()!=null&&t.getForumBannerList().size()>0){
            lematoutiao(t.getForumBannerList());
        }

        TitleBean cainixihuan = new TitleBean("今日推荐", R.mipmap.main_youlike,
                ContextCompat.getColor(getActivity(), R.color.drop_down_unselected), false);
        inittitles(cainixihuan);
        if(t!=null&&t.getCircle()!=null){
            lematuijian(t.getCircle());
        }

        // setAdapters swaps in the whole section list, and notifyDataSetChanged redraws it.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the list in datalist and appends it as a two-column staggered grid.
     */
    private void lematuijian(List<CommunicationBean.InterestBean> list) {
        datalist=list;
        if (adapters != null) {
            // The arguments give 2 lanes with a gap of 10 between items.
            StaggeredGridLayoutHelper layoutHelper2 = new StaggeredGridLayoutHelper(2,10);
            adapters.add(new LeMaBang_tuijianAdapter(getActivity(), layoutHelper2,datalist){
                // Even positions get an icon height of 300 and odd ones 400 (position % 2 * 100 +
                // 300); e.g. position 3 gives 1 * 100 + 300 = 400. The differing heights produce
                // the staggered look.
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // alternate item heights for the staggered grid
                    holder.icon.getLayoutParams().height = position % 2 * 100 + 300;
                }
            });
        }
    }


    /**
     * Copies only each banner's forumBannerURL into a PageInfo, wraps the list in a BannerInfo and
     * appends it as one full-width LeMaBang_toutiaoAdapter section.
     */
    private void lematoutiao(List<CircleHomeBean.CircleBanner> bannerlist) {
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
            LeMaBang_toutiaoAdapter bannerAdapter=new LeMaBang_toutiaoAdapter(getActivity(), layoutHelper, binfos);
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Converts the banner URLs in the same way as lematoutiao, but appends a
     * LeMaBang_quanziAdapter. Its item-click listener does nothing, so taps have no effect.
     */
    private void quanzi(List<CircleHomeBean.CircleBanner> bannerlist) {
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
            LeMaBang_quanziAdapter bannerAdapter=new LeMaBang_quanziAdapter(getActivity(), layoutHelper, binfos);
            bannerAdapter.setOnBannerItemClick(new LeMaBang_quanziAdapter.OnBannerItemClick() {
                @Override
                public void OnItemClick(int position, PageInfo pageInfo) {
                }
            });
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Appends one LeMaBang_TieZiAdapter row that takes no data. The row has 10 px of top and
     * bottom padding on the bgColor_new background.
     */
    @SuppressLint("ResourceAsColor")
    private void initBiaoTi() {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setPadding(0, 10, 0, 10);
            layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
            LeMaBang_TieZiAdapter bannerAdapter=new LeMaBang_TieZiAdapter(getActivity(), layoutHelper);
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Appends a title row with the given top margin; initData passes 0. The more-click listener
     * opens InterestListActivity for 512 and SenseListActivity for 528, and ignores any other
     * type.
     */
    private void inittitle(TitleBean bean, int margintop) {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
            layoutHelper.setMarginTop(margintop);
            CommunicationTitleAdapterRec bannerAdapter= new CommunicationTitleAdapterRec(getActivity(), layoutHelper, bean);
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
     * Appends a ContentTitlesAdapterRec title with a top margin of R.dimen.px14dp converted to
     * pixels, and no more-click handling.
     */
    private void inittitles(TitleBean bean) {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setMargin(0, getResources().getDimensionPixelOffset(R.dimen.px14dp),0,0);
            layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.bgColor_new));
            ContentTitlesAdapterRec bannerAdapter= new ContentTitlesAdapterRec(getActivity(), layoutHelper, bean);
            adapters.add(bannerAdapter);
        }
    }


    /**
     * Builds the top banner from the banner URLs. The banner's item-click listener is empty, so
     * taps do nothing.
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
            CommunicationBannerAdapterRec bannerAdapter=new CommunicationBannerAdapterRec(getActivity(), layoutHelper, binfos);
            bannerAdapter.setOnBannerItemClick(new CommunicationBannerAdapterRec.OnBannerItemClick() {
                @Override
                public void OnItemClick(int position, PageInfo pageInfo) {
                }
            });
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Sets up the RecyclerView with a VirtualLayoutManager and a DelegateAdapter that initData
     * later fills. A private view pool keeps up to 20 recycled views of view type 0.
     */
    private void initRecyclerView(RecyclerView recycler) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recycler.setAdapter(delegateAdapter);
        // Starts with an empty list so adapters is non-null from the start.
        adapters = new LinkedList<>();
    }


    /**
     * Search always opens CommunicationSearchActivity. Collection opens MyCollectionCommunication
     * only when gotouserenter finds a stored user id.
     */
    @OnClick({R.id.search, R.id.communicationCollction})
    public void onSearchClick(View view){
        if (view.getId()==R.id.search){
            startActivity(new Intent(getActivity(), CommunicationSearchActivity.class));
        }else if (view.getId()==R.id.communicationCollction) {
            if (gotouserenter()){
                startActivity(new Intent(getActivity(), MyCollectionCommunication.class));
            }
        }
    }



    /**
     * Returns true when a non-empty user id is stored. Otherwise it shows a dialog offering to
     * open user_enter or to dismiss, and returns false at once without waiting for the user's
     * choice.
     */
    public boolean gotouserenter() {
        boolean islogin;
        String userid = PreferencesUtils.getStringPreference(getActivity(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        if (TextUtils.isEmpty(userid)) {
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
            // Back and outside taps cannot close the dialog, so the user must pick one of the two
            // buttons.
            normalDialog.setCancelable(false);
            AlertDialog alertDialog = normalDialog.create();
            alertDialog.show();
            islogin = false;
        } else {
            islogin = true;
        }
        return islogin;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings. The request pipeline was bound to DESTROY_VIEW above,
        // so its callbacks stop before these views become null.
        unbinder.unbind();
    }
}
