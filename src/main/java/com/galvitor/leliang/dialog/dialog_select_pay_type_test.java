/*
 * Shows a bottom payment sheet where the user picks one of three pay types and then hands the
 * payment off to callbacks. The constructor reads the stored password flag and user id, binds the
 * inflated layout and builds a six-digit password keypad. Checkbox and row taps only change
 * payType, and the pay button later branches on it. Types 1 and 2 go straight to PayTypeClick with
 * the current orderID. Type 0 either shows the keypad, whose events are relayed to
 * KeybordListener, or first opens dialog_setup_password and saves a new pay password through the
 * remote API.
 */
package com.galvitor.leliang.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.OrderPreperActivity;
import com.galvitor.leliang.activity.forget_mm;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.entity.parseBean.ParentBean;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class dialog_select_pay_type_test extends BasePopupWindow {
    private TextView pricelable;
    private String priceText = "0";
    /**
     * Read once from preferences in bindview and set to true only after a successful setup
     * request; it decides whether type 0 shows the keypad or the setup dialog.
     */
    private boolean hasPayPassword = false;//是否已经设置支付密码
    private RoundTextView paybtn;
    /**
     * Has no initializer, so a value assigned by onCreatePopupView during the super constructor is
     * not overwritten when this class's field initializers run afterwards.
     */
    private View popupView;

    /**
     * Read only once, at construction; if no id was stored it stays empty, and payBtnClickListener
     * then refuses every pay type with a toast.
     */
    private String userid = "";
    ImageView closeBtn;
    PayTypeClick click;
    AppCompatCheckBox checkali;
    RelativeLayout alipaylayout;
    AppCompatCheckBox checkyue;
    RelativeLayout yuepaylayout;
    dialog_setup_password pass;
    FragmentManager fragmentManager;
    RelativeLayout wechatlayout;
    AppCompatCheckBox checkwechat;
    /**
     * Stays null until setOrderID is called; it is passed as-is to PayAli/PayWechat and decides
     * which keypad overload of onInputCompleted is used.
     */
    private String orderID = null;

    KeybordListener keybordListener;
    public PasswordKeypad keypad;

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * Stores the formatted amount and shows it after a yen sign once the label is bound. For an
     * amount of zero or less, e.g. setPrice(0f), the other two rows are hidden and payType is
     * forced to 0 with its checkbox checked. A later positive price does not show those rows
     * again.
     */
    public void setPrice(float priceText) {
        this.priceText = BaseUtils.formatFloat(priceText);
        if (pricelable != null) {
            this.pricelable.setText("¥" + BaseUtils.formatFloat(priceText));
        }
        if (priceText <= 0) {
            //零钱支付、支付宝、微信为0表示余额支付功能
            if (alipaylayout != null) {
                alipaylayout.setVisibility(View.GONE);
            }
            if (wechatlayout != null) {
                wechatlayout.setVisibility(View.GONE);
            }
            payType = 0;
            changeRadioButton();
        }
    }
    /**
     * Selected pay type: 0 is the yue row, 1 the Ali row (the default), 2 the WeChat row. Although
     * it is declared here, it is still initialised before bindview runs, because field
     * initializers run before the constructor body.
     */
    int payType = 1;

    /**
     * The caller supplies the FragmentManager used later to show the keypad. bindview must run
     * after super(context), since it reads popupView, which only onCreatePopupView assigns.
     */
    public dialog_select_pay_type_test(Activity context, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
        bindview();
    }

    public void setOnPayTypeClick(PayTypeClick click) {
        this.click = click;
    }

    /**
     * Receives the order id for types 1 and 2; the id is null if setOrderID was never called.
     */
    public interface PayTypeClick {
        void PayAli(String orderid);

        void PayWechat(String orderid);
    }

    public void setOnKeyBordCallBackListener(KeybordListener keybordListener) {
        this.keybordListener = keybordListener;
    }

    /**
     * Relays the keypad's callbacks. The two onInputCompleted overloads let the listener receive
     * the order id when one has been set, so an implementer must handle both.
     */
    public interface KeybordListener {
        void onInputCompleted(CharSequence password);

        void onInputCompleted(CharSequence password, String orderID);

        void onForgetPassword();

        void onPasswordCorrectly();

        void onCancel();
    }

    /**
     * Passes the caller's verification result on to the keypad's setPasswordState; the keypad is
     * created in bindview, so this works any time after construction.
     */
    public void setkeyPadStatus(boolean flag) {
        if (keypad != null) {
            keypad.setPasswordState(flag);
        }
    }

    /**
     * Same as above, with a message passed along as well.
     */
    public void setkeyPadStatus(boolean flag, String message) {
        if (keypad != null) {
            keypad.setPasswordState(flag, message);
        }
    }

    private void bindview() {
        // Both values come from the preference file named by OrderPreperActivity; a missing flag
        // counts as no password, and a missing id becomes the empty string.
        hasPayPassword = PreferencesUtils.getBooleanPreference(getContext(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefreceKey, false);
        userid = PreferencesUtils.getStringPreference(getContext(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        pricelable = (TextView) popupView.findViewById(R.id.priceLable);
        paybtn = (RoundTextView) popupView.findViewById(R.id.paybtn);
        closeBtn = (ImageView) popupView.findViewById(R.id.closeBtn);

        checkali = (AppCompatCheckBox) popupView.findViewById(R.id.checkali);
        alipaylayout = (RelativeLayout) popupView.findViewById(R.id.alipaylayout);

        checkyue = (AppCompatCheckBox) popupView.findViewById(R.id.checkyue);
        yuepaylayout = (RelativeLayout) popupView.findViewById(R.id.yuepaylayout);

        checkwechat = (AppCompatCheckBox) popupView.findViewById(R.id.checkwechat);
        wechatlayout = (RelativeLayout) popupView.findViewById(R.id.wechatlayout);
        // Syncs the checkboxes with the default payType of 1 before any tap.
        changeRadioButton();

        // Each option has a listener on both its checkbox and its row. Tapping a checkbox toggles
        // it first, then changeRadioButton rewrites all three, so exactly one stays checked even
        // if the tap unchecked the current one.
        checkali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                changeRadioButton();
            }
        });
        alipaylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                changeRadioButton();
            }
        });
        checkwechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                changeRadioButton();
            }
        });
        wechatlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                changeRadioButton();
            }
        });
        yuepaylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                changeRadioButton();
            }
        });
        checkyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                changeRadioButton();
            }
        });
        // The keypad is built once: six digits, marked not cancelable, with its callbacks
        // translated into KeybordListener calls.
        if (keypad == null) {
            keypad = new PasswordKeypad();
            keypad.setCancelable(false);
            keypad.setPasswordCount(6);
            keypad.setCallback(new Callback() {
                @Override
                public void onForgetPassword() {
                    Toast.makeText(getContext(), "忘记密码", Toast.LENGTH_LONG).show();
                    if (keybordListener != null) {
                        // Opens forget_mm only when the "User" preferences mark the user as
                        // entered, and user_enter otherwise; none of this runs when no
                        // KeybordListener is set.
                        if (getContext().getSharedPreferences("User", Context.MODE_PRIVATE).getBoolean("enter_state", false)) {
                            Intent go_forget_mm = new Intent(getContext(), forget_mm.class);
                            go_forget_mm.putExtra("title", getContext().getString(R.string.find_pay_mm));
                            getContext().startActivity(go_forget_mm);
                        } else {
                            getContext().startActivity(new Intent(getContext(), user_enter.class));
                        }
                        keybordListener.onForgetPassword();
                    }

                }

                @Override
                public void onInputCompleted(CharSequence password) {
                    if (keybordListener != null) {
                        // With an order id set, the two-argument overload is called; otherwise the
                        // one-argument one is.
                        if (orderID != null) {
                            keybordListener.onInputCompleted(password, orderID);
                        } else {
                            keybordListener.onInputCompleted(password);
                        }
                    }
                }

                @Override
                public void onPasswordCorrectly() {
                    // The keypad is dismissed before the listener hears of the success.
                    keypad.dismiss();
                    if (keybordListener != null) {
                        keybordListener.onPasswordCorrectly();
                    }
                }

                @Override
                public void onCancel() {
                    if (keybordListener != null) {
                        keybordListener.onCancel();
                    }
                }
            });
        }

        paybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payBtnClickListener();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Maps payType onto the three checkboxes so that exactly one is checked; any other value
     * leaves them unchanged.
     */
    private void changeRadioButton() {
        if (payType == 0) {
            checkyue.setChecked(true);
            checkali.setChecked(false);
            checkwechat.setChecked(false);
        } else if (payType == 1) {
            checkyue.setChecked(false);
            checkali.setChecked(true);
            checkwechat.setChecked(false);
        } else if (payType == 2) {
            checkyue.setChecked(false);
            checkali.setChecked(false);
            checkwechat.setChecked(true);
        }
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_pay_type, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.chidView);
    }

    @Override
    protected Animation initShowAnimation() {
        // Show and exit pass the same arguments in reverse order, so the exit retraces the entry
        // with the same duration argument.
        return getTranslateAnimation(1250, 0, 260);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 1250, 260);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    /**
     * Routes the pay tap by payType, and every type needs a stored user id. Types 1 and 2 only
     * call PayTypeClick and do nothing without it. Type 0 shows the keypad under the tag
     * "passwordKeyPad" if a pay password exists, and otherwise opens the setup dialog.
     */
    private void payBtnClickListener() {
        if (!TextUtils.isEmpty(userid)) {
            if (payType == 1) {//支付宝
                if (click != null) {
                    click.PayAli(orderID);
                }
            } else if (payType == 2) {//微信
                if (click != null) {
                    click.PayWechat(orderID);
                }
            } else {
                if (hasPayPassword) {
                    keypad.show(fragmentManager, "passwordKeyPad");
                } else {
                    // A new setup dialog is made on each tap. The keypad is not shown after setup
                    // succeeds; the user must tap pay again, which then finds hasPayPassword true.
                    pass = new dialog_setup_password(getContextActivity());
                    pass.setOnMenuClick(new dialog_setup_password.OnMenuClick() {
                        @Override
                        public void onDoneClick(String pass1, String pass2) {
                            // The passwords arrive already passed through
                            // BaseUtils.EncryptedPassword by dialog_setup_password.
                            Map<String, String> params = new HashMap<>();
                            params.put("payPassword", pass1);
                            params.put("comfirm_payPassword", pass2);
                            params.put("userId", userid);
                            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().setupPayPass(params)).subscribe(new Consumer<ParentBean>() {
                                @Override
                                public void accept(ParentBean s) throws Exception {
                                    // For any parsed response, the server message is shown and the
                                    // setup dialog is closed. The stored flag and hasPayPassword
                                    // change only when the response reports success.
                                    Toast.makeText(getContext(), s.getMessage(), Toast.LENGTH_SHORT).show();
                                    pass.dismiss();
                                    if (s.isSuccess()) {
                                        PreferencesUtils.setBooleanPreference(getContext(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefreceKey, true);
                                        hasPayPassword = true;
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    // On an error only a toast appears, and the setup dialog stays
                                    // open for another try.
                                    Toast.makeText(getContext(), "设置支付密码失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                    pass.showPopupWindow();
                }
            }
        } else {
            Toast.makeText(getContext(), "用户ID为空", Toast.LENGTH_SHORT).show();
        }
    }

}
