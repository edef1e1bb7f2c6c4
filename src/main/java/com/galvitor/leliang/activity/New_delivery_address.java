/*
 * Edits or creates a delivery address. When the intent carries an Address under "address" the form
 * is prefilled and saving sends EditAddressRequestStr with its id; without it, saving sends
 * AddressRequestStr. The region comes from a two-level picker built from the province and city
 * string arrays. SaveAddress checks the form before posting, and the screen closes only when
 * json_base reports the reply as successful.
 */
package com.galvitor.leliang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.entity.Address;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑收货地址，编辑时传入 "address"
 */
public class New_delivery_address extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.detailed_address)
    EditText detailedAddress;
    @BindView(R.id.save)
    TextView save;
    /**
     * Null in add mode; decides the title, whether addressId is sent and which request is used.
     */
    Address address;
    /**
     * Region names chosen by the user, sent under the id keys; they start empty so an unpicked
     * region fails the city check in SaveAddress.
     */
    String province = "", city = "", district = "";
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: entry i holds the cities of province i, which is how the picker's
     * second wheel follows the first.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_delivery_address);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        area.setOnClickListener(this);
        save.setOnClickListener(this);
        // getSerializableExtra returns null when the extra is absent, which selects add mode.
        address = (Address) getIntent().getSerializableExtra("address");
        if (address != null) {
            uiTitle.setText("编辑收货地址");
            name.setText(address.getName());
            phone.setText(address.getPhone());
            province = address.getProvinceId();
            city = address.getCityId();
            district = address.getDistrictId();
            // Joined without a separator, the same way the picker shows its choice.
            area.setText(province + city + district);
            detailedAddress.setText(address.getAddress());
        } else {
            uiTitle.setText("新增收货地址");
        }
        // The two arrays are matched by index and must be the same length; a shorter city array
        // throws in the loop. A city entry "x,y" for province "A" gives options1Items [A] and
        // options2Items [[x, y]].
        String[] provinces = getResources().getStringArray(R.array.address_province);
        String[] cities = getResources().getStringArray(R.array.address_city);
        for (int i = 0; i < provinces.length; i++) {
            options1Items.add(provinces[i]);
            // Copied into a new ArrayList because Arrays.asList returns a fixed-size list that is
            // not a java.util.ArrayList, as the field's type requires.
            options2Items.add(new ArrayList<>(Arrays.asList(cities[i].split(","))));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.area:
                ShowPickerView();
                break;
            case R.id.save:
                SaveAddress();
                break;
        }
    }

    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the province and options2 the city within it; options3 is unused
                // with two wheels.
                province = options1Items.get(options1);
                city = options2Items.get(options1).get(options2);
                // Cleared so a district from an edited address is not sent with a newly picked
                // city.
                district = "";
                area.setText(province + city);
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private void SaveAddress() {
        // Checks stop at the first failure, in the order name, phone, region, detailed address,
        // and show a toast without sending anything.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(city)) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(detailedAddress.getText().toString().trim())) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", name.getText().toString().trim());
            // userId and token come from the "User" preferences and are sent as empty strings when
            // missing.
            params.put("userId", getSharedPreferences("User", MODE_PRIVATE).getString("user_id", ""));
            params.put("provinceId", province);
            params.put("cityId", city);
            // An edited address may carry a null district, which is sent as an empty string.
            params.put("districtId", district == null ? "" : district);
            params.put("detailedAddress", detailedAddress.getText().toString().trim());
            params.put("phone", phone.getText().toString().trim());
            params.put("token", getSharedPreferences("User", MODE_PRIVATE).getString("token", ""));
            Observable<String> request;
            if (address != null) {
                params.put("addressId", address.getId());
                request = ApiService.getInstance(this).EditAddressRequestStr(params);
            } else {
                request = ApiService.getInstance(this).AddressRequestStr(params);
            }
            request.subscribeOn(Schedulers.io())
                    .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull String s) {
                            try {
                                // The server message is shown whatever the outcome; a reply
                                // lacking "message" throws JSONException here and skips the
                                // success check, so the screen stays open.
                                Toast.makeText(New_delivery_address.this, new JSONObject(s).getString("message"), Toast.LENGTH_SHORT).show();
                                if (new json_base().GOOD(s)) {
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Network failures keep the form filled so the user can retry.
                            Toast.makeText(New_delivery_address.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
