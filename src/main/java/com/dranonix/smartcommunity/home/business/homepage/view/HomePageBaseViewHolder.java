/*
 * Base RecyclerView holder for home page rows: subclasses find their child views in getViews, fill
 * them in bind, and receive taps on the whole row through onViewClick. The two-argument bind drops
 * the position.
 */
package com.dranonix.smartcommunity.home.business.homepage.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HomePageBaseViewHolder<T> extends RecyclerView.ViewHolder {

    private View mView;
    private T mData;


    protected abstract void getViews();

    public abstract void bind(T data);


    public HomePageBaseViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
        // Runs inside this constructor, before the subclass constructor body.
        getViews();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes mData, which stays null until a subclass calls setData.
                onViewClick(itemView, mData);
            }
        });
    }

    protected void onViewClick(View view,T data){}

    protected final View getView() {
        return mView;
    }

    public final <V extends View> V getView(int id) {
        return (V) mView.findViewById(id);
    }

    public void bind(T data, int position) {
        bind(data);
    }

    protected final void setData(T data) {
        mData = data;
    }

    protected final Context getContext() {
        View view = getView();
        return view.getContext();
    }
}
