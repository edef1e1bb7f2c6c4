/*
 * Shows a filter popup with a new-product checkbox and a low/high price range, and hands the
 * chosen values to an OnBtnClickListener when the done button is pressed. onCreatePopupView
 * inflates the layout and stores it in popupView, which init, initAnimaView and the button
 * handlers all read, so init has to run only after that layout exists. The done handler fixes a
 * leading dot in each price and puts the smaller price first. It then writes the fixed or swapped
 * text back into the fields on some paths. Reset only clears the inputs and does not notify the
 * listener.
 */
package com.galvitor.leliang.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.popupwindow.BasePopupWindow;

public class FilterMultPopup extends BasePopupWindow {

    private View popupView;
    @BindView(R.id.isnewProductCheck)
    CheckBox isnewProductCheck;
    @BindView(R.id.lowPrice)
    EditText lowPrice;
    @BindView(R.id.hightPrice)
    EditText hightPrice;
    @BindView(R.id.reset)
    Button reset;
    @BindView(R.id.done)
    Button done;
    /**
     * Receives the done-button result; while it is null, pressing done does nothing at all, and
     * the fields are not rewritten either.
     */
    OnBtnClickListener click;

    public FilterMultPopup(Activity context) {
        super(context);
    }

    public void setOnBtnClickListener(OnBtnClickListener click) {
        this.click = click;
    }

    /**
     * Looks up each view in popupView and attaches the handlers; popupView must already be
     * assigned by onCreatePopupView, or the first lookup fails.
     */
    public void init() {
        isnewProductCheck = (CheckBox) popupView.findViewById(R.id.isnewProductCheck);
        lowPrice = (EditText) popupView.findViewById(R.id.lowPrice);
        hightPrice = (EditText) popupView.findViewById(R.id.hightPrice);
        reset = (Button) popupView.findViewById(R.id.reset);
        done = (Button) popupView.findViewById(R.id.done);
        lowPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        hightPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prices are read and adjusted only when a listener is set.
                if (click != null) {
                    String low = lowPrice.getText().toString().trim();
                    String hig = hightPrice.getText().toString().trim();
                    if (!TextUtils.isEmpty(low)) {
                        // A leading dot gets a zero in front, so ".5" becomes "0.5" before it is
                        // parsed and before it can be written back to the field.
                        if (low.startsWith(".")) {
                            low = "0" + low;
                        }
                    } else {
                        low = "";
                    }
                    if (!TextUtils.isEmpty(hig)) {
                        if (hig.startsWith(".")) {
                            hig = "0" + hig;
                        }
                    } else {
                        hig = "";
                    }
                    // An empty side counts as 0 only for the comparison below; the callback still
                    // receives the empty string for that side.
                    double l = Double.valueOf(TextUtils.isEmpty(low) ? "0" : low);
                    double h = Double.valueOf(TextUtils.isEmpty(hig) ? "0" : hig);
                    // Exactly one bound is filled, so the values go through in low, high order and
                    // the adjusted text replaces what was typed; for example, a low of ".5" with
                    // an empty high gives ("0.5", "").
                    if ((!TextUtils.isEmpty(low) && TextUtils.isEmpty(hig)) || (!TextUtils.isEmpty(hig) && TextUtils.isEmpty(low))) {
                        click.onDoneClick(isnewProductCheck.isChecked(), low, hig, FilterMultPopup.this);
                        lowPrice.setText(low);
                        hightPrice.setText(hig);
                    } else if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(hig)) {
                        // swap the bounds when the low price exceeds the high price
                        if (l > h) {
                            // For a low of "80" and a high of "20", l is 80 and h is 20, so the
                            // callback gets ("20", "80") and the two fields are rewritten to
                            // match.
                            click.onDoneClick(isnewProductCheck.isChecked(), hig, low, FilterMultPopup.this);
                            lowPrice.setText(hig);
                            hightPrice.setText(low);
                        } else {
                            // The bounds are already in order, or equal, so they pass as typed;
                            // the fields are not rewritten on this path, so a field showing ".5"
                            // keeps that text while the callback gets "0.5".
                            click.onDoneClick(isnewProductCheck.isChecked(), low, hig, FilterMultPopup.this);
                        }
                    } else {
                        // Reached only when both sides are empty, so the argument order makes no
                        // difference and the callback receives two empty strings.
                        click.onDoneClick(isnewProductCheck.isChecked(), hig, low, FilterMultPopup.this);
                    }
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the inputs only; the listener is not told, so the last filter it received
                // stays in effect until done is pressed again.
                lowPrice.setText("");
                hightPrice.setText("");
                isnewProductCheck.setChecked(false);
            }
        });

    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_filter, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.filter);
    }

    @Override
    protected Animation initShowAnimation() {
        // The arguments evaluate to -1250, 0 and 260; the exit animation below passes the first
        // two in reverse order.
        return getTranslateAnimation(0 - 5000 / 4, 0, 260);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 0 - 5000 / 4, 260);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    public interface OnBtnClickListener {

        /**
         * lowPrice and hightPrice arrive already ordered, and either may be empty; pop is the
         * popup that produced them.
         */
        void onDoneClick(boolean isNew, String lowPrice, String hightPrice, BasePopupWindow pop);
    }
}
