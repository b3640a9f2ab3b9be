/*
 * Drives a horizontal RecyclerView of TimeLineModel items drawn as a three-stage progress line at
 * positions 0, 1 and 2, whose markers and connecting lines depend on a state string given at
 * construction. onCreateViewHolder inflates the row and stores the parent's Context, which
 * bindTimeLineItem later uses to load drawables, so binding relies on a holder having been created
 * first. getItemViewType asks TimelineView for a type from position and count, and
 * TimeLineViewHolder passes that type on to its TimelineView.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fendatix.pa.R;
import com.fendatix.pa.bean.TimeLineModel;
import com.fendatix.pa.widget.timeline_view.TimelineView;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter {
    private List<TimeLineModel> timeLineItems;
    private Context context;
    /**
     * Compared against "0", "1" and "2"; it must not be null, because binding calls equals on it.
     */
    private String state;

    public TimeLineAdapter(List<TimeLineModel> TimeLineItems, String state) {
        this.timeLineItems = TimeLineItems;
        this.state = state;
    }

    public TimeLineViewHolder createTimeLineViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here for the resource lookups in bindTimeLineItem.
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.item_timeline_horizontal, null);
        return new TimeLineViewHolder(view, viewType);
    }

    public void bindTimeLineItem(@NonNull final TimeLineViewHolder holder, final int position) {

        TimeLineModel message = timeLineItems.get(position);

        // Both text lines are set for every position; only markers and lines depend on state, and
        // positions past 2 get their texts only.
        holder.firstText.setText(message.getFirstItem());
        holder.secondText.setText(message.getSecondItem());

        Log.e("JP", "TimeLine Adapter state--->" + state);
        // State "1": submit and check markers checked with the line between them coloured, finish
        // unchecked. State "0": only submit checked. State "2": all three checked, joined by
        // coloured lines. Any other state leaves the layout's default markers.
        if (state.equals("1")) {
            if (position == 0) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_submit_checked));
                holder.timeLine.setEndLine(context.getResources().getDrawable(R.color.colorPrimary));
            }
            if (position == 1) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_check_checked));
                holder.timeLine.setStartLine(context.getResources().getDrawable(R.color.colorPrimary));
                holder.timeLine.setEndLine(context.getResources().getDrawable(R.color.colorPrimary));
            }
            if (position == 2) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_finish_unchecked));
            }

        } else if (state.equals("0")) {
            if (position == 0) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_submit_checked));
                holder.timeLine.setEndLine(context.getResources().getDrawable(R.color.colorPrimary));
            }
            if (position == 1) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_check_unchecked));
            }
            if (position == 2) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_finish_unchecked));
            }

        } else if (state.equals("2")) {
            if (position == 0) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_submit_checked));
                holder.timeLine.setEndLine(context.getResources().getDrawable(R.color.colorPrimary));
            }
            if (position == 1) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_check_checked));
                holder.timeLine.setStartLine(context.getResources().getDrawable(R.color.colorPrimary));
                holder.timeLine.setEndLine(context.getResources().getDrawable(R.color.colorPrimary));
            }

            if (position == 2) {
                holder.timeLine.setMarker(context.getResources().getDrawable(R.drawable.icon_timeline_finish_checked));
                holder.timeLine.setStartLine(context.getResources().getDrawable(R.color.colorPrimary));
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return (timeLineItems != null ? timeLineItems.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the total count along with the position, so TimelineView can choose the type from
        // where the item sits in the list.
        return TimelineView.resolveViewType(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTimeLineItem((TimeLineViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTimeLineViewHolder(parent, viewType);
    }
}
