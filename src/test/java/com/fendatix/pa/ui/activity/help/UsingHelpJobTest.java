/*
 * Opens UsingHelpActivity for each of its three types and reads back the HTML it passed to its
 * WebView through loadDataWithBaseURL, as recorded by the shadow. Pages load asynchronously, so
 * the online steps wait with JobSupport.await until a page appears. The second test loads the
 * agreement and problems pages online and then removes the active network. Offline, the agreement
 * still loads without a toast, while the problems page loads nothing and shows a toast. The
 * toolbar title and the visibility of the feedback action depend on the type.
 */
package com.fendatix.pa.ui.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.ui.activity.service.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Job 40: usage help, the user agreement and common problems, fetched once and kept for ten days. */
@RunWith(RobolectricTestRunner.class)
public class UsingHelpJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void readHelpAndProblemsThenGiveFeedback() {
        UsingHelpActivity help = open(UsingHelpActivity.TYPE_HELP);
        JobSupport.await(() -> page(help) != null);
        assertTrue(page(help).contains("<h3>使用帮助</h3>"));
        assertEquals("使用帮助", help.getSupportActionBar().getTitle());
        Toolbar helpBar = help.findViewById(R.id.toolbar);
        // The help type hides the feedback action; the problems type below shows it, and clicking
        // it starts FeedbackActivity.
        assertFalse(helpBar.getMenu().findItem(R.id.action_feedback).isVisible());

        UsingHelpActivity problems = open(UsingHelpActivity.TYPE_PROBLEM);
        JobSupport.await(() -> page(problems) != null);
        assertTrue(page(problems).contains("<h3>常见问题</h3>"));
        assertEquals("问题与反馈", problems.getSupportActionBar().getTitle());
        Toolbar problemsBar = problems.findViewById(R.id.toolbar);
        assertTrue(problemsBar.getMenu().findItem(R.id.action_feedback).isVisible());
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(problems).clickMenuItem(R.id.action_feedback));
        Intent feedback = shadowOf(problems).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }

    @Test public void offlineTheAgreementComesFromTheCacheButProblemsDoNot() {
        // Both pages are fetched while the network is up, so the later offline opens can find them
        // cached.
        UsingHelpActivity online = open(UsingHelpActivity.TYPE_AGREEMENT);
        JobSupport.await(() -> page(online) != null);
        UsingHelpActivity problemsOnline = open(UsingHelpActivity.TYPE_PROBLEM);
        JobSupport.await(() -> page(problemsOnline) != null);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo makes the activity see no connection; toasts are reset so only
        // those shown offline are read.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowToast.reset();
        UsingHelpActivity offline = open(UsingHelpActivity.TYPE_AGREEMENT);
        // There is no await here: the cached agreement must already be loaded when setup returns.
        assertTrue(page(offline).contains("<h3>用户协议</h3>"));
        assertEquals("用户协议", offline.getSupportActionBar().getTitle());
        assertNull(ShadowToast.getTextOfLatestToast());

        UsingHelpActivity problems = open(UsingHelpActivity.TYPE_PROBLEM);
        // null means the WebView never received loadDataWithBaseURL.
        assertNull(page(problems));
        assertEquals("请检查网络连接，退出重试", ShadowToast.getTextOfLatestToast());
    }

    private static UsingHelpActivity open(int type) {
        return Robolectric.buildActivity(UsingHelpActivity.class, UsingHelpActivity.createIntent(type)).setup().get();
    }

    /**
     * Returns the data argument of the last loadDataWithBaseURL call, or null if there was none,
     * which is what the awaits poll for.
     */
    private static String page(UsingHelpActivity activity) {
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        return loaded == null ? null : loaded.data;
    }
}
