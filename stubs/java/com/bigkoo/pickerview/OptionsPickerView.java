// Stand-in for Android-PickerView 3.x (not served by any registry here): only the members the app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with two linked lists: tapping an item of the first list picks it and shows its
 * second-level list (picking its first item); "确定" reports both positions to the listener.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final ListView list1;
    private final ListView list2;
    private List<T> items1 = new ArrayList<>();
    private List<List<T>> items2 = new ArrayList<>();
    private int option1;
    private int option2;

    private OptionsPickerView(final Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null) {
                    // The third position is always passed as 0, because this stub holds only two
                    // linked lists; Android-PickerView's picker can take a third level and reports
                    // its picked position there.
                    builder.listener.onOptionsSelect(option1, option2, 0, submit);
                }
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout lists = new LinearLayout(context);
        list1 = newList(context);
        list2 = newList(context);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        lists.addView(list1, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(list2, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(lists);
        // Here a row is picked by tapping an item in a ListView, while the library's picker
        // selects by scrolling wheels.
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                option1 = position;
                option2 = 0;
                showLists();
            }
        });
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                option2 = position;
                showLists();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private ListView newList(Context context) {
        ListView list = new ListView(context);
        list.setDivider(new ColorDrawable(builder.dividerColor));
        list.setDividerHeight(1);
        return list;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items == null ? new ArrayList<T>() : options1Items;
        items2 = options2Items == null ? new ArrayList<List<T>>() : options2Items;
        option1 = 0;
        option2 = 0;
        showLists();
    }

    public void show() {
        dialog.show();
    }

    private void showLists() {
        list1.setAdapter(new Items(items1, option1));
        list1.setSelection(option1);
        List<T> second = option1 < items2.size() && items2.get(option1) != null ? items2.get(option1) : new ArrayList<T>();
        list2.setAdapter(new Items(second, option2));
        list2.setSelection(option2);
    }

    /** One list's rows; the picked row in the centre colour, the others grey. */
    private class Items extends ArrayAdapter<T> {
        private final int picked;

        Items(List<T> items, int picked) {
            super(builder.context, android.R.layout.simple_list_item_1, items);
            this.picked = picked;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) super.getView(position, convertView, parent);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(builder.contentTextSize);
            row.setTextColor(position == picked ? builder.textColorCenter : Color.GRAY);
            return row;
        }
    }
}
