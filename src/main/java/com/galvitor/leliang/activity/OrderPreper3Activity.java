/*
 * Drives an order confirmation screen. It fetches a server preview of the order and renders the
 * address, items, postage, tax and an optional grouthBei discount. It then submits the order and
 * hands payment to a pay-type dialog. The preview flows through getproperOrderInfos into
 * orderProperInfoBean, initAddressView, initPriceAndFeeInfo and initProductList. OnPostBtn checks
 * login, pay password, address, the loaded preview and the notice check boxes before postOrder
 * opens dialog_select_pay_type_test, whose callbacks pay by balance, Alipay or WeChat. The
 * check-box listeners and the submit handler share tprice, countprice, xuanze, goumaixuzhi and
 * zhucexuzhi, so results depend on the order in which boxes are toggled.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.MyOrderpreperListAdapter;
import com.galvitor.leliang.adapter.OrderPreperListAdapter;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.OrderProperInfoBean;
import com.galvitor.leliang.common.bean.WechatBean;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.dialog.dialog_select_pay_type_test;
import com.galvitor.leliang.dialog.dialog_setup_password;
import com.galvitor.leliang.entity.Address;
import com.galvitor.leliang.entity.New_OrderPreper;
import com.galvitor.leliang.entity.RenzhengBean;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.entity.parseBean.OrderPreperBean;
import com.galvitor.leliang.entity.parseBean.ParentBean;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.zfb.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PayTypeClick so the pay-type dialog created in postOrder can call back into PayAli
 * and PayWechat with an order id.
 */
public class OrderPreper3Activity extends BaseActivity implements dialog_select_pay_type_test.PayTypeClick {
    /**
     * Static WeChat API handle, replaced on every onCreate and read by PayWechat and
     * isWXAppInstalled, so it must exist before either of them runs.
     */
    public static IWXAPI msgApi;
    /**
     * Local broadcast manager and receiver for the "preperOrder" action, registered in onCreate
     * and unregistered in onDestroy; the two steps must stay paired.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    BroadcastReceiver mReceiver;
    SharedPreferences share;
    @BindView(R.id.nameLable)
    TextView nameLable;
    @BindView(R.id.phoneLable)
    TextView phoneLable;
    @BindView(R.id.addressNameLayout)
    LinearLayout addressNameLayout;
    @BindView(R.id.detailAddress)
    TextView detailAddressText;
    @BindView(R.id.addressUserInfoLayout)
    View addressUserInfoLayout;
    @BindView(R.id.preperOrderList)
    RecyclerView preperOrderList;
    @BindView(R.id.scrollView)
    ScrollView scrollview;
    @BindView(R.id.countPrice)
    TextView countPrice;
    @BindView(R.id.bottomcountprice)
    TextView bottomcountprice;
    @BindView(R.id.grouthbeiText)
    TextView grouthbeiText;
    @BindView(R.id.postBtn)
    Button postBtn;
    @BindView(R.id.check)
    AppCompatCheckBox check;
    @BindView(R.id.check_haiwaigou)
    AppCompatCheckBox check_haiwaigou;
    @BindView(R.id.kuaidilable)
    TextView kuaidilable;
    @BindView(R.id.kuaidipricelable)
    TextView kuaidipricelable;
    @BindView(R.id.jinkoushui)
    RelativeLayout jinkoushui;
    @BindView(R.id.czb)
    RelativeLayout czb;
    @BindView(R.id.jinkoushui_s)
    TextView jinkoushui_s;
    @BindView(R.id.goumaixuzhi)
    TextView new_goumaixuzhi;
    @BindView(R.id.goumaixuzhi_layout)
    RelativeLayout goumaixuzhi_layout;
    @BindView(R.id.moren_layout)
    ImageView moren_layout;
    /**
     * Request code handed to the address picker; onActivityResult reads the returned address only
     * when this code comes back together with RESULT_OK.
     */
    public static final int GETADDRESSINFOCODE = 0x111;
    MyOrderpreperListAdapter adapter;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;

    /**
     * test is the open pay-type dialog, non-null from postOrder's success until its dismiss
     * listener clears it; pass is the pay-password setup dialog.
     */
    dialog_select_pay_type_test test;
    dialog_setup_password pass;
    /**
     * Cached pay-password flag. OnPostBtn rereads it from preferences on every tap, and
     * postSetupPassword sets both the preference and this field when the server reports success.
     */
    private boolean hasPayPassword = false;


    /**
     * Preference file name and keys read through PreferencesUtils; the user id, user number and
     * pay-password flag all live in the same "User" file.
     */
    public static String prefreceName = "User";
    public static String prefreceKey = "hasPayPassword";
    public static String prefrece_userid = "user_id";
    public static String prefrece_userno = "userno";
    public static String prefrece_token = "token";

    private String userid = "";
    private String orderid = "";
    private String orderno = "";
    /**
     * Entry mode: "1" when coming from the cart, "2" for a direct purchase. onCreate overwrites
     * this default with the intent extra, which may be null, and then no preview is requested.
     */
    private String flag = "2";
    private String addressid = "";
    private String productAttributeId = "";
    private String buyNum = "1";
    /**
     * Sent to the server as ifUseGrouthBei; the grouthBei check box listener switches it between
     * "0" and "1".
     */
    private String ifUseGrouthBei = "0";
    /**
     * Comma-joined scid values built in onActivityResult from the order list; for example scids
     * 11, 12 and 13 give "11,12,13".
     */
    private StringBuffer scidList = null;
    private StringBuffer stringBuffer;
    private boolean goumaixuzhi = false;//购买须知标识
    private boolean zhucexuzhi = false;//注册大礼购买须知
    private int xuanze = 0; //1.注册大礼，0.海外购目前的选择

    /**
     * Items passed in through the EXTRA_PRODUCT extra; onActivityResult reads scids, quantities
     * and attribute ids from this list.
     */
    List<OrderPreperBean> order;
    /**
     * Intent extra keys read in onCreate; callers must supply values under exactly these names.
     */
    public static final String EXTRA_PRODUCT = "PRODUCT";
    public static final String EXTRA_FROM_FLAG = "fromflag";
    public static final String EXTRA_PRODUCT_ID = "id";
    public static final String NUMBER = "number";
    public static final String EXTRA_ISOVERSEAS = "isOverseas";
    public static final String QUFENBIAOSHI = "qufenbiaoshi";  //区分是不是注册大礼产品的标识
    public static final String SHOP_ID = "shop_id";
    public static final String QUFEN_ID = "qufen_id";
    public static final String ISHAIWAIBIAOSHI = "ishaiwaibiaoshi";
    private String id, isOverseas;
    private String is_gouwaigou;
    /**
     * A qufen_biaoshi value of "1" selects the 注册大礼 layout, a zero price in the pay dialog and an
     * extra flag for the order-info screen.
     */
    private String qufen_biaoshi;
    private String qufen_id;
    private String new_ishaiwaibiaoshi;
    private String shop_id;
    /**
     * Boxed flag set by initPriceAndFeeInfo from getProductIsOverseas and passed to both product
     * adapters; it stays null until that method has run.
     */
    private Boolean haiwaigou_flag;
    /**
     * grouthBei credit amount taken from the preview and subtracted when the check box is ticked.
     */
    private double grouthbeiPrice = 0;
    /**
     * tprice is the amount still to pay, shown at the bottom; countprice holds what has to be
     * added back when the grouthBei box is unticked. After a tick, tprice plus countprice equals
     * the undiscounted sum of postage, goods and tax.
     */
    double tprice = 0;
    double countprice = 0;
    /**
     * Written by the untick branch of the grouthBei listener; the tick branch uses a local
     * variable with the same name instead.
     */
    double totprice;
    public boolean state;
    @BindView(R.id.layout_one)
    View layout_one;
    @BindView(R.id.layout_two)
    View layout_two;
    @BindView(R.id.layout_three)
    View layout_three;
    @BindView(R.id.zhuce_dali_layout)
    RelativeLayout zhuce_dali_layout;
    @BindView(R.id.check_zhucedali)
    AppCompatCheckBox check_zhucedali;
    @BindView(R.id.zhuce_dali_Text)
    TextView zhuce_dali_Text;
    @BindView(R.id.zhucedalixuzhi)
    TextView zhucedalixuzhi;
    /**
     * Overseas marker from the preview, set in initPriceAndFeeInfo; OnPostBtn uses it to choose
     * between its overseas and domestic branches.
     */
    private String ishaiwaigou;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ordere_done;
    }

    /**
     * Hook values for BaseActivity; this screen sets its own title text in uiTitle and wires its
     * own back icon in onCreate.
     */
    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected String getTitleStr() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras, because getExtras() is dereferenced directly and the
        // serialized product list is cast to List<OrderPreperBean>.
        order = (List<OrderPreperBean>) getIntent().getExtras().getSerializable(EXTRA_PRODUCT);
        flag = getIntent().getStringExtra(EXTRA_FROM_FLAG);
        id = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        isOverseas = getIntent().getStringExtra(EXTRA_ISOVERSEAS);
        qufen_biaoshi = getIntent().getStringExtra(QUFENBIAOSHI);
        shop_id = getIntent().getStringExtra(SHOP_ID);
        Log.i("id", shop_id + "传过来的id");
        qufen_id = getIntent().getStringExtra(QUFEN_ID);
        new_ishaiwaibiaoshi = getIntent().getStringExtra(ISHAIWAIBIAOSHI);
        // Login state and the pay-password flag are read before the views are bound; an empty user
        // id later sends address taps and submits to the login screen.
        hasPayPassword = PreferencesUtils.getBooleanPreference(this, prefreceName, prefreceKey, false);
        userid = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_userid, "");
        ButterKnife.bind(this);

        // Progress dialog shared by every request on this screen; callbacks touch it only after
        // checking that it is not null.
        up = new Upload(this);
        //微信注册
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // When a "preperOrder" broadcast arrives, the receiver opens the order details and closes
        // this screen.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("BroadcastReceiver", "BroadcastReceiver");
                if (intent.getAction().equals("preperOrder")) {
                    redirectOrderInfo();
                    finish();
                }
            }
        };
        //动态注册广播
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // process reach the receiver.
        mLocalBroadcastManager.registerReceiver(mReceiver, new IntentFilter("preperOrder"));

        msgApi.registerApp("YOUR_WECHAT_APP_ID");


        // Until a preview or a picked address arrives, the name row stays hidden and only the
        // prompt text is shown.
        addressNameLayout.setVisibility(View.GONE);
        detailAddressText.setText("请选择收货地址");
        addressUserInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a user id, opens Delivery_address for a result under GETADDRESSINFOCODE.
                // Without one, it sends the user to user_enter and closes this screen, dropping
                // the order in progress.
                if (!TextUtils.isEmpty(userid)) {
                    Intent intent = new Intent(OrderPreper3Activity.this, Delivery_address.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, GETADDRESSINFOCODE);
                } else {
                    //未登录则跳入登录页
                    Intent go_enter = new Intent(OrderPreper3Activity.this, user_enter.class);
                    startActivity(go_enter);
                    Toast.makeText(OrderPreper3Activity.this, "尚未登录，请登录购买！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        //购买须知
        new_goumaixuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent go_loog_logindeal = new Intent(OrderPreper3Activity.this, LoginDeal.class);

                // LoginDeal receives a title and a type: type "3" is used for the overseas notice
                // and type "5" for the 注册大礼 notice below.
                go_loog_logindeal.putExtra("title", "海外购商品购买须知");

                go_loog_logindeal.putExtra("type", "3");

                startActivity(go_loog_logindeal);


            }
        });

        //注册大礼
        zhucedalixuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent go_loog_logindeal = new Intent(OrderPreper3Activity.this, LoginDeal.class);

                go_loog_logindeal.putExtra("title", "注册大礼购买须知");

                go_loog_logindeal.putExtra("type", "5");

                startActivity(go_loog_logindeal);

            }
        });

        // When the flag extra is missing, no preview is requested and the prices and product list
        // stay empty.
        if (flag != null) {

            getproperOrderInfo(flag);
        }
        uiTitle.setText("确认订单");
        // The back icon asks for confirmation. Only the exit button leaves, by calling the
        // superclass onBackPressed directly, because this class overrides onBackPressed to do
        // nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog mDialog = new Dialog(OrderPreper3Activity.this, R.style.mydialog);

                Window window = mDialog.getWindow();

                View contentView = (View) getLayoutInflater().inflate(R.layout.dialog_exit_order_preper, null);
                // The dialog is shown first and its content view set afterwards; the buttons are
                // looked up on the inflated view before it is attached.
                mDialog.show();
                Button exit = (Button) contentView.findViewById(R.id.exit);
                Button done = (Button) contentView.findViewById(R.id.done);
                mDialog.setContentView(contentView);
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        OrderPreper3Activity.super.onBackPressed();


                    }
                });
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
            }
        });


    }

    /**
     * @param flag 可以为 1 购物车进入，或者2，直接购买产品进入
     */
    private void getproperOrderInfo(String flag) {
        // Builds the preview request: scidlist comes from the shop_id extra and temporaryStatus
        // from qufen_id. For a direct purchase ("2") the attribute id and the quantity extra are
        // added.
        Map<String, String> params = new HashMap<>();
        params.put("flag", flag);
        params.put("userId", userid);
        params.put("scidlist", shop_id);
        params.put("temporaryStatus", qufen_id);
        params.put("isOverseas", isOverseas);
        if ("2".equals(flag)) { params.put("productAttributeId", id); params.put("buyNum", getIntent().getStringExtra(NUMBER)); }
        // Removes every entry whose value is null, through the map's values view, so missing
        // extras are left out of the request. For example, with qufen_id null the map loses its
        // temporaryStatus key.
        params.values().removeAll(Collections.singleton(null));
        getproperOrderInfos(params);

    }

    private void getproperOrderInfos(Map<String, String> params) {


        // Fetches the preview as raw JSON text. The subscription is disposed when the activity is
        // destroyed, and results are delivered on the main thread, where the views are updated.
        ApiService.getInstance(this).getGoAccounts(params)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String propperInfoBean) {
                        // Closes the progress dialog on every response, whatever it contains.
                        if (up != null) {
                            up.dismiss();

                        }


                        if (propperInfoBean == null) {

                            Log.e("返回为空", "空空空");

                        } else {

                            // Only the "data" member is mapped onto OrderProperInfoBean. The bean
                            // is kept in orderProperInfoBean, which OnPostBtn requires before it
                            // submits.
                            JSONObject jsonObject = JSON.parseObject(propperInfoBean, JSONObject.class);

                            orderProperInfoBean = JSON.parseObject(jsonObject.getString("data"), OrderProperInfoBean.class);


                            if (orderProperInfoBean != null) {

                                if (orderProperInfoBean.getDefaultDaddress() != null) {
                                    initAddressView(orderProperInfoBean.getDefaultDaddress());
                                }
                                // initPriceAndFeeInfo runs before initProductList because it sets
                                // haiwaigou_flag, which the product adapter receives. On a first
                                // load without a fee map, ishaiwaigou stays null and submitting
                                // only shows the network toast.
                                if (orderProperInfoBean.getTranferFeeInfoMap() != null) {
                                    initPriceAndFeeInfo(orderProperInfoBean);
                                }
                                if (orderProperInfoBean.getProductInfoMap() != null) {
                                    initProductList(orderProperInfoBean.getProductInfoMap());
                                }
                                // 处理购物车进来时候的区别参数
                                if (orderProperInfoBean.getProductIsOverseas().equals("1")) {
                                    is_gouwaigou = orderProperInfoBean.getScidlist();
                                } else {
                                    is_gouwaigou = orderProperInfoBean.getScidlist();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed request ends here: the progress dialog closes and a
                        // network-error toast appears.
                        Log.e("onError", String.valueOf(e.getMessage()));
                        if (up != null) {
                            up.dismiss();
                        }
                        Toast.makeText(OrderPreper3Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");

                    }
                });
    }

    /**
     * Fills the address card and remembers the address id for postOrder and the name for the
     * real-name match in go_shimingrenzheng. The default marker follows getIfDefault() being "1".
     * The detail line joins province, city, district and street values with no separators.
     */
    private void initAddressView(Address defaultDaddress) {
        if (defaultDaddress != null) {
            if (defaultDaddress.getIfDefault().equals("1")) {
                moren_layout.setVisibility(View.VISIBLE);
            } else {
                moren_layout.setVisibility(View.GONE);
            }

            addressid = defaultDaddress.getId();
            addressNameLayout.setVisibility(View.VISIBLE);
            newadd_Name = defaultDaddress.getName();
            nameLable.setText(newadd_Name);
            phoneLable.setText(defaultDaddress.getPhone());
            detailAddressText.setText(defaultDaddress.getProvinceId()
                    + defaultDaddress.getCityId()
                    + defaultDaddress.getDistrictId()
                    + defaultDaddress.getAddress());
        } else {
            addressNameLayout.setVisibility(View.GONE);
            detailAddressText.setText("请选择收货地址");
        }
    }

    private void initPriceAndFeeInfo(final OrderProperInfoBean bean) {

        kuaidilable.setText(bean.getTranferFeeInfoMap().getPostageTip());
        // Postage and grouthBei are shown as received behind the ¥ sign; only the goods total and
        // tax go through BaseUtils.formatFloat.
        kuaidipricelable.setText("¥" + bean.getTranferFee());
        grouthbeiText.setText("-¥" + bean.getGrouthBei());
        grouthbeiPrice = bean.getGrouthBei();
        countPrice.setText("¥" + BaseUtils.formatFloat((float) bean.getTotalPrice()));
        // Worked example: postage 10, goods 90 and tax 5 give tprice = countprice = 105 before any
        // discount.
        tprice = bean.getTranferFee() + bean.getTotalPrice() + bean.getProductTax();
        countprice = bean.getTranferFee() + bean.getTotalPrice() + bean.getProductTax();
        ishaiwaigou = bean.getProductIsOverseas();
        //如果是海外购的话
        if (bean.getProductIsOverseas().equals("1")) {
            goumaixuzhi_layout.setVisibility(View.VISIBLE);
            haiwaigou_flag = true;
            jinkoushui.setVisibility(View.VISIBLE);
            jinkoushui_s.setText("¥" + BaseUtils.formatFloat((float) bean.getProductTax()));
            czb.setVisibility(View.VISIBLE);
        } else {
            haiwaigou_flag = false;//非海外购
            jinkoushui.setVisibility(View.GONE);
            zhuce_dali_layout.setVisibility(View.GONE);
        }
        // The bottom total is first drawn from the undiscounted tprice; ticking the box below may
        // change it straight away.
        bottomcountprice.setText("¥" + BaseUtils.formatDouble(tprice));
        // The preview can be reloaded, so both discount boxes are reset while no listener is
        // attached. Otherwise, unticking a box that was ticked would add countprice onto the
        // freshly computed tprice.
        check.setOnCheckedChangeListener(null);
        check.setChecked(false);
        ifUseGrouthBei = "0";
        // The tick branch subtracts grouthBei using BigDecimal built from decimal strings, so 105
        // minus 30 gives exactly 75. It then sets tprice to 75 and countprice to 30, and unticking
        // adds them back to 105. With grouthBei 150 the result, −45, is clamped: the screen shows
        // 0, tprice becomes 0 and countprice holds the full 105.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifUseGrouthBei = "1";
                    BigDecimal waitprice = new BigDecimal(Double.toString(tprice));
                    BigDecimal GrouthBei = new BigDecimal(Double.toString(grouthbeiPrice));
                    double totprice = waitprice.subtract(GrouthBei).doubleValue();
                    if (totprice <= 0) {
                        bottomcountprice.setText("¥ 0");
                        tprice = 0;
                        countprice = bean.getTranferFee() + bean.getTotalPrice() + bean.getProductTax();
                    } else {
                        bottomcountprice.setText("¥" + (BaseUtils.formatDouble(totprice)));
                        tprice = totprice;
                        countprice = grouthbeiPrice;
                    }
                } else {
                    // The untick branch is reached only after a tick, because the box is reset
                    // with no listener attached and the listener fires only on a change.
                    // countprice therefore holds exactly the amount the tick removed.
                    ifUseGrouthBei = "0";
                    BigDecimal waitprice = new BigDecimal(Double.toString(tprice));//待支付
                    BigDecimal ctprice = new BigDecimal(Double.toString(countprice));//合计
                    totprice = waitprice.add(ctprice).doubleValue();
                    bottomcountprice.setText("¥" + BaseUtils.formatDouble(totprice));
                    tprice = totprice;
                }
            }
        });

        //海外购购买须知
        check_haiwaigou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    xuanze = 0;
                    goumaixuzhi = true;

                } else {
                    goumaixuzhi = false;

                }
            }
        });

        //注册大礼购买须知
        check_zhucedali.setOnCheckedChangeListener(null);
        check_zhucedali.setChecked(false);
        zhucexuzhi = false;
        check_zhucedali.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // zongjia belongs to the listener object, so the untick branch shows the value from
            // the last tick, or 0.0 if the box was never ticked.
            double zongjia;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking shows goods plus postage as the 注册大礼 discount and a zero bottom total;
                // tax is not part of zongjia. Unticking redraws the bottom line from tprice
                // without changing tprice.
                if (b) {
                    xuanze = 1;
                    zhucexuzhi = true;
                    zongjia = bean.getTotalPrice() + bean.getTranferFee();
                    zhuce_dali_Text.setText("- ￥" + zongjia);
                    bottomcountprice.setText("￥0");

                } else {
                    zhucexuzhi = false;
                    zhuce_dali_Text.setText(" ￥" + zongjia);
                    bottomcountprice.setText("¥" + BaseUtils.formatDouble(tprice));
                }
            }
        });

        // When credit exists the grouthBei box starts ticked, and its listener applies the
        // discount immediately.
        if (grouthbeiPrice > 0) {
            check.setChecked(true);
        }

        //如果获取标识字段不为空，并且是不为空的话
        if (!TextUtils.isEmpty(qufen_biaoshi) && qufen_biaoshi != null) {
            if (qufen_biaoshi.equals("1")) {
                czb.setVisibility(View.GONE);
                goumaixuzhi_layout.setVisibility(View.GONE);
                zhuce_dali_layout.setVisibility(View.VISIBLE);
                check.setChecked(false);
                check_zhucedali.setChecked(true);
                layout_one.setVisibility(View.GONE);
                layout_two.setVisibility(View.GONE);
                layout_three.setVisibility(View.VISIBLE);
            } else {
                czb.setVisibility(View.VISIBLE);
                if (bean.getProductIsOverseas().equals("1")) {
                    goumaixuzhi_layout.setVisibility(View.VISIBLE);
                }
                zhuce_dali_layout.setVisibility(View.GONE);
                check.setChecked(true);
                check_zhucedali.setChecked(false);
                layout_one.setVisibility(View.VISIBLE);
                layout_two.setVisibility(View.GONE);
                layout_three.setVisibility(View.GONE);
            }

        }

        //从购物车进入

        if (flag.equals("1")) {
            czb.setVisibility(View.VISIBLE);
            if (bean.getProductIsOverseas().equals("1")) {
                goumaixuzhi_layout.setVisibility(View.VISIBLE);
            }


        }


    }

    /**
     * Creates a new MyOrderpreperListAdapter with the overseas flag on each call and registers
     * click, so an entry's extra items open in Show_shopmore_Dialdog. The page then scrolls back
     * to the top.
     */
    private void initProductList(List<OrderProperInfoBean.ProductInfoMapBean> bean) {
        preperOrderList.setLayoutManager(new LinearLayoutManager(this));
        preperOrderList.setHasFixedSize(true);
        if (bean.size() >= 0) {
            preperOrderList.setVisibility(View.VISIBLE);
            adapter = new MyOrderpreperListAdapter(this, bean, haiwaigou_flag);
            preperOrderList.setAdapter(adapter);
            adapter.setOnShopMore(click);
            scrollview.smoothScrollTo(0, 0);
        }

    }

    /**
     * Adapter callback that receives the New_OrderPreper list for one entry and shows it in the
     * bottom dialog.
     */
    MyOrderpreperListAdapter.onShopMore click = new MyOrderpreperListAdapter.onShopMore() {
        @Override
        public void shop_more(List<New_OrderPreper> bean) {

            Show_shopmore_Dialdog(bean);
        }
    };

    Dialog dialog;

    /**
     * Bottom-anchored, full-width dialog that lists the items with OrderPreperListAdapter and the
     * same overseas flag as the main list.
     */
    private void Show_shopmore_Dialdog(List<New_OrderPreper> bean) {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.shop_more_item);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        RecyclerView recycler_view = (RecyclerView) window.findViewById(R.id.recycler_view);
        ImageView back = (ImageView) window.findViewById(R.id.back);
        ScrollView scrollView = (ScrollView) window.findViewById(R.id.scrollView);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setHasFixedSize(true);
        OrderPreperListAdapter adapter = new OrderPreperListAdapter(this, haiwaigou_flag, bean);
        recycler_view.setAdapter(adapter);
        scrollView.smoothScrollTo(0, 0);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This call overrides the earlier setCanceledOnTouchOutside(true), so an outside tap does
        // not close the dialog and the back icon does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


    }

    /**
     * Last parsed preview; it is null until the first successful response, and OnPostBtn checks it
     * before submitting.
     */
    OrderProperInfoBean orderProperInfoBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the result code, not the request code. RESULT_OK with GETADDRESSINFOCODE
        // updates the address, result code 0x999 reloads the preview, and RESULT_CANCELED does
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == GETADDRESSINFOCODE) {
                    // The picker has to return extras holding an Address under "address" and a
                    // String under "types".
                    Bundle b = data.getExtras(); //回传的Intent

                    Address as = (Address) b.getSerializable("address");
                    String type = (String) b.getSerializable("types"); //回传的地址类型

                    // When an address comes back, initAddressView sets this marker again from the
                    // address's own default flag, so that value wins.
                    if (type.equals("1")) {
                        moren_layout.setVisibility(View.VISIBLE);
                    } else {
                        moren_layout.setVisibility(View.GONE);
                    }
                    if (as != null) {
                        changeAddress(as);
                    }
                }
                break;
            case 0x999:
                // Cart mode rebuilds scidList from the original order list and then requests a
                // fresh preview, which reruns initPriceAndFeeInfo and resets the discount boxes.
                if (TextUtils.equals(flag, "1")) {
                    if (order != null) {
                        if (order.size() > 0) {
                            scidList = new StringBuffer();
                            for (int i = 0; i < order.size(); i++) {
                                OrderPreperBean bean = order.get(i);
                                scidList.append(bean.getScid());
                                if (i != order.size() - 1) {
                                    scidList.append(",");
                                }
                            }
                        }
                        getproperOrderInfo(flag);
                    }
                } else if (TextUtils.equals(flag, "2")) {
                    // In direct-purchase mode with a non-empty qufen_biaoshi, "2" takes quantity
                    // and attribute id from the first order item; any other value takes them from
                    // the intent extras.
                    if (!TextUtils.isEmpty(qufen_biaoshi) && qufen_biaoshi != null) {
                        if (qufen_biaoshi.equals("2")) {
                            buyNum = String.valueOf(order.get(0).getNumber());
                            productAttributeId = order.get(0).getAttributes().getId();
                        } else {
                            buyNum = getIntent().getStringExtra(NUMBER);
                            productAttributeId = id;
                        }
                    }
                    getproperOrderInfo(flag);
                }
                break;
            case Activity.RESULT_CANCELED:
        }

    }

    /**
     * Recipient name of the address on screen; go_shimingrenzheng compares it with the verified
     * real name.
     */
    private String newadd_Name;

    /**
     * An address picked on the delivery screen goes through the same rendering as the preview's
     * default address.
     */
    private void changeAddress(Address as) {

        initAddressView(as);
    }

    //提交订单，获取订单信息
    @OnClick(R.id.postBtn)
    public void OnPostBtn(View v) {
        // Login and pay-password state are reread from preferences on each tap. The checks run in
        // order: login, pay password (otherwise the setup dialog opens), address, loaded preview,
        // then the notice rules.
        userid = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_userid, "");
        hasPayPassword = PreferencesUtils.getBooleanPreference(this, prefreceName, prefreceKey, false);
        if (TextUtils.isEmpty(userid)) {
            startActivity(new Intent(this, user_enter.class));
        } else {
            if (hasPayPassword) {
                if (!TextUtils.isEmpty(addressid)) {
                    // ishaiwaigou is set in initPriceAndFeeInfo. Submitting before the order info
                    // has loaded only shows a notice.
                    if (orderProperInfoBean == null || ishaiwaigou == null) {
                        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
                    } else if (ishaiwaigou.equals("1")) {
                        // Overseas orders need the overseas notice ticked with xuanze 0; otherwise
                        // the notice dialog for the current xuanze opens. If the 注册大礼 box was the
                        // last one ticked (xuanze 1), that notice appears even on an overseas
                        // order.
                        if (goumaixuzhi == true && xuanze == 0) {

                            go_shimingrenzheng();
                        } else {

                            go_goumaixuzhi(xuanze);
                        }
                    } else {
                        // Domestic orders stop for the 注册大礼 notice only when xuanze is 1 and that
                        // box is unticked. Any non-null product list, an empty one included, goes
                        // straight to postOrder.
                        if (zhucexuzhi == false && xuanze == 1) {
                            go_goumaixuzhi(xuanze);
                        } else if (orderProperInfoBean.getProductInfoMap() != null && (orderProperInfoBean.getProductInfoMap().size() >= 0)) {
                            postOrder();
                        } else {
                            finish();
                        }
                    }


                } else {
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                }

            } else {
                pass = new dialog_setup_password(this);
                pass.setOnMenuClick(menuClick);
                pass.showPopupWindow();

            }
        }
    }

    //如果看海外购产品  看是否实名认证了的对话框
    private void go_shimingrenzheng() {

        // Asks the server for the real-name status of the stored user number; 注册大礼 orders add
        // isRegisteredRitual with the value "1".
        String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userno, "");


        Map<String, String> params = new HashMap<String, String>();

        params.put("userNo", userno);

        //如果判断出来是注册大礼产品，则服务器需要请求的键值对是isRegisteredRitual=1
        if (TextUtils.equals(qufen_biaoshi, "1")) {
            params.put("isRegisteredRitual", qufen_biaoshi);
        }

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().go_ShiMIngRenzhengs(params))
                .compose(OrderPreper3Activity.this.<RenzhengBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RenzhengBean>(this, false) {

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(RenzhengBean renzhengBean) {
                        if (renzhengBean != null) {
                            // Submits only when the status text is "认证通过" and the verified name
                            // equals the recipient name set in initAddressView. The pay-password
                            // and address checks run again before postOrder.
                            if (renzhengBean.getDataStatus().equals("认证通过")) {
                                //如果收货地址姓名和真实姓名是一样的，那么直接下单
                                if (renzhengBean.getRealName().equals(newadd_Name)) {
                                    if (hasPayPassword) {
                                        if (!TextUtils.isEmpty(addressid)) {

                                            postOrder();
                                        } else {
                                            Toast.makeText(OrderPreper3Activity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        pass = new dialog_setup_password(OrderPreper3Activity.this);
                                        pass.setOnMenuClick(menuClick);
                                        pass.showPopupWindow();

                                    }
                                } else {
                                    Toaster.showOneToast("收件人姓名必须和实名姓名一致");
                                }
                            } else {

                                show_GORenZhengPopupWindow();
                            }
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {

                        // Error code 2 opens the verification prompt, code 3 shows the server
                        // message, and any other code shows nothing.
                        if (code == 2) {
                            show_GORenZhengPopupWindow();
                        }
                        if (code == 3) {
                            Toaster.showOneToast(message);

                        }
                    }

                });
    }

    /**
     * Consent dialog for the notice chosen by xuanze: 0 for overseas, 1 for 注册大礼. Agreeing only
     * ticks the matching box and sets goumaixuzhi; the order is sent on the next press of postBtn.
     */
    @SuppressLint("ResourceAsColor")
    private void go_goumaixuzhi(final int xuanze) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);  //先得到构造器
        final AlertDialog dialog = builder.create();
        // The custom layout is set on the window after show(), replacing the AlertDialog's own
        // content, and the width is then stretched to the full display width.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.activity_gomaixuzhi);
        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams params = window.getAttributes();  //获取对话框当前的参数值
        params.width = display.getWidth() * 1;    //宽度为屏幕宽度
        window.setAttributes(params);
        TextView text_ = (TextView) window.findViewById(R.id.text_);
        Button quxiao = (Button) window.findViewById(R.id.quxiao);
        Button go_tongyi = (Button) window.findViewById(R.id.go_tongyi);
        if (xuanze == 0) {
            go_tongyi.setText("同意并下单");
            SpannableString sp = new SpannableString("购买海外购商品需同意《海外购商品购买须知》，确认继续下单？");
            // Colours characters 10 to 20, which in this text are the bracketed notice title. The
            // range is fixed, so editing either message means counting the offsets again.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6ca2")), 10, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            text_.setText(sp);
            text_.setMovementMethod(LinkMovementMethod.getInstance());
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            go_tongyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the box was unticked, setChecked fires the check_haiwaigou listener,
                    // which also sets xuanze to 0.
                    check_haiwaigou.setChecked(true);
                    goumaixuzhi = true;
                    dialog.dismiss();
                }
            });
        } else if (xuanze == 1) {
            go_tongyi.setText("同意");
            SpannableString sp = new SpannableString("购买注册大礼产品需同意《注册大礼使用须知》，确认购买？");
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6ca2")), 10, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            text_.setText(sp);
            text_.setMovementMethod(LinkMovementMethod.getInstance());
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            go_tongyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the box was unticked, this fires the 注册大礼 listener, which sets xuanze to
                    // 1 and zhucexuzhi to true and shows the zero total.
                    check_zhucedali.setChecked(true);
                    goumaixuzhi = true;
                    dialog.dismiss();
                }
            });

        }


        dialog.setCanceledOnTouchOutside(false);
    }


    //跳转认证弹出框
    public void show_GORenZhengPopupWindow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);  //先得到构造器
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.activity_gorenzheng_kuang);
        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams params = window.getAttributes();  //获取对话框当前的参数值
        params.width = display.getWidth() * 1;    //宽度为屏幕宽度
        window.setAttributes(params);
        Button go_renzheng = (Button) window.findViewById(R.id.go_renzheng);
        go_renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderPreper3Activity.this, Set_shiming.class).putExtra("state", "1"));
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Opens OrderInfoActivity with the order id and number saved by postOrder (empty strings
     * before an order exists) and comeFrom "1". zhucedali_biaoshi is added only for qufen_biaoshi
     * "1", and callers pair this with finish().
     */
    public void redirectOrderInfo() {
        Intent it = new Intent(this, OrderInfoActivity.class);
        it.putExtra("extra_orderid", orderid);
        it.putExtra("extra_orderno", orderno);
        it.putExtra("comeFrom", "1");
        if (qufen_biaoshi != null && qufen_biaoshi.equals("1")) {
            it.putExtra("zhucedali_biaoshi", qufen_biaoshi);
        }
        startActivity(it);
    }

    private void postOrder() {
        // Submits the order with the preview parameters plus ifUseGrouthBei and addressId; null
        // values are dropped the same way as in the preview request.
        if (BaseUtils.isNetworkAvailable(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("flag", flag);
            params.put("userId", userid);
            params.put("ifUseGrouthBei", ifUseGrouthBei);
            params.put("addressId", addressid);
            params.put("temporaryStatus", qufen_id);
            params.put("scidlist", shop_id);
            // A direct purchase adds the attribute id and the quantity extra from the intent, as
            // in the preview request.
            if ("2".equals(flag)) { params.put("productAttributeId", id); params.put("buyNum", getIntent().getStringExtra(NUMBER)); }
            params.values().removeAll(Collections.singleton(null));

            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().postOrder(params))
                    .compose(this.<BaseParse.properOrder>bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                            if (up != null) {
                                up.show();
                            }
                            Log.d("accept", "accept");
                        }
                    })
                    .subscribe(new BaseObserver<BaseParse.properOrder>(this, false) {

                        @Override
                        public void onHandleSuccess(BaseParse.properOrder properOrder) {
                            // The pay-type dialog is created only when none is open, so a second
                            // success while it is showing does nothing. 注册大礼 orders get price 0
                            // and others the parsed waitPayPrice, for example "75.00" becomes
                            // 75.0. A null waitPayPrice leaves the price unset.
                            if (test == null) {
                                test = new dialog_select_pay_type_test(OrderPreper3Activity.this, getSupportFragmentManager());
                                if (properOrder.waitPayPrice != null) {
                                    float waitPrice = Float.parseFloat(properOrder.waitPayPrice);
                                    if (!TextUtils.isEmpty(qufen_biaoshi)) {
                                        if (qufen_biaoshi.equals("1")) {
                                            test.setPrice(Float.parseFloat("0"));
                                        } else {
                                            test.setPrice(waitPrice);
                                        }
                                    } else {
                                        test.setPrice(waitPrice);
                                    }
                                }
                                orderid = properOrder.orderId;
                                orderno = properOrder.orderNo;
                                test.setOrderID(properOrder.orderId);
                                test.setOnPayTypeClick(OrderPreper3Activity.this);
                                test.setOnKeyBordCallBackListener(keybordListener);
                                test.showPopupWindow();
                                // Closing the pay dialog by any route clears test, opens the order
                                // details and finishes this screen.
                                test.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        test = null;
                                        redirectOrderInfo();
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onHandleError(int code, String message) {
                            // Code 314 shows the message and opens user_enter; any other code only
                            // shows the message.
                            if (code == 314) {
                                Toast.makeText(AppApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(OrderPreper3Activity.this, user_enter.class));
                            } else {
                                Toast.makeText(OrderPreper3Activity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            e.printStackTrace();
                            if (e != null) {
                                if (e.getMessage() != null) {
                                    Toast.makeText(OrderPreper3Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            // On failure the progress dialog is closed here as well as in
                            // onRequestEnd, after the exception message is toasted.
                            if (up != null && up.isShowing()) {
                                up.dismiss();
                            }
                        }

                        @Override
                        public void onRequestEnd() {
                            super.onRequestEnd();
                            if (up != null && up.isShowing()) {
                                up.dismiss();
                            }
                        }

                    });
        } else {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The hardware back key is ignored; leaving goes through the back icon's confirmation dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Pays from balance for the orderid saved by postOrder, with the typed password passed through
     * BaseUtils.EncryptedPassword. The outcome goes to the keypad of test, so this must only run
     * while the pay dialog is open.
     */
    private void postBanlancePay(String pay) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("orderId", orderid);
        params.put("payPassword", BaseUtils.EncryptedPassword(pay));
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().payBalance(params))
                .compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).subscribe(new Observer<ParentBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ParentBean s) {
                // The server message is toasted in every case, and the password setup dialog is
                // closed if one was created.
                Toast.makeText(OrderPreper3Activity.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                if (pass != null) {
                    pass.dismiss();
                }
                // Success sets the keypad status to true. On failure the keypad gets a fixed
                // network-error text, while the server's own message was already toasted above.
                if (s.isSuccess()) {
                    test.setkeyPadStatus(true);
                } else {
                    test.setkeyPadStatus(false, "网络连接错误，请稍后再试");
                }
                Log.e("postBanlancePay", s.getMessage());
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                if (e != null) {
                    if (e.getMessage() != null) {

                        test.setkeyPadStatus(false, e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pay-password setup callbacks: Done sends both entries to the server, and Cancel does
     * nothing, leaving the user on this screen without a password.
     */
    dialog_setup_password.OnMenuClick menuClick = new dialog_setup_password.OnMenuClick() {
        @Override
        public void onDoneClick(String pass1, String pass2) {
            postSetupPassword(pass1, pass2);
        }

        @Override
        public void onCancelClick() {

        }
    };

    /**
     * Keypad callbacks from the pay dialog. The variant with an order id starts balance payment; a
     * correct password or a cancel opens the order details and closes this screen.
     */
    dialog_select_pay_type_test.KeybordListener keybordListener = new dialog_select_pay_type_test.KeybordListener() {
        @Override
        public void onInputCompleted(CharSequence password) {

        }

        @Override
        public void onInputCompleted(CharSequence password, String ordereid) {
            // postBanlancePay reads the orderid field saved by postOrder.
            postBanlancePay(password.toString());
        }

        @Override
        public void onForgetPassword() {

        }

        @Override
        public void onPasswordCorrectly() {
            redirectOrderInfo();
            finish();
        }

        @Override
        public void onCancel() {
            redirectOrderInfo();
            finish();
        }
    };

    /**
     * Sets the pay password from both entries and the user id. On success the flag is stored in
     * preferences and in hasPayPassword, but the order is not resubmitted: the user taps postBtn
     * again.
     */
    private void postSetupPassword(String pass1, String pass2) {
        Map<String, String> params = new HashMap<>();
        params.put("payPassword", pass1);
        params.put("comfirm_payPassword", pass2);
        params.put("userId", userid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().setupPayPass(params))
                .compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        if (up != null) {
                            up.show();
                        }
                        Log.d("postSetupPassword", "accept");
                    }
                }).subscribe(new Observer<ParentBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                Log.d("onSubscribe", "onSubscribe");
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ParentBean s) {
                Toast.makeText(OrderPreper3Activity.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                if (up != null) {
                    up.dismiss();

                }
                if (pass != null && pass.isShowing()) {
                    pass.dismiss();
                }

                if (s.isSuccess()) {
                    PreferencesUtils.setBooleanPreference(AppApplication.getContext(), prefreceName, prefreceKey, true);
                    hasPayPassword = true;
                }
                Log.e("postSetupPassword", s.getMessage());
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (up != null) {
                    up.dismiss();
                }
                Toast.makeText(OrderPreper3Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                Log.d("onComplete", "onComplete");
                if (up != null) {
                    up.dismiss();
                }
            }
        });
    }

    /**
     * Alipay path: user id and number are reread from preferences, the server builds a pay string
     * for the given order, and startPayAli hands it to the SDK. onHandleError is empty, so a
     * server error code shows no message.
     */
    @Override
    public void PayAli(String orderid) {
        userid = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userid, "");
        String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userno, "");
        Map<String, String> params = new HashMap<>();
        params.put("userno", userno);
        params.put("userId", userid);
        params.put("orderId", orderid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().createAliPay(params))
                .compose(this.<BaseParse.properOrder>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        if (up != null) {
                            up.show();
                        }
                        Log.d("accept", "accept");
                    }
                })
                .subscribe(new BaseObserver<BaseParse.properOrder>(this
                ) {
                    @Override
                    public void onHandleSuccess(BaseParse.properOrder properOrder) {
                        // Only a non-null payAliUrl starts the SDK; otherwise the progress dialog
                        // just closes.
                        if (properOrder != null && properOrder.payAliUrl != null) {
                            startPayAli(properOrder.payAliUrl);
                        }
                        if (up != null) {
                            up.dismiss();
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {

                    }

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        if (up != null) {
                            up.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (up != null) {
                            up.dismiss();
                        }
                    }

                });
    }

    /**
     * WeChat path: checks that WeChat is installed, fetches the pay parameters and sends a PayReq
     * through msgApi. The request body uses the orderid field saved by postOrder, while extData
     * carries the orderID argument after "preperOrder#", the same text as the broadcast action
     * this screen listens for.
     */
    @Override
    public void PayWechat(String orderID) {
        if (!isWXAppInstalled()) {
            Toaster.showOneToast("没有检测到安装微信客户端，请更换支付方式");
        } else {
            userid = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userid, "");
            String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userno, "");
            Map<String, String> params = new HashMap<>();
            params.put("userno", userno);
            params.put("userId", userid);
            params.put("orderId", orderid);
            params.put("clientType", "android");
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().CreateWechatPay(params))
                    .compose(this.<WechatBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                            if (up != null) {
                                up.show();
                            }
                            Log.d("accept", "accept");
                        }
                    })
                    .subscribe(new BaseObserver<WechatBean>(this
                    ) {
                        @Override
                        public void onHandleSuccess(WechatBean properOrder) {
                            if (properOrder != null) {
                                // Each server field is copied into the SDK request as received;
                                // the sign value covers these fields, so none of them can be
                                // altered locally.
                                PayReq request = new PayReq();
                                request.appId = properOrder.appid;
                                request.partnerId = properOrder.partnerid;
                                request.prepayId = properOrder.prepayid;
                                request.packageValue = properOrder.packages;
                                request.nonceStr = properOrder.noncestr;
                                request.timeStamp = properOrder.timestamp;
                                request.sign = properOrder.sign;
                                request.extData = "preperOrder#" + orderID;

                                msgApi.sendReq(request);
                            }
                            if (up != null) {
                                up.dismiss();
                            }
                        }

                        @Override
                        public void onHandleError(int code, String message) {

                        }

                        @Override
                        public void onRequestEnd() {
                            super.onRequestEnd();
                            if (up != null) {
                                up.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            if (up != null) {
                                up.dismiss();
                            }
                        }

                    });
        }
    }

    /**
     * Depends on msgApi having been created in onCreate.
     */
    public boolean isWXAppInstalled() {
        return msgApi.isWXAppInstalled();
    }

    /**
     * Progress dialog created in onCreate; SDK_PAY_FLAG tags the Alipay results posted to
     * mHandler.
     */
    private Upload up;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument Handler constructor while the activity is being built, so
     * messages run on the main thread's looper and can touch views and finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("my_wallet", "resultInfo:" + resultInfo);
                    Log.e("my_wallet", "resultStatus:" + resultStatus);
                    // Status "9000" counts as paid. finish() is called before redirectOrderInfo,
                    // which still starts the next screen because finish() only marks the activity
                    // as finishing. Any other status shows a failure toast and keeps the screen
                    // open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderPreper3Activity.this, "付款成功", Toast.LENGTH_SHORT).show();

                        finish();
                        redirectOrderInfo();
                    } else {
                        Toast.makeText(OrderPreper3Activity.this, "付款失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Messages with any other code only close the progress dialog.
                default:
                    up.dismiss();
                    break;
            }
        }
    };

    //开始支付宝支付
    private void startPayAli(String url) {

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is wrapped in a Message tagged SDK_PAY_FLAG and handed to mHandler on the main
        // thread.
        final String payInfo = url;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPreper3Activity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * Posts a pay URL under the single key "params" and ignores every callback, errors included;
     * no lifecycle binding is applied to this request.
     */
    private void returnPayUrl(String payurl) {
        Map<String, String> params = new HashMap<>();

        params.put("params", payurl);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().payReturnUrl(params))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unregisters the receiver added in onCreate so the local broadcast manager no longer holds
     * this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(mReceiver);
    }


}
