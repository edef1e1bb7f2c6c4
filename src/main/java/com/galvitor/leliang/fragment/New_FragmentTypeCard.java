package com.galvitor.leliang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.SearchActivity;
import com.galvitor.leliang.activity.UserNews;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类 tab：第 0 页分类商品，第 1 页品牌馆
 */
public class New_FragmentTypeCard extends BaseFragment {

    ViewPager typeViewpager;
    RoundTextView geshu;
    Unbinder unbinder;
    ContentTypeFragment contentTypeFragment;
    BrandFragment brandFragment;

    public static New_FragmentTypeCard NewInstance() {
        return new New_FragmentTypeCard();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_type_card, container, false);
        unbinder = ButterKnife.bind(this, v);
        int extid = ContentTypeFragment.HOT_0;
        int position = 0;
        if (getArguments() != null) {
            extid = getArguments().getInt("ext:position", ContentTypeFragment.HOT_0);
            position = getArguments().getInt("position", 0);
        }
        contentTypeFragment = ContentTypeFragment.NewInstance(extid);
        brandFragment = new BrandFragment();
        typeViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return i == 0 ? contentTypeFragment : brandFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        typeViewpager.setCurrentItem(position);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        queryMessageCount();
    }

    public void updateview(int position, int id) {
        typeViewpager.setCurrentItem(position);
        if (position == 0) {
            contentTypeFragment.updateRadioPosition(id);
        }
    }

    private void queryMessageCount() {
        Map<String, String> params = new HashMap<>();
        params.put("userNo", getActivity().getSharedPreferences("User", 0).getString("userno", ""));
        ModelFilteredFactory.compose(ApiService.getInstance(getActivity()).CQUERY_MESSAGE_COUNT_Receipt(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (new json_base().GOOD(s)) {
                            String[] list = (String[]) new json_base().JsonCall(new org.json.JSONObject(s));
                            int i = Integer.parseInt(list[0]) + Integer.parseInt(list[1]) + Integer.parseInt(list[2]);
                            geshu.setText(i > 99 ? "99+" : i + "");
                            geshu.setVisibility(i > 0 ? View.VISIBLE : View.INVISIBLE);
                        } else {
                            geshu.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void onMessageClick(View v) {
        if (getActivity().getSharedPreferences("User", 0).getBoolean("enter_state", false)) {
            startActivity(new Intent(getActivity(), UserNews.class));
        } else {
            startActivity(new Intent(getActivity(), user_enter.class));
        }
    }

    public void onSearchClick(View v) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
