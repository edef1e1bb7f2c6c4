/*
 * Runs the circle search screen: stored queries from CommunicationSearchDao appear as tags, typing
 * fetches circle suggestions into the auto-complete dropdown, and a keyboard action, tag tap or
 * suggestion tap all go through goSearch. goSearch stores the query and then opens
 * ActivitySearchCircleResult with it as EXTRA_SEARCH_STR. onResume reloads the tags, so the new
 * query shows when the user comes back. The delete button wipes the stored history and reloads the
 * tags.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.SearchCircleBean;
import com.galvitor.leliang.db.CommunicationSearchDao;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.view.flowtag.FlowTagLayout;
import com.galvitor.leliang.view.flowtag.OnTagClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Circle and topic search: the history as tags (newest first), circle suggestions while typing,
 * and the results in ActivitySearchCircleResult.
 */
public class CommunicationSearchActivity extends BaseActivity {
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.search)
    AppCompatAutoCompleteTextView search;
    @BindView(R.id.search_flow_layout)
    FlowTagLayout searchFlowLayout;
    CommunicationSearchDao dao;
    /**
     * The exact list handed to the tag adapter; tag clicks index into it by position, so
     * showHistory always replaces it together with the adapter.
     */
    List<String> history;

    @Override
    protected String getTitleStr() {
        return null;
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_communication_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the listener setup below, because the bound views are null until this
        // call fills them.
        ButterKnife.bind(this);
        dao = new CommunicationSearchDao(this);
        searchFlowLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                goSearch(history.get(position));
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is not checked, so any editor action submits the trimmed text;
                // returning true marks the action as consumed.
                goSearch(search.getText().toString().trim());
                return true;
            }
        });
        search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goSearch(parent.getItemAtPosition(position).toString());
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text sends no request, so the last suggestion adapter
                // stays attached until a new non-empty result replaces it.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    getHintList(s.toString().trim());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, picks up the query that goSearch saved before the
        // results screen opened.
        showHistory();
    }

    private void showHistory() {
        history = dao.findList();
        searchFlowLayout.setAdapter(new ArrayAdapter<>(this, R.layout.tag_item, R.id.tv_tag, history));
    }

    /**
     * Empty input only shows a toast asking for search text; otherwise the query is saved first
     * and the results screen started, so the next onResume lists it.
     */
    private void goSearch(String str) {
        if (TextUtils.isEmpty(str)) {
            Toaster.showOneToast("请输入搜索内容");
            return;
        }
        dao.addSearchStr(str);
        Intent it = new Intent(this, ActivitySearchCircleResult.class);
        it.putExtra(ActivitySearchCircleResult.EXTRA_SEARCH_STR, str);
        startActivity(it);
    }

    private void getHintList(String str) {
        Map<String, String> params = new HashMap<>();
        params.put("searchContent", str);
        // Every non-empty text change sends its own request; binding until DESTROY stops callbacks
        // once the activity is destroyed, and results arrive on the main thread because they touch
        // views.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().getSearchCircleHintList(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<SearchCircleBean>(this) {
                    @Override
                    public void onHandleSuccess(List<SearchCircleBean> t) {
                        // A null or empty list leaves the current dropdown as it is; the
                        // isFinishing check avoids showing a dropdown on a closing screen.
                        if (t != null && t.size() > 0 && !isFinishing()) {
                            search.setAdapter(new ArrayAdapter<>(CommunicationSearchActivity.this, android.R.layout.simple_dropdown_item_1line, t));
                            search.showDropDown();
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                    }
                });
    }

    @OnClick(R.id.delete)
    public void onDeleteHistory(View view) {
        // Clears every stored query, then reloads so the tag list shows the now empty history.
        dao.deletAll();
        showHistory();
    }

    @OnClick(R.id.back)
    public void onBackClick(View view) {
        finish();
    }
}
