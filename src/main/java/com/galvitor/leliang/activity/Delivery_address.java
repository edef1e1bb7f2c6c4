/*
 * Shows the user's saved delivery addresses and lets them delete one or mark one as default. When
 * started with the int extra "flag" equal to 1, it hands the tapped or newly defaulted address
 * back to the caller as the activity result. Each of the three server calls (query, remove, set
 * default) sends userId and token from the "User" preferences, shows the Upload dialog, and posts
 * the raw reply string to handler under its own what code. handler dismisses the dialog and then
 * either rebuilds the list through SetmList or starts a fresh query. onStart always issues the
 * query, so the list reloads whenever the screen becomes visible again.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.Delivery_address_adapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.Address;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址
 */
public class Delivery_address extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.address)
    ListView address;
    @BindView(R.id.new_address)
    TextView newAddress;
    @BindView(R.id.no_default_address)
    TextView noDefaultAddress;
    /**
     * Adapter rebuilt by SetmList after each successful query; it calls back into sd for delete
     * and set-default taps.
     */
    Delivery_address_adapter DAA;
    /**
     * Rows from the last successful query; positions passed back by the adapter index into this
     * list, so it must match what the adapter shows.
     */
    List<Address> list_data = null;
    /**
     * Supplies the user_id and token sent with every request, and receives the default address
     * fields written by sd.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;

    /**
     * Progress dialog shown when a request starts and dismissed by handler or by onError.
     */
    private Upload up;

    /**
     * Message what codes that tell handler which request a reply string belongs to.
     */
    private final int ENTER = 1;
    private final int DELETE = 2;
    private final int DEFAULT = 3;

    String type;
    /**
     * The address returned to the caller in picker mode.
     */
    Address add;
    /**
     * Row chosen as default, kept so the DEFAULT branch of handler can return it after the server
     * replies.
     */
    Address addNewAddress;
    /**
     * A value of 1 puts the screen in picker mode; any other value, including the -1 used when the
     * extra is absent, only manages addresses.
     */
    int flag = -1;
    public static final int RESULT_DELETE = 2457;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_address);
        ButterKnife.bind(this);
        flag = getIntent().getIntExtra("flag", -1);
        init();
    }

    /**
     * Only wires listeners and preferences; loading the list is left to onStart, which runs after
     * onCreate.
     */
    private void init() {
        uiTitle.setText(getString(R.string.delivery_address));
        back.setOnClickListener(this);
        newAddress.setOnClickListener(this);
        list_data = new ArrayList<>();
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        up = new Upload(this);
    }

    /**
     * Shows the empty-state text when list_data is null. Otherwise it swaps in a new adapter over
     * list_data, and in picker mode a row tap returns that address.
     */
    private void SetmList() {
        if (list_data == null) {
            noDefaultAddress.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
        } else {
            noDefaultAddress.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            // sd is passed so the adapter's delete and default buttons route back into this
            // activity.
            DAA = new Delivery_address_adapter(this, list_data, sd);
            address.setAdapter(DAA);
            DAA.notifyDataSetChanged();
            address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // With flag 1, tapping the second row (position 1) returns the adapter's item
                    // at position 1 under "address" and its default marker under "types" with
                    // RESULT_OK, then closes the screen; with any other flag a tap does nothing.
                    if (flag == 1) {
                        add = (Address) parent.getItemAtPosition(position);
                        Intent intent = new Intent();
                        intent.putExtra("address", add);
                        intent.putExtra("types", add.getIfDefault());
                        //通过bundle传递对象数据
                        Bundle bundle = new Bundle();
                        // The same keys are put again through a Bundle, and putExtras merges them
                        // into the intent's extras.
                        bundle.putSerializable("address", add);
                        bundle.putSerializable("types", add.getIfDefault());
                        intent.putExtras(bundle);
                        //设置返回数据
                        setResult(RESULT_OK, intent);
                        //关闭Activity
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Callbacks the adapter invokes with the tapped row's position.
     */
    Delivery_address_adapter.setdata sd = new Delivery_address_adapter.setdata() {
        @Override
        public void deleteListData(int position) {
            // Deletion waits for the confirmation dialog; nothing is sent until the user confirms.
            ShowDialog(position);
        }

        @Override
        public void defaultListData(int position) {
            // The request is sent first, and the address fields are written to preferences right
            // away, without waiting for the server reply.
            SetDefaultAddressRequestStr(position);
            ed.putString("name", list_data.get(position).getName());
            ed.putString("province", list_data.get(position).getCityId());
            ed.putString("addressId", list_data.get(position).getId());
            ed.putString("detailAddress", list_data.get(position).getAddress());
            ed.putString("adressPhone", list_data.get(position).getPhone());
            ed.putString("default", list_data.get(position).getIfDefault());
            // commit writes synchronously, so the values are stored before the callback returns.
            ed.commit();
        }
    };


    /**
     * Builds a confirm dialog from dialog_delete; confirming sends the removal request for the
     * given position, and both buttons close the dialog.
     */
    private void ShowDialog(final int position) {
        final Dialog mDialog = new Dialog(this, R.style.mydialog);
        mDialog.getWindow();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        Button quxiao = (Button) contentView.findViewById(R.id.quxiao);
        Button queding = (Button) contentView.findViewById(R.id.queding);

        mDialog.setContentView(contentView);

        mDialog.show();
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveAddressRequestStr(position);
                mDialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * Back closes the screen; new_address opens New_delivery_address, and onStart refreshes the
     * list when this screen returns.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.new_address:
                Intent go_new_address = new Intent(this, New_delivery_address.class);
                startActivity(go_new_address);
                break;
        }
    }

    /**
     * Created on the main thread, so every branch runs there, and each branch first dismisses the
     * progress dialog before parsing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    up.dismiss();
                    try {
                        // GOOD decides from the raw reply whether the request succeeded; on
                        // failure the list stays as it was.
                        if (new json_base().GOOD((String) msg.obj)) {
                            if (list_data != null) {
                                list_data.clear();
                            }
                            // jsonDelivery builds a new list from the reply and replaces
                            // list_data; SetmList then shows it or the empty state.
                            list_data = (List) new json_base().jsonDelivery(new JSONObject((String) msg.obj));
                            SetmList();
                        }


                    } catch (JSONException e) {
                        // A malformed reply is only logged, since the dialog has already been
                        // dismissed.
                        e.printStackTrace();
                    }
                    break;
                case DELETE:
                    up.dismiss();
                    // The RESULT_DELETE code is set before the success check, so it is set whether
                    // or not the server accepted the removal; a later picker-mode setResult
                    // replaces it.
                    setResult(RESULT_DELETE, null);
                    try {
                        if (new json_base().GOOD((String) msg.obj)) {
                            // The list is re-queried rather than edited locally, so it matches the
                            // server.
                            QueryRequestStr();
                        }
                        // The server's message field is shown in both outcomes; a reply without it
                        // throws and lands in the catch.
                        Toast.makeText(Delivery_address.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case DEFAULT:
                    up.dismiss();
                    try {
                        if (new json_base().GOOD((String) msg.obj)) {
                            // In picker mode the newly defaulted address is returned with types
                            // "1" and the screen closes; otherwise the list is reloaded to show
                            // the new default.
                            if (flag == 1) {
                                add = addNewAddress;
                                Intent intent = new Intent();
                                intent.putExtra("address", add);
                                intent.putExtra("types", "1");
                                //通过bundle传递对象数据
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("address", add);
                                bundle.putSerializable("types", "1");
                                intent.putExtras(bundle);
                                //设置返回数据
                                setResult(RESULT_OK, intent);
                                //关闭Activity
                                finish();
                            } else {
                                QueryRequestStr();
                            }
                        }
                        Toast.makeText(Delivery_address.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Unknown codes still dismiss the dialog so it does not stay on screen.
                    up.dismiss();
                    break;
            }
        }
    };

    /**
     * Queries the addresses of the user stored under user_id; missing preferences send empty
     * strings.
     */
    private void QueryRequestStr() {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userId", share.getString("user_id", ""));
        loginParams.put("token", getSharedPreferences("User", MODE_PRIVATE).getString("token", ""));
        toStr(loginParams);
    }

    /**
     * Request flow shared by all three calls: show the dialog, run the call, and hand the reply to
     * handler.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        // The first subscribeOn puts the network call on the io scheduler. observeOn delivers
        // onNext on the main thread, and bindUntilEvent(DESTROY) disposes the subscription when
        // the activity is destroyed, so no reply arrives after that.
        ApiService.getInstance(this)
                .QueryRequestStr(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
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
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures only close the dialog and log; the list keeps its previous
                        // content.
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    /**
     * Sends the id of the row at position, so position must still index list_data when the user
     * confirms.
     */
    private void RemoveAddressRequestStr(int position) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userId", share.getString("user_id", ""));
        loginParams.put("addressId", list_data.get(position).getId());
        loginParams.put("token", getSharedPreferences("User", MODE_PRIVATE).getString("token", ""));
        deletetoStr(loginParams);
    }

    private void deletetoStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this)
                .RemoveAddressRequestStr(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        Message msg = new Message();
                        msg.what = DELETE;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    private void SetDefaultAddressRequestStr(int position) {
        // Remembered for the picker-mode result once the server confirms.
        addNewAddress = list_data.get(position);
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userId", share.getString("user_id", ""));
        loginParams.put("addressId", list_data.get(position).getId());
        loginParams.put("token", getSharedPreferences("User", MODE_PRIVATE).getString("token", ""));
        SetDefaultAddressRequestStr(loginParams);
    }

    /**
     * Overload taking the built parameters; it follows the same flow as toStr, but replies are
     * tagged DEFAULT.
     */
    private void SetDefaultAddressRequestStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this)
                .SetDefaultAddressRequestStr(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        Message msg = new Message();
                        msg.what = DEFAULT;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here also refreshes the list after returning from New_delivery_address.
        QueryRequestStr();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog so it does not outlive the window when the activity is destroyed
        // mid-request.
        up.dismiss();
        super.onDestroy();
    }
}
