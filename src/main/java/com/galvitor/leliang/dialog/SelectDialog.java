/*
 * Shows a list of strings in a dialog anchored to the bottom edge and reports the tapped row. The
 * constructor only stores the activity, listener and names; the views are built in onCreate. A tap
 * on a row goes to the listener and then closes the dialog, while the cancel text only closes it.
 */
package com.galvitor.leliang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitor.leliang.R;

import java.util.List;

/**
 * 底部选择框
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {
    private SelectDialogListener mListener;
    private Activity mActivity;
    private List<String> mName;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * names is shown in the given order, so a row's position equals its index in this list.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mName = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_select);
        Window window = getWindow();
        // Puts the window at the bottom at full screen width, with height following the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView dialogList = (ListView) findViewById(R.id.dialog_list);
        // Each row shows one string in a built-in one-line layout.
        dialogList.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mName));
        dialogList.setOnItemClickListener(this);
        TextView cancel = (TextView) findViewById(R.id.mBtn_Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is called without a null check, so one must be supplied. It runs before the
        // dialog closes.
        mListener.onItemClick(parent, view, position, id);
        dismiss();
    }
}
