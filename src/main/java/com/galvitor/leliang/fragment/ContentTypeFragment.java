/*
 * Shows a product browser. Categories fetched from the server become radio buttons in a scrolling
 * group. Checking one loads that category's products, page by page, into a three-column grid built
 * on vlayout's DelegateAdapter. The "extid" argument picks which category starts checked. The
 * checked-change handler, pull-to-refresh, load-more and the status view's retry button all lead
 * into initDataview, which reads the page number kept per category in pageMap. The shared
 * isloadMore flag then tells initGridview whether to replace the grid or append to it. A checked
 * id of 0 loads a brand list instead, through attachView.
 */
package com.galvitor.leliang.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ActivityBrand;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.common.adapter.TypeProductAdapterRec;
import com.galvitor.leliang.common.bean.CategoryBean;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.parseBean.BaseParseList;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.view.KeyRadioGroupV1;
import com.galvitor.leliang.view.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ContentTypeFragment extends BaseFragment {
    public static final int HOT_0 = 0x00001110;
    public static final int HOT_1 = 1;
    public static final int HOT_2 = 2;
    public static final int HOT_3 = 3;
    public static final int HOT_4 = 4;
    public static final int HOT_5 = 5;
    public static final int HOT_6 = 6;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    Unbinder unbinder;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.interestList)
    RecyclerView interestList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.type_multiplestatusview)
    MultipleStatusView typeMultiplestatusview;
    CategoryBean me;
    List<CategoryBean> bean;
    BaseObserverList obs;
    List<Integer> ids;
    TypeProductAdapterRec typeProductAdapter;
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;
    List<ProductInfo> new_list;
    private boolean isloadMore;
    /**
     * Defaults to HOT_0's value, which is also onCreate's fallback when the arguments lack
     * "extid". initListType compares each categoryNo against this field to choose the starting
     * category.
     */
    private int extid = 0x00001110;
    /**
     * 请求页码
     */
    int pageNum = 1;
    /**
     * 单次请求条数
     */
    int pageSize = 15;
    //需要一个被点击的radiogroupid
    int checkid = 0;
    /**
     * 用一个pagemap用于存储所有页面被点击的页码控制
     */
    private Map<Integer, Integer> pageMap = new HashMap<>();
    /**
     * 当前的checkid
     */
    private int currentCheckId = 0;


    public ContentTypeFragment() {
        // Required empty public constructor
    }

    /**
     * Puts extid in the arguments Bundle rather than a field, so the value comes back in onCreate
     * after the system recreates the fragment.
     */
    public static ContentTypeFragment NewInstance(int extid) {

        Bundle args = new Bundle();
        args.putInt("extid", extid);
        ContentTypeFragment fragment = new ContentTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extid = getArguments().getInt("extid", HOT_0);
        }


    }

    /**
     * Both callbacks write pageNum into pageMap under currentCheckId, so initDataview requests
     * that page. For example, on category 12 a first load-more moves pageNum from 1 to 2, stores
     * {12: 2} and sets isloadMore, so the results are appended. While currentCheckId is still 0,
     * no request is made. The finish calls run right away, without waiting for the response.
     */
    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum++;
                isloadMore = true;
                pageMap.put(currentCheckId, pageNum);
                if (currentCheckId != 0) {
                    initDataview(currentCheckId);
                }
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isloadMore = false;
                pageMap.put(currentCheckId, pageNum);
                if (currentCheckId != 0) {
                    initDataview(currentCheckId);
                }
                refreshLayout.finishRefresh();
            }
        });

        //数据的加载
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.autoRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initrefreshlayout, which uses the bound refreshLayout field;
        // onDestroyView releases it through unbinder.
        View view = inflater.inflate(R.layout.fragment_content_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        initrefreshlayout();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // DelegateAdapter places items through this VirtualLayoutManager, so the list needs this
        // manager and no other.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        interestList.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int insetValue = 2 * 2;
                int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(insetValue, insetValue, insetValue, insetValue);
            }
        };
        // Lets up to 20 views of view type 0 wait for reuse in this list's own pool.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        interestList.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        interestList.setAdapter(delegateAdapter);
        // attachView and initGridview share this list. Each clears it before adding, so the grid
        // holds at most one sub-adapter at a time.
        adapters = new LinkedList<>();


        // Button ids are category numbers (see initListType), so checkedId goes straight to the
        // server as categoryNo. Each switch restarts that category at page 1 in replace mode. Id 0
        // disables pull-to-refresh and loads the brand list instead.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                pageNum = 1;
                isloadMore = false;
                pageMap.put(checkedId, 1);
                if (checkedId == 0) {
                    refreshLayout.setEnableRefresh(false);
                    initDatapinpai();
                } else {
                    refreshLayout.setEnableRefresh(true);
                    initDataview(checkedId);
                }

            }
        });

    }

    /**
     * Sends an empty parameter map. The subscription ends when the fragment is destroyed. Failures
     * are ignored, so the grid keeps what it showed before.
     */
    private void initDatapinpai() {
        Map<String, String> params = new HashMap<String, String>();
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().go_NewPingPais(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).subscribe(new BaseObserverList<ProductInfo>(getActivity()) {
            @Override
            public void onHandleSuccess(List<ProductInfo> t) {
                refreshLayout.setEnableRefresh(false);
                attachView(t);
            }


            @Override
            public void onHandleError(int code, String msg) {

            }
        });
    }

    /**
     * Replaces any earlier sub-adapters with a new one. A null list leaves the grid as it is; an
     * empty list empties it.
     */
    private void attachView(List<ProductInfo> beans) {
        refreshLayout.setEnableRefresh(false);
        if (beans != null) {
            if (adapters != null) {
                adapters.clear();
                delegateAdapter.clear();
                delegateAdapter.notifyDataSetChanged();
            }
            if (new_list != null) {
                new_list.clear();
            }
            if (beans != null && beans.size() > 0) {
                // Three columns with 10 px top padding and px10dp gaps both ways; initGridview
                // uses the same settings.
                GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
                layoutHelper.setPadding(0, 10, 0, 0);
                layoutHelper.setAutoExpand(false);
                layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));
                layoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
                layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
                if (adapters != null) {
                    // Mode 0 with a menu click listener: tapping an item opens ActivityBrand and
                    // passes the whole ProductInfo under "extrabrandid".
                    typeProductAdapter = new TypeProductAdapterRec(getActivity(), layoutHelper, beans, 0);
                    typeProductAdapter.setOnMenuTypeClick(new TypeProductAdapterRec.MenuTypeOnclickListener<ProductInfo>() {
                        @Override
                        public void OnPositionClick(ProductInfo menu, int position) {
                            Intent it = new Intent(getActivity(), ActivityBrand.class);
                            it.putExtra("extrabrandid", menu);
                            startActivity(it);
                        }
                    });
                    adapters.add(typeProductAdapter);
                }
                delegateAdapter.setAdapters(adapters);
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retry first resets the current category to page 1 in replace mode, then decides what to
        // reload.
        typeMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                pageMap.put(currentCheckId, 1);
                isloadMore = false;
                // Reloads the categories if they never arrived; otherwise retries the last category
                // loaded. initDataview ignores 0, so a retry before any category is chosen does nothing.
                if (ids == null) {
                    getCategory();
                    return;
                }
                initDataview(currentCheckId);
            }
        });
        // The first network request. Categories must exist before any product list can load,
        // because product requests are keyed by the checked button id.
        getCategory();

    }

    /**
     * 获取全部分类
     */
    public void getCategory() {
        // Sends clientType=android. On success the categories become radio buttons. On failure the
        // error page shows only if the status view is still bound; a retry then calls this method
        // again, since ids stays null.
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientType", "android");//客户端类型
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().QUERYALLCATEGORY(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).subscribe(new BaseObserverList<CategoryBean>(getActivity()) {
            @Override
            public void onHandleSuccess(List<CategoryBean> c) {
                bean = new ArrayList<>();
                bean = c;
                initListType(c);
            }


            @Override
            public void onHandleError(int code, String msg) {
                if (typeMultiplestatusview != null) {
                    typeMultiplestatusview.showError();
                }
            }
        });

    }

    /**
     * ids is rebuilt here. Its being non-null is what retry and updateRadioPosition take as
     * "categories loaded".
     */
    private void initListType(List<CategoryBean> t) {
        ids = new ArrayList<>();
        for (int i = 0; i < t.size(); i++) {
            me = t.get(i);
            RadioButton rabtn = new RadioButton(getActivity());
            // Using categoryNo as the view id lets the checked-change handler, findViewById and
            // pageMap all use the same key.
            rabtn.setId(me.categoryNo);
            rabtn.setText(me.name);
            rabtn.setBackgroundResource(R.drawable.radio_button);
            Bitmap bitmap = null;
            // A drawable with no bitmap replaces the button's default indicator, leaving only the
            // background selector and centred text.
            rabtn.setButtonDrawable(new BitmapDrawable(bitmap));
            rabtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
            rabtn.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.radio_text_color));
            rabtn.setGravity(Gravity.CENTER);
            rabtn.setLayoutParams(new KeyRadioGroupV1.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.bottom_tga_size)));
            radioGroup.addView(rabtn);
            ids.add(rabtn.getId());
            // Every category starts at page 1, so pageMap.get in initDataview finds a value for
            // any listed category.
            pageMap.put(me.categoryNo, 1);//为每一个分别成分的分类数据进行设定
            // Remembers the category whose number equals extid; if several match, the last one
            // wins.
            if (me.categoryNo == extid) {
                checkid = me.categoryNo;
            }
        }
        // setChecked fires the checked-change listener, which loads the chosen category right
        // away.
        if (checkid != 0x00001110) {
            RadioButton rrbb = radioGroup.findViewById(checkid);
            rrbb.setChecked(true);
        } else {
            RadioButton rrbb = radioGroup.findViewById(0);
            rrbb.setChecked(true);
        }
        // Posting defers the scroll until the new buttons have been laid out, so getTop returns
        // the button's real offset rather than 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, radioGroup.findViewById(checkid).getTop());
            }
        });
        // After the loop, me holds the last category. Its name is compared with a fixed label, and
        // a toast is shown on a match.
        if (me.name.equals("品牌推荐")) {
            Toaster.showOneToast("这里是品牌推荐");

        }
    }

    /**
     * 根据第一页的ui来定义，点击状态。
     *
     * @param exid
     */
    public void updateRadioPosition(int exid) {
        // Checks the category given by a caller, scrolling to it first. It does nothing until
        // initListType has filled ids and the group has children. If the number is the HOT_0 value
        // or not a known category, the first category is checked. Checking an already-checked id
        // is skipped, so the same category is not reloaded.
        Log.e("updateRadioPosition", "" + exid);
        if (ids != null) {
            if (radioGroup.getChildCount() > 0) {
                if (exid != 0x00001110 && ids.contains(exid)) {
                    if (radioGroup.getCheckedRadioButtonId() != exid) {
                        scrollView.smoothScrollTo(0, radioGroup.findViewById(exid).getTop());
                        RadioButton rrbb = radioGroup.findViewById(exid);
                        rrbb.setChecked(true);
                    }
                } else {
                    //默认选中第一项
                    RadioButton rrbb = radioGroup.findViewById(ids.get(0));
                    rrbb.setChecked(true);
                }
            }
        }
    }


    /**
     * 加载选中分类的商品列表
     *
     * @param checkedId
     */
    private void initDataview(int checkedId) {
        // Zero is never a product category here, so refresh, load-more and retry before any
        // selection all end at this check.
        if (checkedId != 0) {
            // Stored before the network check, so a later retry from the no-network page targets
            // this category.
            currentCheckId = checkedId;
            if (!BaseUtils.isNetworkAvailable(getActivity())) {
                typeMultiplestatusview.showNoNetwork();
            } else {
                String catNo = checkedId + "";
                Map<String, String> params = new HashMap<String, String>();
                params.put("categoryNo", catNo);
                // The page sent is the one kept for this category. For example, category 12 after
                // two load-mores sends page=3 and num=15.
                params.put("page", pageMap.get(checkedId) + "");
                params.put("num", pageSize + "");
                // Results are observed on the main thread because onNext touches views. The
                // subscription ends with the view, not the fragment.
                ApiService.getInstance(getActivity()).getFenleiList(params)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {

                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new Observer<BaseParseList<ProductInfo>>() {

                            // Disposing the previous request's subscription stops a slow earlier
                            // response, such as one for another category, from reaching
                            // initGridview after a newer request.
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                //取消上一次未完成的请求
                                boolean dis = d.isDisposed();
                                if (oldDisposable != null) {
                                    oldDisposable.dispose();
                                }
                                oldDisposable = d;
                                Log.d("onSubscribe", "onSubscribe");
                            }

                            @Override
                            public void onNext(@NonNull BaseParseList<ProductInfo> s) {
                                // Reads isloadMore when the response arrives, so a refresh or
                                // category switch in between changes whether this page replaces or
                                // appends.
                                initGridview(s.data, isloadMore);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                                // Posted to the status view's queue, so the error page appears
                                // after any pending view work.
                                typeMultiplestatusview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        typeMultiplestatusview.showError();
                                    }
                                });

                            }

                            @Override
                            public void onComplete() {
                                Log.d("onComplete", "onComplete");
                            }
                        });
            }
        }

    }

    /**
     * The subscription of the most recent product request, replaced in onSubscribe each time a new
     * request starts.
     */
    Disposable oldDisposable;

    /**
     * A null list shows the empty page. In replace mode a non-empty list gets a new adapter and an
     * empty one shows the empty page. In append mode a non-empty page is added to new_list; an
     * empty page turns load-more off. Status changes are delayed 500 ms.
     */
    private void initGridview(List<ProductInfo> list, boolean isloadmore) {
        if (list != null) {
            if (!isloadmore) {
                //1刷新数据
                if (new_list != null) {
                    new_list.clear();
                }
                if (adapters != null) {
                    adapters.clear();
                    delegateAdapter.clear();
                    delegateAdapter.notifyDataSetChanged();
                }

                // The adapter is given this same list object, so later addAll calls in append mode
                // show through the existing adapter with just a notify.
                new_list = list;
                if (list != null && list.size() > 0) {
                    GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
                    layoutHelper.setPadding(0, 10, 0, 0);
                    layoutHelper.setAutoExpand(false);
                    layoutHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));
                    layoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
                    layoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.px10dp));
                    if (adapters != null) {
                        delegateAdapter.clear();
                        adapters.clear();
                        //每一次刷新的时候
                        typeProductAdapter = new TypeProductAdapterRec(getActivity(), layoutHelper, new_list, 1);
                        typeProductAdapter.setOnProductClicklistener(productClickListener);
                        adapters.add(typeProductAdapter);
                    }

                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                    typeMultiplestatusview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            typeMultiplestatusview.showContent();
                        }
                    }, 500);

                } else {
                    typeMultiplestatusview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            typeMultiplestatusview.showEmpty();

                        }
                    }, 500);
                }
            } else {
                //2加载
                if (list != null && list.size() != 0) {
                    // Appending assumes an earlier refresh set new_list and typeProductAdapter;
                    // the flow guarantees this because every category starts in replace mode.
                    new_list.addAll(list);
                    //产生了重新的改变
                    typeProductAdapter.notifyDataSetChanged();
                    typeMultiplestatusview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            typeMultiplestatusview.showContent();
                        }
                    }, 500);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                    typeMultiplestatusview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            typeMultiplestatusview.showContent();
                        }
                    }, 500);
                }
            }

        } else {
            typeMultiplestatusview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    typeMultiplestatusview.showEmpty();

                }
            }, 500);
        }
        //没有分页时候的判断
        if (list != null && list.size() != 0) {
            if (list.size() < pageSize) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
        } else {
            refreshLayout.setEnableLoadmore(false);
        }

    }


    /**
     * 商品点击事件，商品点击
     */
    OnProductClickListener productClickListener = new OnProductClickListener<ProductInfo>() {
        // Only the product id is passed on, under "PID", to ProductDetail.
        @Override
        public void OnProductClick(ProductInfo info, int position) {
            startPorductInfo(info.getId());
        }
    };

    private void startPorductInfo(String pid) {
        Intent it = new Intent(getActivity(), ProductDetail.class);
        it.putExtra("PID", pid);
        startActivity(it);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Requests tied to DESTROY_VIEW end at the same point in the
        // lifecycle.
        unbinder.unbind();
    }
}
