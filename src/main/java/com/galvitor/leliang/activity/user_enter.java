/*
 * Runs the login screen: it fills the phone and password fields from the "User" preferences, sends
 * a password login or a QQ login to the server, and can start a WeChat authorization request.
 * Password and QQ logins both build a parameter map and pass it to toStr, which calls
 * ApiService.LoginRequest2Str and posts the raw JSON reply to handler as an ENTER message. On
 * success the handler saves the user, posts MyCardEvent, binds the push account and closes the
 * screen. If the server asks for a third-party account to be bound first, it fetches the QQ
 * profile and opens NewUser instead.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.UserNameBeans;
import com.galvitor.leliang.event.MyCardEvent;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.serve.ActionEnter;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.view.Toaster;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/***
 * 用户登录页
 * 登录成功后用户的信息存到：SharedPreferences
 * Enter:登录按钮    quick_login：快速登录    forget_mm:忘记密码     wx:微信登录       qq:QQ登录
 */

public class user_enter extends BaseActivityNoAbs implements View.OnClickListener{

	/**
	 * Opened in init on the "User" preferences file; ed is the one editor that the handler fills
	 * and commits after a successful login.
	 */
	SharedPreferences share;
	SharedPreferences.Editor ed;
	Unbinder unbinder;
	
	/**
	 * Filled by ButterKnife.bind in onCreate through user_enter_ViewBinding and set back to null
	 * by unbind, so they are only usable after onCreate binds them.
	 */
	@BindView(R.id.quick_login)   TextView quick_login;
	@BindView(R.id.enter)    TextView enter;
	@BindView(R.id.forget_mm)      TextView forget_mm;
	@BindView(R.id.phone)   EditText phone;
	@BindView(R.id.mm)    EditText mm;
	@BindView(R.id.qq)   ImageView qq;
	@BindView(R.id.wx)   ImageView wx;
	/**
	 * Progress dialog that toStr shows; it is dismissed either in the observer's onError or when
	 * the handler receives the reply.
	 */
	private Upload up;

	/*************************Qq登录用到的*********************************************************************/
	private String QQ_APP_ID="YOUR_QQ_APP_ID";
	/**
	 * The same id is passed to both createWXAPI and registerApp, so the two must agree.
	 */
	private String WX_APP_ID="YOUR_WX_APP_ID";
	// 应用需要获得的权限
	private String SCOPE = "all";
	private Tencent mTencent;
	/**
	 * Stays empty until a QQ login returns ret 0, and is written as "QQopenid" on every successful
	 * login, so a plain password login stores an empty string.
	 */
	private String openID="";
	private IUiListener loginListener;
	private UserInfo userInfo;
	/**
	 * Kept from the QQ login result so the handler can hand them to mTencent before it asks for
	 * the QQ profile.
	 */
	private String accessToken, expires;
	private IUiListener userInfoListener;

	/**
	 * Set to false the first time the bind-account reply arrives, so the profile fetch and the
	 * NewUser start happen at most once per activity instance.
	 */
	private boolean tiaozhuan=true;//防止跳转几次
	/*************************************************************************************/




	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// On API 21 and up the layout extends under the status and navigation bars, and the status
		// bar is made transparent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams
					.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			BaseUtils.setDarkStatusIcon(this,true);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_enter);
		unbinder=ButterKnife.bind(this);
		// Order matters: the views must be bound before init writes into them, and the SDK objects
		// must exist before any click can reach them.
		init();
		initQqLogin();
		initWX();
		setonclick();
	}

	private void init() {
		share=getSharedPreferences("User",MODE_PRIVATE);
		ed=share.edit();
		String ph=share.getString("phone","");
		String paw=share.getString("password","");
		// Both fields are filled only when a phone number was saved; the saved password may still
		// be empty.
		if(!ph.equals("")){
			phone.setText(ph);
			mm.setText(paw);
		}
	}
	private void setonclick() {
		// up is created here, so toStr depends on setonclick having run.
		up=new Upload(this);
		findViewById(R.id.back).setOnClickListener(this);
		quick_login.setOnClickListener(this);
		forget_mm.setOnClickListener(this);
		enter.setOnClickListener(this);
		qq.setOnClickListener(this);
		wx.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.enter:
			//登陆
			String name=phone.getText().toString().trim();
			String password=mm.getText().toString().trim();
			// A name under 4 characters stops the login. A password under 6 characters only shows
			// a warning and the request still goes ahead, unless the password is empty: for "abcd"
			// with "", LoginRequest2Str then sends nothing.
			if(name.length()<4){
				Toast.makeText(this, getResources().getString(R.string.account_mm_error),Toast.LENGTH_SHORT).show();
			}else{
				if(password.length()<6){
					Toast.makeText(this,"密码不得小于六位，请及时修改!~",Toast.LENGTH_SHORT).show();
				}
				LoginRequest2Str();
			}
			break;
		case R.id.forget_mm://丢失密码
			Intent go_set_mm=new Intent(this,forget_mm.class);
			go_set_mm.putExtra("title",getString(R.string.forget_mm));
			startActivity(go_set_mm);
			break;
		case R.id.qq://qq链接去登录
			// The QQ result comes back through onActivityResult into loginListener.
			mTencent.login(this, SCOPE, loginListener);
			break;
		case R.id.quick_login://验证码登录
			Intent go_login=new Intent(this,quick_login.class);
			startActivity(go_login);
			break;
		case R.id.wx://微信链接去登录
			if(isWXAppInstalled()==false){
				Toaster.showOneToast("没有检测到安装微信客户端");
			}else{
				// Only sends the authorization request; no callback in this class receives the
				// WeChat reply.
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo_test";
				api.sendReq(req);
			}
			break;
		}
	}


	public  boolean isWXAppInstalled() {
			// Creates a new IWXAPI on every call and stores it in the static msgApi, apart from
			// the api field used for sendReq.
			msgApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
		return msgApi.isWXAppInstalled();
	}
	public static IWXAPI msgApi;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only REQUEST_LOGIN with result code -1 (RESULT_OK) is forwarded, and both SDK calls get
		// the same loginListener.
		if (requestCode == Constants.REQUEST_LOGIN) {
			if (resultCode == -1) {
				Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
				Tencent.handleResultData(data,loginListener);
			}
		}
	}

	private IWXAPI api;
	private void initWX(){
		api= WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
		// Registers the app before any sendReq; initWX runs in onCreate, before clicks can happen.
		api.registerApp(WX_APP_ID);
	}
	private void initQqLogin(){
		mTencent = Tencent.createInstance(QQ_APP_ID, this);
		// On ret 0 it keeps the openid, token and expiry, then sends only qqId to the login
		// endpoint. A non-zero ret or any parsing exception is dropped without a message.
		loginListener=new IUiListener() {
			@Override
			public void onComplete(Object value) {
				System.out.println("有数据返回..");
				if (value == null) {
					return;
				}
				try {
					org.json.JSONObject jo = (org.json.JSONObject) value;
					int ret = jo.getInt("ret");
					if (ret == 0) {
						openID = jo.getString("openid");
						accessToken = jo.getString("access_token");
						expires = jo.getString("expires_in");
						Map<String,String> loginParams=new HashMap<>();
						loginParams.put("qqId",openID);
						Log.e("QQ标识：",openID);
						toStr(loginParams);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onError(UiError uiError) {
				Toast.makeText(user_enter.this,"登录失败",Toast.LENGTH_SHORT).show();
				Log.e("LoginError:",uiError.toString());
			}

			@Override
			public void onCancel() {
				Toast.makeText(user_enter.this,"取消登录",Toast.LENGTH_SHORT).show();
			}
		};


		// Used only after the server asks for account binding. It reads nickname and
		// figureurl_qq_2 and opens NewUser with a greeting, the avatar URL and the openid. A
		// missing key goes to the catch and shows the authorization-failed toast.
		userInfoListener = new IUiListener() {
			
			@Override
			public void onError(UiError arg0) {
				Log.e("arg0.toString()：失败s",arg0.toString()+"");
				Toast.makeText(user_enter.this, "授权失败!",Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onComplete(Object arg0) {
				if(arg0==null)
					return;
				
				try {
					org.json.JSONObject jo =(org.json.JSONObject) arg0;
					
					int ret = jo.getInt("ret");
                    System.out.println("json="+String.valueOf(jo));
                    
                    String nickName = jo.getString("nickname");
                    String gender=jo.getString("gender");
                    String img=jo.getString("figureurl_qq_2");
                    Toast.makeText(user_enter.this, "你好，"+nickName,Toast.LENGTH_SHORT).show();

					Intent intent=new Intent(user_enter.this,NewUser.class);
					intent.putExtra("type","亲爱的QQ用户："+nickName);
					intent.putExtra("url",img);
					intent.putExtra("QQopenid",openID);
					startActivity(intent);
					finish();
                    
				}catch(Exception e){
					Toast.makeText(user_enter.this, "授权失败!",Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onCancel() {
				Toast.makeText(user_enter.this, "取消授权!", Toast.LENGTH_SHORT).show();
			}
		};

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Whenever the preference flag "enter_state" is true, the screen closes on resume,
		// including on the return from another screen.
		if(share.getBoolean("enter_state",false)){
			Log.e("登录状态：","登录");
			finish();
		}else{
			Log.e("登录状态：","未登录");
		}
	}


	/**登录接口
	 */
	private void LoginRequest2Str(){

		String name=phone.getText().toString().trim();
		String password=mm.getText().toString().trim();
		// With an empty password no request is made and no message is shown.
		if (!TextUtils.isEmpty(password)) {
			String resultPassword = BaseUtils.EncryptedPassword(password);
			Map<String, String> loginParams=new HashMap<>();
			loginParams.put("username",name);
			loginParams.put("password",resultPassword);
			// Ids passed in by the starting intent are sent along as qqId or unionId.
			if(getIntent().hasExtra("QQopenid")){
				loginParams.put("qqId",getIntent().getStringExtra("QQopenid"));
				Log.e("QQ标识：",getIntent().getStringExtra("QQopenid"));
			}
			if(getIntent().hasExtra("WXopenid")){
				loginParams.put("unionId",getIntent().getStringExtra("WXopenid"));
				Log.e("微信标识：",getIntent().getStringExtra("WXopenid"));
			}
			// The push token is sent with the login as xingeToken.
			String token= XGPushConfig.getToken(this);
			loginParams.put("xingeToken",token);

			toStr(loginParams);


		}
	}
	/**
	 * Shared by the password and QQ paths. The request is subscribed on the io scheduler; the
	 * later subscribeOn(mainThread) only affects the steps above it, such as doOnSubscribe.
	 * bindUntilEvent(DESTROY) disposes the request when the activity is destroyed.
	 */
	private void toStr(Map<String,String> loginParams){
		up.show();
		ApiService.getInstance(this)
				.LoginRequest2Str(loginParams)
				.subscribeOn(Schedulers.io())
				.compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						Log.d("accept","accept");
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.d("onSubscribe","onSubscribe");
					}

					@Override
					public void onNext(@NonNull String s) {//s是json数据
						Log.e("quick_login",s);
						// Only forwards the raw string; all parsing happens in the handler on the
						// main thread.
						Message msg = new Message();
						msg.what = ENTER;
						msg.obj = s;
						handler.sendMessage(msg);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// A network or stream error dismisses the dialog and shows a toast; no
						// message reaches the handler.
						up.dismiss();
						Toast.makeText(user_enter.this,"登录失败",Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onComplete() {
						Log.d("onComplete","onComplete");
					}
				});
	}




	/**
	 * ENTER is the only message type the handler acts on.
	 */
	private final int ENTER=1;
	UserNameBeans user;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				case ENTER:
					up.dismiss();
					try {
						json_base base=new json_base();
						// base.GOOD decides success from the raw reply string.
						if(base.GOOD((String) msg.obj)){
							JSONObject json=JSON.parseObject((String) msg.obj, JSONObject.class);
							// The "data" object is parsed into UserNameBeans and saved through
							// ActionEnter; the extra keys are then written to the same
							// preferences.
							user = JSON.parseObject(json.getString("data"),new TypeReference<UserNameBeans>(){});
							ActionEnter enter=new ActionEnter();
							enter.saveInfo(user);
							ed.putString("waitComment",user.getWaitComment());//保存是否有评论没完成
							ed.putString("password",mm.getText().toString().trim());//存入密码
							ed.putString("QQopenid",openID);
							// commit writes synchronously, so the later share.getString("userno")
							// reads from the preferences after these keys are stored.
							ed.commit();
							EventBus.getDefault().post(new MyCardEvent());

							// The result of the binding is only logged; finish does not wait for
							// it.
							XGPushManager.bindAccount(user_enter.this, share.getString("userno",""), new XGIOperateCallback() {
								@Override
								public void onSuccess(Object o, int i) {
									Log.d("TPush33333","绑定成功，设备token为："+o);
								}

								@Override
								public void onFail(Object o, int i, String s) {
									Log.d("TPush33333","绑定失败，错误码："+i+",错误信息："+s);
								}
							});
							finish();
						} else {
							// On failure only this exact server message starts the QQ profile
							// fetch, using the openID and token saved from the QQ login.
							String message=new org.json.JSONObject((String)msg.obj).getString("message");

							if(message.equals("请先绑定第三方账号")){
								if(tiaozhuan){
									tiaozhuan=false;
									mTencent.setOpenId(openID);
									mTencent.setAccessToken(accessToken,expires);
									System.out.println("开始获取用户信息");
									userInfo = new UserInfo(user_enter.this, mTencent.getQQToken());
									userInfo.getUserInfo(userInfoListener);
								}
							}
						}

						// Runs after both branches, so the server's "message" is shown on success
						// and on failure. If the key is missing, the JSONException is only
						// printed.
						String message=new org.json.JSONObject((String)msg.obj).getString("message");
						Toast.makeText(user_enter.this,message,Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
		}

	};


}
