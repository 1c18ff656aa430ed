/*
 * Base RecyclerView holder: getViews looks up child views once while the holder is built, and a
 * click on the row calls onViewClick with the item last stored by setData, or null if bind never
 * stored one.
 */
package com.dranonix.smartcommunity.choosecommunity.business.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CCBaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T data;
    private View mView;

    public CCBaseViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
        // Runs before subclass field initializers, so fields it assigns must be declared without
        // initializers or they would be reset afterward.
        getViews();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(itemView, data);
            }
        });
    }

    protected final View getView() {
        return mView;
    }

    public final <V extends View> V getView(@IdRes int id) {
        return mView.findViewById(id);
    }

    protected abstract void getViews();

    public void bind(T t, int pos) {
        this.bind(t);
    }

    public abstract void bind(T t);

    protected final void setData(T data) {
        this.data = data;
    }

    protected final Context getContext() {
        return mView.getContext();
    }

    protected void onViewClick(View view, T t) {
    }
}
