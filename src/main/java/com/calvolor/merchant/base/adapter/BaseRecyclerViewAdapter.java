/*
 * Lets list adapters supply only view holder creation and binding through onCreate and onBind,
 * which the RecyclerView callbacks forward to unchanged, while the row count comes from the shared
 * data list.
 */
package com.calvolor.merchant.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter base: subclasses implement onCreate/onBind; the item count is the data list size.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list by reference, so changes to it show only after a notify call on this
     * adapter.
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public BaseRecyclerViewAdapter(Context context, List<T> datas) {
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing, so an adapter can be built before
        // its data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }
}
