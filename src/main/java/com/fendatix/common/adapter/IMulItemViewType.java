package com.fendatix.common.adapter;

/**
 * Chooses the row type and layout of each item of a SuperAdapter with several layouts.
 */
public interface IMulItemViewType<T> {

    /**
     * Number of types getItemViewType returns; the types run from 0 to this count minus one.
     */
    int getViewTypeCount();

    int getItemViewType(int position, T item);

    int getLayoutId(int viewType);
}
