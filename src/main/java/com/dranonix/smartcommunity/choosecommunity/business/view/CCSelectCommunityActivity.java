/*
 * Screen for choosing the current quarter. ChooseAdapter shows the LoginBean.DefaultQuarterBean
 * entries, the current city and that city's quarters. A search box sends its text to the
 * presenter, whose results go to a second list that showSearchListView shows or hides. Tapping a
 * quarter in either list hands its code to the presenter's switchQuarter, and tapping the city row
 * opens the city picker for a result with request code 1. The presenter drives the screen through
 * the contract view methods: loading, toasts, list data, visibility and openMainTabPage.
 */
package com.dranonix.smartcommunity.choosecommunity.business.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.smartcommunity.choosecommunity.R;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterContent;
import com.dranonix.smartcommunity.choosecommunity.business.contract.CCSelectCommunityContract;
import com.dranonix.smartcommunity.choosecommunity.business.presenter.CCSelectCommunityPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

@Route(path = "/choosecommunity/CCSelectCommunityActivity")
public class CCSelectCommunityActivity extends MvpBaseActivity<CCSelectCommunityPresenter> implements CCSelectCommunityContract.View, View.OnClickListener {

    private CircleProgressBarView mLoadingView;

    private ChooseAdapter chooseAdapter;

    private SearchAdapter mSearchAdapter;

    private TextView searchTv;

    private TextView cancelSearchTv;

    private ImageView searchClearIv;

    private EditText searchEt;

    private RecyclerView chooseRv;

    private RecyclerView searchRv;

    private RelativeLayout backLayout;

    /**
     * Read once from the launching intent in initViews; when true, the back control is hidden and
     * onBackPressed does nothing.
     */
    private boolean hideBack;

    @Override
    protected CCSelectCommunityPresenter createPresenter(Bundle savedInstanceState) {
        return new CCSelectCommunityPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.cc_activity_select_community;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        searchTv = findViewById(R.id.tv_search);
        cancelSearchTv = findViewById(R.id.tv_cancel);
        searchClearIv = findViewById(R.id.iv_clear);
        searchEt = findViewById(R.id.et_search);
        chooseRv = findViewById(R.id.rv_choose);
        searchRv = findViewById(R.id.rv_search);
        mLoadingView = findViewById(R.id.zi_loading);
        backLayout = findViewById(R.id.rl_back);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Uses the views found in bindViews; a missing view id there would make these calls throw.
        searchTv.setOnClickListener(this);
        cancelSearchTv.setOnClickListener(this);
        searchClearIv.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    searchClearIv.setVisibility(View.VISIBLE);
                }else{
                    searchClearIv.setVisibility(View.GONE);
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The keyboard search key does the same as tapping tv_search. Returning true
                // consumes the action so the IME does not handle it further, while other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mPresenter != null && searchEt != null) {
                        mPresenter.searchQuarter(searchEt.getText().toString());
                        KeyboardUtils.hideSoftInput(searchEt);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        hideBack = getIntent().getBooleanExtra("hideBack", false);
        // INVISIBLE hides the back control but keeps its space in the layout.
        backLayout.setVisibility(hideBack ? View.INVISIBLE : View.VISIBLE);
        chooseRv.setLayoutManager(new LinearLayoutManager(this));
        chooseAdapter = new ChooseAdapter(this);
        chooseAdapter.setOnClickListener(new ChooseAdapter.OnClickListener() {
            @Override
            public void onCityClick() {
                // Starts the city picker with request code 1; that screen returns the chosen
                // region id and name as extras on RESULT_OK.
                ARouter.getInstance().build("/choosecommunity/CCSelectCityActivity").navigation(CCSelectCommunityActivity.this, 1);
            }

            @Override
            public void onCommunityItemClick(String code) {
                // Both lists route a tapped quarter's code to the same presenter call, so
                // switching behaves alike from browsing and from search.
                mPresenter.switchQuarter(code);
            }
        });
        chooseRv.setAdapter(chooseAdapter);
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new SearchAdapter(this);
        mSearchAdapter.setOnClickListener(new SearchAdapter.OnClickListener() {
            @Override
            public void onCommunityItemClick(String code) {
                mPresenter.switchQuarter(code);
            }
        });
        searchRv.setAdapter(mSearchAdapter);
    }

    @Override
    public void onBackPressed() {
        /*启动时传入 hideBack 则屏蔽返回键*/
        if (hideBack) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 清除搜索框的内容
     */
    private void clearSearchEditText() {
        if (searchEt != null) {
            searchEt.setText("");
        }
    }

    @Override
    public void showLoading() {
        // Null checks let the presenter call these before the matching views are found, or when
        // they are absent.
        if (mLoadingView != null) {
            mLoadingView.showProgressBar();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.hideProgressBar();
        }
    }

    @Override
    public void showToast(int resId) {
        BCLToastUtil.showToast(resId);
    }

    @Override
    public Context getViewContext() {
        // Returns the activity itself, so the presenter gets a live Context.
        return this;
    }

    @Override
    public void showListData(List<LoginBean.DefaultQuarterBean> mineList, CCQueryCityOutputBean.ContentBean cityBean, List<CCQueryQuarterContent> communityList) {
        if (chooseAdapter != null) {
            chooseAdapter.setData(mineList, cityBean, communityList);
            chooseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSearchListView(boolean isVisible) {
        if (searchRv != null) {
            searchRv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSearchListData(List<CCQueryQuarterContent> list) {
        if (mSearchAdapter != null) {
            mSearchAdapter.setData(list);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCancelView(boolean isVisible) {
        if (cancelSearchTv != null) {
            cancelSearchTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void openMainTabPage() {
        // Opens the main tab screen without finishing this one.
        ARouter.getInstance().build("/main/MainTabActivity").navigation();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_clear) {
            // Clear only empties the text; the search results and the cancel button stay as they
            // are.
            clearSearchEditText();
        } else if (vId == R.id.tv_search) {
            if (mPresenter != null && searchEt != null) {
                mPresenter.searchQuarter(searchEt.getText().toString());
                KeyboardUtils.hideSoftInput(searchEt);
            }
        } else if (vId == R.id.tv_cancel) {
            // Cancel undoes a search: it hides the results and the cancel button and empties the
            // box, which also hides the clear icon through the text watcher.
            showSearchListView(false);
            showCancelView(false);
            if (searchEt != null) {
                searchEt.setText("");
            }
        } else if (vId == R.id.rl_back) {
            finish();
        }
    }
}
