/*
 * Shows a full-screen popup holding a vertical list built by Data_dialog_itemAdapter, and passes
 * taps on its rows to an outside listener. The constructor runs initData and then init, so the
 * view, adapter and window settings are all in place before the caller shows the window. A row tap
 * goes from the adapter's onDataClick to this class and then to the onData_ItemClick held in the
 * click field. That field is read only when a tap happens, so it can be set at any time.
 */
package com.galvitor.leliang.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvitor.leliang.R;
import com.galvitor.leliang.common.adapter.Data_dialog_itemAdapter;

public class DataPopWindow extends PopupWindow {
    private Activity context;
    /**
     * Stays null until setDataOnItemClick is called; taps that arrive before then are dropped by
     * the null check in init's row listener.
     */
    onData_ItemClick click;

    public DataPopWindow(Activity context) {
        super(context);
        this.context = context;
        initData();
        init();
    }

    public void setDataOnItemClick( onData_ItemClick click) {
        this.click = click;
    }

    public void init() {

        View popView = LayoutInflater.from(context).inflate(R.layout.data_dialog, null);
        RecyclerView data_dialog_layout = (RecyclerView) popView.findViewById(R.id.data_dialog_layout);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        data_dialog_layout.setLayoutManager(manager);
        data_dialog_layout.setHasFixedSize(true);
        final Data_dialog_itemAdapter adapter = new Data_dialog_itemAdapter(context, "2018年6月5");
        data_dialog_layout.setAdapter(adapter);
        // Forwards the row's text and index unchanged to the outside listener.
        adapter.setOnItemClick(new Data_dialog_itemAdapter.onDataClick() {
            @Override
            public void onItemClick(String data, int position) {
                if (click != null) {
                    click.onItemClicks(data, position);
                }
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

    public void initData() {
    }

    // 列表项点击回调
    public interface onData_ItemClick {
        void onItemClicks(String data, int position);
    }
}
