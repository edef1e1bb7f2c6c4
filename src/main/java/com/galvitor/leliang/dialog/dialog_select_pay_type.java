/*
 * Shows a payment popup with a price label, a pay button and a close button. The constructor calls
 * bindview right after super, and bindview reads popupView, which only onCreatePopupView assigns,
 * so the layout has to be inflated before the constructor body runs. Pay clicks go to an
 * OnPayDoneClick listener, while close just dismisses the popup.
 */
package com.galvitor.leliang.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.popupwindow.BasePopupWindow;

public class dialog_select_pay_type extends BasePopupWindow {

    private View popupView;
    private String priceText = "0";
    private TextView pricelable;
    private RoundTextView paybtn;
    ImageView closeBtn;

    OnPayDoneClick click;

    /**
     * Stores the price and shows it on the label after the R.string.rmb2 text; if the label view
     * was not found, only the stored value changes.
     */
    public void setPrice(String price) {
        this.priceText = price;
        if (pricelable != null) {
            pricelable.setText(AppApplication.getContext().getString(R.string.rmb2) + price);
        }
    }

    public void setOnPayClick(OnPayDoneClick click) {
        this.click = click;
    }

    public dialog_select_pay_type(Activity context) {
        super(context);
        bindview();
    }

    private void bindview() {
        pricelable = (TextView) popupView.findViewById(R.id.priceLable);
        paybtn = (RoundTextView) popupView.findViewById(R.id.paybtn);
        closeBtn = (ImageView) popupView.findViewById(R.id.closeBtn);
        paybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the pay button does nothing and the popup stays open.
                if (click != null) {
                    click.onPayClick();
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_pay_type, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.chidView);
    }

    @Override
    protected Animation initShowAnimation() {
        // Same argument pattern as the filter popups, but the offset here evaluates to +1250
        // instead of -1250; the exit animation reverses the two offsets.
        return getTranslateAnimation(0 + 5000 / 4, 0, 260);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 0 + 5000 / 4, 260);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    public interface OnPayDoneClick {

        void onPayClick();
    }
}
