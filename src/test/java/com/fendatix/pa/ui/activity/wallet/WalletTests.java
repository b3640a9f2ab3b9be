package com.fendatix.pa.ui.activity.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.service.Member;

/** What the wallet tests share: reading texts, clicking, the screens' "提示" dialogs, and grants. */
final class WalletTests {

    private static final long DAY = 86400000L;

    private WalletTests() {
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen's "提示" dialog (not the loading one) to show, and returns it. */
    static MaterialDialog prompt() {
        JobSupport.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof MaterialDialog && dialog.isShowing()
                    && "提示".equals(text(((MaterialDialog) dialog).getTitleView()));
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The first rows of the screen's list, once that many have loaded and been laid out. */
    static View[] rows(Activity screen, int count) {
        RxRecyclerView list = screen.findViewById(R.id.recyclerView);
        JobSupport.await(() -> list.getIAdapter() != null && list.getIAdapter().getItemCount() == count
                && list.getLayoutManager().findViewByPosition(count - 1) != null);
        View[] rows = new View[count];
        for (int i = 0; i < count; i++) {
            rows[i] = list.getLayoutManager().findViewByPosition(i);
        }
        return rows;
    }

    /**
     * The rows of the list under the view once its first page of 10 has come and it has been scrolled
     * to its end for the next page.
     */
    static int rowsAfterTheEnd(View screen) {
        RxRecyclerView list = screen.findViewById(R.id.recyclerView);
        JobSupport.await(() -> list.getIAdapter() != null && list.getIAdapter().getItemCount() == 10);
        JobSupport.scrollToTheEnd(list);
        return list.getIAdapter().getItemCount();
    }

    /** Share coins of a city, or free hours (host 0), granted today and valid for 30 days. */
    static Member.Grant grant(int host, double count) {
        Member.Grant grant = new Member.Grant();
        grant.host = host;
        grant.count = grant.remain = count;
        grant.addTime = System.currentTimeMillis();
        grant.end = grant.addTime + 30 * DAY;
        return grant;
    }
}
