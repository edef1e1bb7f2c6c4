/*
 * Shows the signed-in user's orders for one status tab (0 to 4), with pull-to-refresh and
 * automatic load-more, and runs per-order actions: balance, Alipay or WeChat payment, cancel,
 * delete, confirm receipt, and opening detail, refund or apply-result screens. Tab clicks,
 * refresh, load-more and every success signal set pageNo and the page stored in pageMap for the
 * current status. They then call OrderManageRequestStr, whose response the handler parses into
 * list_data, either replacing or appending. Success signals include a local "indentOrder"
 * broadcast, Alipay status "9000", a confirmed balance password, a finished server action and any
 * IndentEvent. Receiver and EventBus registration made in onCreate is undone in onDestroy.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.MyIndent_List_Adapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.common.bean.WechatBean;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.dialog.UserSexDialog;
import com.galvitor.leliang.dialog.dialog_select_pay_type_test;
import com.galvitor.leliang.entity.CardCart;
import com.galvitor.leliang.entity.ShopBean;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.entity.parseBean.ParentBean;
import com.galvitor.leliang.event.IndentEvent;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.zfb.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Implements PayTypeClick so the pay-type dialog built in onPayClick can call back into PayAli or
 * PayWechat with the chosen order id.
 */
public class Indent extends BaseActivityNoAbs implements View.OnClickListener, dialog_select_pay_type_test.PayTypeClick {

	/**
	 * onActivityResult compares this value with resultCode, not requestCode, so a returning screen
	 * must set result 102 to trigger a reload.
	 */
	public static final int REQUEST_CODE_PREVIEW = 102;

	@BindView(R.id.back)
	ImageView back;

	@BindView(R.id.ui_title)
	TextView uiTitle;
	@BindView(R.id.all_indent)
	RadioButton allIndent;
	@BindView(R.id.wait_indent)
	RadioButton waitIndent;

	@BindView(R.id.indent_no)
	LinearLayout indentNo;
	@BindView(R.id.fenye_swipe)
	SwipeRefreshLayout fenye_swipe;
	@BindView(R.id.fenye_recyclerview)
	SwipeMenuRecyclerView fenye_recyclerview;
	@BindView(R.id.wait_shipments)
	RadioButton waitShipments;
	@BindView(R.id.wait_delivery)
	RadioButton waitDelivery;
	@BindView(R.id.wait_evaluate)
	RadioButton waitEvaluate;

	private Upload up;
	LocalBroadcastManager mLocalBroadcastManager;
	BroadcastReceiver mReceiver;
	private MyIndent_List_Adapter list_adapter;
	SharedPreferences share;
	SharedPreferences.Editor ed;
	dialog_select_pay_type_test test;
	private List<ShopBean> list_data = new ArrayList<ShopBean>();
	UserSexDialog user;
	/**
	 * indent_state holds the current tab's status as a string ("0" to "4") and is parsed back to
	 * an int whenever it keys pageMap.
	 */
	private String indent_state, oderid = "'";
	private final int ENTER = 1;
	/**
	 * A single page counter is shared by all tabs. The handler reads it to choose between
	 * replacing and appending, so it must be kept in step with the pageMap entry for the current
	 * status.
	 */
	private int pageNo = 1;
	private int pageSize = 15;
	CardCart cardCart;
	/**
	 * Maps each status to the page number sent as pageNum. Callers write it just before each
	 * OrderManageRequestStr call, because the request reads the page from here rather than from
	 * pageNo.
	 */
	private Map<Integer,Integer> pageMap = new HashMap<Integer, Integer>();
	int new_state;
	/**
	 * Static so that isWXAppInstalled and PayWechat can use the WeChat API handle created in
	 * onCreate. It is null until onCreate has run.
	 */
	public static IWXAPI msgApi;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indent);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so updateUi only receives IndentEvents
		// while this activity exists.
		EventBus.getDefault().register(this);
		msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d("BroadcastReceiver", "BroadcastReceiver");
				// Only a type of "0" acts. It closes the pay dialog if it is open, then reloads
				// the current status from page 1. Other types, including "-2", change nothing.
				if (intent.getAction().equals("indentOrder")) {
					String payResultType = intent.getStringExtra("type");
					if (!TextUtils.isEmpty(payResultType)) {
						if (TextUtils.equals("0", payResultType)) {
							if (test != null && test.isShowing()) {
								test.dismiss();
							}
							Toast.makeText(Indent.this, "付款成功", Toast.LENGTH_SHORT).show();
							pageNo = 1;
							pageMap.put(Integer.parseInt(indent_state),pageNo);
							OrderManageRequestStr(indent_state);
						} else if (TextUtils.equals("-2", payResultType)) {
						}
					}
				}
			}
		};
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		mLocalBroadcastManager.registerReceiver(mReceiver, new IntentFilter("indentOrder"));
		// init must run after ButterKnife.bind, because it reads the bound views and starts the
		// first request.
		msgApi.registerApp("WECHAT_APP_ID");
		init();
		setonclick();
	}

	private void setonclick() {
		back.setOnClickListener(this);
		allIndent.setOnClickListener(this);
		waitIndent.setOnClickListener(this);
		waitShipments.setOnClickListener(this);
		waitDelivery.setOnClickListener(this);
		waitEvaluate.setOnClickListener(this);
	}

	private void init() {

		// The "state" extra must parse as an int, or Integer.parseInt throws here. For a value
		// outside 0 to 4 no tab is checked and no page is seeded in pageMap.
		indent_state = getIntent().getStringExtra("state");
		uiTitle.setText(getString(R.string.my_indent));

		share = getSharedPreferences("User", 0);
		ed = share.edit();
		up = new Upload(this);
		user = new UserSexDialog(this, 4);
		list_data = new ArrayList<>();
		switch (Integer.parseInt(indent_state)) {
			case 0:
				indent_state = "0";
				allIndent.setChecked(true);
				pageMap.put(Integer.parseInt(indent_state),1);
				break;
			case 1:
				indent_state = "1";
				waitIndent.setChecked(true);
				// Opening a tab resets that tab's preference key to "0". The edits are written
				// together by the commit after the switch.
				ed.putString("daifuNum", "0");
				pageMap.put(Integer.parseInt(indent_state),1);
				break;
			case 2:
				indent_state = "2";
				waitShipments.setChecked(true);
				ed.putString("daifaNum", "0");
				pageMap.put(Integer.parseInt(indent_state),1);
				break;
			case 3:
				indent_state = "3";
				waitDelivery.setChecked(true);
				ed.putString("daishouNum", "0");
				pageMap.put(Integer.parseInt(indent_state),1);
				break;
			case 4:
				indent_state = "4";
				waitEvaluate.setChecked(true);
				ed.putString("waitComment", "0");
				pageMap.put(Integer.parseInt(indent_state),1);
				break;
		}
		ed.commit();
		fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
		fenye_recyclerview.setHasFixedSize(true);
		fenye_recyclerview.useDefaultLoadMore();
		fenye_recyclerview.setAutoLoadMore(true);
		// Load-more advances the shared pageNo and records it for the current status. If the
		// request then fails, toStr's onError rolls it back.
		fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageNo++;
				pageMap.put(Integer.parseInt(indent_state),pageNo);
				OrderManageRequestStr(indent_state);
			}
		});
		fenye_swipe.setColorSchemeResources(R.color.new_baseColor);
		//刷新监听。
		fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				fenye_swipe.setRefreshing(true);
				pageNo=1;
				pageMap.put(Integer.parseInt(indent_state),pageNo);
				OrderManageRequestStr(indent_state);
			}
		});
		// The adapter starts with the initial list_data. The handler later gives it replacement
		// lists through setData, because it reassigns list_data on page 1.
		fenye_recyclerview.setAdapter(list_adapter = new MyIndent_List_Adapter(this, list_data, indent_state));
		list_adapter.setOnItemMenuClick(click);
		// The first load uses page 1 as seeded in the switch above.
		OrderManageRequestStr(indent_state);


		fenye_swipe.setRefreshing(true);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
			case REQUEST_CODE_PREVIEW:
				fenye_swipe.setRefreshing(true);
				pageNo = 1;
				pageMap.put(Integer.parseInt(indent_state),pageNo);
				OrderManageRequestStr(indent_state);
				break;
			default:
				break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		// Each tab case sets indent_state, resets the tab's preference key where it has one,
		// clears the shown list and requests page 1 of that status.
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.all_indent:
				indent_state = "0";
				ed.commit();
				list_data.clear();
				pageNo = 1;
				pageMap.put(Integer.parseInt(indent_state),1);
				OrderManageRequestStr(indent_state);
				break;
			case R.id.wait_indent:
				indent_state = "1";
				ed.putString("daifuNum", "0");
				ed.commit();
				list_data.clear();
				pageNo = 1;
				pageMap.put(Integer.parseInt(indent_state),1);
				OrderManageRequestStr(indent_state);
				break;
			case R.id.wait_shipments:
				indent_state = "2";
				ed.putString("daifaNum", "0");
				ed.commit();
				list_data.clear();
				pageNo = 1;
				pageMap.put(Integer.parseInt(indent_state),1);
				OrderManageRequestStr(indent_state);
				break;
			case R.id.wait_delivery:
				indent_state = "3";
				ed.putString("daishouNum", "0");
				ed.commit();
				list_data.clear();
				pageNo = 1;
				pageMap.put(Integer.parseInt(indent_state),1);
				OrderManageRequestStr(indent_state);
				break;
			case R.id.wait_evaluate:
				indent_state = "4";
				ed.putString("waitComment", "0");
				ed.commit();
				list_data.clear();
				pageNo = 1;
				pageMap.put(Integer.parseInt(indent_state),1);
				OrderManageRequestStr(indent_state);
				break;
			// The ids q and j are not wired in setonclick. They arrive here only from views that
			// were given this listener elsewhere. Both dismiss the user dialog, and j also
			// confirms receipt of oderid.
			case R.id.q:
				user.dismiss();
				break;
			case R.id.j:
				user.dismiss();
				ConfirmReceipt(oderid);
				break;
		}
	}

	/**
	 * Builds the list request for status flag. pageNum is taken from pageMap, so for a status with
	 * no entry, String.valueOf(null) sends the text "null".
	 */
	private void OrderManageRequestStr(String flag) {
		Map<String, String> loginParams = new HashMap<>();
		loginParams.put("userId", share.getString("newUserId", ""));
		loginParams.put("status", flag);
		loginParams.put("pageNum", ""+String.valueOf(pageMap.get(Integer.parseInt(flag))));
		loginParams.put("pageSize",""+pageSize);
		toStr(loginParams);
	}

	private void toStr(Map<String, String> loginParams) {

		// The progress dialog opened here is closed by the handler's ENTER branch or by onError
		// below.
		up.show();
		ApiService.getInstances(this, 1).OrderManageRequestStr(loginParams)
				.subscribeOn(Schedulers.io())
				.compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
						Log.e("quick_login", s);
						Message msg = new Message();
						msg.what = ENTER;
						msg.obj = s;
						// The raw JSON goes through the handler so that parsing and list updates
						// happen in dispatchMessage.
						handler.sendMessage(msg);
						fenye_swipe.setRefreshing(false);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						up.dismiss();
						fenye_swipe.setRefreshing(false);
						Toast.makeText(Indent.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
						// Only failed later pages roll back. For example, a failed page 3 sets
						// pageNo and the map entry back to 2, so the next load-more asks for page
						// 3 again. A failed page 1 keeps the current list.
						if (pageNo > 1) {
							pageNo--;
							pageMap.put(Integer.parseInt(indent_state),pageNo);
							fenye_recyclerview.loadMoreFinish(false, true);
						}

					}

					@Override
					public void onComplete() {
						Log.d("onComplete", "onComplete");
					}
				});

	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// dispatchMessage is overridden directly, so the message is handled there instead of in
		// handleMessage.
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
				case ENTER:
					if (up != null && up.isShowing()) {
						up.dismiss();
					}
					try {
						// json_base.GOOD decides whether the body holds data. Otherwise the
						// server's "message" field is shown, and a body without it raises
						// JSONException, which is only printed.
						if (new json_base().GOOD((String) msg.obj)) {
							com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(msg.obj.toString(), com.alibaba.fastjson.JSONObject.class);
							List<ShopBean> new_list_data = com.alibaba.fastjson.JSON.parseObject(json.getString("data"), new TypeReference<List<ShopBean>>() {

							});
							String code = json.getString("code");
							// Only code "1000" counts as a successful list response. Any other
							// code shows the network-error toast.
							if ("1000".equals(code)) {
								if (new_list_data != null) {
									// On page 1 the parsed list replaces list_data, and the
									// empty-state view is shown instead of the list when it has no
									// items. Later pages are appended.
									if(pageNo == 1){
										if(list_data!=null){
											list_data.clear();
										}
										list_data = new_list_data;
										if(new_list_data==null||new_list_data.size()==0){
											indentNo.setVisibility(View.VISIBLE);
											fenye_recyclerview.setVisibility(View.GONE);
										}else {
											indentNo.setVisibility(View.GONE);
											fenye_recyclerview.setVisibility(View.VISIBLE);
										}
									}else {
										list_data.addAll(new_list_data);
									}
									list_adapter.setData(list_data);
									// The first flag of loadMoreFinish marks an empty result and
									// the second tells whether more pages remain. With pageSize
									// 15, a page of 15 keeps load-more on, a page of 7 stops it,
									// and a page of 0 shows the "no more" state.
									if(new_list_data==null||new_list_data.size()==0){
										//显示没有更多
										fenye_recyclerview.loadMoreFinish(true, false);
									}else if(new_list_data.size()<pageSize){
										fenye_recyclerview.loadMoreFinish(false, false);
									}else{
										fenye_recyclerview.loadMoreFinish(false, true);
									}
								}else{
									//显示没有更多了
									fenye_recyclerview.loadMoreFinish(true, false);
								}
							}else{
								Toast.makeText(Indent.this,"网络异常，请稍后再试",Toast.LENGTH_SHORT).show();
							}
						} else {
							org.json.JSONObject js = new org.json.JSONObject((String) msg.obj);
							Toast.makeText(Indent.this, js.getString("message"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};

	/**
	 * Receives per-row actions from the adapter. Row positions index list_data, so they are valid
	 * only while the adapter shows that same list.
	 */
	MyIndent_List_Adapter.onItemMenuClick click = new MyIndent_List_Adapter.onItemMenuClick() {

		@Override
		public void onPayClick(double waitPayPrice, String orderID) {
			// A new pay dialog is made on each click and kept in test. The balance, Alipay and
			// broadcast paths later close it or update its keypad.
			test = new dialog_select_pay_type_test(Indent.this, getSupportFragmentManager());
			test.setPrice((float) waitPayPrice);
			test.setOrderID("" + orderID);
			test.setOnPayTypeClick(Indent.this);
			test.setOnKeyBordCallBackListener(keybordListener);
			test.showPopupWindow();
			test.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {

				}
			});

		}

		@Override
		public void onCancelClick(final String deleteorderid, final int delete, final String orderName) {
			// The action is chosen by the button label. "取消订单" sends status 5. "删除订单" sends 11
			// when delete equals 5 and 9 otherwise.
			if (orderName.equals("取消订单")) {
				postOrderCancel(deleteorderid, 5);
			} else if (orderName.equals("删除订单")) {
				if (delete==5) {
					postOrderCancel(deleteorderid, 11);
				} else {
					postOrderCancel(deleteorderid, 9);
				}
			}
		}

		@Override
		public void onjinru(int postion) {
			Intent go_OrderInfo = new Intent(Indent.this, OrderInfoActivity.class);
			go_OrderInfo.putExtra("extra_orderno",list_data.get(postion).getOrderNo());
			go_OrderInfo.putExtra("extra_orderid",list_data.get(postion).getOldOrderId());
			go_OrderInfo.putExtra("comeFrom","0");
			startActivity(go_OrderInfo);
		}

		@Override
		public void queren(final String orderid, int ordercode) {
			// A custom dialog asks the user to confirm receipt. Its content view is set after
			// show(), and its confirm button sends status 4 through postOrderCancel.
			final Dialog mDialog = new Dialog(Indent.this, R.style.mydialog);
			mDialog.getWindow();
			View contentView = getLayoutInflater().inflate(R.layout.shouhuo_dialog, null);
			mDialog.show();
			ImageView exit = (ImageView) contentView.findViewById(R.id.exit);
			Button done = (Button) contentView.findViewById(R.id.done);
			TextView dingdanhao = (TextView) contentView.findViewById(R.id.dingdanhao);

			mDialog.setContentView(contentView);

			dingdanhao.setText("订单" + orderid + "确认收货");
			exit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			done.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					postOrderCancel(orderid, 4);
					mDialog.dismiss();
				}
			});
		}

		@Override
		public void pingjia(int postion) {
			// Opening the order detail screen is the only thing this action does.
			onjinru(postion);
		}

		@Override
		public void tuikuan(int postion) {
			Intent intent = new Intent(Indent.this, ApplyRefund.class);
			Bundle bundle = new Bundle();
			// The old order id is passed as a string through a Bundle under the key "orderid".
			bundle.putString("orderid", "" + list_data.get(postion).getOldOrderId());
			intent.putExtras(bundle);
			startActivity(intent);
		}

		@Override
		public void applybtn(int postion) {
			Intent it=new Intent(Indent.this,ActivityApplyResultInfo.class);
			it.putExtra("extraOrderId",list_data.get(postion).getOldOrderId());
			startActivity(it);
		}
	};



	dialog_select_pay_type_test.KeybordListener keybordListener=new dialog_select_pay_type_test.KeybordListener() {
		@Override
		public void onInputCompleted(CharSequence password) {

		}

		@Override
		public void onInputCompleted(CharSequence password, String ordereid) {
			// The entered password and the dialog's order id go to postBanlancePay. The result
			// comes back to the dialog through setkeyPadStatus.
			postBanlancePay(password.toString(), ordereid);
		}

		@Override
		public void onForgetPassword() {

		}

		@Override
		public void onPasswordCorrectly() {
			// Closes the pay dialog and reloads the current status from page 1 after the balance
			// password is accepted.
			test.dismiss();
			pageNo = 1;
			pageMap.put(Integer.parseInt(indent_state),pageNo);
			OrderManageRequestStr(indent_state);
		}

		@Override
		public void onCancel() {

		}
	};

	//余额支付
	private void postBanlancePay(String pay, String orderid) {
		// The user id comes from OrderPreperActivity's preference file, while the token comes from
		// the "User" preferences. The password is passed through BaseUtils.EncryptedPassword
		// before it is sent.
		String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
		Map<String, String> params = new HashMap<>();
		params.put("userId", userid);
		params.put("orderId", orderid);
		params.put("payPassword", BaseUtils.EncryptedPassword(pay));
		params.put("token", getSharedPreferences("User", 0).getString("token", ""));

		ApiService.getInstance(this).payBalance(params)
				.subscribeOn(Schedulers.io())
				.compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						Log.d("accept", "accept");
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ParentBean>() {

					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.d("onSubscribe", "onSubscribe");
					}

					@Override
					public void onNext(@NonNull ParentBean s) {
						Toast.makeText(Indent.this, s.getMessage(), Toast.LENGTH_SHORT).show();
						// The server's success flag decides the keypad state. On failure the
						// server message is shown both as a toast and in the keypad.
						if (s.isSuccess()) {
							test.setkeyPadStatus(true);
						} else {
							test.setkeyPadStatus(false, s.getMessage());
						}

						Log.e("quick_login", s.getMessage());
					}

					@Override
					public void onError(@NonNull Throwable e) {
						e.printStackTrace();
						test.setkeyPadStatus(false, "网络异常，请稍后再试");
					}

					@Override
					public void onComplete() {
						Log.d("onComplete", "onComplete");

					}
				});
	}

	//取消，编辑，
	private void postOrderCancel(String orderNo, int status) {

		Map<String, String> params = new HashMap<>();
		params.put("orderNo", orderNo);
		params.put("status", status + "");
		// The second subscribeOn(mainThread) sits below doOnSubscribe, so that callback and its
		// up.show() run on the main thread. The earlier subscribeOn(io) still runs the request off
		// the main thread.
		ApiService.getInstances(this, 1).postOrderCancel(params)
				.subscribeOn(Schedulers.io())
				.compose(this.<BaseParse>bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						if (up != null) {
							up.show();
						}
						Log.d("accept", "accept");
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseParse>() {

					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.d("onSubscribe", "onSubscribe");
					}

					@Override
					public void onNext(@NonNull BaseParse s) {
						// Any delivered response is treated as success, whatever its contents.
						Toast.makeText(Indent.this, "处理成功", Toast.LENGTH_SHORT).show();
						// Reloads the current status from page 1.
						pageNo = 1;
						pageMap.put(Integer.parseInt(indent_state),pageNo);
						OrderManageRequestStr(indent_state);
						// The refresh spinner shows while the reload that follows the action runs.
						// The handler's onNext path clears it.
						fenye_swipe.setRefreshing(true);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						Toast.makeText(Indent.this, "网络处理异常，请稍后再试", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
						if (up != null && up.isShowing()) {
							up.dismiss();
						}
					}

					@Override
					public void onComplete() {
						Log.d("onComplete", "onComplete");
						if (up != null && up.isShowing()) {
							up.dismiss();
						}
					}
				});
	}

	//确认收货
	private void ConfirmReceipt(String orderId) {

		Map<String, String> params = new HashMap<>();
		params.put("orderId", orderId);
		// Unlike the list request, this call reads user_id and token from the "User" preferences
		// and goes through getInstance rather than getInstances.
		params.put("tokenId", getSharedPreferences("User", 0).getString("token", ""));
		params.put("userId", getSharedPreferences("User", 0).getString("user_id", ""));
		ApiService.getInstance(this).ConfirmReceipt(params)
				.subscribeOn(Schedulers.io())
				.compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						if (up != null) {
							up.show();
						}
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
						// Any response string reloads page 1 of the current status. Errors are
						// only printed.
						pageNo = 1;
						pageMap.put(Integer.parseInt(indent_state),pageNo);
						OrderManageRequestStr(indent_state);
						fenye_swipe.setRefreshing(true);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onComplete() {
						Log.d("onComplete", "onComplete");
						if (up != null && up.isShowing()) {
							up.dismiss();
						}
					}
				});

	}

	//支付宝
	@Override
	public void PayAli(String orderID) {

		// Both ids are read from OrderPreperActivity's preference file through the application
		// context. The token comes from the "User" preferences.
		String userid = PreferencesUtils.getStringPreference(AppApplication.getContext(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
		String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userno, "");
		Map<String, String> params = new HashMap<>();
		params.put("userno", userno);
		params.put("userId", userid);
		params.put("orderId", orderID);
		params.put("token", getSharedPreferences("User", 0).getString("token", ""));
		ModelFilteredFactory
				.compose(RetrofitFactory.getInstance().API().createAliPay(params))
				.compose(this.<BaseParse<BaseParse.properOrder>>bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						if (up != null) {
							up.show();
						}
						Log.d("accept", "accept");
					}
				})
				.subscribe(new Observer<BaseParse<BaseParse.properOrder>>() {

					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.d("onSubscribe", "onSubscribe");
					}

					@Override
					public void onNext(@NonNull BaseParse<BaseParse.properOrder> s) {
						// The payment string is handed to the Alipay SDK only when the response
						// carries payAliUrl. Otherwise the progress dialog just closes.
						if (s.data != null && s.data.payAliUrl != null) {
							startPayAli(s.data.payAliUrl);
						}
						Log.e("quick_login", s.message);
						if (up != null) {
							up.dismiss();
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						e.printStackTrace();
						if (up != null) {
							up.dismiss();
						}
					}

					@Override
					public void onComplete() {
						Log.d("onComplete", "onComplete");
						if (up != null) {
							up.dismiss();
						}
					}
				});


	}

	/**
	 * 判断是否安装微信
	 */
	public boolean isWXAppInstalled() {
		// This uses the static msgApi, so it works only after onCreate has created it.
		return Indent.msgApi.isWXAppInstalled();
	}

	//微信支付
	@Override
	public void PayWechat(final String orderID) {
		if (!isWXAppInstalled()) {
			Toaster.showOneToast("没有检测到安装微信客户端，请更换支付方式");
			return;
		}
		// The ids are read from OrderPreper3Activity's preference file. This request sends
		// clientType and does not send a token.
		final String userid = PreferencesUtils.getStringPreference(AppApplication.getContext(), OrderPreper3Activity.prefreceName, OrderPreper3Activity.prefrece_userid, "");
		String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), OrderPreper3Activity.prefreceName, OrderPreper3Activity.prefrece_userno, "");
		Map<String, String> params = new HashMap<>();
		params.put("userno", userno);
		params.put("userId", userid);
		params.put("orderId", orderID);
		params.put("clientType", "android");

		ModelFilteredFactory
				.compose(RetrofitFactory.getInstance().API().CreateWechatPay(params))
				.compose(this.<WechatBean>bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						if (up != null) {
							up.show();
						}
						Log.d("accept", "accept");
					}
				})
				.subscribe(new BaseObserver<WechatBean>(this) {

					@Override
					public void onHandleSuccess(WechatBean parentBean) {

						if (parentBean != null) {
							// Copies the server-signed prepay fields into a WeChat PayReq. extData
							// tags the request with "indentOrder#" and the order id before sendReq
							// hands it to the WeChat app.
							PayReq request = new PayReq();
							request.appId = parentBean.appid;
							request.partnerId = parentBean.partnerid;
							request.prepayId = parentBean.prepayid;
							request.packageValue = parentBean.packages;
							request.nonceStr = parentBean.noncestr;
							request.timeStamp = parentBean.timestamp;
							request.sign = parentBean.sign;
							request.extData = "indentOrder#"+orderID;
							msgApi.sendReq(request);

						}
						if (up != null) {
							up.dismiss();
						}
                    }

                    @Override
                    public void onHandleError(int code, String message) {

                    }

					@Override
					public void onRequestEnd() {
						super.onRequestEnd();
						if (up != null) {
							up.dismiss();
						}
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						if (up != null) {
							up.dismiss();
						}
					}
				});
	}

	/**
	 * Used as msg.what for Alipay results. It has the same value as ENTER but is posted to a
	 * different handler, mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					Log.e("my_wallet", "resultInfo:" + resultInfo);
					Log.e("my_wallet", "resultStatus:" + resultStatus);
					// "9000" is the only status treated as success. It closes the pay dialog and
					// reloads page 1, and every other status shows a failure toast.
					if (TextUtils.equals(resultStatus, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						Toast.makeText(Indent.this, "付款成功", Toast.LENGTH_SHORT).show();
						if (test != null && test.isShowing()) {
							test.dismiss();
						}
						pageNo = 1;
						pageMap.put(Integer.parseInt(indent_state),pageNo);
						OrderManageRequestStr(indent_state);
					} else {
						Toast.makeText(Indent.this, "付款失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				default:
					// Any other message id just closes the progress dialog.
					up.dismiss();
					break;
			}
		}
	};

	private void startPayAli(final String url) {
		// PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
		// map is posted to mHandler to be read on the main thread.
		final Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(Indent.this);
				Map<String, String> result = alipay.payV2(url, true);
				Log.i("msp", result.toString());
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This undoes the receiver and EventBus registration made in onCreate, so neither can call
		// into the activity after destruction.
		mLocalBroadcastManager.unregisterReceiver(mReceiver);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * No thread mode is given, so EventBus calls this on the thread that posted the event.
	 */
	@Subscribe
	public void updateUi(IndentEvent event) {
		// Any IndentEvent reloads the current status from page 1.
		pageNo = 1;
		pageMap.put(Integer.parseInt(indent_state),pageNo);
		OrderManageRequestStr(indent_state);
	}
}
