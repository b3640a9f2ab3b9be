package com.fendatix.common.adapter;

/**
 * Fills a row's views from its item.
 */
public interface IViewBindData<T, VH> {

    void onBind(VH holder, int viewType, int layoutPosition, T item);
}
