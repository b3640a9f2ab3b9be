/*
 * Holds the two text views and the TimelineView of one timeline row, looked up once when the row
 * is created; the view type from the adapter is handed to the TimelineView so it draws for that
 * row's place.
 */
package com.fendatix.pa.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.timeline_view.TimelineView;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {

    public TextView firstText, secondText;
    public TimelineView timeLine;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);
        firstText = (TextView) itemView.findViewById(R.id.tx_first_item);
        secondText = (TextView) itemView.findViewById(R.id.tx_second_item);
        timeLine = (TimelineView) itemView.findViewById(R.id.time_marker);
        timeLine.setViewType(viewType);
    }
}
