/*
 * Adapts a list of community search results for a RecyclerView, showing one placeholder row when
 * the list is empty. setData swaps in a copy of the results, and getItemCount and getItemViewType
 * both test that copy, so they agree on empty versus normal mode. Each normal row shows the item's
 * name. A tap passes the item's code to the registered OnClickListener.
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

import com.dranonix.smartcommunity.choosecommunity.R;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterContent;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built from the constructor's context and used only for normal rows; the empty row inflates
     * from the parent's context instead.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Starts as an empty list, so before any setData the adapter reports one placeholder row.
     */
    private List<CCQueryQuarterContent> communityList = new ArrayList<>();

    private final static int TYPE_EMPTY = 1;
    private final static int TYPE_NORMAL = 2;

    private OnClickListener onClickListener;

    public SearchAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the caller's list, so later changes to that list do not reach the adapter; a null
     * argument throws, because the ArrayList copy constructor rejects null.
     */
    public void setData(List<CCQueryQuarterContent> _data) {
        communityList = new ArrayList<>(_data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new CommunityVH(mLayoutInflater.inflate(R.layout.cc_item_choose_community, parent, false));
    }

    /**
     * The size check keeps the empty-mode placeholder from being cast to CommunityVH: with an
     * empty list, getItemCount is 1 but position 0 is not below size 0, so nothing is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (communityList != null && communityList.size() > position) {
            ((CommunityVH) holder).bind(communityList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row stands in for "no results", so this never returns 0.
        if (communityList == null || communityList.size() == 0) {
            return 1;
        } else {
            return communityList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (communityList == null || communityList.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;
        }
    }

    class CommunityVH extends CCBaseViewHolder<CCQueryQuarterContent> {
        private TextView communityTv;

        public CommunityVH(@NonNull View view) {
            super(view);
        }

        @Override
        protected void getViews() {
            if (getView() != null) {
                communityTv = getView().findViewById(R.id.tv_community);
            }
        }

        @Override
        public void bind(CCQueryQuarterContent data) {
            setData(data);
            if (communityTv != null && data != null && !TextUtils.isEmpty(data.getName())) {
                communityTv.setText(data.getName());
            }
        }

        @Override
        protected void onViewClick(View view, CCQueryQuarterContent data) {
            super.onViewClick(view, data);
            if (onClickListener != null && data != null) {
                onClickListener.onCommunityItemClick(data.getCode());
            }
        }
    }

    public interface OnClickListener {
        void onCommunityItemClick(String code);
    }
}
