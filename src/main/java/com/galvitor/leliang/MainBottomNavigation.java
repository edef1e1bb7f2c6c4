/*
 * Main screen: five tab fragments sit in one container, and a bottom navigation bar switches
 * between them by hiding and showing, so each fragment keeps its state. The cart and "my" tabs
 * need the "enter_state" login flag in the "User" preferences; without it the login screen opens
 * and the bar falls back to another tab. On creation it also starts a background service and asks
 * the server for the latest version, showing an update dialog when the version differs. EventBus
 * events and the MenuItemChangeListener and UserInfoutListener callbacks let other screens force a
 * tab change. Back must be pressed twice within two seconds to exit.
 */
package com.galvitor.leliang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.common.bean.UpdateInfoBean;
import com.galvitor.leliang.common.clickinterface.MenuItemChangeListener;
import com.galvitor.leliang.common.clickinterface.UserInfoutListener;
import com.galvitor.leliang.event.EventMssage;
import com.galvitor.leliang.event.MainDialogEvent;
import com.galvitor.leliang.fragment.CommunicationFragment;
import com.galvitor.leliang.fragment.FragmentCartCard;
import com.galvitor.leliang.fragment.FragmentMyCard;
import com.galvitor.leliang.fragment.FragmentRecyclerHome;
import com.galvitor.leliang.fragment.New_FragmentTypeCard;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.serve.ActionEnter;
import com.galvitor.leliang.utils.Download;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBottomNavigation extends BaseActivityNoAbs implements
                                  MenuItemChangeListener, UserInfoutListener {

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.replaceFrame)
    FrameLayout replaceFrame;
    /**
     * The fragment now on screen; null until the first switch, which adds instead of hiding.
     */
    private Fragment currentFragment;
    /**
     * Index into fragms of the selected tab, used to restore the bar when a locked tab is refused.
     */
    private int currentPosition = 0;
    List<android.support.v4.app.Fragment> fragms;
    FragmentManager fmManager = getSupportFragmentManager();
    SharedPreferences share;
    SharedPreferences.Editor ed;
    FragmentRecyclerHome fragmentRecyclerHome;
    /**
     * Download address from the last update check; stays empty when the server sends none, and
     * openApplicationMarket then opens the market page instead.
     */
    private String url="";
    public AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_bottom_navigation);

        // Views must be bound before initLable uses bottomNavigationBar.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so the activity is not held
        // after it is destroyed.
        EventBus.getDefault().register(this);
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        initFragment();
        initLable();
        startMyservice();
        checkVersion();
    }

    //开启服务
    private void startMyservice() {
        Intent start = new Intent(MainBottomNavigation.this, ActionEnter.class);
        startService(start);
    }

    private void initFragment() {

        // The list order is the tab order set up in initLable (0 shop, 1 category, 2 cart, 3 my, 4
        // community); the indexes 1, 2 and 3 used elsewhere in this class depend on it.
        fragms = new ArrayList<>();
        fragmentRecyclerHome = new FragmentRecyclerHome();
        fragms.add(fragmentRecyclerHome);
        fragms.add(New_FragmentTypeCard.NewInstance());
        // The cart fragment is built with -1 as its argument.
        fragms.add(FragmentCartCard.NewInstance(-1));
        fragms.add(FragmentMyCard.NewInstance());
        fragms.add(CommunicationFragment.newInstance());

    }

    private void initLable() {
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);

        bottomNavigationBar.setActiveColor(R.color.fense)
                .setInActiveColor(R.color.icon_lable_unselect_color)
                .setBarBackgroundColor(R.color.white);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.shangchengxuan, "商城")
                .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.home_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.fenleixuan, "分类")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.type_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.gouwuchexuan, "购物车")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.cart_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.wodexuan, "我的")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.my_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.shequxuan, "社区")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.shequ_normal)))
                .setFirstSelectedPosition(0)
                .initialise();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

                Log.d("onTabSelected", "onTabSelected"+position);
                // Tabs 2 and 3 are locked behind the login flag; every other tab switches at once.
                if (position != 2 && position != 3) {
                    lableClick(position);
                } else {
                    // The flag is read fresh from preferences on each tap, so a login or logout
                    // elsewhere counts at once.
                    if (getSharedPreferences("User",MODE_PRIVATE).getBoolean("enter_state", false)) {
                        lableClick(position);
                    } else {
                        // 显示登录 也就是跳转到登录界面。
                        Intent user_go_enter = new Intent(MainBottomNavigation.this,
                                user_enter.class);
                        startActivity(user_go_enter);
                        // Move the bar off the refused tab: back to the previous tab when it was
                        // not locked, else to tab 0. For example, on tab 1 tapping tab 3 while
                        // logged out returns the bar to tab 1.
                        if (!(currentPosition == 2 || currentPosition == 3))
                            bottomNavigationBar.selectTab(currentPosition);
                        else if (currentPosition != 0) {
                            bottomNavigationBar.selectTab(0);
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(int position) {

                Log.d("onTabUnselected", "position" + position);
            }

            @Override
            public void onTabReselected(int position) {

                Log.d("onTabReselected", "position" + position);
            }
        });
        bottomNavigationBar.selectTab(0);

    }

    private void lableClick(int position) {
        switchContent(position);

    }

    /**
     * Fragments are added to the container once and later only hidden and shown, so their views
     * and state survive tab changes. Picking the fragment already on screen does nothing.
     */
    private void switchContent(int position) {
        Log.d("switchContent", "switchContent");
        currentPosition = position;
        Fragment fragment = fragms.get(position);
        FragmentTransaction fmTrans = fmManager.beginTransaction();
        if (currentFragment == null){
            // First call: nothing is in the container yet, so the fragment is just added.
            fmTrans.add(R.id.replaceFrame, fragment).commit();
            currentFragment = fragment;
        }else{
            if (currentFragment != fragment) {
                if (!fragment.isAdded())
                    fmTrans.hide(currentFragment).add(R.id.replaceFrame, fragment).commit();//提交事务
                else {

                    Log.i("currentFragment", "currentFragment=====" + currentFragment);
                    // commitAllowingStateLoss lets this switch go through even after the activity
                    // state has been saved.
                    fmTrans.hide(currentFragment).show(fragment)
                            .commitAllowingStateLoss();

                }
                if (currentFragment instanceof FragmentCartCard)
                    fmTrans.remove(currentFragment);
                currentFragment = fragment;
            }
        }



    }

    @Override
    public void changePosition(int id, int position) {
        Log.d("switchContent", "changePosition");
        currentPosition = 1;
        Fragment fragment = fragms.get(1);
        FragmentTransaction fmTrans = fmManager.beginTransaction();
        if (currentFragment == null){
            fmTrans.add(R.id.replaceFrame, fragment).commit();
            currentFragment = fragment;
        }else{
            if (currentFragment == fragment){
                return;
            }
            if (!fragment.isAdded()) {
                Bundle args = new Bundle();
                args.putInt("ext:position", id);
                args.putInt("position", position);
                fragment.setArguments(args);
                fmTrans.hide(currentFragment).add(R.id.replaceFrame, fragment).commit();//提交事务

            }else {
                // The cast holds because index 1 of fragms is the New_FragmentTypeCard built in
                // initFragment.
                New_FragmentTypeCard fragmentTypeCard = (New_FragmentTypeCard) fragment;
                fragmentTypeCard.updateview(position, id);
                fmTrans.hide(currentFragment).show(fragment)
                        .commit();
            }
            currentFragment = fragment;


        }
        // Keeps the bar highlight in step with the fragment that was just shown.
        bottomNavigationBar.selectTab(1);

    }


    /**
     *     检查版本
     */
    private void checkVersion() {
        // The server gets the platform and the local version name and answers with an
        // UpdateInfoBean.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneType", "android");
        params.put("version", AppApplication.mVersionName);

            Observable ob = ModelFilteredFactory.
                compose(RetrofitFactory.getInstance().API().UpdateRequestParse(params));

        BaseObserver<UpdateInfoBean> bo = new BaseObserver<UpdateInfoBean>(this) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.d("checkVersion", "onSubscribe");
                super.onSubscribe(d);
            }

            @Override
            public void onHandleSuccess(UpdateInfoBean updateInfoBean) {
                Log.d("checkVersion", "请求服务器成功 "+AppApplication.mVersionCode+"  :"+AppApplication.mVersionName);
                // A missing reply, url or version means there is nothing to offer, so no dialog is
                // shown.
                if (updateInfoBean == null
                        || updateInfoBean.url == null
                        || updateInfoBean.version == null) {
                    return;
                }

                url = updateInfoBean.url;
                // Any difference between the server and local version strings shows the dialog,
                // not only a newer server version; equal strings show nothing.
                if (!TextUtils.equals(updateInfoBean.version,
                        AppApplication.mVersionName)) {
                    //创建一个AlertDialog.Builder对象.
                    AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(MainBottomNavigation.this);

                    View view = getLayoutInflater().inflate(R.layout.dialog_update_fragment, null);
                    TextView label = (TextView)view.findViewById(R.id.updateTitle);
                    TextView labelMessage = (TextView)view.findViewById(R.id.message);
                    TextView cancel_btn = (Button)view.findViewById(R.id.cancel_btn);
                    TextView update_btn = (Button)view.findViewById(R.id.update_btn);
                    labelMessage.setText(updateInfoBean.content);
                    label.setMovementMethod(LinkMovementMethod.getInstance());



                    // The dialog cannot be dismissed with back or by touching outside, so only its
                    // two buttons close it.
                    normalDialog.setCancelable(false);
                    normalDialog.setView(view);

                    // 显示
                    alertDialog = normalDialog.create();
                    alertDialog.show();

                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // With forceUpdate equal to 1, refusing the update ends the whole
                            // process, so the app cannot be used on the old version.
                            if (1 == updateInfoBean.forceUpdate) {
                                System.exit(0);
                            }
                        }
                    });

                    update_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openApplicationMarket();
                            // With a forced update the dialog stays open after the download or
                            // market page starts, so the user cannot return to the app.
                            if (1 != updateInfoBean.forceUpdate){
                                alertDialog.dismiss();
                            }
                        }
                    });



                }
            }

            @Override
            public void onHandleError(int code, String message) {

                Log.d("checkVersion", "请求服务器成功,但是返回了错误 "+code+" :"+message);
            }
        };

        // doOnSubscribe only logs; the request starts when bo subscribes.
        ob.doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public void accept(@android.support.annotation.NonNull Disposable disposable) throws Exception {
                Log.d("checkVersion", "accept");
            }
        }).subscribe(bo);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    private long firstTime = 0L;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // A two-second window: with firstTime 0, a press at 5000 ms shows the toast and
                // stores 5000; a second press at 6500 ms is 1500 ms later, so the app exits. A
                // press at 7100 ms or later would only show the toast again.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(MainBottomNavigation.this,
                            "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;

                } else {
                    // The login flag is cleared and commit writes it at once, before System.exit
                    // ends the process, so the next start is logged out.
                    getSharedPreferences("User",MODE_PRIVATE).edit().putBoolean("enter_state",false).commit();
                    System.exit(0);
                }

                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void openApplicationMarket() {
        try {
            // With a url from the update check the package is downloaded directly; otherwise the
            // store page for this package id is opened.
            if (!url.equals("")){
                Download download = new Download();
                download.StartDownload(url,"乐粮乐成长",MainBottomNavigation.this,true);
            }else {

                String str = "market://details?id=com.galvitor.leliang";
                Intent localIntent = new Intent("android.intent.action.VIEW");
                localIntent.setData(Uri.parse(str));
                startActivity(localIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AppApplication.getContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            // This local url hides the field of the same name; only the fallback page is opened
            // here.
            String url = "https://www.shop.example/";
            openLinkBySystem(url);
        }
    }

    private void openLinkBySystem(String url){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));//url为你要链接的地址
        startActivity(intent);
    }

    @Override
    public void useroutListener() {
        // After logout the bar goes back to the shop tab, away from the tabs that need login.
        bottomNavigationBar.selectTab(0);//跳转到商城界面。
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(final MainDialogEvent event) {
                // Waits 200 ms before switching to the home tab, scrolling its list to the top and
                // showing the dialog.
                bottomNavigationBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomNavigationBar.selectTab(0);
                        // The content is switched directly and not left to the bar's selection.
                        lableClick(0);
                        if (fragmentRecyclerHome != null)
                            fragmentRecyclerHome.restRecyclerViewTop();
                        showDialog();

                    }
                }, 200);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(EventMssage eventMssage) {
        // Only the action string on the next case is handled; other actions are ignored.
        switch (eventMssage.getAction()) {
            case "MyDangQianEvent%%%%%": {//我的当前商品
                Log.i("MainBottomNavigation", "zhenzai ======================================fragms========" + fragms + "=======" + fragms.size());
                // After a 200 ms delay, both the bar highlight and the content move to the
                // category tab.
                bottomNavigationBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomNavigationBar.selectTab(1);
                        lableClick(1);
                    }
                }, 200);


                break;

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showDialog() {
        // Builds a centered, full-width dialog in DialogTheme that is closed only by its queding
        // image.
        final View view = LayoutInflater.from(MainBottomNavigation.this).inflate(R.layout.zhucedali_tanchuang, null);
        AlertDialog.Builder str = new AlertDialog.Builder(MainBottomNavigation.this, R.style.DialogTheme);
        str.setView(view);
        final AlertDialog dialog = str.create();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //设置dialog弹出时的动画效果
        window.setWindowAnimations(R.style.dialog_animation);
        // Zero padding on the decor view lets the MATCH_PARENT width below reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        dialog.show();
        // The lookup comes after show(), once the dialog's content view is in place.
        ImageView queding = (ImageView) dialog.findViewById(R.id.queding);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it, so queding is the only way to close it.
        dialog.setCanceledOnTouchOutside(false);


    }

}
