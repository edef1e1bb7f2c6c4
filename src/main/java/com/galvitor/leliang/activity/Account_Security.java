/*
 * Shows the account-and-security screen: the stored phone, the email, the Alipay binding state and
 * the real-name verification state, with each row opening a related screen. Each time the screen
 * starts, the login flag in the "User" preferences either triggers a personal-info request or
 * sends the user to the login screen. The response travels as a QUERY message to the handler,
 * which fills the email and Alipay rows and keeps the parsed User for the Alipay click. A separate
 * request made once in onCreate sets the real-name fields that decide where the real-name row
 * leads.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.ShiMIngRenZhengBean;
import com.galvitor.leliang.entity.User;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Account_Security extends BaseActivityNoAbs implements View.OnClickListener {

	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.ui_title)
	TextView uiTitle;
	@BindView(R.id.binding_mail_ly)
	LinearLayout bindingMailLy;
	@BindView(R.id.binding_mail)
	TextView bindingMail;
	@BindView(R.id.binding_zhifubao_ly)
	LinearLayout binding_zhifubao_ly;
	@BindView(R.id.binding_zhifubao)
	TextView binding_zhifubao;
	@BindView(R.id.binding_phone)
	TextView bindingPhone;
	@BindView(R.id.binding_phone_ly)
	LinearLayout bindingPhoneLy;
	@BindView(R.id.shimingset)
	LinearLayout shimingset;
	@BindView(R.id.binding_shejiao)
	TextView bindingShejiao;
	@BindView(R.id.shejiaobangding)
	LinearLayout shejiaobangding;
	@BindView(R.id.set_mm)
	LinearLayout setMm;
	@BindView(R.id.binding_shimingset)
	TextView binding_shimingset;

	private final static int MSG_LOAD_DATA = 90001;

	/**
	 * Message code that marks a personal-info response for the handler.
	 */
	private final int QUERY = 3;
	/**
	 * Stays null until a response parses; until then a tap on the Alipay row does nothing.
	 */
	User user = null;

	/**
	 * The "User" preference file holds the login flag, phone and userno; ed is the single editor
	 * used for all writes.
	 */
	SharedPreferences share;
	SharedPreferences.Editor ed;

	private Upload up;
	/**
	 * These five fields are filled by the real-name request and read when the real-name row is
	 * tapped.
	 */
	private String touxiangs;
	private String names;
	private String sfzNums;
	private String status;
	private String dataStatus;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_security);

		ButterKnife.bind(this);
		// init must run first because SetShiMingState and onStart read share, and the requests use
		// up.
		init();
		SetShiMingState();

	}

	private void init() {
		handler.sendEmptyMessage(MSG_LOAD_DATA);
		uiTitle.setText("账号与安全");
		share = getSharedPreferences("User", MODE_PRIVATE);
		ed = share.edit();
		up = new Upload(this);
		bindingPhone.setText(share.getString("phone", ""));
		back.setOnClickListener(this);
		bindingMailLy.setOnClickListener(this);
		bindingPhoneLy.setOnClickListener(this);
		shejiaobangding.setOnClickListener(this);
		shimingset.setOnClickListener(this);
		binding_zhifubao_ly.setOnClickListener(this);
		setMm.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Overriding dispatchMessage handles each message directly, without going through
		// handleMessage.
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case QUERY:
				up.dismiss();
				try {
					// The email and Alipay rows are shown only when the server value is not the
					// literal text "null".
					if (new json_base().GOOD((String) msg.obj)) {
						user = (User) new json_base().JsonUserInfo(new JSONObject((String) msg.obj));
						if (!user.getEmail().equals("null")) {
							bindingMail.setVisibility(View.VISIBLE);
							bindingMail.setText(user.getEmail());
						}
						if (!user.getStatusStr().equals("null")) {
							binding_zhifubao.setVisibility(View.VISIBLE);
							binding_zhifubao.setText(user.getStatusStr());
						}
						ed.commit();

					} else {
						Toast.makeText(Account_Security.this,
								new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// Unreadable response: clear the stored login and go back to the login screen
					e.printStackTrace();
					ed.putBoolean("enter_state", false);
					ed.putString("phone", "");
					ed.putString("password", "");
					ed.putString("WXopenid", "");
					ed.putString("QQopenid", "");
					ed.commit();
					// finish() removes this screen, so going back from the login screen does not
					// return here.
					Intent go_enter = new Intent(Account_Security.this, user_enter.class);
					startActivity(go_enter);
					finish();
				}
				break;
			}

		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.binding_mail_ly:
			Intent go_mail = new Intent(this, BindingMail.class);
			startActivity(go_mail);
			break;

		case R.id.binding_phone_ly:
			Intent go_Set_phone = new Intent(this, Set_phone.class);
			startActivity(go_Set_phone);
			break;

		case R.id.binding_zhifubao_ly:
			if (null != user) {
				// Status "1" opens the bound-account screen with the name, account and avatar; any
				// other status opens the binding flow.
				if (user.getStatus().equals("1")) {
					Intent intent = new Intent(this, BundingZhiFuBaoSuccer.class);
					intent.putExtra("name", user.getZfbRealname());
					intent.putExtra("zhanghao", user.getZfbUserAcct());
					intent.putExtra("touxiang", user.getHandpic());
					startActivity(intent);
				} else {
					Intent go_bang_zfb = new Intent(this, Binding.class);
					startActivity(go_bang_zfb);
				}
			}

			break;

		case R.id.set_mm:
			Intent go_set_mm = new Intent(this, Set_Mm.class);
			startActivity(go_set_mm);
			break;

		case R.id.shejiaobangding:
			Intent go_Set_social = new Intent(this, Set_social.class);
			startActivity(go_Set_social);
			break;

		case R.id.shimingset:
			// An empty status, before the real-name request has answered, makes the tap do
			// nothing. "1" opens the success screen with name, avatar and ID number, "-1" opens
			// the failure screen, "-2" and "0" open Set_shiming with state "1" and "2"
			// respectively, and any other value is ignored.
			if (!TextUtils.isEmpty(status)) {
				if (status.equals("1")) {
					Intent intent = new Intent(Account_Security.this, ShiMingSuccer.class);
					Bundle bundle = new Bundle();
					bundle.putString("name", names);
					bundle.putString("touxiang", touxiangs);
					bundle.putString("sfzNum", sfzNums);
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (status.equals("-1")) {
					startActivity(new Intent(this, ShiMingFail.class));
				} else if (status.equals("-2")) {
					Intent intent = new Intent(this, Set_shiming.class);
					Bundle bundle = new Bundle();
					bundle.putString("state", "1");
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (status.equals("0")) {
					Intent intent = new Intent(this, Set_shiming.class);
					Bundle bundle = new Bundle();
					bundle.putString("state", "2");
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}

			break;

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible, so the info reloads after returning from any
		// of the sub-screens.
		if (share.getBoolean("enter_state", false)) {
			QueryNews();
		} else {
			Intent go_enter = new Intent(this, user_enter.class);
			startActivity(go_enter);
			finish();
		}
	}

	private void QueryNews() {
		Map<String, String> loginParams = new HashMap<String, String>();
		// The only request parameter is the stored userno, or an empty string if none is stored.
		loginParams.put("userNo", share.getString("userno", ""));

		QuerytoStr(loginParams);
	}

	private void QuerytoStr(Map<String, String> loginParams) {

		// The progress dialog is closed in the handler's QUERY case, or in onError if the request
		// fails.
		up.show();

		// Network work runs on the IO scheduler and results arrive on the main thread; binding to
		// DESTROY ends the subscription when the activity is destroyed.
		ApiService.getInstance(this).GET_PERSONAL_INFO_Receipt(loginParams).subscribeOn(Schedulers.io()) // 被观察者执行在IO线程
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						Log.d("accept", "accept");
					}
				}).subscribeOn(AndroidSchedulers.mainThread()) // 在主线程进行注册监听
				.observeOn(AndroidSchedulers.mainThread()) // 观察者执行在主线程
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable disposable) {

						Log.d("onSubscribe", "onSubscribe");
					}

					@Override
					public void onNext(@NonNull String s) {
						// The raw response string is passed on unparsed; the handler does the
						// parsing and updates the views.
						Log.e("quick_login", s);
						Message msg = new Message();
						msg.what = QUERY;
						msg.obj = s;
						handler.sendMessage(msg);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// On failure only the dialog closes, and the rows keep what they already
						// show.
						up.dismiss();
						Log.e("onError", String.valueOf(e.getMessage()));
					}

					@Override
					public void onComplete() {
						Log.d("onComplete", "onComplete");
					}
				});

	}

	private void SetShiMingState() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userNo", share.getString("userno", ""));
		ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().get_PORSONAL_SHIMINGRENZHENG(params))
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						Log.d("accept", "accept");
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<ShiMIngRenZhengBean>(this, true) {
					@Override
					public void onRequestEnd() {
						super.onRequestEnd();
					}

					@Override
					public void onHandleSuccess(ShiMIngRenZhengBean s) {
						// A non-null bean fills every real-name field at once, and the row label
						// shows its dataStatus text.
						if (null != s) {
							status = s.getStatus();
							dataStatus = s.getDataStatus();
							sfzNums = s.getAuthenticationCode();
							touxiangs = s.getHeadPic();
							names = s.getRealName();
							binding_shimingset.setText(dataStatus);
						}

					}

					@Override
					public void onHandleError(int code, String message) {
						// For code 2, the message is read as JSON carrying status and dataStatus.
						// The status is stored as text for the click branches; for example, status
						// 0 becomes "0", which opens Set_shiming with state "2". If parsing fails,
						// the fields stay as they were.
						if (code == 2 && !TextUtils.isEmpty(message)) {
							int status_s;
							String datastatus;
							try {
								JSONObject jsonObject = new JSONObject( message);
								status_s = jsonObject.getInt("status");
								datastatus = jsonObject.getString("dataStatus");
								binding_shimingset.setText(datastatus);
								status = "" + status_s;
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
				});

	}

}
