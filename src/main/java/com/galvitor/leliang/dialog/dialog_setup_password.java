/*
 * Collects a new pay password and its confirmation in a popup, checks them locally, and hands
 * both, passed through BaseUtils.EncryptedPassword, to an OnMenuClick listener. A successful done
 * tap does not close the dialog, so the caller must dismiss it. Cancel closes it, but only when a
 * listener is set.
 */
package com.galvitor.leliang.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.utils.BaseUtils;

/**
 * 设置支付密码对话框
 */
public class dialog_setup_password extends BasePopupWindow {
    private View popupView;
    private RoundTextView done;
    private RoundTextView cancelBtn;
    //支付密码
    private EditText passwordtext;
    //确认支付密码
    private EditText confimpasswordtext;
    /**
     * bindEvent needs popupView, which onCreatePopupView sets; if it is still null, neither button
     * gets a listener.
     */
    public dialog_setup_password(Activity context) {
        super(context);
        bindEvent();
    }

    OnMenuClick click;

    public void setOnMenuClick(OnMenuClick click) {
        this.click = click;
    }

    public interface OnMenuClick {
        void onDoneClick(String pass, String confimpass);
        void onCancelClick();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setup_password, null);
        return popupView;
    }

    private void bindEvent() {
        if (popupView != null) {
            done = (RoundTextView) popupView.findViewById(R.id.done);
            passwordtext = (EditText) popupView.findViewById(R.id.pass);
            confimpasswordtext = (EditText) popupView.findViewById(R.id.confimPass);
            cancelBtn = (RoundTextView) popupView.findViewById(R.id.cancelBtn);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invalidate();
                }
            });
            // Without a listener the cancel button does nothing, not even dismiss.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onCancelClick();
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty password, empty confirmation,
     * fewer than 6 characters after trimming, then mismatch. For example, "12345" fails on length,
     * and "123456" with "123457" fails on mismatch. Passwords longer than 6 characters pass the
     * length check.
     */
    private void invalidate() {
        String password = passwordtext.getText().toString().trim();
        String confim = confimpasswordtext.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "请输入支付密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(confim)) {
            Toast.makeText(getContext(), "请输入确认支付密码", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(getContext(), "支付密码长度6位请输入6位数的密码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.equals(password, confim)) {
            Toast.makeText(getContext(), "支付密码与确认密码不匹配", Toast.LENGTH_SHORT).show();
        } else {
            // Valid input is dropped silently when no listener is set.
            if (click != null) {
                click.onDoneClick(BaseUtils.EncryptedPassword(password), BaseUtils.EncryptedPassword(confim));
            }
        }
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.setup_contentdialoglayout);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }
}
