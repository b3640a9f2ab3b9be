/*
 * Keeps its own list of items and serves it to a RecyclerView and, through the ListAdapter
 * methods, to a ListView. Both paths create rows with onCreateViewHolder and fill them with the
 * subclass's onBind. Every change to the list ends in notifyDataChanged so both kinds of view
 * redraw. Without an IMulItemViewType every row has view type 0 and layout mLayoutResId.
 */
package com.fendatix.common.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items for both a RecyclerView and a ListView. Rows come from one layout,
 * or from an IMulItemViewType for several; subclasses fill them in onBind. The adapter keeps its
 * own copy of the list.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder>
        implements ListAdapter, IViewBindData<T, SuperViewHolder> {

    protected Context mContext;

    private final List<T>             mData = new ArrayList<>();
    private final DataSetObservable   mDataSetObservable = new DataSetObservable();
    /**
     * 0 when an IMulItemViewType is given; it is only read when there is none.
     */
    private final int                 mLayoutResId;
    private final IMulItemViewType<T> mMulItemViewType;
    private OnItemClickListener       mOnItemClickListener;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this(context, items, layoutResId, null);
    }

    public SuperAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        this(context, items, 0, mulItemViewType);
    }

    private SuperAdapter(Context context, List<T> items, int layoutResId, IMulItemViewType<T> mulItemViewType) {
        mContext = context;
        mLayoutResId = layoutResId;
        mMulItemViewType = mulItemViewType;
        // Null items give an empty adapter; later changes to the caller's list are not seen here.
        if (items != null) {
            mData.addAll(items);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A click on a row created after this call reports to the listener. Without a listener the rows
     * take no clicks, so a ListView's own item clicks work.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override public T getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1.
        return mData.get(position);
    }

    public void replaceAll(List<T> items) {
        mData.clear();
        mData.addAll(items);
        notifyDataChanged();
    }

    public void addAll(List<T> items) {
        mData.addAll(items);
        notifyDataChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataChanged();
    }

    /**
     * Tells both the RecyclerView and a ListView showing this adapter.
     */
    private void notifyDataChanged() {
        notifyDataSetChanged();
        mDataSetObservable.notifyChanged();
    }

    @Override public int getItemCount() {
        return mData.size();
    }

    @Override public int getItemViewType(int position) {
        return mMulItemViewType == null ? 0 : mMulItemViewType.getItemViewType(position, getItem(position));
    }

    /**
     * Ids are positions, so after a removal the items below it take new ids.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public SuperViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Single-layout adapters ignore viewType, which is then always 0.
        int layoutId = mMulItemViewType == null ? mLayoutResId : mMulItemViewType.getLayoutId(viewType);
        final SuperViewHolder holder = new SuperViewHolder(
                LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(
                    v -> mOnItemClickListener.onItemClick(v, viewType, holder.getLayoutPosition()));
        }
        return holder;
    }

    @Override public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Computes the type the same way as at creation, so onBind sees the type the row was made
        // for.
        onBind(holder, getItemViewType(position), position, getItem(position));
    }

    // ListAdapter

    @Override public int getCount() {
        return getItemCount();
    }

    @Override public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override public int getViewTypeCount() {
        // ListView needs types in 0 to this count minus one; a single layout means the single type
        // 0.
        return mMulItemViewType == null ? 1 : mMulItemViewType.getViewTypeCount();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        SuperViewHolder holder;
        if (convertView == null) {
            // New rows go through onCreateViewHolder, so they get the click listener too; the tag
            // lets a recycled view give back its holder.
            holder = onCreateViewHolder(parent, viewType);
            holder.itemView.setTag(holder);
        } else {
            // ListView hands back only a view it made for the same type, so the tag's holder has
            // the right layout.
            holder = (SuperViewHolder) convertView.getTag();
        }
        onBind(holder, viewType, position, getItem(position));
        return holder.itemView;
    }

    @Override public boolean areAllItemsEnabled() {
        // All rows are enabled, so a ListView lets each be selected and clicked.
        return true;
    }

    @Override public boolean isEnabled(int position) {
        return true;
    }

    @Override public void registerDataSetObserver(DataSetObserver observer) {
        // A ListView registers here when it is given this adapter; notifyDataChanged reaches it
        // through mDataSetObservable.
        mDataSetObservable.registerObserver(observer);
    }

    @Override public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
