/*
 * Shows a home screen as one RecyclerView list made of a banner strip, a function menu card, a
 * notice section title and one row per notice. addList records the view type of every adapter
 * position in order in types, and records the first position of each type in mPosition.
 * getItemCount and getItemViewType read types directly. onBindViewHolder subtracts a type's start
 * position to find the item's index in its own list. notifyDataChanged rebuilds only the notice
 * rows, and row clicks are passed to the listeners set through the setters or routed with ARouter.
 */
package com.dranonix.smartcommunity.home.business.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bcwbanner.BCWBannerOnItemClickListener;
import com.dranonix.bcwbanner.BCWBannerView;
import com.dranonix.bcwbanner.entity.BCWBannerInfo;
import com.dranonix.bcwhome.menu.BCWHomeMenu;
import com.dranonix.bcwhome.menu.BCWHomeMenuOnSelectListener;
import com.dranonix.bcwhome.menu.BCWHomeMenuView;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.smartcommunity.home.R;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomePageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each constant serves both as a RecyclerView view type and as a key in mPosition, so the
     * values must stay distinct.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_FUNCTION = 2;
    public static final int TYPE_NOTICE_TITLE = 3;
    public static final int TYPE_NOTICE = 4;

    /**
     * The three lists are kept as the references passed to addList, not as copies.
     */
    private List<HomeNoticeImageBean> mBannerDataList;
    private List<BCWHomeMenu> mFunctionDataList;
    private List<HomeNoticeInfoBean> mNoticeDataList;

    /**
     * Holds one entry per adapter position, giving that position's view type; with three notices
     * it is [1, 2, 3, 4, 4, 4].
     */
    private ArrayList<Integer> types = new ArrayList<>();
    /**
     * Maps each view type to the adapter position where its block starts; for the layout above,
     * TYPE_NOTICE maps to 3.
     */
    private Map<Integer, Integer> mPosition = new HashMap<>();

    private LayoutInflater mLayoutInflater;
    private OnClickSeeMore mOnClickSeeMore;

    /**
     * 消息点击监听
     */
    private OnNoticeItemClickListener mOnNoticeItemClickListener;
    private BCWBannerOnItemClickListener mBannerOnItemClickListener;


    public HomePageListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The order of the addListByType calls sets the screen order. Only the notice block varies in
     * length, and notice must be non-null because its size is read here. This must run before
     * notifyDataChanged, which reads mNoticeDataList.
     */
    public void addList(List<HomeNoticeImageBean> banner, List<BCWHomeMenu> function, List<HomeNoticeInfoBean> notice) {
        mPosition.clear();
        types.clear();
        addListByType(TYPE_BANNER, 1);
        addListByType(TYPE_FUNCTION, 1);
        addListByType(TYPE_NOTICE_TITLE, 1);
        addListByType(TYPE_NOTICE, notice.size());
        mBannerDataList = banner;
        mFunctionDataList = function;
        mNoticeDataList = notice;
    }

    /**
     * The start position is recorded before appending, so it equals the current size of types. A
     * size of 0 still records a start but adds no positions.
     */
    private void addListByType(int type, int size) {
        mPosition.put(type, types.size());
        for (int i = 0; i < size; i++) {
            types.add(type);
        }
    }

    /**
     * Removes every TYPE_NOTICE entry and appends a new block sized from mNoticeDataList, so it
     * only reflects changes made in place to the list given to addList. Notices are the last
     * block, so the new block starts where the old one did. For example, growing from 3 to 5
     * notices turns [1,2,3,4,4,4] into [1,2,3,4,4,4,4,4], still starting at 3.
     */
    public void notifyDataChanged() {
        mPosition.remove(TYPE_NOTICE);
        Iterator<Integer> iterator = types.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (next == TYPE_NOTICE) {
                iterator.remove();
            }
        }
        addListByType(TYPE_NOTICE, mNoticeDataList.size());
        notifyDataSetChanged();
    }


    public void setOnClickSeeMore(OnClickSeeMore onClickSeeMore) {
        mOnClickSeeMore = onClickSeeMore;
    }

    public void setOnNoticeItemClickListener(OnNoticeItemClickListener onNoticeItemClickListener) {
        this.mOnNoticeItemClickListener = onNoticeItemClickListener;
    }

    public void setBannerOnItemClickListener(BCWBannerOnItemClickListener bannerOnItemClickListener) {
        this.mBannerOnItemClickListener = bannerOnItemClickListener;
    }

    /**
     * Creates one holder class per view type. The final null is not reached, because types only
     * ever receives the four constants.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //banner
        if (viewType == TYPE_BANNER) {
            return new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_home_homelist_banner, parent, false));
        }

        //功能菜单
        if (viewType == TYPE_FUNCTION) {
            return new FunctionCardViewHolder(mLayoutInflater.inflate(R.layout.item_home_homelist_function, parent, false));
        }

        //通知公告 标题
        if (viewType == TYPE_NOTICE_TITLE) {
            return new NoticeTitleViewHolder(mLayoutInflater.inflate(R.layout.item_home_homelist_notice_title, parent, false));
        }

        //通知公告
        if (viewType == TYPE_NOTICE) {
            return new NoticeViewHolder(mLayoutInflater.inflate(R.layout.item_home_homelist_notice, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Converts a list position into an index within its section; position 5 with the notice
        // block starting at 3 gives notice index 2. For the single-row sections the index is 0 and
        // is not used. The title row has no data, so it is not bound here.
        int index = position - mPosition.get(type);
        if (type == TYPE_BANNER) {
            ((BannerViewHolder) holder).bind(mBannerDataList);
        } else if (type == TYPE_FUNCTION) {
            ((FunctionCardViewHolder) holder).bind(mFunctionDataList);
        } else if (type == TYPE_NOTICE) {
            ((NoticeViewHolder) holder).bind(mNoticeDataList.get(index));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }


    interface OnClickSeeMore {
        void onSeeMore();
    }

    /**
     * 消息点击监听
     */
    interface OnNoticeItemClickListener {
        void onItemClick(HomeNoticeInfoBean homeNoticeInfoBean);
    }

    /**
     * This is a non-static inner class so that bind can read the adapter's banner click listener.
     */
    private class BannerViewHolder extends HomePageBaseViewHolder<List<HomeNoticeImageBean>> {
        private BCWBannerView bannerView;
        private ImageView defaultBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            defaultBanner = getView().findViewById(R.id.default_img);
            bannerView = getView().findViewById(R.id.zi_banner);
        }

        @Override
        public void bind(List<HomeNoticeImageBean> noticeImageBean) {
            // An empty banner list shows the placeholder image in place of the carousel. The list
            // must be non-null.
            if (noticeImageBean.size() == 0) {
                defaultBanner.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.GONE);
            } else {
                defaultBanner.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
                // Each image bean is copied into a BCWBannerInfo that carries only its id and
                // cover URL.
                List<BCWBannerInfo> bannerList = new ArrayList<>();
                for (HomeNoticeImageBean item : noticeImageBean) {
                    BCWBannerInfo bannerInfo = new BCWBannerInfo();
                    bannerInfo.setId(item.getId());
                    bannerInfo.setUrl(item.getCoverImageUrl());
                    bannerList.add(bannerInfo);
                }
                bannerView.setBannerData(bannerList);
                bannerView.setLoadBannerAdapter(new BCWBannerView.BCWBannerAdapter() {
                    @Override
                    public void loadBanner(BCWBannerView banner, BCWBannerInfo bannerInfo, ImageView itemHeaderView, int position) {
                        // Images load through GlideUtils with the current user's refresh header
                        // map.
                        GlideUtils.loadRoundCircleImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), bannerInfo.getUrl(), itemHeaderView, 5);
                    }
                });
                // A listener is attached only once one has been set; otherwise the banner view
                // keeps whatever listener it already had.
                if (mBannerOnItemClickListener != null) {
                    bannerView.setOnItemClickListener(mBannerOnItemClickListener);
                }
            }
        }
    }

    /**
     * A static nested class, because menu handling uses only global user state and routes, not
     * adapter fields.
     */
    private static class FunctionCardViewHolder extends HomePageBaseViewHolder<List<BCWHomeMenu>> {
        private BCWHomeMenuView menuView;

        public FunctionCardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            menuView = getView().findViewById(R.id.zi_menu);
            // The selection listener is registered once per holder at view lookup, not on each
            // bind.
            menuView.setOnSelectListener(new BCWHomeMenuOnSelectListener() {
                @Override
                public void onSelected(BCWHomeMenu homeMenu) {
                    // Menus 0 and 1 follow the same check. Each navigates only if the user's
                    // default quarter lists the required permission. If that permission is missing
                    // and the person type is "4", it shows the link-open toast. In every other
                    // case, including no user or no quarter, it falls through to the bind-house
                    // toast.
                    int menuId = homeMenu.getMenuId();
                    if (menuId == 0) {
                        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
                        if (user != null) {
                            LoginBean.DefaultQuarterBean quarter = user.getDefaultQuarter();
                            if (quarter != null) {
                                List<String> permissions = quarter.getStringPermissions();
                                if (permissions != null && permissions.contains("padUnlock:view")) {
                                    ARouter.getInstance().build("/remote/RemoteDoorListActivity").navigation();
                                    return;
                                } else if ("4".equals(quarter.getPersonType())) {
                                    BCLToastUtil.showToast(R.string.common_please_link_open);
                                    return;
                                }
                            }
                        }
                        BCLToastUtil.showToast(R.string.common_please_bind_house);
                    } else if (menuId == 1) {
                        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
                        if (user != null) {
                            LoginBean.DefaultQuarterBean quarter = user.getDefaultQuarter();
                            if (quarter != null) {
                                List<String> permissions = quarter.getStringPermissions();
                                if (permissions != null && permissions.contains("eventSub:orderSubmit")) {
                                    ARouter.getInstance().build("/eventreport/addreport/REReportEventActivity").navigation();
                                    return;
                                } else if ("4".equals(quarter.getPersonType())) {
                                    BCLToastUtil.showToast(R.string.common_please_link_open);
                                    return;
                                }
                            }
                        }
                        BCLToastUtil.showToast(R.string.common_please_bind_house);
                    } else if (menuId == 2) {
                        ARouter.getInstance().build("/workorder/assignlist/WOAssignListActivity").navigation();
                    } else if (menuId == 3) {
                        ARouter.getInstance().build("/workorder/WOWordOrderListActivity").navigation();
                    }
                }
            });
        }

        @Override
        public void bind(List<BCWHomeMenu> bcwHomeMenus) {
            menuView.setDataSource(bcwHomeMenus);
            menuView.buildViews();
            menuView.updateDataSource(bcwHomeMenus);
        }
    }

    /**
     * Declared with a raw type because the title row carries no data. Its bind is empty and
     * onBindViewHolder never calls it.
     */
    private class NoticeTitleViewHolder extends HomePageBaseViewHolder {
        private TextView tvMore;

        public NoticeTitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            tvMore = getView().findViewById(R.id.tv_more);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after the holder was created
                    // is still used.
                    if (mOnClickSeeMore != null) {
                        mOnClickSeeMore.onSeeMore();
                    }
                }
            });
        }

        @Override
        public void bind(Object o) {

        }
    }

    /**
     * Fills one notice row from its HomeNoticeInfoBean and reports clicks on it.
     */
    private class NoticeViewHolder extends HomePageBaseViewHolder<HomeNoticeInfoBean> {
        private TextView mTvTitle;
        private TextView mTvTime;
        private ImageView mIvPic;
        private LinearLayout mLlItemNotice;

        public NoticeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            mLlItemNotice = getView().findViewById(R.id.ll_item_notice);
            mTvTitle = getView().findViewById(R.id.tv_title);
            mTvTime = getView().findViewById(R.id.tv_time);
            mIvPic = getView().findViewById(R.id.iv_pic);
        }

        @Override
        public void bind(HomeNoticeInfoBean item) {
            mTvTitle.setText(item.getTitleName());
            mTvTime.setText(item.getPublishTime());
            // The cover image is loaded with the same header map as the banner images.
            GlideUtils.loadRoundCircleImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), item.getCoverImageUrl(),
                    mIvPic, 3);
            // The click listener is replaced on every bind so that it captures the current item;
            // holders are recycled across positions, and a listener set once would report a stale
            // notice.
            mLlItemNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnNoticeItemClickListener != null) {
                        mOnNoticeItemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }
}
