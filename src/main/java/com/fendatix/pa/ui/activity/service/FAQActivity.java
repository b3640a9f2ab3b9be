/*
 * Shows a help screen as an expandable list. init fills five group titles and five answer strings,
 * adds a footer that opens the feedback screen, and then attaches FaqExpandableAdapter. Each group
 * expands to a single child row holding a NoneScrollListView, and that row's AnswerListAdapter
 * lists every entry of childTitles whatever the group. Tapping a question makes its answer view
 * visible. The presenter is a ServiceBindingPresenter, and notice results handed to
 * showNoticeResult are ignored.
 */
package com.fendatix.pa.ui.activity.service;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.RxBaseActivity;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.presenter.action.ServiceBindingPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.view.notice.NoticeView;
import com.fendatix.pa.widget.NoneScrollListView;

import java.util.ArrayList;

public class FAQActivity extends RxBaseActivity implements View.OnClickListener, NoticeView {

    /**
     * Package-private so the generated view binder can assign it directly.
     */
    @Bind(R.id.eblistview)
    ExpandableListView mExpandableListView;
    /**
     * One entry per expandable group; getGroupCount and getGroupView read it by group position.
     */
    private ArrayList<String> groupTitles = new ArrayList<>();
    /**
     * Shared by every group's nested list rather than split per group, so each expanded group
     * shows the same five entries.
     */
    private ArrayList<String> childTitles = new ArrayList<>();

    /**
     * Uses the application instance as the context, so the caller only has to start the returned
     * intent.
     */
    public static Intent newIntent() {
        return new Intent(App.getInstance(), FAQActivity.class);
    }

    private FaqExpandableAdapter adapter;

    protected ServiceBindingPresenter newPresenter() {
        return new ServiceBindingPresenter();
    }

    @Override
    public void showNoticeResult(BaseResult result) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

    void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initToolbar returns the toolbar, and its navigation click is routed to onBackClick,
        // which finishes the activity.
        initToolbar("帮助与反馈")
                .setNavigationOnClickListener(this::onBackClick);
        // Both lists are filled before the adapter is created and are not changed afterwards,
        // which is what lets hasStableIds report position-based ids as stable.
        groupTitles.add("认证问题");
        groupTitles.add("租车问题");
        groupTitles.add("费用问题");
        groupTitles.add("保险问题");
        groupTitles.add("免押金问题");

        childTitles.add("答案1");
        childTitles.add("答案2");
        childTitles.add("答案3");
        childTitles.add("答案4");
        childTitles.add("答案5");

        // Footer opens the feedback screen
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_view_for_faq, null);
        footView.setOnClickListener(this::startFeedback);
        // The footer is added before setAdapter, which is the order older ListView versions
        // require for footer views.
        mExpandableListView.addFooterView(footView);
        adapter = new FaqExpandableAdapter();
        mExpandableListView.setAdapter(adapter);
    }


    /**
     * Target of the footer click; it launches the feedback screen through FeedbackActivity's own
     * intent factory.
     */
    void startFeedback(View view) {
        startActivity(FeedbackActivity.createIntent());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the nested answer list of a child row so recycled rows skip findViewById.
     */
    private static class AnswerListHolder {
        NoneScrollListView answerList;
    }

    private static class GroupItemHolder {
        TextView titleText;

    }

    /**
     * Reads groupTitles and childTitles straight from the enclosing activity. Because no data-set
     * observers are kept, the lists must be final before setAdapter is called.
     */
    private class FaqExpandableAdapter implements ExpandableListAdapter {


        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        // Each group holds a single child: a nested list of all answers
        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Only childPosition is used, and with one child per group it is always 0, so every
            // group returns childTitles.get(0).
            return childTitles.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are just their positions, e.g. the third group has id 2.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }


        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            GroupItemHolder groupHolder;
            // This is the holder pattern: a new row is inflated and its holder is stored as the
            // view's tag once, and a recycled row gets its holder back from the tag.
            if (convertView == null) {
                groupHolder = new GroupItemHolder();
                convertView = LayoutInflater.from(FAQActivity.this)
                        .inflate(R.layout.item_for_faq, null);
                groupHolder.titleText =
                        (TextView) convertView.findViewById(R.id.id_faq_gp_item_txt);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupItemHolder) convertView.getTag();
            }
            groupHolder.titleText.setText(groupTitles.get(groupPosition));

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            AnswerListHolder answerHolder;
            if (convertView == null) {
                answerHolder = new AnswerListHolder();
                convertView = LayoutInflater.from(FAQActivity.this).inflate(R.layout.item_for_faq_child, null);
                answerHolder.answerList =
                        (NoneScrollListView) convertView.findViewById(R.id.listview);
                convertView.setTag(answerHolder);
            } else {
                answerHolder = (AnswerListHolder) convertView.getTag();
            }

            // A new AnswerListAdapter is set on every bind, so a recycled child row is rebuilt
            // with the full answer list.
            answerHolder.answerList.setAdapter(new AnswerListAdapter());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // The child row itself is not selectable; taps are handled by the question text
            // listeners inside the nested list.
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }


        @Override
        public void onGroupExpanded(int groupPosition) {
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {

        }

        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return 0;
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return 0;
        }
    }

    /**
     * Holds the question and answer text views of one nested row, kept as the row's tag.
     */
    static class ChildItemHolder {
        TextView questionText;
        TextView answerText;

    }

    class AnswerListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Matches the number of answer strings, five after init, and is the same for every
            // group.
            return childTitles.size();
        }


        /**
         * Only switches the answer to visible; nothing in this adapter sets it back to hidden.
         */
        void showAnswer(ChildItemHolder holder, View v) {
            holder.answerText.setVisibility(View.VISIBLE);
        }

        @Override
        public Object getItem(int position) {
            return childTitles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Logs the entry's text at error level under the tag "JP" each time a nested row is
            // bound.
            Log.e("JP", "listview=========>" + childTitles.get(position));
            ChildItemHolder holder;
            if (convertView == null) {
                holder = new ChildItemHolder();
                convertView =
                        LayoutInflater.from(FAQActivity.this).inflate(R.layout.item_for_faq_child_child, null);
                holder.questionText = (TextView) convertView.findViewById(R.id.id_faq_lt_item_txt);
                holder.answerText = (TextView) convertView.findViewById(R.id.id_faq_lt_item_answer);
                convertView.setTag(holder);
            } else {
                holder = (ChildItemHolder) convertView.getTag();
            }
            // Setting the text and click listener on every bind, not just on inflation, keeps a
            // recycled row tied to its current position's holder.
            holder.questionText.setText(childTitles.get(position));
            // Tapping the question reveals its answer
            holder.questionText.setOnClickListener(v -> showAnswer(holder, v));
            return convertView;
        }
    }
}
