// Stand-in for StepView (not served by any registry here): only the members the app calls.
package com.github.qing.stepviewlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of steps in the given order: each row is a dot (the first one green), then the message
 * and the date, both filled by BindViewListener.onBindView.
 */
public class StepView extends LinearLayout {

    public interface BindViewListener {
        void onBindView(TextView itemMsg, TextView itemDate, Object data);
    }

    private List<?> datas = new ArrayList<>();
    private BindViewListener bindViewListener;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<?> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        render();
    }

    public void setBindViewListener(BindViewListener bindViewListener) {
        this.bindViewListener = bindViewListener;
        render();
    }

    private void render() {
        removeAllViews();
        int dp = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < datas.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            View dot = new View(getContext());
            dot.setBackgroundColor(i == 0 ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
            LayoutParams dotLp = new LayoutParams(10 * dp, 10 * dp);
            dotLp.setMargins(8 * dp, 6 * dp, 8 * dp, 0);
            row.addView(dot, dotLp);
            LinearLayout texts = new LinearLayout(getContext());
            texts.setOrientation(VERTICAL);
            texts.setPadding(0, 0, 0, 12 * dp);
            TextView msg = new TextView(getContext());
            TextView date = new TextView(getContext());
            date.setTextColor(Color.GRAY);
            texts.addView(msg);
            texts.addView(date);
            row.addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            addView(row);
            if (bindViewListener != null) {
                bindViewListener.onBindView(msg, date, datas.get(i));
            }
        }
    }
}
