/*
 * Drives the order confirmation screen. It takes the product list from the launching intent and
 * lets a logged-in user pick a delivery address, optionally offsets the price with the grouthBei
 * amount, and posts the order to the server. On success it opens a pay-type dialog that leads to
 * either a password-checked balance payment or an Alipay payment, and then opens
 * OrderInfoActivity. The methods share userid, addressid, orderid and the price fields, and their
 * order is fixed: addressid must be filled before postOrder runs, and orderid is filled by a
 * successful postOrder before postBanlancePay reads it.
 */
package com.galvitor.leliang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.galvitor.leliang.common.bean.OrderProperInfoBean;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.dialog.dialog_select_pay_type_test;
import com.galvitor.leliang.dialog.dialog_setup_password;
import com.galvitor.leliang.entity.Address;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.entity.parseBean.OrderPreperBean;
import com.galvitor.leliang.entity.parseBean.ParentBean;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.zfb.PayResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description :  二次确认界面
 */

public class OrderPreper2Activity extends BaseActivity implements dialog_select_pay_type_test.PayTypeClick {

    @BindView(R.id.addressUserInfoLayout)
    View addressUserInfoLayout;
    @BindView(R.id.nameLable)
    TextView nameLable;
    @BindView(R.id.phoneLable)
    TextView phoneLable;
    @BindView(R.id.detailAddress)
    TextView detailAddressText;
    @BindView(R.id.addressNameLayout)
    RelativeLayout addressNameLayout;
    @BindView(R.id.preperOrderList)
    RecyclerView preperOrderList;
    @BindView(R.id.bottomcountprice)
    TextView bottomcountprice;
    @BindView(R.id.postBtn)
    Button postBtn;
    @BindView(R.id.jinkoushui)
    RelativeLayout jinkoushui;
    @BindView(R.id.jinkoushui_s)
    TextView jinkoushui_s;
    @BindView(R.id.countPrice)
    TextView countPrice;
    @BindView(R.id.grouthbeiText)
    TextView grouthbeiText;
    @BindView(R.id.check)
    AppCompatCheckBox check;
    @BindView(R.id.kuaidilable)
    TextView kuaidilable;
    @BindView(R.id.kuaidipricelable)
    TextView kuaidipricelable;
    Dialog dialog;
    /**
     * Products handed over by the caller under EXTRA_PRODUCT. In flag "1" mode each entry's scid
     * goes into the request; in flag "2" mode only the first entry's number and attribute id are
     * sent.
     */
    List<OrderPreperBean> order;
    /**
     * Intent extra keys read in onCreate: the serialized product list, shop and qufen ids, an int
     * overseas marker, and the flag that picks between the scid-list and single-attribute request
     * shapes.
     */
    public static final String EXTRA_PRODUCT = "PRODUCT";
    public static final String QUFEN_ID = "qufen_id";
    public static final String SHOP_ID = "shop_id";
    public static final String EXTRA_ISOVERSEAS = "isOverseas";
    public static final String EXTRA_FROM_FLAG = "fromflag";
    /**
     * Shared-preference file name plus the keys for the pay-password marker, user id and userno,
     * read again before each server call so that a login or password setup done meanwhile is
     * picked up.
     */
    public static String prefreceName = "User";
    public static String prefreceKey = "hasPayPassword";
    public static String prefrece_userid = "user_id";
    public static String prefrece_userno = "userno";
    /**
     * Request code for the address chooser, matched in onActivityResult.
     */
    public static final int GETADDRESSINFOCODE = 0x111;
    /**
     * Message.what value that marks an Alipay result posted back to mHandler from the payment
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;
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

    private Upload up;
    private boolean hasPayPassword = false;
    /**
     * flag starts as "2" but onCreate replaces it with the intent extra, which getStringExtra
     * returns as null when the extra is absent.
     */
    private String userid = "", isOverseas, flag = "2", shop_id, qufen_id, orderid = "";
    /**
     * True when isOverseas was "1" during price setup, which is also when the tax row is shown.
     */
    private Boolean haiwaigou_flag;
    public boolean state;

    /**
     * Reads every intent extra and the stored login and pay-password state before
     * ButterKnife.bind, then shows the address section as empty until an address comes back from
     * the chooser.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (List<OrderPreperBean>) getIntent().getExtras().getSerializable(EXTRA_PRODUCT);
        flag = getIntent().getStringExtra(EXTRA_FROM_FLAG);
        // The int extra becomes a string, so 1 turns into "1" and a missing extra into "0";
        // initPriceAndFeeInfo compares it against "1".
        isOverseas = getIntent().getIntExtra(EXTRA_ISOVERSEAS, 0) + "";
        shop_id = getIntent().getStringExtra(SHOP_ID);
        qufen_id = getIntent().getStringExtra(QUFEN_ID);
        hasPayPassword = PreferencesUtils.getBooleanPreference(this, prefreceName, prefreceKey, false);
        userid = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_userid, "");
        ButterKnife.bind(this);
        up = new Upload(this);
        addressNameLayout.setVisibility(View.GONE);
        detailAddressText.setText("请选择收货地址");
        // A logged-in user is sent to the address chooser with flag 1 and the result returns
        // through GETADDRESSINFOCODE. Without a user id the login screen opens and this activity
        // finishes, so the user has to start the order again after logging in.
        addressUserInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(userid)) {
                    Intent intent = new Intent(OrderPreper2Activity.this, Delivery_address.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, GETADDRESSINFOCODE);
                } else {
                    Intent go_enter=new Intent(OrderPreper2Activity.this, user_enter.class);
                    startActivity(go_enter);
                    Toast.makeText(OrderPreper2Activity.this, "尚未登录，请登录购买！", Toast.LENGTH_SHORT).show();

                    finish();
                }
            }
        });
    }

    /**
     * Fills the address block and stores its id in addressid, which OnPostBtn requires before
     * posting. A null address hides the name row and restores the placeholder prompt, but it
     * leaves any earlier addressid in place.
     */
    private void initAddressView(Address address) {
        if (address != null) {
            addressid = address.getId();
            addressNameLayout.setVisibility(View.VISIBLE);
            this.nameLable.setText(address.getName());
            this.phoneLable.setText(address.getPhone());
            // Province, city and district ids are joined to the street address with no separator.
            this.detailAddressText.setText(address.getProvinceId() + address.getCityId() + address.getDistrictId() + address.getAddress());
        } else {
            addressNameLayout.setVisibility(View.GONE);
            detailAddressText.setText("请选择收货地址");
        }
    }

    private double grouthbeiPrice = 0;

    /**
     * Shows fee, grouthBei, tax and totals from the server bean and wires the grouthBei checkbox.
     * Both tprice (amount due) and countprice (amount to add back on uncheck) start at fee plus
     * total price.
     */
    private void initPriceAndFeeInfo(final OrderProperInfoBean bean) {
        this.kuaidilable.setText(bean.getTranferFeeInfoMap().getPostageTip());
        this.kuaidipricelable.setText("¥" + bean.getTranferFee());
        this.grouthbeiText.setText("¥" + bean.getGrouthBei());
        grouthbeiPrice = bean.getGrouthBei();
        countPrice.setText("¥" + BaseUtils.formatFloat((float) bean.getTotalPrice()));
        tprice = bean.getTranferFee() + bean.getTotalPrice();
        countprice = bean.getTranferFee() + bean.getTotalPrice();
        if (isOverseas.equals("1")) {
            haiwaigou_flag = true;
            jinkoushui.setVisibility(View.VISIBLE);
            this.jinkoushui_s.setText("¥" + BaseUtils.formatFloat((float) bean.getProductTax()));
        } else {
            haiwaigou_flag = false;
            jinkoushui.setVisibility(View.GONE);
        }
        bottomcountprice.setText("¥" + BaseUtils.formatDouble(tprice));

        // Toggling moves money between tprice and countprice using BigDecimal built from
        // Double.toString, which avoids binary drift in the subtraction. Example: fee 10, total
        // 90, grouthBei 30. Checking gives tprice 70 and countprice 30, and unchecking adds them
        // back to 100. With grouthBei 150, checking floors tprice at 0 and sets countprice to 100,
        // so unchecking also returns 100.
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
                        countprice = bean.getTranferFee() + bean.getTotalPrice();
                    } else {
                        bottomcountprice.setText("¥" + BaseUtils.formatDouble(totprice));
                        tprice = totprice;
                        countprice = grouthbeiPrice;
                    }
                } else {
                    ifUseGrouthBei = "0";
                    BigDecimal waitprice = new BigDecimal(Double.toString(tprice));
                    BigDecimal ctprice = new BigDecimal(Double.toString(countprice));
                    double totprice = waitprice.add(ctprice).doubleValue();
                    bottomcountprice.setText("¥" + BaseUtils.formatDouble(totprice));
                    tprice = totprice;
                }
            }
        });
        // Runs after the listener is attached, so auto-checking goes through the deduction above
        // whenever a positive grouthBei amount exists.
        if(grouthbeiPrice>0){
            check.setChecked(true);
        }
    }

    /**
     * tprice is the amount shown as due; countprice is what must be added back when the grouthBei
     * box is unchecked.
     */
    double tprice = 0, countprice = 0;

    private void initProductList(List<OrderProperInfoBean.ProductInfoMapBean> list) {

    }

    /**
     * Switches on resultCode first. RESULT_OK with the address request code applies the chosen
     * address. Result code 2457 prepares request parameters from the product list instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case GETADDRESSINFOCODE: {
                        // Reads data's extras directly, so this path expects the chooser to return
                        // an intent carrying an "address" extra.
                        Address address = (Address) data.getExtras().getSerializable("address");
                        if (address != null) {
                            changeAddress(address);
                        }
                    }
                    break;
                }
                break;
            case 2457:
                // Collect the order parameters from the passed product list
                if (TextUtils.equals(flag, "1")) {
                    if (order != null && order.size() > 0) {
                        // Joins scids with commas in list order, e.g. scids 11, 12, 13 become
                        // "11,12,13". postOrder reuses this buffer instead of rebuilding it.
                        scidList = new StringBuffer();
                        for (int i = 0; i < order.size(); i++) {
                            OrderPreperBean bean = order.get(i);
                            scidList.append(bean.getScid());
                            if (i != order.size() - 1) {
                                scidList.append(",");
                            }
                        }
                    }
                } else if (order != null && TextUtils.equals(flag, "2")) {
                    // Single-product mode sends only the first entry's quantity and attribute id;
                    // any further entries are not sent.
                    buyNum = String.valueOf(order.get(0).getNumber());
                    productAttributeId = order.get(0).getAttributes().getId();
                }
                break;
        }
    }

    private void changeAddress(Address address) {
        initAddressView(address);
    }

    dialog_setup_password pass;

    /**
     * Checks login, then pay password, then address, and only posts the order when all three are
     * in place. Both preferences are re-read because the user may have logged in or set a password
     * since onCreate. Without a pay password, the setup dialog opens and this click places no
     * order.
     */
    @OnClick(R.id.postBtn)
    public void OnPostBtn(View v) {
        userid = PreferencesUtils.getStringPreference(this, prefreceName, prefrece_userid, "");
        hasPayPassword = PreferencesUtils.getBooleanPreference(this, prefreceName, prefreceKey, false);
        if (TextUtils.isEmpty(userid)) {
            startActivity(new Intent(this, user_enter.class));
        } else {
            if (hasPayPassword) {
                if (!TextUtils.isEmpty(addressid)) {
                    postOrder();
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

    /**
     * Opens the order detail screen for the last orderid. That id stays empty until a postOrder
     * call succeeds.
     */
    public void redirectOrderInfo() {
        Intent it = new Intent(OrderPreper2Activity.this, OrderInfoActivity.class);
        it.putExtra("extra_orderid", orderid);
        startActivity(it);
    }

    /**
     * buyNum defaults to "1" and productAttributeId to empty, and postOrder sends these values in
     * flag-"2" mode if onActivityResult never filled them. ifUseGrouthBei is "1" or "0" according
     * to the checkbox.
     */
    private String addressid = "", productAttributeId = "", buyNum = "1";
    private String ifUseGrouthBei = "0";
    private StringBuffer scidList = null;

    /**
     * Posts the order with user, address and grouthBei choice, and adds either the scid list or
     * the attribute and quantity depending on flag. bindUntilEvent drops the result if the
     * activity is destroyed first, and the Upload dialog is shown on subscribe and hidden at the
     * end or on failure.
     */
    private void postOrder() {
        if (!BaseUtils.isNetworkAvailable(OrderPreper2Activity.this)) {
            Toast.makeText(OrderPreper2Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("flag", flag);
            params.put("userId", userid);
            params.put("addressId", addressid);
            params.put("ifUseGrouthBei", ifUseGrouthBei);
            if (TextUtils.equals(flag, "1")) {
                // Builds the comma-joined scid list only when onActivityResult has not already
                // done so. An empty or null order list yields an empty string.
                if (scidList == null) {
                    scidList = new StringBuffer();
                    if (order != null) {
                        for (int i = 0; i < order.size(); i++) {
                            if (i > 0) {
                                scidList.append(",");
                            }
                            scidList.append(order.get(i).getScid());
                        }
                    }
                }
                params.put("scidlist", scidList.toString());
            } else {
                params.put("productAttributeId", productAttributeId);
                params.put("buyNum", buyNum);
            }
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().postOrder(params))
                    .compose(this.<BaseParse.properOrder>bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            if (up != null) {
                                up.show();
                            }
                            Log.d("accept", "accept");
                        }
                    })
                    .subscribe(new BaseObserver<BaseParse.properOrder>(this) {
                        @Override
                        public void onHandleSuccess(BaseParse.properOrder properOrder) {
                            // Builds the pay-type dialog for the new order. Its pay-type callbacks
                            // return to this activity, and password entry goes to keybordListener.
                            test = new dialog_select_pay_type_test(OrderPreper2Activity.this, getSupportFragmentManager());
                            if (properOrder.waitPayPrice != null) {
                                // Float.parseFloat throws on a non-numeric waitPayPrice, so the
                                // server must send a plain decimal string; a null value leaves the
                                // dialog's price unset.
                                float waitPrice = Float.parseFloat(properOrder.waitPayPrice);
                                test.setPrice(waitPrice);
                            }
                            test.setOrderID(properOrder.orderId);
                            test.setOnPayTypeClick(OrderPreper2Activity.this);
                            test.setOnKeyBordCallBackListener(keybordListener);
                            test.showPopupWindow();
                            // Any dismissal of the pay dialog opens the order detail screen and
                            // closes this one, so the user cannot return here to place the same
                            // order twice.
                            test.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    redirectOrderInfo();
                                    finish();
                                }
                            });
                            // Stored after the dialog is shown, but payment callbacks only run on
                            // later user input, so postBanlancePay and redirectOrderInfo already
                            // see this id.
                            orderid = properOrder.orderId;
                        }

                        @Override
                        public void onHandleError(int code, String message) {
                            // Error code 314 shows the message through the application context and
                            // opens the login screen; any other code only shows a toast.
                            if (code == 314) {
                                Toast.makeText(AppApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(OrderPreper2Activity.this, user_enter.class));
                            } else {
                                Toast.makeText(OrderPreper2Activity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            e.printStackTrace();
                            if (e != null && e.getMessage() != null) {
                                Toast.makeText(OrderPreper2Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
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
        }
    }

    dialog_select_pay_type_test test;
    /**
     * Hands the two entries from the setup-password dialog to the server; cancelling does nothing
     * and leaves the order unposted.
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
     * Receives keypad events from the pay dialog. The variant carrying an order id triggers the
     * balance payment, and both a confirmed correct password and a cancel leave for the order
     * detail screen.
     */
    dialog_select_pay_type_test.KeybordListener keybordListener = new dialog_select_pay_type_test.KeybordListener() {
        @Override
        public void onInputCompleted(CharSequence password) {

        }

        @Override
        public void onInputCompleted(CharSequence password, String ordereid) {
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
     * Pays from the account balance using the stored orderid and the password passed through
     * BaseUtils.EncryptedPassword. It reports the outcome back to the pay dialog's keypad, which
     * decides whether to show success or the server's message.
     */
    private void postBanlancePay(String pay) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userid);
        params.put("orderId", orderid);
        params.put("payPassword", BaseUtils.EncryptedPassword(pay));
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().payBalance(params))
                .compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribe(new Observer<ParentBean>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ParentBean s) {
                        Toast.makeText(OrderPreper2Activity.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                        // Also closes the password-setup dialog if one was opened during this
                        // screen's life.
                        if (pass != null) {
                            pass.dismiss();
                        }
                        if (s.isSuccess()) {
                            test.setkeyPadStatus(true);
                        } else {
                            test.setkeyPadStatus(false, s.getMessage());
                        }
                        Log.e("postBanlancePay", s.getMessage());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null) {
                            test.setkeyPadStatus(false, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the new pay password and its confirmation for the current user. On success it stores
     * the password marker in preferences and in the field, so the next press of the post button
     * goes straight to postOrder.
     */
    private void postSetupPassword(String pass1, String pass2) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("payPassword", pass1);
        params.put("comfirm_payPassword", pass2);
        params.put("userId", userid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().setupPayPass(params))
                .compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (up != null) {
                            up.show();
                        }
                        Log.d("postSetupPassword", "accept");
                    }
                })
                .subscribe(new Observer<ParentBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull ParentBean s) {
                        Toast.makeText(OrderPreper2Activity.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                        if (up != null) {
                            up.dismiss();
                        }
                        if (pass != null && pass.isShowing()) {
                            pass.dismiss();
                        }
                        if (s.isSuccess()) {
                            // Written through the application context into the same file and key
                            // that OnPostBtn reads back.
                            PreferencesUtils.setBooleanPreference(AppApplication.getContext(), prefreceName, prefreceKey, true);
                            hasPayPassword = true;
                        }
                        Log.e("postSetupPassword", s.getMessage());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (up != null) {
                            up.dismiss();
                        }
                        Toast.makeText(OrderPreper2Activity.this, "网络异常", Toast.LENGTH_SHORT).show();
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
     * Called by the pay-type dialog when Alipay is chosen. It re-reads the user id and userno,
     * asks the server for an Alipay order string, and passes a non-null payAliUrl on to
     * startPayAli.
     */
    @Override
    public void PayAli(String orderid) {
        userid = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userid, "");
        String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), prefreceName, prefrece_userno, "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userno", userno);
        params.put("userId", userid);
        params.put("orderId", orderid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().createAliPay(params))
                .compose(this.<BaseParse.properOrder>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (up != null) {
                            up.show();
                        }
                        Log.d("accept", "accept");
                    }
                })
                .subscribe(new BaseObserver<BaseParse.properOrder>(this) {

                    @Override
                    public void onHandleSuccess(BaseParse.properOrder properOrder) {
                        if (properOrder != null && properOrder.payAliUrl != null) {
                            startPayAli(properOrder.payAliUrl);
                        }
                        if (up != null) {
                            up.dismiss();
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toast.makeText(OrderPreper2Activity.this, message, Toast.LENGTH_SHORT).show();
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

    @Override
    public void PayWechat(String orderID) {
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread. The result
     * map is posted to mHandler to be handled on the thread that created the handler.
     */
    private void startPayAli(final String url) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPreper2Activity.this);
                Map<String, String> result = alipay.payV2(url, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it takes the looper
     * of that thread, and the toasts and navigation in it run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("my_wallet", "resultInfo:" + resultInfo);
                    Log.e("my_wallet", "resultStatus:" + resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OrderPreper2Activity.this, "付款成功", Toast.LENGTH_SHORT).show();
                        finish();
                        redirectOrderInfo();
                    } else {
                        Toast.makeText(OrderPreper2Activity.this, "付款失败", Toast.LENGTH_SHORT).show();
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                    }
                }
                break;
                default:
                    // Any message other than SDK_PAY_FLAG only hides the Upload dialog.
                    up.dismiss();
                    break;
            }
        }

    };

    /**
     * Sends the given payment return string to the server under the key "params" and ignores every
     * result, including errors.
     */
    private void returnPayUrl(String payurl) {

        Map<String, String> params = new HashMap<String, String>();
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
