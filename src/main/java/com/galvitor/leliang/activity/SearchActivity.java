/*
 * Product search screen. onResume reloads saved history from SearchDao into a tag layout, and
 * tapping a tag searches that entry. Each edit with non-blank text asks the server for suggestions
 * and fills the autocomplete dropdown with them. Searches from the keyboard, a tag or a suggestion
 * all go through goSearch, which rejects empty input, saves the text to history and opens
 * ActivitySearchResult.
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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.common.bean.SearchBean;
import com.galvitor.leliang.db.SearchDao;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.view.flowtag.FlowTagLayout;
import com.galvitor.leliang.view.flowtag.OnTagClickListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *  商品搜索：历史、联想，提交后打开搜索结果页
 * */
public class SearchActivity extends BaseActivityNoAbs {

    AppCompatAutoCompleteTextView search;
    FlowTagLayout searchFlowLayout;
    SearchDao searchDao;
    /**
     * Last list loaded by showHistory; tag clicks index into it by position, so it must be the
     * same list handed to the tag adapter.
     */
    List<String> history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        search = (AppCompatAutoCompleteTextView) findViewById(R.id.search);
        searchFlowLayout = (FlowTagLayout) findViewById(R.id.search_flow_layout);
        searchDao = new SearchDao(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDao.deletAll();
                // Reloads after clearing so the tags and the history list stay in step.
                showHistory();
            }
        });
        searchFlowLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                goSearch(history.get(position));
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch(search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter set in getHintList holds SearchBean items, so the picked row casts
                // back to one and its productName is searched.
                goSearch(((SearchBean) search.getAdapter().getItem(position)).productName);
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
                // Text is trimmed first, so whitespace-only input sends no request and the
                // previous suggestions stay.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    getHintList(s.toString().trim());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows a search saved by goSearch when the user comes back from the
        // results screen.
        showHistory();
    }

    private void showHistory() {
        // Replaces the list the tag click listener reads from.
        history = searchDao.findList();
        searchFlowLayout.setAdapter(new ArrayAdapter<>(this, R.layout.tag_item, R.id.tv_tag, history));
    }

    private void getHintList(String str) {
        Map<String, String> params = new HashMap<>();
        params.put("productName", str);
        params.put("clientType", "android");
        // Sends the typed text with clientType android; the subscription is disposed when the
        // activity is destroyed, so late replies are dropped.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().getSearchHintList(params))
                .compose(this.<List<SearchBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserverList<SearchBean>(this) {
                    @Override
                    public void onHandleSuccess(List<SearchBean> t) {
                        search.setAdapter(new ArrayAdapter<>(SearchActivity.this, android.R.layout.simple_dropdown_item_1line, t));
                        // The dropdown is opened only for a non-empty list while the window has
                        // focus.
                        if (t != null && t.size() > 0 && search.hasWindowFocus()) {
                            search.showDropDown();
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                    }
                });
    }

    private void goSearch(String str) {
        // Keyboard input arrives trimmed, but tag and suggestion text is passed as stored.
        if (TextUtils.isEmpty(str)) {
            Toaster.showOneToast("请输入搜索内容");
            return;
        }
        // Saved before the results screen opens, so the history shows it on return.
        searchDao.addSearchStr(str);
        Intent it = new Intent(this, ActivitySearchResult.class);
        it.putExtra(ActivitySearchResult.EXTRA_SEARCH_STR, str);
        startActivity(it);
    }
}
