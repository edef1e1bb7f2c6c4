/*
 * Shows a web page or image chosen by the launching intent, under a title taken from that same
 * intent. onCreate inflates the layout, binds the views, reads the extras in init and then
 * configures and loads the WebView in setweb. setweb depends on init having run first, because it
 * branches on the "type" value that init stores. The back view finishes the screen.
 */
package com.galvitor.leliang.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;

public class LoginDeal extends BaseActivityNoAbs implements View.OnClickListener{


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;

    /**
     * init replaces this default with the intent's "type" extra, so the launching intent must
     * supply that extra. A value other than "1" to "5" leaves the WebView empty.
     */
    private String type = "";
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.logindeal);
        ButterKnife.bind( this );
        // Must precede setweb, which reads the title and type that init has just stored.
        init();
        //进行设置
        setweb();
    }

    private void init() {
        uiTitle.setText(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        // Registers this activity as the back view's listener; onClick below then finishes the
        // screen.
        back.setOnClickListener(this);    }

    /**
     * 设置WEB属性
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setweb() {
        WebSettings webSetting = webview.getSettings();
        // Installing a client makes links open inside this WebView rather than being handed to
        // another app; the override keeps the default decision.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);//显示全部
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pinch zoom is enabled further down by setBuiltInZoomControls, while this call hides the
        // on-screen zoom buttons.
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        // Together with the wide viewport, this starts the page zoomed out to fit its full width
        // on screen.
        webSetting.setLoadWithOverviewMode(true);
        // Type "1" loads a PNG image directly, and types "2" to "5" load server pages, all from
        // the same upload directory.
        if(type.equals("1")){
            webview.loadUrl("https://www.shop-host.example/app/uploadImageFiles/group-introduction.png");

        }else if(type.equals("2")){
            webview.loadUrl("https://www.shop-host.example/app/uploadImageFiles/agreement.jsp");

        }else if(type.equals("3")){
            webview.loadUrl("https://www.shop-host.example/app/uploadImageFiles/purchase-notice.jsp");

        }else if(type.equals("4")){
            webview.loadUrl("https://www.shop-host.example/app/uploadImageFiles/menber-withdrawals.jsp");

        }else if(type.equals("5")){
            webview.loadUrl("https://www.shop-host.example/app/uploadImageFiles/use-knowledge.jsp");

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so its id is the only case.
        switch (v.getId()){
            case R.id.back :
                finish();
                break;
        }
    }
}
