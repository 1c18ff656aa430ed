/*
 * Single-type adapter listing cities from a private copy of the list given to setData. Each row
 * shows the region name, and a tap passes the bound bean to OnClickListener.onItemClick. setData
 * does not notify, so callers refresh the adapter afterwards.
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
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * Starts empty, so getItemCount is 0 before the first setData.
     */
    private List<CCQueryCityOutputBean.ContentBean> mCityList = new ArrayList<>();

    public CityAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<CCQueryCityOutputBean.ContentBean> list) {
        // Copying isolates the adapter from later changes to the caller's list; a null list makes
        // the ArrayList constructor throw.
        mCityList = new ArrayList<>(list);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityVH(mLayoutInflater.inflate(R.layout.cc_item_select_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The size check skips positions past the end of the current list.
        if (mCityList != null && mCityList.size() > position) {
            ((CityVH) holder).bind(mCityList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }

    class CityVH extends CCBaseViewHolder<CCQueryCityOutputBean.ContentBean> {

        private TextView nameTv;

        public CityVH(View itemView) {
            super(itemView);
        }

        @Override
        protected void getViews() {
            if (getView() != null) {
                nameTv = getView().findViewById(R.id.tv_name);
            }
        }

        @Override
        public void bind(CCQueryCityOutputBean.ContentBean item) {
            setData(item);
            // A missing or empty region name leaves the holder's previous text, which may belong
            // to a recycled row.
            if (nameTv != null && item != null && !TextUtils.isEmpty(item.getRegionName())) {
                nameTv.setText(item.getRegionName());
            }
        }

        @Override
        protected void onViewClick(View view, CCQueryCityOutputBean.ContentBean item) {
            super.onViewClick(view, item);
            // Taps on a holder that has not been bound carry null and are ignored.
            if (onClickListener != null && item != null) {
                onClickListener.onItemClick(item);
            }
        }
    }

    public interface OnClickListener {
        void onItemClick(CCQueryCityOutputBean.ContentBean bean);
    }
}
