/*
 * Loads shipping details for one order and shows the courier, waybill number, status, product
 * image, item count and a list of tracking steps. onCreate passes the intent's "orderid" extra to
 * getData, which wraps it as the "orderNo" parameter for getDatas. getDatas runs the request off
 * the main thread, delivers the reply on the main thread and stops at activity destruction. A
 * success reply fills the screen through initView, which uses formatPhoneNumber to turn mobile
 * numbers in each step into links that open the dialer after a confirmation. Missing data or an
 * empty step list switches to the empty layout, and failures show a toast.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.LogisticsInfoBean;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.github.qing.stepviewlib.StepView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 物流信息
 */
public class LogisticsInfoActivity extends BaseActivity {
    /**
     * 电话号码正则
     */
    private static final String PATTERN_PHONE = "((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}";
    /**
     * 协议头类型标识
     */
    private static final String SCHEME_TEL = "tel:";
    @BindView( R.id.stepView )
    StepView stepView;
    @BindView(R.id.logisticproductImg)
    SimpleDraweeView logisticproductImg;
    @BindView( R.id.logisticNo )
    TextView logisticNo;
    @BindView( R.id.logisticname )
    TextView logisticname;
    @BindView( R.id.logisticSendTime )
    TextView logisticSendTime;
    /**
     * Detail area that holds the header and the tracking steps; it is shown on success and hidden
     * when there is nothing to show.
     */
    @BindView( R.id.layout )
    RelativeLayout layout;
    /**
     * Empty-state layout, made visible whenever there is no data or no tracking entries.
     */
    @BindView( R.id.layout_s )
    LinearLayout layout_s;
    @BindView( R.id.back )
    ImageView back;
    @BindView( R.id.ui_title )
    TextView uiTitle;
    @BindView( R.id.wuliu_status )
    TextView wuliu_status;
    @BindView( R.id.buynum )
    TextView buynum;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_logistics_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // No setContentView is called here, so binding relies on the content having been set
        // during super.onCreate.
        ButterKnife.bind( this );
        String orderid = getIntent().getStringExtra( "orderid" );
        // The request is asynchronous and its reply arrives later on the main thread, so setting
        // the title afterwards does not race with it.
        getData( orderid );
        uiTitle.setText( "物流信息" );
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogisticsInfoActivity.this.finish();
            }
        } );
    }

    private void getData(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put( "orderNo", orderNo );
        getDatas( params );
    }

    /**
     * 读情详细信息
     */
    private void getDatas(Map<String, String> params) {
        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe log onto the main thread.
        // observeOn(mainThread) delivers onNext and onError where views may be touched.
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no callback
        // reaches views that are gone.
        ApiService.getInstances( this, 1 ).getLogisticsInfos( params )
                .subscribeOn( Schedulers.io() )
                .compose( bindUntilEvent( ActivityEvent.DESTROY ) )
                .doOnSubscribe( new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d( "accept", "accept" );
                    }
                } ).subscribeOn( AndroidSchedulers.mainThread() ).observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d( "onSubscribe", "onSubscribe" );
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        JSONObject jsonObj = JSON.parseObject( s, JSONObject.class );
                        // The "data" part is parsed before the code is checked, so it may be null
                        // either on failure or on a success reply that carries no data.
                        LogisticsInfoBean htBeen = JSON.parseObject( jsonObj.getString( "data" ),
                                new TypeReference<LogisticsInfoBean>() {
                                } );
                        String code = jsonObj.getString( "code" );
                        // Only code "1000" counts as success. For example,
                        // {"code":"1000","data":null} shows the empty layout, while any other code
                        // only shows a toast and leaves the visibility unchanged.
                        if ("1000".equals( code )) {
                            if (htBeen != null) {
                                layout.setVisibility( View.VISIBLE );
                                stepView.setVisibility( View.VISIBLE );
                                layout_s.setVisibility( View.GONE );
                                // initView can still switch to the empty layout when the reply has
                                // no tracking entries.
                                initView( htBeen );
                            } else {
                                layout.setVisibility( View.GONE );
                                layout_s.setVisibility( View.VISIBLE );
                            }
                        } else {
                            Toast.makeText( LogisticsInfoActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT ).show();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are logged and a toast is shown; the screen keeps the visibility
                        // it was inflated with.
                        e.printStackTrace();
                        Toast.makeText( LogisticsInfoActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT ).show();
                    }

                    @Override
                    public void onComplete() {

                    }

                } );
    }

    /**
     * Fills the header from the logistics log and the step list from its entries. Only the express
     * company is null-checked, so the waybill and status text are set even when empty. A state of
     * "3" turns the status text to #ff3e4f. A relative picture path is prefixed with
     * URLConfig.BASEDOMAIN, and the item count is wrapped in text, so a goodsNum of 2 reads
     * "共2件商品".
     */
    @SuppressLint("ResourceAsColor")
    private void initView(LogisticsInfoBean htBeen) {
        if (htBeen.getLogisticeLog() != null) {
            if (htBeen.getLogisticeLog().getExpressCompany() != null) {
                logisticname.setText( htBeen.getLogisticeLog().getExpressCompany() );
            }
            logisticNo.setText( htBeen.getLogisticeLog().getWaybillNo() );
            wuliu_status.setText( htBeen.getLogisticeLog().getStateStr() );
            if (!TextUtils.isEmpty( htBeen.getLogisticeLog().getState() )) {
                if (htBeen.getLogisticeLog().getState().equals( "3" )) {
                    wuliu_status.setTextColor( Color.parseColor( "#ff3e4f" ) );
                }
            }
            if (!TextUtils.isEmpty( htBeen.getLogisticeLog().getGoodsPicUrl() )) {
                Uri uri = Uri.parse( URLConfig.BASEDOMAIN + htBeen.getLogisticeLog().getGoodsPicUrl() );
                logisticproductImg.setImageURI( uri );
            }
            buynum.setText( "共" + htBeen.getLogisticeLog().getGoodsNum() + "件商品" );
        }
        // The binder below casts every entry to LogisticsListBean, so the list handed to setDatas
        // must hold only that type.
        if (htBeen.getLogisticeLogAttr() != null && htBeen.getLogisticeLogAttr().size() != 0) {
            stepView.setDatas( htBeen.getLogisticeLogAttr() );
            stepView.setBindViewListener( new StepView.BindViewListener() {
                @Override
                public void onBindView(TextView itemMsg, TextView itemDate, Object data) {
                    LogisticsInfoBean.LogisticsListBean sid = ( LogisticsInfoBean.LogisticsListBean ) data;
                    itemMsg.setText( formatPhoneNumber( itemMsg, sid.getContext() ) );
                    // Concatenating with "" turns the time into text, so a null time shows as
                    // "null".
                    itemDate.setText( sid.getTime() + "" );
                }
            } );
        } else {
            // The header fields may already be filled at this point, but the whole detail area is
            // hidden in favour of the empty layout whenever no steps exist.
            layout.setVisibility( View.GONE );
            stepView.setVisibility( View.GONE );
            layout_s.setVisibility( View.VISIBLE );
        }

    }

    /**
     * 拼装电话号码信息
     */
    private SpannableStringBuilder formatPhoneNumber(TextView textView, String message) {
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod( LinkMovementMethod.getInstance() );
        SpannableStringBuilder tmpNoBuilder = new SpannableStringBuilder( message );

        // The pattern is unanchored and requires one of the listed prefixes followed by eight
        // digits. For example, "13812345678" matches as 138 + 12345678, even when it sits inside
        // longer text.
        Pattern pattern = Pattern.compile( PATTERN_PHONE );
        // Linkify wraps each match in a URLSpan whose URL is "tel:" plus the matched digits. When
        // nothing matches, no spans are added and the message comes back as plain text.
        Linkify.addLinks( tmpNoBuilder, pattern, SCHEME_TEL );

        URLSpan[] spans = tmpNoBuilder.getSpans( 0, tmpNoBuilder.length(), URLSpan.class );

        for (final URLSpan span : spans) {
            if (span.getURL().startsWith( SCHEME_TEL )) {
                // Positions are read before removeSpan, because a removed span no longer reports
                // its start or end.
                int start = tmpNoBuilder.getSpanStart( span );
                int end = tmpNoBuilder.getSpanEnd( span );
                tmpNoBuilder.removeSpan( span );
                tmpNoBuilder.setSpan( new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Strips the scheme so the dialog shows only the digits, then adds it back
                        // when building the dial URI.
                        String phoneNumber = span.getURL().replace( SCHEME_TEL, "" );
                        AlertDialog.Builder builder = new AlertDialog.Builder( LogisticsInfoActivity.this );
                        builder.setMessage( "是否拨打电话：" + phoneNumber );
                        builder.setNegativeButton( "取消", null );
                        builder.setPositiveButton( "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // places no call itself.
                                startActivity( new Intent( Intent.ACTION_DIAL, Uri.parse( SCHEME_TEL + phoneNumber ) ) );
                            }
                        } );
                        builder.create().show();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState( ds );
                        // Colours and underlines each number so it reads as a link inside the step
                        // text.
                        ds.setColor( Color.parseColor( "#3f8de2" ) );
                        ds.setUnderlineText( true );
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
        }
        return tmpNoBuilder;
    }

    /**
     * The title comes from uiTitle in onCreate instead, and the screen's own back view handles
     * leaving, so the base-class title and back button are turned off.
     */
    @Override
    protected String getTitleStr() {
        return "";
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }
}
