/*
 * Shows a date picker in a custom layout and reports the chosen date only on confirmation. The
 * constructor sets the initial date and wires both buttons to onClick, which calls the listener
 * for the confirm button and then closes the dialog.
 */
package com.galvitor.leliang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.galvitor.leliang.R;

/**
 * Date picker dialog of the income lists. The listener gets the picked date on 确定 (month
 * 0-based, as DatePicker gives it); 取消 only closes.
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final OnDateSetListener mCallBack;
    private final DatePicker mDatePicker;

    public DatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme);
        mCallBack = callBack;
        // The layout must be set before findViewById can find the picker and buttons.
        setContentView(R.layout.date_picker_dialog);
        mDatePicker = (DatePicker) findViewById(R.id.datePicker);
        // No change listener is given, so the picker reports nothing until onClick reads it.
        mDatePicker.init(year, monthOfYear, dayOfMonth, null);
        findViewById(R.id.queding).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.queding && mCallBack != null) {
            // Clearing focus commits a value still being typed into the picker before it is read.
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
        // Runs for both buttons, and also when no listener was given.
        dismiss();
    }
}
