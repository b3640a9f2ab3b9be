/*
 * Drives FAQActivity. It reads the group headers of its ExpandableListView and expands group 1. It
 * forces a layout so the expanded content shows, then checks the inner ListView of questions.
 * Tapping a question must reveal its answer, and the list's footer must start FeedbackActivity.
 * Expanding, layout and reading must happen in that order, because the content view only exists
 * after the layout.
 */
package com.fendatix.pa.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 39: read the FAQ (a screen the host starts itself) and go on to feedback from its footer. */
@RunWith(RobolectricTestRunner.class)
public class FAQJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void readAnAnswerThenGiveFeedback() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, FAQActivity.newIntent()).setup().get();
        ExpandableListView groups = faq.findViewById(R.id.eblistview);
        assertEquals("认证问题", text(groups.getChildAt(0), R.id.id_faq_gp_item_txt));
        // Children 0 and 4 are group rows as laid out by setup, before any group is expanded.
        assertEquals("免押金问题", text(groups.getChildAt(4), R.id.id_faq_gp_item_txt));

        groups.expandGroup(1);
        // Expanding only changes the adapter; the layout pass creates the expanded content view.
        layout(groups);
        // After group 0 and group 1, child 2 is group 1's content, which holds its own ListView of
        // questions.
        ListView questions = groups.getChildAt(2).findViewById(R.id.listview);
        assertEquals(5, questions.getAdapter().getCount());
        // Builds a fresh row from the adapter, apart from the list, so the click acts on that row
        // only.
        View question = questions.getAdapter().getView(0, null, questions);
        assertEquals("答案1", text(question, R.id.id_faq_lt_item_txt));
        View answer = question.findViewById(R.id.id_faq_lt_item_answer);
        assertEquals(View.GONE, answer.getVisibility());
        // Tapping the question text shows its answer, which starts hidden.
        question.findViewById(R.id.id_faq_lt_item_txt).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());

        // The footer is the last laid-out child, so it must fit within the 2000-pixel layout
        // height.
        View footer = groups.getChildAt(groups.getChildCount() - 1);
        assertEquals("没有找到答案？意见反馈", ((TextView) footer).getText().toString());
        footer.performClick();
        Intent feedback = shadowOf(faq).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }

    private static void layout(ViewGroup view) {
        // Idles first so posted work from the expand runs, then measures and lays out at exactly
        // 480×2000.
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
