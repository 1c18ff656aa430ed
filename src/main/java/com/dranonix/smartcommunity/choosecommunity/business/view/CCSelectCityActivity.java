/*
 * Screen listing cities so the user can pick one. The presenter pushes the list through
 * showListData into CityAdapter. Tapping a row returns that city's region id and name to the
 * caller as RESULT_OK and closes the screen. The back control closes without setting a result, so
 * the caller sees RESULT_CANCELED. Views are found in bindViews and used by bindListeners and
 * initViews, which depend on it having run first.
 */
package com.dranonix.smartcommunity.choosecommunity.business.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.smartcommunity.choosecommunity.R;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.business.contract.CCSelectCityContract;
import com.dranonix.smartcommunity.choosecommunity.business.presenter.CCSelectCityPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

@Route(path = "/choosecommunity/CCSelectCityActivity")
public class CCSelectCityActivity extends MvpBaseActivity<CCSelectCityPresenter> implements CCSelectCityContract.View, View.OnClickListener {

    /**
     * Intent extra keys under which the chosen city's region id and name are returned; the caller
     * reads them with the same constants.
     */
    public static final String KEY_REGION_NAME = "CCSelectCityActivity.KEY_REGION_NAME";
    public static final String KEY_REGION_ID = "CCSelectCityActivity.KEY_REGION_ID";

    private RecyclerView mCityRv;

    private CityAdapter mAdapter;

    private CircleProgressBarView mLoadingView;

    private TextView titleTv;

    @Override
    protected CCSelectCityPresenter createPresenter(Bundle savedInstanceState) {
        return new CCSelectCityPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.cc_activity_select_city;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        mCityRv = findViewById(R.id.rv_city);
        mLoadingView = findViewById(R.id.zi_loading);
        titleTv = findViewById(R.id.tv_title);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        mCityRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CityAdapter(this);
        // Each row tap ends the screen: the result carries the region id and name of the tapped
        // bean, and finish() delivers it to the activity that started this one for a result.
        mAdapter.setOnClickListener(new CityAdapter.OnClickListener() {
            @Override
            public void onItemClick(CCQueryCityOutputBean.ContentBean bean) {
                Intent intent = new Intent();
                intent.putExtra(KEY_REGION_ID, bean.getRegionId());
                intent.putExtra(KEY_REGION_NAME, bean.getRegionName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mCityRv.setAdapter(mAdapter);
        titleTv.setText(R.string.cc_title_select_city);
    }

    @Override
    public void showLoading() {
        // The null check keeps loading calls harmless if the progress view has not been found yet
        // or is absent from the layout.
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
    public Context getViewContext() {
        return null;
    }

    @Override
    public void showToast(int resID) {
        BCLToastUtil.showToast(resID);
    }

    @Override
    public void showListData(List<CCQueryCityOutputBean.ContentBean> list) {
        // setData copies the list but does not notify, so the full refresh below is what makes the
        // new rows appear; the check skips data that arrives before initViews creates the adapter.
        if (mAdapter != null) {
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
