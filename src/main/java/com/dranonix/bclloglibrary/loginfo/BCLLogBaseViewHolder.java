/*
 * Base RecyclerView holder that looks up child views through getViews at construction. Clicks on
 * the item view go to onViewClick with the item last passed to setData, so subclasses must call
 * setData in bind.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BCLLogBaseViewHolder<T> extends RecyclerView.ViewHolder {
    private View mView;
    private T data;

    public BCLLogBaseViewHolder(View view) {
        super(view);
        mView = view;
        // Called from this constructor, before subclass field initializers run, so views it
        // assigns to initialized subclass fields would be overwritten.
        getViews();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(view, data);
            }
        });
    }

    protected abstract void getViews();

    protected void onViewClick(View view, T item) {

    }

    protected final View getView() {
        return mView;
    }

    public final <V extends View> V getView(int id) {
        return mView.findViewById(id);
    }

    public abstract void bind(T item);

    public void bind(T item, int position) {
        bind(item);
    }

    protected final void setData(T data) {
        this.data = data;
    }

    protected final Context getContext(){
        return mView.getContext();
    }

}
