/*
 * Shows a full-screen, translucent popup from the hongbao_dialog layout, with the amount passed to
 * the constructor written into fan_prices. init runs inside the constructor, so money has to be
 * stored before init is called, and the constructor does that. Tapping the back image does not
 * close the window itself. It only calls the onData_ItemClick listener, so the caller decides when
 * to dismiss.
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

public class HongBaoPopWindow extends PopupWindow {
    private Activity context;
    String  money;
    /**
     * Null until setDataOnItemClick is called; while it is null, tapping back does nothing and the
     * popup stays open.
     */
    onData_ItemClick click;

    public HongBaoPopWindow(Activity context,String money) {
        super(context);
        this.context = context;
        this.money = money;
        init();
    }

    public void setDataOnItemClick(onData_ItemClick click){
        this.click = click;
    }

    public void init() {

        View popView = LayoutInflater.from(context).inflate(R.layout.hongbao_dialog, null);
        ImageView back= (ImageView) popView.findViewById(R.id.back);
            TextView fan_prices= (TextView) popView.findViewById(R.id.fan_prices);
        // The text is set once here, so assigning the money field later does not change what the
        // view shows.
        fan_prices.setText(money);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click !=null)
                click.onItemClicks();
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
    // 关闭按钮点击回调
    public interface onData_ItemClick {
        void onItemClicks();
    }
}
