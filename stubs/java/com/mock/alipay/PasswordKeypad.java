// Stand-in for the mock-alipay password keypad library (not served by any registry here): only the members the app calls.
package com.mock.alipay;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with one dot box per password digit, a 0-9 keypad of Buttons (text = the digit) and a
 * "删除" key. When the last digit is typed it calls Callback.onInputCompleted and waits for
 * setPasswordState: true -> onPasswordCorrectly and dismiss; false -> the message, input cleared.
 */
public class PasswordKeypad extends DialogFragment {

    private int passwordCount = 6;
    private Callback callback;
    private final StringBuilder input = new StringBuilder();
    private TextView[] dots;
    private TextView message;

    public void setPasswordCount(int passwordCount) {
        this.passwordCount = passwordCount;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPasswordState(boolean correct) {
        setPasswordState(correct, "支付密码错误，请重试");
    }

    public void setPasswordState(boolean correct, String msg) {
        if (correct) {
            if (callback != null) {
                callback.onPasswordCorrectly();
            }
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
            return;
        }
        input.setLength(0);
        showDots();
        if (message != null) {
            message.setText(msg);
            message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = dp(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout top = new LinearLayout(context);
        TextView close = text(context, "×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
        top.addView(close, new LinearLayout.LayoutParams(dp(40), ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(text(context, "请输入支付密码"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(top);

        LinearLayout dotRow = new LinearLayout(context);
        dotRow.setGravity(Gravity.CENTER);
        dots = new TextView[passwordCount];
        for (int i = 0; i < passwordCount; i++) {
            dots[i] = text(context, "");
            dots[i].setBackgroundColor(0xFFEEEEEE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
            lp.setMargins(dp(2), pad, dp(2), pad);
            dotRow.addView(dots[i], lp);
        }
        root.addView(dotRow);

        message = text(context, "");
        message.setTextColor(Color.RED);
        message.setVisibility(View.GONE);
        root.addView(message);

        TextView forget = text(context, "忘记密码？");
        forget.setGravity(Gravity.END);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onForgetPassword();
                }
            }
        });
        root.addView(forget);

        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                root.addView(row);
            }
            Button key = new Button(context);
            key.setText(keys[i]);
            key.setEnabled(keys[i].length() > 0);
            final String k = keys[i];
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(k);
                }
            });
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        showDots();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        input.setLength(0);
        dots = null;
        message = null;
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (input.length() > 0 && input.length() < passwordCount) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < passwordCount) {
            input.append(key);
            message.setVisibility(View.GONE);
            if (input.length() == passwordCount && callback != null) {
                showDots();
                callback.onInputCompleted(input.toString());
                return;
            }
        }
        showDots();
    }

    private void showDots() {
        if (dots == null) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i].setText(i < input.length() ? "●" : "");
        }
    }

    private TextView text(Context context, String s) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
