/*
 * Lets the user pick a district from a two-level list of five cities and returns the choice to the
 * caller as a "CITY" string result. init fills the group labels, then loadCities reads one
 * string-array resource per city in the background into children. The adapter is attached only
 * when that loading finishes. provinces, groups and children are parallel lists indexed by group
 * position, and a child click combines all three into the result and finishes the activity.
 */
package com.fendatix.pa.ui.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import rx.Observer;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityChooseSecActivity extends DkBaseActivity {

    @Bind(R.id.exlist_city)
    ExpandableListView exlistCity;
    /**
     * Province prefix per group, matched by index to groups and to the order of resource ids in
     * loadCities; the third entry is empty, so that group's result has no province part.
     */
    private String[] provinces = {
            "浙江省", "浙江省", "", "山东省", "江苏省"
    };
    private List<String> groups;
    /**
     * One list of district entries per group, in group order, filled on a background thread by
     * addChildren and read by the adapter only after loading completes.
     */
    private List<List<String>> children;

    public static Intent newIntent() {
        return new Intent(App.getInstance(), CityChooseSecActivity.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_choose2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initToolbar("城市选择").setNavigationOnClickListener(this::onBackClicked);

        groups = new ArrayList<>();
        children = new ArrayList<>();
        // The leading tabs are part of the group text itself, so they are trimmed before the
        // text goes into the returned "CITY" string.
        groups.add("\t\t杭州");
        groups.add("\t\t宁波");
        groups.add("\t\t北京");
        groups.add("\t\t青岛");
        groups.add("\t\t常州");
        // The listener is set before loading starts, but no child can be clicked until onCompleted
        // attaches the adapter.
        exlistCity.setOnChildClickListener(this::onChildSelected);
        loadCities();

    }

    // Returns "province + city + 市 + district", the district being the child entry up to its "-"
    final boolean onChildSelected(ExpandableListView exlistView, View view, int groupPosition, int childPosition, long id) {
        // Example: group 0 with an entry "X-1" gives provinces[0] + the trimmed group text + "市" +
        // "X". Each entry must contain "-", because indexOf returns -1 otherwise and substring
        // throws.
        Intent intent = new Intent();
        intent.putExtra("CITY", provinces[groupPosition] + groups.get(groupPosition).trim() + "市" + children.get(groupPosition).get(childPosition).substring(0, children.get(groupPosition).get(childPosition).indexOf("-")));
        setResult(RESULT_OK, intent);
        finish();
        return false;
    }

    void onBackClicked(View v) {
        finish();
    }

    // Reads each city's district array off the main thread, then shows the list
    private void loadCities() {

        // just emits the ids in order, so children ends up in the same order as groups. doOnNext
        // runs on the io scheduler, and the adapter is attached only in onCompleted, after every
        // array has been added; on error the loading dialog closes and no list is shown.
        rx.Observable.just(R.array.hangzhou, R.array.ningbo, R.array.beijing, R.array.qingdao, R.array.changzhou).subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(this::addChildren).doOnSubscribe(this::showLoading).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onCompleted() {
                exlistCity.setAdapter(new CityExpandableAdapter(CityChooseSecActivity.this));
                closeModalLoading();
            }

            @Override
            public void onError(Throwable e) {
                closeModalLoading();
            }

            @Override
            public void onNext(Object t) {
            }
        });

    }

    /**
     * Arrays.asList wraps the resource array in a fixed-size list, which the adapter only reads.
     */
    void addChildren(Integer resId) {
        List<String> strArray = Arrays.asList(getResources().getStringArray(resId));
        children.add(strArray);
    }

    final void showLoading() {
        showModalLoading();
    }

    /**
     * Reads groups and children directly from the activity; group rows are styled by their
     * expanded state, and child rows show the entry up to its "-".
     */
    private class CityExpandableAdapter extends BaseExpandableListAdapter {

        Context context;

        public CityExpandableAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPostion, boolean isLastChild, View convertView, ViewGroup parent) {
            // convertView is ignored, so a new row is inflated on every call.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            TextView txtView = (TextView) convertView.findViewById(android.R.id.text1);
            String s = children.get(groupPosition).get(childPostion).toString();
            txtView.setText(""+s.substring(0, s.indexOf("-")));
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        /**
         * Positions serve as ids, and hasStableIds can be true because neither list changes once
         * the adapter is attached.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            TextView txtView = (TextView) convertView.findViewById(android.R.id.text1);
            txtView.setText(groups.get(groupPosition).toString());
            // This background is always replaced by one of the two set below.
            txtView.setBackgroundResource(R.drawable.bg_lable);

            if (isExpanded) {
                txtView.setTextColor(Color.parseColor("#FF3498DB"));
                txtView.setBackgroundResource(R.drawable.bg_lable_press);
            } else {
                txtView.setTextColor(Color.parseColor("#B3060500"));
                txtView.setBackgroundResource(R.drawable.bg_lable_normal);
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
