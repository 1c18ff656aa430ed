/*
 * Adapter that flattens three sections into one list: a title row, one row per DefaultQuarterBean,
 * a city title, a single city row, a community title, and one row per community. setData builds
 * mTypes, the view type of each position, and mPosition, the first position of each type, so
 * onBindViewHolder can turn an adapter position into an index within its section. Row clicks go to
 * one OnClickListener: quarter rows report a code, and the city row reports only that it was
 * tapped. Callers must notify the adapter after setData.
 */
package com.dranonix.smartcommunity.choosecommunity.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.smartcommunity.choosecommunity.R;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_MINE_TITLE = 1;
    public static final int TYPE_MINE = 2;

    public static final int TYPE_CITY_TITLE = 3;
    public static final int TYPE_CITY = 4;

    public static final int TYPE_COMMUNITY_TITLE = 5;
    public static final int TYPE_COMMUNITY = 6;

    /**
     * One entry per adapter position holding its view type; its size is the item count.
     */
    private ArrayList<Integer> mTypes = new ArrayList<>();
    /**
     * Maps each view type to the adapter position of its first row, the offset that
     * onBindViewHolder subtracts.
     */
    private Map<Integer, Integer> mPosition = new HashMap<>();

    private List<LoginBean.DefaultQuarterBean> mMineList = new ArrayList<>();
    private CCQueryCityOutputBean.ContentBean mCityBean = null;
    private List<CCQueryQuarterContent> mCommunityList = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    public ChooseAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<LoginBean.DefaultQuarterBean> mineList, CCQueryCityOutputBean.ContentBean cityBean, List<CCQueryQuarterContent> communityList) {
        mTypes.clear();
        // The order of these calls fixes the section order on screen. Example: two mine entries
        // and three communities give types [1,2,2,3,4,5,6,6,6], which is nine rows, with type 1
        // starting at 0, 2 at 1, 3 at 3, 4 at 4, 5 at 5 and 6 at 6.
        addListByType(TYPE_MINE_TITLE, 1);
        // Both lists must be non-null because their sizes are read here; the city row is added
        // even when cityBean is null.
        addListByType(TYPE_MINE, mineList.size());
        addListByType(TYPE_CITY_TITLE, 1);
        addListByType(TYPE_CITY, 1);
        addListByType(TYPE_COMMUNITY_TITLE, 1);
        addListByType(TYPE_COMMUNITY, communityList.size());

        // The lists are kept by reference, so later changes by the caller show up on the next bind
        // but not in the row counts until setData runs again.
        mMineList = mineList;
        mCityBean = cityBean;
        mCommunityList = communityList;
    }

    private void addListByType(int type, int size) {
        // Records the offset before adding rows. An empty section still gets an offset, equal to
        // the next section's start, but no position carries its type.
        mPosition.put(type, mTypes.size());
        for (int i = 0; i < size; i++) {
            mTypes.add(type);
        }
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type gets its own layout and holder, and both quarter row types reuse
        // cc_item_choose_community; an unknown type falls through to null.
        if (viewType == TYPE_MINE_TITLE) {
            return new TitleVH(mLayoutInflater.inflate(R.layout.cc_item_choose_mine_title, parent, false));
        } else if (viewType == TYPE_MINE) {
            return new MineVH(mLayoutInflater.inflate(R.layout.cc_item_choose_community, parent, false));
        } else if (viewType == TYPE_CITY_TITLE) {
            return new TitleVH(mLayoutInflater.inflate(R.layout.cc_item_choose_city_title, parent, false));
        } else if (viewType == TYPE_CITY) {
            return new CityVH(mLayoutInflater.inflate(R.layout.cc_item_choose_city, parent, false));
        } else if (viewType == TYPE_COMMUNITY_TITLE) {
            return new TitleVH(mLayoutInflater.inflate(R.layout.cc_item_choose_community_title, parent, false));
        } else if (viewType == TYPE_COMMUNITY) {
            return new CommunityVH(mLayoutInflater.inflate(R.layout.cc_item_choose_community, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if(mPosition==null){
            return;
        }
        // Index within the section is the position minus the section's first position; for
        // example, position 7 with community offset 6 gives communityList index 1.
        int pos = position - mPosition.get(type);
        if (type == TYPE_MINE) {
            // The size checks skip binding when a list has shrunk after setData without a new
            // setData call.
            if(mMineList!=null&&mMineList.size()>pos){
                ((MineVH) holder).bind(mMineList.get(pos));
            }
        } else if (type == TYPE_CITY) {
            ((CityVH) holder).bind(mCityBean);
        } else if (type == TYPE_COMMUNITY) {
            if(mCommunityList!=null&&mCommunityList.size()>pos){
                ((CommunityVH) holder).bind(mCommunityList.get(pos));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mTypes.get(position);
    }

    /**
     * Title rows show only their layout's static content; bind never calls setData, so their
     * clicks pass null to the empty onViewClick.
     */
    static class TitleVH extends CCBaseViewHolder {

        public TitleVH(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {

        }

        @Override
        public void bind(Object item) {

        }
    }

    class MineVH extends CCBaseViewHolder<LoginBean.DefaultQuarterBean> {

        private TextView nameTv;

        public MineVH(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            if (getView() != null) {
                nameTv = getView().findViewById(R.id.tv_community);
            }
        }

        @Override
        public void bind(LoginBean.DefaultQuarterBean item) {
            setData(item);
            // An empty or missing name leaves the previous text in place, which a recycled holder
            // may still show.
            if (nameTv != null && item != null && !TextUtils.isEmpty(item.getQuarterName())) {
                nameTv.setText(item.getQuarterName());
            }
        }

        @Override
        protected void onViewClick(View view, LoginBean.DefaultQuarterBean item) {
            super.onViewClick(view, item);
            if (mOnClickListener != null && item != null) {
                mOnClickListener.onCommunityItemClick(item.getQuarterCode());
            }
        }
    }

    class CityVH extends CCBaseViewHolder<CCQueryCityOutputBean.ContentBean> {

        private TextView nameTv;

        public CityVH(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            if (getView() != null) {
                nameTv = getView().findViewById(R.id.tv_city);
            }
        }

        @Override
        public void bind(CCQueryCityOutputBean.ContentBean item) {
            setData(item);
            if (nameTv != null && item != null && !TextUtils.isEmpty(item.getRegionName())) {
                nameTv.setText(item.getRegionName());
            }
        }

        @Override
        protected void onViewClick(View view, CCQueryCityOutputBean.ContentBean item) {
            super.onViewClick(view, item);
            // City clicks report no data; the activity's listener opens the city picker whatever
            // bean is bound.
            if (mOnClickListener != null) {
                mOnClickListener.onCityClick();
            }
        }
    }

    class CommunityVH extends CCBaseViewHolder<CCQueryQuarterContent> {

        private TextView communityTv;

        public CommunityVH(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            if (getView() != null) {
                communityTv = getView().findViewById(R.id.tv_community);
            }
        }

        @Override
        public void bind(CCQueryQuarterContent item) {
            setData(item);
            if (communityTv != null && item != null && !TextUtils.isEmpty(item.getName())) {
                communityTv.setText(item.getName());
            }
        }

        @Override
        protected void onViewClick(View view, CCQueryQuarterContent item) {
            super.onViewClick(view, item);
            // Quarter rows skip the callback when no item has been bound.
            if (mOnClickListener != null && item != null) {
                mOnClickListener.onCommunityItemClick(item.getCode());
            }
        }
    }

    public interface OnClickListener {
        void onCityClick();

        void onCommunityItemClick(String code);
    }
}
