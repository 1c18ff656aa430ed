/*
 * Screen that lists vehicle brands in a letter-grouped list with a side letter bar, plus a search
 * box whose results appear in a second list. initViews builds both adapters and wires the letter
 * bar, the text watcher and the keyboard search action. It then asks the presenter to load brands,
 * and the presenter calls back onGetVehicleBrandsSuccess, the search-list methods and the loading
 * toggles. Tapping a brand in either list posts a sticky SelectBrandMessage with that brand's id
 * and name and closes the activity.
 */
package com.dranonix.smartcommunity.vehicle.business.selectbrand.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.eventbus.SelectBrandMessage;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.smartcommunity.vehicle.R;
import com.dranonix.smartcommunity.vehicle.bean.VMVehicleBrandBean;
import com.dranonix.smartcommunity.vehicle.business.selectbrand.contract.VMSelectBrandContract;
import com.dranonix.smartcommunity.vehicle.business.selectbrand.presenter.VMSelectBrandPresenter;
import com.dranonix.smartcommunity.vehicle.utils.VehicleBrandUtil;
import com.dranonix.smartcommunity.vehicle.widget.CarSideBar;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Serves as the contract's View for its own presenter and as the single click listener for the
 * back, clear, search and cancel controls.
 */
public class VMSelectBrandActivity extends MvpBaseActivity<VMSelectBrandPresenter> implements VMSelectBrandContract.View, View.OnClickListener  {


    private LinearLayout llTitle;
    private RelativeLayout rlBack;
    private EditText etSearch;
    private ImageView ivClear;
    private TextView tvSearch;
    private TextView tvCancel;
    private LinearLayout llBrandData;
    private RecyclerView rvBrandList;
    private CarSideBar csbBrand;
    private RecyclerView rvBrandSearchList;

    /**
     * Progress view toggled by showLoading and hideLoading around the brand load.
     */
    private CircleProgressBarView mLoadingView;
    /**
     * Kept as a field because letter-bar jumps scroll the full list through it; the search list
     * gets its own manager.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter for the full list; its data is also what getHeaderPosition scans when a letter is
     * touched.
     */
    private BaseQuickAdapter<VMVehicleBrandBean, BaseViewHolder> mBaseQuickAdapter;

    /**
     * Adapter for search results, refilled on each search.
     */
    private BaseQuickAdapter<VMVehicleBrandBean, BaseViewHolder> mSearchQuickAdapter;

    @Override
    protected VMSelectBrandPresenter createPresenter(Bundle savedInstanceState) {
        return new VMSelectBrandPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_vm_select_brand;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        llTitle = findViewById(R.id.ll_title);
        rlBack = findViewById(R.id.rl_back);
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_clear);
        tvSearch = findViewById(R.id.tv_search);
        tvCancel = findViewById(R.id.tv_cancel);
        llBrandData = findViewById(R.id.ll_brand_data);
        rvBrandList = findViewById(R.id.rv_brand_list);
        csbBrand = findViewById(R.id.csb_brand);
        rvBrandSearchList = findViewById(R.id.rv_brand_search_list);
        mLoadingView = findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // All four controls share onClick, which dispatches by view id.
        rlBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the status bar transparent with dark icons, then pushes the title bar down by the
        // status bar height so it is not drawn underneath it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(llTitle);

        mBaseQuickAdapter = new BaseQuickAdapter<VMVehicleBrandBean, BaseViewHolder>(R.layout.item_brand_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, VMVehicleBrandBean vehicleBrandBean) {
                // The header row appears only when the bean flags it, and then shows the bean's
                // start letter.
                boolean isShowHeader = vehicleBrandBean.isShowHeader();
                baseViewHolder.setGone(R.id.tv_header, !isShowHeader);
                baseViewHolder.setText(R.id.tv_header, vehicleBrandBean.getStartLetter());

                ImageView imageView = baseViewHolder.getView(R.id.iv_brand_pic);
                // Logos load through Glide with the current user's refreshed header map attached,
                // after the image key is turned into a URL by ImageUrlUtils.
                GlideUtils.loadImageWithHeader(VMSelectBrandActivity.this,
                        CBGUserManagerImpl.getInstance().getRefreshHeaderMap(),
                        ImageUrlUtils.formatImageUrl(vehicleBrandBean.getImgKey()), imageView);

                baseViewHolder.setText(R.id.tv_brand_name, vehicleBrandBean.getName());

            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        rvBrandList.setLayoutManager(linearLayoutManager);
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // While the list has no data, or when a load returns an empty list, the empty_view layout
        // is shown instead.
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);
        rvBrandList.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // Posting sticky keeps the event in EventBus, so a subscriber that registers after
                // this activity has finished still receives the chosen id and name.
                EventBus.getDefault().postSticky(new SelectBrandMessage(mBaseQuickAdapter.getData().get(position).getId(), mBaseQuickAdapter.getData().get(position).getName()));
                finish();
            }
        });

        mSearchQuickAdapter = new BaseQuickAdapter<VMVehicleBrandBean, BaseViewHolder>(R.layout.item_brand_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, VMVehicleBrandBean vehicleBrandBean) {

                boolean isShowHeader = vehicleBrandBean.isShowHeader();
                // Search results always hide the letter header, whatever the bean's flag says.
                baseViewHolder.setGone(R.id.tv_header, true);

                ImageView imageView = baseViewHolder.getView(R.id.iv_brand_pic);
                GlideUtils.loadImageWithHeader(VMSelectBrandActivity.this,
                        CBGUserManagerImpl.getInstance().getRefreshHeaderMap(),
                        ImageUrlUtils.formatImageUrl(vehicleBrandBean.getImgKey()), imageView);

                baseViewHolder.setText(R.id.tv_brand_name, vehicleBrandBean.getName());

            }
        };
        rvBrandSearchList.setLayoutManager(new LinearLayoutManager(this));
        mSearchQuickAdapter.setAnimationEnable(true);
        mSearchQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mSearchQuickAdapter.setUseEmpty(true);
        mSearchQuickAdapter.setEmptyView(R.layout.empty_view);
        rvBrandSearchList.setAdapter(mSearchQuickAdapter);
        mSearchQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                EventBus.getDefault().postSticky(new SelectBrandMessage(mSearchQuickAdapter.getData().get(position).getId(), mSearchQuickAdapter.getData().get(position).getName()));
                finish();
            }
        });

        csbBrand.setOnTouchingLetterChangedListener(new CarSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                //该字母首次出现的位置
                int position = VehicleBrandUtil.getHeaderPosition(letter, mBaseQuickAdapter.getData());
                // The found index is scrolled to the top edge of the full list.
                setListPosition(position);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text, so emptying the box by any
                // means hides it again.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and is consumed by returning
                // true; any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mPresenter != null && etSearch != null) {
                        // The query is sent first and the keyboard is hidden afterwards, the same
                        // as with the search button.
                        mPresenter.searchQuarter(etSearch.getText().toString());
                        KeyboardUtils.hideSoftInput(etSearch);
                    }

                    return true;
                }
                return false;
            }
        });
        // Loading starts last, after both adapters exist, because the success callback fills
        // mBaseQuickAdapter.
        mPresenter.getVehicleBrandList();

    }

    // 设置列表位置
    private void setListPosition(int position){
        // Offset 0 puts the target item at the top edge; touching a letter whose first brand is at
        // index 12, for example, makes item 12 the first one on screen.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        linearLayoutManager.setStackFromEnd(true);
    }

    @Override
    public void onGetVehicleBrandsSuccess(List<VMVehicleBrandBean> data) {
        // Hands the full list the same list object that the presenter keeps for searching.
        mBaseQuickAdapter.setNewInstance(data);
    }

    @Override
    public void showSearchListView(boolean show) {
        if (rvBrandSearchList != null) {
            // GONE removes the search list from the layout rather than only making it invisible.
            rvBrandSearchList.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void showCancelView(boolean show) {
        if (tvCancel != null) {
            tvCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSearchListData(List<VMVehicleBrandBean> data) {
        // Each search replaces the previous results completely.
        mSearchQuickAdapter.setNewInstance(data);
    }

    @Override
    public void showToast(int resId) {
        // resId is a string resource id, such as the empty-search hint sent by the presenter.
        BCLToastUtil.showToast(resId);
    }

    @Override
    public void showLoading() {
        mLoadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideProgressBar();
    }


    /**
     * 清空搜索框
     */
    private void clearSearchEditText(){
        if (etSearch != null) {
            // Emptying the text fires the TextWatcher, which hides the clear icon.
            etSearch.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.iv_clear) {
            // Clearing only empties the box; the search results stay on screen until cancel is
            // tapped.
            clearSearchEditText();
        } else if (id == R.id.tv_search) {
            if (mPresenter != null && etSearch != null) {
                // Runs the same steps as the keyboard search action, passing the box text as it
                // is.
                mPresenter.searchQuarter(etSearch.getText().toString());
                KeyboardUtils.hideSoftInput(etSearch);
            }
        } else if (id == R.id.tv_cancel) {
            // Cancel hides the results and then itself, and empties the box so the TextWatcher
            // also hides the clear icon.
            showSearchListView(false);
            showCancelView(false);
            if (etSearch != null) {
                etSearch.setText("");
            }
        }
    }

    @Override
    public Context getViewContext() {
        // Returns this activity as the context for the view contract.
        return VMSelectBrandActivity.this;
    }
}
