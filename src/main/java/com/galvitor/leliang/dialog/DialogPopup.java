/*
 * Shows a popup where the user picks one product variant from a tag list and sets a quantity. It
 * displays that variant's stock, image and price, then buys now or adds to cart through the
 * OnPayItemClick callback. onCreatePopupView must run before setData, because bindEvent wires the
 * views only when popupView exists. The tag listener, the amount listener and changeTitleLayout
 * all write the shared currentBean and currentNumber, which onClick reads when a button is
 * pressed. For variants whose IsSpecialSelling is "1", the shown price is refreshed from a server
 * request that sends the chosen quantity.
 */
package com.galvitor.leliang.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ShowImageActivity;
import com.galvitor.leliang.entity.Product_PriceBean;
import com.galvitor.leliang.entity.parseBean.ProductAttributesListBean;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.view.AmountView;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.view.flowtag.FlowTagLayout;
import com.galvitor.leliang.view.flowtag.OnInitSelectedPosition;
import com.galvitor.leliang.view.flowtag.OnTagSelectListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogPopup extends BasePopupWindow implements View.OnClickListener {

    TextView payCart;
    ImageView closeBtn;
    SimpleDraweeView img;
    TextView price;
    TextView stockNum;
    TextView miaosha_jiage_layout;
    TextView miaosha_Num;
    AmountView amountViewText;
    /**
     * The variant whose details are on screen and that the buttons pass on; it becomes null when
     * the user clears the tag selection.
     */
    ProductAttributesListBean currentBean = null;
    private List<ProductAttributesListBean> mVals = null;
    TextView pay;
    FlowTagLayout taglayout;
    TextView selectTextView;
    /**
     * Quantity from the amount view, starting at 1. It is kept across variant switches and sent
     * with both callbacks.
     */
    private int currentNumber = 1;
    /**
     * Header image shown until a variant is displayed; bindEvent parses it as a Uri.
     */
    private String titleImage = "";
    private boolean ishaiwaigou_flag;
    /**
     * Set by onCreatePopupView; bindEvent does nothing while it is null.
     */
    private View popupView;
    /**
     * Receives the chosen variant and quantity: OnPayClick comes from the pay button and
     * OnPayCartClick from the cart button.
     */
    public interface OnPayItemClick {
        void OnPayClick(ProductAttributesListBean bean,int number);
        void OnPayCartClick(ProductAttributesListBean bean,int number);
    }

    public OnPayItemClick click;
    SharedPreferences share;


    public void setOnPayItemClick(OnPayItemClick click){
        this.click = click;
    }
    public DialogPopup(Activity context) {
        super(context);

    }
    /**
     * The data must be non-null, because bindEvent calls addAll and size on it. Each call builds a
     * new tag adapter and registers every listener again.
     */
    public void setData(List<ProductAttributesListBean> data,String image){
        mVals = data;
        titleImage = image;
        bindEvent();
    }



    /**
     * 绑定事件
     */
    private void bindEvent(){
        // While popupView is still null nothing is bound, and the list and image are only stored.
        if(popupView != null) {
            img = (SimpleDraweeView) popupView.findViewById(R.id.productIcon);
            closeBtn = (ImageView) popupView.findViewById(R.id.closeBtn);
            price = (TextView) popupView.findViewById(R.id.price);
            miaosha_jiage_layout = (TextView) popupView.findViewById(R.id.miaosha_jiage_layout);
            stockNum = (TextView) popupView.findViewById(R.id.stockNum);
            miaosha_Num = (TextView) popupView.findViewById(R.id.miaosha_Num);
            selectTextView = (TextView) popupView.findViewById(R.id.selectLable);
            amountViewText = (AmountView) popupView.findViewById(R.id.amount_view);

            taglayout = (FlowTagLayout) popupView.findViewById(R.id.size_flow_layout);
            TagAdapters<ProductAttributesListBean> mSizeTagAdapter = new TagAdapters<>(getContext());
            // 单选模式
            taglayout.setTagCheckedMode(1);
            taglayout.setAdapter(mSizeTagAdapter);
            taglayout.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // currentBean ends up as the item at the last index in the list; in
                    // single-choice mode that is the one selected tag.
                    if (selectedList != null && selectedList.size() > 0) {
                        for (int index : selectedList) {
                            currentBean = (ProductAttributesListBean) parent.getAdapter().getItem(index);
                            changeTitleLayout(currentBean);
                        }
                    } else {
                        // With no selection, both buttons show the prompt toast instead of calling
                        // back.
                        currentBean = null;
                        selectTextView.setText("未选择商品分类");
                    }
                }
            });
            mSizeTagAdapter.onlyAddAll(mVals);
            pay = (TextView) popupView.findViewById(R.id.pay);
            payCart = (TextView) popupView.findViewById(R.id.payCart);
            pay.setOnClickListener(DialogPopup.this);
            payCart.setOnClickListener(DialogPopup.this);
            // The image has no handler of its own, so its clicks reach the last branch of onClick,
            // which opens the variant picture.
            img.setOnClickListener(DialogPopup.this);
            img.setImageURI(Uri.parse(titleImage));
            TextView view1 = (TextView) popupView.findViewById(R.id.pay);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogPopup.this.dismiss();
                }
            });


            // The first variant is shown and becomes currentBean right away, so the buttons work
            // before any tag is tapped. An empty list leaves currentBean unchanged.
            if (mVals.size() > 0) {
                changeTitleLayout(mVals.get(0));
            }
            amountViewText.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // Each change is stored first so onClick sends the latest quantity, even when
                    // the flash-sale branch below is skipped.
                    currentNumber = amount;
                    change(amount);
                    // Only flash-sale variants ask the server for a price that depends on the
                    // quantity.
                    if (currentBean != null && currentBean.getIsSpecialSelling() != null && currentBean.getIsSpecialSelling().equals("1")) {
                        ChangePrice(amount);
                    // The remaining flash-sale count must be integer text or parseInt throws.
                    // Example: with '5' left, reaching an amount of 5 shows the warning, while 4
                    // or 6 does not.
                    if (amount == Integer.parseInt(currentBean.getSpecialResidualNum())) {
                        Toaster.showOneToast("秒杀商品数量不足，继续增加？");
                    }
                    }
                }
            });

        }
    }

    @Override
    public View onCreatePopupView() {
        // Inflated without a parent; the result is kept in popupView for bindEvent and
        // initAnimaView.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_property, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // Requires onCreatePopupView to have run, and only the poplayout child is animated.
        return popupView.findViewById(R.id.poplayout);
    }

    @Override
    protected Animation initShowAnimation() {
        // Show and exit pass mirrored start and end values, 1250 to 0 and 0 to 1250, with the same
        // 260 duration argument.
        return getTranslateAnimation(1250, 0, 260);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 1250, 260);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    /**
     * Makes bean current and refreshes the stock, label, image, flash-sale rows and price for it,
     * using the quantity already chosen.
     */
    private void changeTitleLayout(ProductAttributesListBean bean){
                currentBean = bean;
                if (amountViewText != null) {
                    // A missing or 'null' stock leaves the amount view's limit as it was;
                    // otherwise '12.0' becomes a limit of 12.
                    if(bean.getStockNum() != null && !"null".equalsIgnoreCase(bean.getStockNum())) {
                        amountViewText.setGoods_storage((int) Float.parseFloat(bean.getStockNum()));
                    }
                }
                // The raw stock string is passed to the format, not the parsed number.
                stockNum.setText(String.format((getContext().getString(R.string.product_stocknum)),bean.getStockNum()));
                selectTextView.setText(String.format(getContext().getString(R.string.product_selecttext), bean.getAttributeName()));
                img.setImageURI(Uri.parse(bean.getAttPic()));
                // Comparing from the literal makes a null flag count as not on sale.
                if ("1".equals(bean.getIsSpecialSelling())) {
                    miaosha_jiage_layout.setVisibility(View.VISIBLE);
                    miaosha_Num.setVisibility(View.VISIBLE);
                    miaosha_Num.setText("(秒杀库存剩余" + bean.getSpecialResidualNum() + "件，超出全部按原价)");
                } else {
                    miaosha_jiage_layout.setVisibility(View.GONE);
                    miaosha_Num.setVisibility(View.GONE);
                }
                // Sets the unit price first, and for flash-sale variants the server reply then
                // overwrites it.
                change(currentNumber);
                if (currentBean != null && currentBean.getIsSpecialSelling() != null && currentBean.getIsSpecialSelling().equals("1")) {
                    ChangePrice(currentNumber);
                }
    }

    /**
     * Displays the variant's unit price via BaseUtils.formatFloat. The price string must parse as
     * a float or Float.valueOf throws.
     */
    private void change(int amount) {
        if(currentBean != null) {
            Float countPrice = Float.valueOf(currentBean.getPrice());
            price.setText(String.format((getContext().getString(R.string.product_price)), String.valueOf(BaseUtils.formatFloat(countPrice))));
        }
    }

    /**
     * Examples: '0.9' truncates to 0 and counts as out of stock, '3.9' gives 3 and passes, and
     * null or 'null' passes.
     */
    private boolean isOutOfStock(String stock) {
        return stock != null && !"null".equalsIgnoreCase(stock) && (int) Float.parseFloat(stock) <= 0;
    }

    /**
     * Sends the variant id, the quantity and the stored user_id, which is empty when absent. The
     * returned attribute price is written into the price field on the main thread.
     */
    private void ChangePrice(int amount) {
        share = getContext().getSharedPreferences("User", 0);
        Map<String, String> params = new HashMap<>();
        params.put("productAttributeId", currentBean.getId());
        params.put("buyNum", amount + "");
        params.put("userId", share.getString("user_id", ""));
        ApiService.getInstance(getContext()).go_ProductDetails(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);
                        json_base jsonBase = new json_base();
                        // Only a body that json_base.GOOD accepts is used; other replies leave the
                        // displayed price unchanged.
                        if (jsonBase.GOOD(s)) {
                            Product_PriceBean product_priceBean = JSON.parseObject(jsonObject.getString("data"), Product_PriceBean.class);
                            if (product_priceBean != null) {
                                price.setText(String.format((getContext().getString(R.string.product_price)),
                                        product_priceBean.getAttrPrice()));
                                // A missing flag leaves both flash-sale rows as changeTitleLayout
                                // set them. A value of '1' shows only the price row, and anything
                                // else hides both rows.
                                if(product_priceBean.getIsSpecialSelling()!=null)
                                {
                                    if (product_priceBean.getIsSpecialSelling().equals("1")) {
                                        miaosha_jiage_layout.setVisibility(View.VISIBLE);
                                    }else {
                                        miaosha_jiage_layout.setVisibility(View.GONE);
                                        miaosha_Num.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors without a message produce no toast.
                        if (e.getMessage() != null) {
                            Toaster.showOneToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Each branch does nothing unless a callback is registered, and that includes the image
     * preview.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.payCart) {
            if (click != null) {
                // A null currentBean means no variant is chosen, so a prompt toast replaces the
                // callback.
                if (currentBean != null) {
                    // Stock is parsed as a float and truncated to a whole number, and a value of 0
                    // or less blocks the action. The text "null" is skipped.
                    if (isOutOfStock(currentBean.getStockNum())) {
                        Toast.makeText(getContext(),"该分类库存不足，请选择其他分类",Toast.LENGTH_SHORT).show();
                    } else {
                        click.OnPayCartClick(currentBean, currentNumber);
                    }
                } else {

                    Toast.makeText(getContext(),"请选择商品分类",Toast.LENGTH_SHORT).show();

                }
            }
        } else if (v.getId() == R.id.pay) {
            if (click != null) {
                if (currentBean != null) {
                    if (isOutOfStock(currentBean.getStockNum())) {
                        Toast.makeText(getContext(),"该分类库存不足，请选择其他分类",Toast.LENGTH_SHORT).show();
                    } else {
                        click.OnPayClick(currentBean, currentNumber);
                    }
                } else {
                    Toast.makeText(getContext(),"请选择商品分类",Toast.LENGTH_SHORT).show();

                }
            }
        } else {
            if (click != null) {
                    if (currentBean != null) {
                        // Works only when getContext returns an AppCompatActivity; otherwise the
                        // cast throws ClassCastException.
                        ShowImageActivity.launch((AppCompatActivity) getContext(), v, currentBean.getAttPic());
                    }
            }
        }
    }





    /**
     * Adapter that feeds FlowTagLayout from an internal list. Items that are
     * ProductAttributesListBean are labeled with their attribute name, and items of other types
     * leave the tag text as inflated.
     */
    public static class TagAdapters<T> extends BaseAdapter implements OnInitSelectedPosition {
        private final Context mContext;
        private final List<T> mDataList;

        public TagAdapters(Context context) {
            mContext = context;
            mDataList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call, and convertView is not reused.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_tag);
            T t = mDataList.get(position);
            if (t instanceof ProductAttributesListBean) {
                ProductAttributesListBean product = (ProductAttributesListBean)t;
                tv.setText(product.getAttributeName());
            }
            return convertView;
        }

        /**
         * Appends without clearing, so repeated calls on one adapter repeat the tags;
         * clearAndAddAll replaces the contents instead.
         */
        public void onlyAddAll(List<T> datas) {
            mDataList.addAll(datas);
            notifyDataSetChanged();
        }

        public void clearAndAddAll(List<T> datas) {
            mDataList.clear();
            onlyAddAll(datas);
        }

        @Override
        public boolean isSelectedPosition(int position) {
            boolean isChecked = false;
            if(position % 2 == 0){
                isChecked = true;
            }
            return isChecked;
        }
    }



}
