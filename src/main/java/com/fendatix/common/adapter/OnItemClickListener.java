/*
 * Receives a SuperAdapter row click with its view type and position.
 */
package com.fendatix.common.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View itemView, int viewType, int position);
}
