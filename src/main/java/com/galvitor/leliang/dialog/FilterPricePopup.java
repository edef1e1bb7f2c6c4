/*
 * Shows a popup list of three sort options and reports the chosen one to an onPriceItemClick
 * listener. The constructor fills sorts, init builds a SortAdapter over that list and wires item
 * clicks, and reset moves the selection back to the first option. init reads popupView, which
 * onCreatePopupView assigns, and reset uses the adapter that init creates, so init must run before
 * reset.
 */
package com.galvitor.leliang.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.SortAdapter;
import com.galvitor.leliang.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class FilterPricePopup extends BasePopupWindow {

    private View popupView;
    ListView priceList;
    SortAdapter adapter;
    onPriceItemClick click;

    /**
     * Fixed option labels in display order; index 0 is the default that reset selects and reports.
     */
    private List<String> sorts = new ArrayList<>();


    public FilterPricePopup(Activity context) {
        super(context);
        sorts.add("综合");
        sorts.add("价格降序");
        sorts.add("价格升序");
    }

    public void setOnItemClickListener(onPriceItemClick click) {
        this.click = click;
    }

    /**
     * Selects row 0 and passes that row's label to onResetListener instead of
     * onPriceSortItemClick, so a listener can tell a reset from a user's choice.
     */
    public void reset() {
        adapter.setSelector(0);
        if (click != null) {
            click.onResetListener(sorts.get(0).toString(), this);
        }
    }

    public void init() {
        priceList = (ListView) popupView.findViewById(R.id.priceList);
        adapter = new SortAdapter(getContext());
        priceList.setAdapter(adapter);
        adapter.add(sorts);
        priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter selection changes even with no listener; the listener gets the row's
                // label and its position.
                adapter.setSelector(position);
                if (click != null) {
                    click.onPriceSortItemClick(parent.getItemAtPosition(position).toString(), FilterPricePopup.this, position);
                }
            }
        });

    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_price_popup, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.priceList);
    }

    @Override
    protected Animation initShowAnimation() {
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

    public interface onPriceItemClick {

        void onPriceSortItemClick(String name, BasePopupWindow pop, int position);

        void onResetListener(String name, BasePopupWindow pop);
    }


}
