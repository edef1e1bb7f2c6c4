/*
 * Shows and saves the user's pregnancy or baby information on one screen whose layout depends on
 * the integer "state" extra passed when the screen is opened. onCreate binds the views and calls
 * init, which reads the intent extras, picks which panels are visible and registers this activity
 * as the click listener for all of them. Every onStart sends a query for the stored user number,
 * and the save button sends an update whose fields depend on the current state. Both network
 * results reach the main thread and are posted to the shared handler under the CHAXUN or JIECHU
 * codes, and the handler fills in the views or moves between panels.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.User;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick method serves every clickable view and dispatches on the view id, so each new
 * clickable view needs both a listener registration in init and a case there.
 */
public class Set_yunyu_xq extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.state_title)
    TextView stateTitle;
    @BindView(R.id.chakan_yuchanqi)
    TextView chakanYuchanqi;
    @BindView(R.id.chakan_bb_shengri)
    TextView chakanBbShengri;
    @BindView(R.id.set_time)
    LinearLayout setTime;
    @BindView(R.id.set_bb_name)
    EditText setBbName;
    @BindView(R.id.set_bb_man)
    RadioButton setBbMan;
    @BindView(R.id.set_bb_weman)
    RadioButton setBbWeman;
    @BindView(R.id.set_bb_tz)
    TextView setBbTz;
    @BindView(R.id.set_bb_sg)
    TextView setBbSg;
    @BindView(R.id.set_shengri)
    TextView setShengri;
    @BindView(R.id.set_byz_time)
    LinearLayout setByzTime;
    @BindView(R.id.set_hyz_time)
    LinearLayout setHyzTime;
    @BindView(R.id.by_recompose)
    TextView byRecompose;
    @BindView(R.id.hy_recompose)
    TextView hyRecompose;
    @BindView(R.id.bbsr_recompose)
    TextView bbsrRecompose;
    @BindView(R.id.set_bb_info)
    LinearLayout setBbInfo;
    @BindView(R.id.set_yybb_time)
    LinearLayout setYybbTime;
    @BindView(R.id.user_state)
    TextView userState;
    @BindView(R.id.hy_state)
    LinearLayout hyState;
    private User user;
    /**
     * Screen mode from 1 to 5, read from the intent. It picks the visible panels, the target of
     * the date picker and the fields sent on save, and it changes from 1 to 5 after a successful
     * save.
     */
    private int state = -1;
    /**
     * Baby sex code sent to the server: "1" when the male button is chosen, "0" for the female
     * button, and "-1" until one of them is chosen or comes from the intent or the query.
     */
    private String bb_sex = "-1";
    SharedPreferences share;
    private Upload up;
    SharedPreferences.Editor ed;
    /**
     * Tells the shared picker callback which view to fill: true writes height into setBbSg, false
     * writes weight into setBbTz.
     */
    private boolean or = false;
    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    final int DATE_DIALOG = 100;
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Message codes for the handler: JIECHU carries the save response and CHAXUN carries the query
     * response.
     */
    private final int JIECHU = 3;
    private final int CHAXUN = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_yunyu_xq);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the fields are refilled after screens such as
        // the date picker close. share is already set here because onCreate calls init before
        // onStart.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userNo", share.getString("userno", ""));
        chaxunAPI(loginParams);
    }

    private void init() {
        rightTv.setVisibility(View.GONE);
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        uiTitle.setText(getIntent().getStringExtra("title"));   //设置标题
        // The "state" extra must hold a decimal integer string, because parseInt throws on null or
        // non-numeric text and onCreate has no handler for that.
        state = Integer.parseInt(getIntent().getStringExtra("state"));
        if (getIntent().hasExtra("bb_sex"))  //如果有性别,则获取性别
            bb_sex = getIntent().getStringExtra("bb_sex");
        // Only "1" preselects a button here; "0" and "-1" leave both buttons as the layout defines
        // them.
        if (bb_sex.equals("1")) {   //如果是1,则选中男
            setBbMan.setChecked(true);
        }
        // States 1 and 2 show the date row for today, 3 and 4 show the summary panels, and 5 shows
        // the baby summary. Any other value leaves every optional panel hidden.
        switch (state) {    //根据传来的不同状态显示不同界面
            case 1:
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setTextSize(15);
                setTime.setVisibility(View.VISIBLE);
                // This text is not zero-padded (month index 2 gives "3月"), while display() pads
                // the month and day, so the format changes once the user picks a date.
                date.setText(mYear + "年" + (mMonth + 1) + "月" + mDay + "日");
                break;
            case 2:
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setTextSize(15);
                stateTitle.setText("您的预产期");
                setTime.setVisibility(View.VISIBLE);
                date.setText(mYear + "年" + (mMonth + 1) + "月" + mDay + "日");
                break;
            case 3:
                setByzTime.setVisibility(View.VISIBLE);
                break;
            case 4:
                stateTitle.setText("您的预产期");
                setHyzTime.setVisibility(View.VISIBLE);
                rightTv.setVisibility(View.VISIBLE);
                break;
            case 5:
                setYybbTime.setVisibility(View.VISIBLE);
                break;
        }
        rightTv.setText("保存");
        // Assigned after the intent is processed but still inside onCreate, which is early enough
        // for onStart and for the save button.
        share = getSharedPreferences("User", Context.MODE_PRIVATE);
        ed = share.edit();
        up = new Upload(this);
        back.setOnClickListener(this);
        date.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        byRecompose.setOnClickListener(this);
        hyRecompose.setOnClickListener(this);
        bbsrRecompose.setOnClickListener(this);
        setBbWeman.setOnClickListener(this);
        setBbMan.setOnClickListener(this);
        setShengri.setOnClickListener(this);
        hyState.setOnClickListener(this);
        setBbTz.setOnClickListener(this);
        setBbSg.setOnClickListener(this);
    }

    /**
     * The handler is created on the main thread with the activity, so its dispatchMessage also
     * runs there and may update views. The Rx observers post to it instead of touching views
     * themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(android.os.Message msg)
        {
            switch (msg.what) {
                case CHAXUN:    //点击状态为查询信息
                    up.dismiss();
                    try {
                        // A response that json_base().GOOD rejects gets no field updates and is
                        // only reported through its "message" value.
                        if (new json_base().GOOD((String) msg.obj)) {
                            user = (User) new json_base().JsonUserBBInfo(new JSONObject((String) msg.obj));
                            if (user != null) {
                                if (!user.getBabyNickname().equals(""))
                                    setBbName.setText(user.getBabyNickname());
                                setShengri.setText(user.getBabyBirthday());
                                // The male button is set from the server only while no female
                                // choice is held, which means bb_sex is "1" or "-1". The value
                                // "0", from the intent or a click, is never overridden here.
                                if ((bb_sex.equals("1") && user.getBabySex().equals("小王子"))|| (bb_sex.equals("-1") &&  user.getBabySex().equals("小王子"))) {
                                    setBbMan.setChecked(true);
                                    bb_sex = "1";
                                }
                                setBbTz.setText(user.getBabyBirthWeight());
                                setBbSg.setText(user.getBabyBirthHeight());
                                chakanYuchanqi.setText("预产期：" + user.getBabyExceptedBirthday());
                                chakanBbShengri.setText("宝宝生日：" + user.getBabyBirthday());
                            }
                        }else {
                            // States 1 and 2 skip the error toast, so a failed query on the
                            // date-entry screens stays silent.
                            if (state!=1&&state!=2)
                            Toast.makeText(Set_yunyu_xq.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case JIECHU:    //点击状态为修改信息
                    up.dismiss();
                    try {
                        if (new json_base().GOOD((String) msg.obj)) {
                            // A successful save in state 1 switches in place to state 5: it hides
                            // the date row, shows the baby summary and fills both birthday views
                            // from mYear, mMonth and mDay. Every other state closes the screen
                            // after a successful save.
                            if (state==1) {    //如果已生宝宝
                                state=5;     //已有宝宝的状态
                                setTime.setVisibility(View.GONE);
                                setYybbTime.setVisibility(View.VISIBLE);
                                chakanBbShengri.setText("宝宝生日：" + mYear + "年" + (mMonth + 1) + "月" + mDay + "日");
                                setShengri.setText(mYear + "年" + (mMonth + 1) + "月" + mDay + "日");
                            }
                            else {
                                finish();
                            }
                        }
                        // The server's message is shown on success and on failure alike, even
                        // after finish() has been called.
                        Toast.makeText(Set_yunyu_xq.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();   //退出
                break;
            // Opens the due-date setup screen and closes this one, so the user does not come back
            // here by pressing back.
            case R.id.by_recompose:
                Intent go_set_state = new Intent(this, Set_yunyu.class);    //跳转重设预产期
                startActivity(go_set_state);
                finish();
                break;
            case R.id.hy_recompose:
                // Switches the summary to the editable date row without changing state, so a save
                // from here still sends the state-4 fields, which are the due date from the date
                // view.
                if (state==4)
                    hyState.setVisibility(View.VISIBLE);
                setHyzTime.setVisibility(View.GONE);
                setTime.setVisibility(View.VISIBLE);
                stateTitle.setText("您的预产期");
                uiTitle.setText("我的宝宝");
                // Fills the date only once a successful query response has set user.
                if (user != null)
                    date.setText(user.getBabyExceptedBirthday());
                break;
            case R.id.hy_state:
                Intent go_set_states = new Intent(this, Set_yunyu.class);    //跳转重设预产期
                startActivity(go_set_states);
                finish();
                break;
            case R.id.bbsr_recompose:
                // Turns the state-5 summary into the edit form. state stays 5, so the save button
                // sends every baby field together.
                setYybbTime.setVisibility(View.GONE);
                uiTitle.setText("设置宝宝信息");
                rightTv.setVisibility(View.VISIBLE);
                setBbInfo.setVisibility(View.VISIBLE);
                hyState.setVisibility(View.VISIBLE);
                userState.setText("已有宝宝");
                break;
            case R.id.date:
                showDialog(DATE_DIALOG);
                break;

            case R.id.right_tv:
                Map<String, String> loginParams = new HashMap<>();
                // Maps the screen state to the server "state" value: 1 becomes "3" with birthday
                // and sex, 2 and 4 become "2" with the due date, 3 becomes "1", and 5 becomes "3"
                // with all baby fields. An unknown state sends only the user number.
                switch (state){
                    case 1:
                        // Dates go as the displayed text, for example "…年03月05日" after a pick, not
                        // as a parsed date.
                        loginParams.put("babyBirthday", date.getText().toString().trim());
                        loginParams.put("babySex", bb_sex);
                        loginParams.put("state", "3");
                        break;
                    case 2:
                        loginParams.put("babyExceptedBirthday", date.getText().toString().trim());
                        loginParams.put("state", "2");
                        break;
                    case 3:
                        loginParams.put("state", "1");
                        break;
                    case 4:
                        loginParams.put("babyExceptedBirthday", date.getText().toString().trim());
                        loginParams.put("state", "2");
                        break;
                    case 5:
                        loginParams.put("babyNickname", setBbName.getText().toString().trim());
                        loginParams.put("babyBirthday", setShengri.getText().toString().trim());
                        loginParams.put("babySex", bb_sex);
                        loginParams.put("babyBirthWeight", setBbTz.getText().toString().trim());
                        loginParams.put("babyBirthHeight", setBbSg.getText().toString().trim());
                        loginParams.put("state", "3");
                        break;
                }
                // The user number comes from the "User" preferences on every save; an empty string
                // is sent when no "userno" is stored.
                loginParams.put("userNo",share.getString("userno",""));
                bangdingAPI(loginParams);
                break;
            case R.id.set_bb_weman:
                bb_sex = "0";
                break;
            case R.id.set_bb_man:
                bb_sex = "1";
                break;
            case R.id.set_bb_tz:
                // Both the flag and the option lists must be set before ShowPickerView, because
                // the selection callback reads them when the user confirms.
                or=false;
                initTZ();
                ShowPickerView();
                break;
            case R.id.set_bb_sg:
                or=true;
                initSG();
                ShowPickerView();
                break;
            case R.id.set_shengri:
                // Resets the date fields to today before opening the picker. These values only
                // seed the dialog when it has not been created yet.
                Calendar sr = Calendar.getInstance();
                mYear = sr.get(Calendar.YEAR);
                mMonth = sr.get(Calendar.MONTH);
                mDay = sr.get(Calendar.DAY_OF_MONTH);
                showDialog(DATE_DIALOG);
                break;
        }
    }

    @Override
    /**
     * 建立Dialog及回调
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case DATE_DIALOG:
                dialog = new DatePickerDialog(this, mdateListener, mYear, mMonth,
                        mDay);
                break;
        }
        return dialog;
    }

    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The chosen date is stored in the shared fields, so the state-1 save success path
            // later reuses it for the birthday text.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            display();
        }
    };

    /**
     * 更新日期显示内容
     */

    public void display() {
        // Pads the day and the one-based month to two digits: day 5 and month index 2 give "05"
        // and "03". Years are appended without padding.
        String mday=null;
        if (mDay < 10) {
            mday = "0" + mDay;
        }else {
            mday=""+mDay;
        }
        String mmonth = null;
        if ((mMonth + 1) < 10) {
            mmonth = "0" + (mMonth + 1);
        }else {
            mmonth=""+(mMonth+1);
        }
        // In state 5 the picked date is the baby's birthday; in every other state it goes to the
        // main date row.
        if (state==5){
            setShengri.setText(new StringBuffer().append(mYear).append("年").append(mmonth).append("月").append(mday).append("日"));
        }else {
            date.setText(new StringBuffer().append(mYear).append("年").append(mmonth).append("月").append(mday).append("日"));
        }
    }


    /**
     * The two lists are shared between the height and weight pickers and rebuilt by initSG or
     * initTZ before each picker opens. The outer list holds whole units, and each inner list holds
     * the decimal suffixes for the entry at the same index.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The result joins the whole part and the suffix: options1 index 2 ("3") with
                // options2 index 5 (".5cm") gives "3.5cm".
                if (or) {
                    setBbSg.setText(options1Items.get(options1)
                            + options2Items.get(options1).get(options2));
                }else {
                    setBbTz.setText(options1Items.get(options1)
                            + options2Items.get(options1).get(options2));
                }
                Log.e("当前选择",options1Items.get(options1)+options2Items.get(options1)
                        .get(options2));
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20) // 设置字体大小
                .setOutSideCancelable(false) // 点击屏幕外部不消失
                .build();
        // Linked picker data: the second wheel shows options2Items.get(options1), which is why
        // both lists need the same outer size.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private void initSG(){
        options1Items.clear();
        options2Items.clear();
        double ii = 0;
        DecimalFormat df = new DecimalFormat("#.0");
        // Builds whole centimetres 1 to 80, each paired with its own list of ten tenths.
        for (int i = 1; i < 81; i++) {
            options1Items.add(i + "");
            ArrayList<String> shengao = new ArrayList<>();
            // Adding 0.1 nine times gives about 0.8999999999999999, which is still below 0.91. The
            // next step is about 0.9999999999999999 and stops the loop, so the suffixes are ".0cm"
            // through ".9cm". The "#.0" pattern omits the leading zero, so 0 formats as ".0".
            while (ii < 0.91) {
                shengao.add(df.format(ii) + "cm");
                ii = ii + 0.1;
            }
            // The counter resets for each outer entry; without the reset only the first entry
            // would get any suffixes.
            ii = 0;
            options2Items.add(shengao);
        }
    }
    private void initTZ(){
        options1Items.clear();
        options2Items.clear();;
        double ii = 0;
        DecimalFormat df = new DecimalFormat("#.0");
        // Same build as initSG with "kg" suffixes and whole kilograms 1 to 9, so the heaviest
        // choice is "9.9kg".
        for (int i = 1; i < 10; i++) {
            options1Items.add(i + "");
            ArrayList<String> shengao = new ArrayList<>();
            while (ii < 0.91) {
                shengao.add(df.format(ii) + "kg");
                ii = ii + 0.1;
            }
            ii = 0;
            options2Items.add(shengao);
        }
    }


    private void bangdingAPI(Map<String, String> loginParams){
        // The loading dialog stays up until the handler processes JIECHU or onError runs, and each
        // of those dismisses it.
        up.show();   //显示Loading
        // The request runs on an io thread set by the subscribeOn nearest the source, and
        // observeOn delivers the results on the main thread. bindUntilEvent(DESTROY) disposes the
        // subscription when the activity is destroyed, so no callback reaches a destroyed screen.
        ApiService.getInstance(this).SET_PERSONAL_GESTATION(loginParams)
                .subscribeOn(Schedulers.io()).compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                        msg.what = JIECHU;
                        msg.obj = s;
                        // Parsing and the view updates happen in the handler under JIECHU, not in
                        // this callback.
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // No message reaches the handler on failure, so this path dismisses the
                        // loading dialog itself and shows a fixed failure toast.
                        up.dismiss();
                        Log.e("onError", "save request failed", e);
                        Toast.makeText(Set_yunyu_xq.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    private void chaxunAPI(Map<String, String> loginParams){
        // Runs every time the screen starts, so the loading dialog appears on each return to this
        // screen.
        up.show();   //显示Loading
        // Uses the same threading and lifetime setup as bangdingAPI, but results are posted under
        // CHAXUN.
        ApiService.getInstance(this).QUERY_PERSONAL_GESTATION(loginParams)
                .subscribeOn(Schedulers.io()).compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                        msg.what = CHAXUN;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed query only dismisses the loading dialog and logs, leaving the
                        // fields as init set them.
                        up.dismiss();
                        Log.e("onError",String.valueOf(e.getMessage()));
                    }
                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }
}
