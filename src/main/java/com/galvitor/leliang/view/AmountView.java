/*
 * Builds a horizontal minus, count, plus control from three TextViews and keeps the count between
 * 1 and the stock limit given to setGoods_storage. Each click changes the count by one, updates
 * the middle text and notifies the listener. Clicks that would leave that range do nothing.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品数量加减控件：− 数量 +，数量在 1 和库存之间
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    /**
     * The limit is unbounded until setGoods_storage is called; lowering it does not reduce an
     * amount that is already above it.
     */
    private int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private TextView btnDecrease;
    private TextView btnIncrease;
    private TextView etAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = addCell("-");
        etAmount = addCell(String.valueOf(amount));
        btnIncrease = addCell("+");
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView addCell(String text) {
        TextView tv = new TextView(getContext());
        // The padding is 8 dp in pixels, giving 16 dp left and right and 4 dp top and bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(text);
        addView(tv);
        return tv;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease && amount > 1) {
            amount--;
        } else if (v == btnIncrease && amount < goods_storage) {
            amount++;
        } else {
            // Returning here skips both the text update and the listener when the count did not
            // change.
            return;
        }
        etAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
