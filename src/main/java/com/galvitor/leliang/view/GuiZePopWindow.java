/*
 * Shows a full-screen, translucent popup built from the guize_dialog layout that closes only from
 * inside itself. The constructor calls init, which inflates the layout and makes both the back
 * image and the queding text dismiss the window. Outside touches are turned off, so those two
 * views are the exits set up here. Neither of them reports anything back to the caller.
 */
package com.galvitor.leliang.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvitor.leliang.R;

public class GuiZePopWindow extends PopupWindow {
    private Activity context;

    public GuiZePopWindow(Activity context) {
        super(context);
        this.context = context;

        init();
    }

    public void init() {

        View popView = LayoutInflater.from(context).inflate(R.layout.guize_dialog, null);
        ImageView back= (ImageView) popView.findViewById(R.id.back);
        TextView queding= (TextView) popView.findViewById(R.id.queding);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Behaves exactly like the back image: it dismisses the window and reports nothing.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(popView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击外部时不关闭窗口
        this.setOutsideTouchable(false);
    }

}
