/*
 * Plus-and-minus counter control that inflates custom_add_delete into this LinearLayout, shows a
 * count starting at 1 and reports each change through CustomAddOrSubtraceCallBack. On each tap the
 * number field changes first, then the text, then the callback, so the callback always receives
 * the value now shown. setCentreText lets the owner overwrite both the stored count and the text.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.leliang.R;

/**
 * 自定义控件
 */
public class MyCartcardView extends LinearLayout {
    //控制两边的按钮变化
    CustomAddOrSubtraceCallBack callBack;
    TextView subtract;
    TextView add;
    TextView numberText;
    /**
     * Button taps keep this at 1 or more; in this class only setCentreText can set it lower.
     */
    private int number=0;

    public MyCartcardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustom(context,attrs);
    }

    public MyCartcardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustom(context,attrs);
    }
    public void  setCustomAddOrSubtraceCallBack(CustomAddOrSubtraceCallBack callBack){
        this.callBack = callBack;
    }



    private void initCustom(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.custom_add_delete, this);
        subtract = (TextView) view.findViewById(R.id.subtractBtn);
        add = (TextView) view.findViewById(R.id.addBtn);
         numberText = (TextView) view.findViewById(R.id.numberText);

        number = 1;
        numberText.setText("1");
        subtract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus at 1 does nothing and fires no callback. For example, 2 goes to 1 and
                // further minus taps are ignored.
                if(number>1){
                    number--;
                    numberText.setText(number+ "");
                    if(callBack != null){
                        callBack.subtrace(number);
                    }
                }

            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                number++;
                numberText.setText(number+ "");
                if(callBack != null){
                    callBack.add(number);
                }

            }
        });

    }

    /**
     * 暴露两个按钮加和减的接口
     */
    public interface CustomAddOrSubtraceCallBack{
        void add(int number);
        void subtrace(int number);
        void touchNumber();
    }


    public void setCentreText(String number){
        // Integer.parseInt throws NumberFormatException for text that is not a whole number, and
        // it does so before either the field or the view changes.
        this.number = Integer.parseInt(number);
        numberText.setText(number);
    }
}
