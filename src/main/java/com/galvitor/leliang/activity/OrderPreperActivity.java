/*
 * Lets the user confirm an order and pay for it. onCreate reads the product list and a source flag
 * from the launching Intent, and the user and saved address from the "User" preferences. The post
 * button checks login, pay-password state and address before postOrder submits the order. On
 * success a pay-type popup opens: balance payment goes through postBanlancePay with the keypad
 * password, and Alipay goes through PayAli, which fetches a pay string and runs PayTask on a
 * background thread whose result returns through mHandler. Fields such as userid, orderid and
 * addressid are shared across these callbacks, and orderid holds a value only after postOrder
 * succeeds.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.dialog.dialog_select_pay_type_test;
import com.galvitor.leliang.dialog.dialog_setup_password;
import com.galvitor.leliang.entity.Address;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.entity.parseBean.OrderPreperBean;
import com.galvitor.leliang.entity.parseBean.ParentBean;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.NoScrollListView;
import com.galvitor.leliang.zfb.PayResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPreperActivity extends BaseActivity {

    /**
     * Intent extra key holding a Serializable List of OrderPreperBean, which onCreate casts
     * without a type check.
     */
    public static final String EXTRA_PRODUCT = "PRODUCT";
    /**
     * Intent extra key for the order-source flag string that onCreate copies into the flag field.
     */
    public static final String EXTRA_FROM_FLAG = "fromflag";

    /**
     * Request code expected in onActivityResult for an address pick; a result updates the address
     * only with this code and a result code of -1.
     */
    public static final int GETADDRESSINFOCODE = 0x111;

    @BindView(R.id.postBtn)
    Button postBtn;

    @BindView(R.id.preperOrderList)
    NoScrollListView preperOrderList;

    @BindView(R.id.countPrice)
    TextView countPrice;

    @BindView(R.id.bottomcountprice)
    TextView bottomcountprice;


    @BindView(R.id.addressUserInfoLayout)
    View addressUserInfoLayout;

    @BindView(R.id.nameLable)
    TextView nameLable;

    @BindView(R.id.phoneLable)
    TextView phoneLable;


    @BindView(R.id.addressNameLayout)
    RelativeLayout addressNameLayout;

    @BindView(R.id.detailAddress)
    TextView detailAddressText;

    @BindView(R.id.kuaidilable)
    TextView kuaidilable;


    @BindView(R.id.kuaidipricelable)
    TextView kuaidipricelable;

    /**
     * Products being ordered, taken from EXTRA_PRODUCT; when it is null or empty, onCreate sets
     * neither scidList nor the buy-now fields.
     */
    List<OrderPreperBean> order;

    /**
     * Set-up-password popup, created on each post click while no pay password is stored, and
     * dismissed after a balance-pay or set-up reply if it exists.
     */
    dialog_setup_password pass;

    /**
     * Pay-type popup created in postOrder's success branch; postBanlancePay's callbacks call
     * setkeyPadStatus on it, so a balance payment needs this set first.
     */
    dialog_select_pay_type_test test;

    /**
     * Progress dialog shown when the order request subscribes and dismissed on that request's
     * error or completion.
     */
    private Upload up;

    /**
     * Preference file that holds the login id, pay-password state and default address; every key
     * below is read from this file.
     */
    public static String prefreceName = "User";
    public static String prefreceKey = "hasPayPassword";

    public static String prefrece_userid = "user_id";
    public static String prefrece_userno = "userno";
    public static String prefrece_addressid = "addressId";
    public static String prefrece_addressname = "name";
    public static String prefrece_addressprovince = "province";
    public static String prefrece_adddressphone = "adressPhone";
    public static String prefrece_address = "detailAddress";

    /**
     * Read again from preferences on each post click, and set true here after a successful
     * password set-up.
     */
    private boolean hasPayPassword = false;

    private String userid = "";
    /**
     * Empty until postOrder succeeds; then sent with balance payments and passed to
     * OrderInfoActivity.
     */
    private String orderid = "";

    /**
     * Sent as payType in every balance-pay request; nothing in this class changes it.
     */
    private String paytype = "yue";

    /**
     * onCreate overwrites this default with EXTRA_FROM_FLAG; a missing extra makes it null, and
     * postOrder then takes the buy-now branch because null does not equal "1".
     */
    private String flag = "2";//生成订单的标志，1.表示从购物车下单，2.表示立即购买

    private String addressid = "";
    /**
     * Set with buyNum in onCreate from the first product of a buy-now order.
     */
    private String productAttributeId = "";
    /**
     * Buy-now quantity as a string; stays "1" unless onCreate finds at least one product.
     */
    private String buyNum = "1";

    /**
     * Address display fields, loaded from preferences in onCreate and replaced in memory by
     * changeAddress.
     */
    private String addressName = "";
    private String addressPhone = "";
    private String detailAddress = "";
    private String addressprovince = "";

    /**
     * The products' scids joined by commas, set in onCreate and read only when flag is "1".
     */
    private StringBuffer scidList = null;

    /**
     * Set-up-password popup callbacks: Done sends both entries to the server; cancel does nothing,
     * so hasPayPassword stays false and the next post click shows the popup again.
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
     * Connects the pay popup's keypad to the server: a finished password triggers postBanlancePay,
     * and both a correct-password report and a cancel open order details and close this screen.
     */
    dialog_select_pay_type_test.KeybordListener keybordListener = new dialog_select_pay_type_test.KeybordListener() {

        @Override
        public void onInputCompleted(CharSequence password) {

            postBanlancePay(password.toString());

        }

        @Override
        public void onInputCompleted(CharSequence password, String ordereid) {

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
     * Pay-type choices from the popup. Alipay asks the server for a pay string (payAliUrl) for the
     * order and hands it to startPayAli; WeChat does nothing.
     */
    dialog_select_pay_type_test.PayTypeClick typeClick = new dialog_select_pay_type_test.PayTypeClick() {
        @Override
        public void PayAli(String OrderID) {

            // userid is refreshed from preferences here, while userno is read just for this
            // request.
            userid = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userid, "");

            String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userno, "");

            Map<String, String> params = new HashMap<>();
            params.put("userno", userno);
            params.put("userId", userid);
            params.put("orderId", OrderID);
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().createAliPay(params))
                    .subscribe(new Observer<BaseParse<BaseParse.properOrder>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            Log.d("onSubscribe", "onSubscribe");
                        }

                        @Override
                        public void onNext(@NonNull BaseParse<BaseParse.properOrder> s) {
                            // The server message is shown whether or not a pay string came back;
                            // only a non-null payAliUrl starts the payment.
                            Toast.makeText(OrderPreperActivity.this, s.message, Toast.LENGTH_SHORT).show();

                            if (s.data != null && s.data.payAliUrl != null)
                                startPayAli(s.data.payAliUrl);

                            Log.e("quick_login", s.message);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            Log.d("onComplete", "onComplete");
                        }
                    });
        }

        @Override
        public void PayWechat(String orderID) {

        }
    };

    @Override
    protected String getTitleStr() {
        return "确认订单";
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
        return R.layout.activity_ordere_done;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() returns null for an Intent with no extras, which would throw here, so this
        // screen must be launched with its extras.
        order = (List<OrderPreperBean>) getIntent().getExtras().getSerializable(EXTRA_PRODUCT);

        flag = getIntent().getStringExtra(EXTRA_FROM_FLAG);
        // Cart orders (flag "1") send every product's scid; buy-now orders use only the first
        // product's quantity and attribute id. Example: scids 12, 15 and 20 give scidList
        // "12,15,20".
        if (order != null && order.size() > 0) {
            if (TextUtils.equals(flag, "1")) {
                scidList = new StringBuffer();
                for (int i = 0; i < order.size(); i++) {
                    if (i > 0) {
                        scidList.append(",");
                    }
                    scidList.append(order.get(i).getScid());
                }
            } else {
                buyNum = String.valueOf(order.get(0).getNumber());
                productAttributeId = order.get(0).getAttributes().getId();
            }
        }

        // userid and hasPayPassword read here are read again on each post click, so a login or
        // password set-up done meanwhile is picked up.
        hasPayPassword = PreferencesUtils.getBooleanPreference(this, prefreceName, prefreceKey, false);
        userid = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_userid, "");

        addressid = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_addressid, "");
        addressName = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_addressname, "");
        addressprovince = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_addressprovince, "");
        detailAddress = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_address, "");
        addressPhone = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_adddressphone, "");
        addressprovince = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_addressprovince, "");

        // Views must be bound before initAddressView writes to them.
        ButterKnife.bind(this);

        up = new Upload(this);

        initAddressView();

    }

    /**
     * With no address id the name and phone row is hidden and the detail line asks the user to
     * pick an address; otherwise it shows name, phone, and province joined to the detail with no
     * separator, e.g. "Guangdong" + "Road 1" gives "GuangdongRoad 1".
     */
    private void initAddressView() {

        if (TextUtils.isEmpty(addressid)) {
            addressNameLayout.setVisibility(View.GONE);
            detailAddressText.setText("请选择收货地址");
        } else {

            addressNameLayout.setVisibility(View.VISIBLE);
            nameLable.setText(addressName);
            phoneLable.setText(addressPhone);
            detailAddressText.setText(addressprovince + detailAddress);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is Activity.RESULT_OK; any other result code, such as a cancelled pick, leaves the
        // address unchanged.
        switch (resultCode) {
            case -1:

                if (requestCode == GETADDRESSINFOCODE) {
                    // The address comes back as a Serializable under the key "address".
                    Address as = (Address) data.getExtras().getSerializable("address");
                    if (as != null)
                        changeAddress(as);

                }
                break;
        }

    }

    /**
     * Updates only the in-memory fields, not preferences, so a new instance of this screen shows
     * the saved address again; addressprovince takes the address's city id.
     */
    private void changeAddress(Address as) {

        addressid = as.getId();
        addressName = as.getName();
        addressprovince = as.getCityId();
        detailAddress = as.getAddress();
        addressPhone = as.getPhone();

        initAddressView();

    }

    /**
     * Checks in order: no user id opens the login screen; no pay password opens the set-up popup;
     * no address shows a toast; otherwise postOrder runs. After setting a password, the user must
     * tap again to place the order.
     */
    @OnClick({R.id.postBtn})
    public void OnPostBtn(View v) {

        userid = PreferencesUtils.getStringPreference(OrderPreperActivity.this, prefreceName, prefrece_userid, "");
        hasPayPassword = PreferencesUtils.getBooleanPreference(OrderPreperActivity.this, prefreceName, prefreceKey, false);
        if (TextUtils.isEmpty(userid)) {
            startActivity(new Intent(OrderPreperActivity.this, user_enter.class));
        } else {

            if (hasPayPassword) {


                if (!TextUtils.isEmpty(addressid))
                    postOrder();
                else
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();

            } else {

                pass = new dialog_setup_password(this);
                pass.setOnMenuClick(menuClick);
                pass.showPopupWindow();
            }

        }

    }


    /**
     * Opens order details with orderid under "extra_orderid"; callers finish this activity right
     * after.
     */
    public void redirectOrderInfo() {
        Intent it = new Intent(OrderPreperActivity.this, OrderInfoActivity.class);
        it.putExtra("extra_orderid", orderid);
        startActivity(it);

    }

    /**
     * Checks connectivity first, then builds the order request from flag, user and address plus
     * either the cart scid list or the buy-now attribute id and quantity.
     */
    private void postOrder() {

        if (!BaseUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        } else {

            Map<String, String> params = new HashMap<>();
            params.put("flag", flag);//1.表示从购物车下单，2.表示立即购买
            params.put("userId", userid);
            params.put("addressId", addressid);
            if (TextUtils.equals(flag, "1")) {
                params.put("scidlist", scidList.toString());
            } else {
                params.put("productAttributeId", productAttributeId);
                params.put("buyNum", buyNum);
            }


            // The request disposes when the activity is destroyed. The subscribeOn(mainThread)
            // below doOnSubscribe makes the progress dialog show on the main thread, while the
            // first subscribeOn(io) still runs the network call on io.
            ApiService.getInstances(OrderPreperActivity.this, 1).postOrder(params)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {


                            if (OrderPreperActivity.this.up != null)
                                OrderPreperActivity.this.up.show();
                            Log.d("accept", "accept");
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseParse<BaseParse.properOrder>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            Log.d("onSubscribe", "onSubscribe");
                        }

                        @Override
                        public void onNext(@NonNull BaseParse<BaseParse.properOrder> s) {
                            // On success this builds the pay popup, sets its price from
                            // waitPayPrice when present, connects the pay-type and keypad
                            // callbacks, and records the order id for later payment calls.
                            if (s.success) {

                                test = new dialog_select_pay_type_test(OrderPreperActivity.this, getSupportFragmentManager());
                                if (s.data.waitPayPrice != null) {
                                    float waitPrice = Float.parseFloat(s.data.waitPayPrice);
                                    test.setPrice(waitPrice);
                                }

                                test.setOnPayTypeClick(typeClick);
                                test.setOnKeyBordCallBackListener(keybordListener);

                                test.showPopupWindow();

                                // Any dismissal of the pay popup, paid or not, opens order details
                                // and closes this screen.
                                test.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {

                                        redirectOrderInfo();

                                        finish();

                                    }
                                });

                                orderid = s.data.orderId;

                            } else {

                                // Code 314 shows the message and opens the login screen; other
                                // failures only show the message.
                                if (s.code == 314) {
                                    Toast.makeText(AppApplication.getContext(), s.message, Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(OrderPreperActivity.this, user_enter.class));
                                } else {
                                    Toast.makeText(OrderPreperActivity.this, s.message, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();

                            if (e != null && e.getMessage() != null)
                                Toast.makeText(OrderPreperActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                            // The progress dialog is closed on error here and on completion below,
                            // so it goes away on both the success and failure paths.
                            if (OrderPreperActivity.this.up != null && OrderPreperActivity.this.up.isShowing()) {
                                OrderPreperActivity.this.up.dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (OrderPreperActivity.this.up != null && OrderPreperActivity.this.up.isShowing()) {
                                OrderPreperActivity.this.up.dismiss();
                            }
                        }
                    });

        }
    }

    /**
     * Sends a balance payment for orderid with the keypad password passed through
     * BaseUtils.EncryptedPassword. The reply sets the pay popup's keypad state: true on success,
     * or false with the server message; a transport error also reports false, but only when it
     * carries a message.
     */
    private void postBanlancePay(String pay) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("orderId", orderid);
        params.put("payType", paytype);
        params.put("payPassword", BaseUtils.EncryptedPassword(pay));

        ApiService.getInstance(OrderPreperActivity.this).payBalance(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParentBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ParentBean s) {


                        Toast.makeText(OrderPreperActivity.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                        // Dismisses the set-up-password popup if one was created, whatever the
                        // reply.
                        if (pass != null)
                            pass.dismiss();

                        if (s.isSuccess()) {


                            test.setkeyPadStatus(true);

                        } else {

                            test.setkeyPadStatus(false, s.getMessage());

                        }

                        Log.e("quick_login", s.getMessage());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null) {
                            test.setkeyPadStatus(false, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });

    }

    /**
     * Sends both password entries as typed, together with the user id. On success the flag is
     * stored in preferences and in hasPayPassword, so the next post click goes on to postOrder.
     */
    private void postSetupPassword(String pass1, String pass2) {

        Map<String, String> params = new HashMap<>();
        params.put("payPassword", pass1);
        params.put("comfirm_payPassword", pass2);
        params.put("userId", userid);

        ApiService.getInstance(OrderPreperActivity.this).setupPayPass(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParentBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ParentBean s) {

                        Toast.makeText(OrderPreperActivity.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                        if (pass != null)
                            pass.dismiss();

                        if (s.isSuccess()) {


                            PreferencesUtils.setBooleanPreference(AppApplication.getContext(), prefreceName, prefreceKey, true);

                            hasPayPassword = true;

                        }

                        Log.e("quick_login", s.getMessage());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Any transport error shows the same network message and leaves
                        // hasPayPassword unchanged.
                        Toast.makeText(OrderPreperActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });

    }

    /**
     * Message code that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * PayTask.payV2 blocks until the payment ends, so it runs on a new thread and posts its result
     * map to mHandler instead of touching the UI directly.
     */
    private void startPayAli(final String url) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPreperActivity.this);
                Map<String, String> result = alipay.payV2(url, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. The result map is
     * wrapped in PayResult; a "9000" status shows success and closes the screen, and any other
     * status shows failure and leaves it open.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    Log.e("my_wallet", "resultInfo:" + resultInfo);
                    Log.e("my_wallet", "resultStatus:" + resultStatus);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderPreperActivity.this, "付款成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(OrderPreperActivity.this, "付款失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    OrderPreperActivity.this.up.dismiss();
                    break;
            }
        }

    };

    /**
     * Posts a pay string to the server under the key "params" and ignores every callback,
     * including errors.
     */
    private void returnPayUrl(String payurl) {

        Map<String, String> params = new HashMap<>();
        params.put("params", payurl);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().payReturnUrl(params))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
