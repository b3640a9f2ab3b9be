/*
 * Checks that OrderOutletSelectActivity, opened for host 1 with -1 for its other two arguments,
 * posts the chosen area and outlet as a PageRequest on the default EventBus. A Receiver is
 * registered for the length of the test and unregistered in finally, so a failed assertion cannot
 * leave it subscribed for later tests. The area wheel is turned first; the outlet wheel reloads
 * for that area before it can be turned. Confirming through the toolbar menu posts the request and
 * finishes the screen.
 */
package com.fendatix.pa.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.request.PageRequest;
import com.fendatix.pa.widget.BaseWheelView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Choosing an area and an outlet on the two wheels, side by side, posts them as a PageRequest.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderOutletSelectTest {

    @Test public void theChosenAreaAndOutletArePosted() {
        // Called only so that the service is started before the screen loads; its return value is
        // not needed.
        JobSupport.service();
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            OrderOutletSelectActivity select = Robolectric.buildActivity(OrderOutletSelectActivity.class,
                    OrderOutletSelectActivity.createIntent(1, -1, -1)).setup().get();
            BaseWheelView areas = (BaseWheelView) select.findViewById(R.id.wheel_view_area);
            BaseWheelView outlets = (BaseWheelView) select.findViewById(R.id.wheel_view_outlet);
            // "不限" and the two areas of Hangzhou, with a blank row at each end.
            JobSupport.await(() -> areas.getItems() != null && areas.getItems().size() == 5);

            // One row down from where the wheel starts selects the first area after "不限".
            drag(areas, 1);
            assertEquals("西湖区", areas.getSeletedItem().getText());
            // Choosing an area reloads the outlet wheel, so the test waits for its five items
            // before dragging.
            JobSupport.await(() -> outlets.getItems().size() == 5);
            drag(outlets, 2);
            assertEquals("黄龙网点", outlets.getSeletedItem().getText());
            // Once an outlet is chosen, its address block shows.
            assertEquals(View.VISIBLE, select.findViewById(R.id.outlet_wrap).getVisibility());
            assertEquals("杭州市西湖区曙光路15号", ((TextView) select.findViewById(R.id.outlet_address)).getText().toString());

            ((Toolbar) select.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_confirm, 0);
            assertEquals("西湖区", receiver.request.getLabel());
            assertEquals("黄龙网点", receiver.request.getTag());
            // The screen fills page and page size with 101 and 1002, and the test pins those
            // values.
            assertEquals(101, receiver.request.getPage());
            assertEquals(1002, receiver.request.getPageSize());
            assertTrue(select.isFinishing());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    /**
     * A finger moving the wheel down by rows and lifting, touching the screen where the wheel shows;
     * the wheel settles on the row then.
     */
    private static void drag(BaseWheelView wheel, int rows) {
        // Runs pending layout first, so the wheel has a size before it is measured.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the wheel shows", wheel.getWidth() > 0);
        // One row's height is read from the first item inside the wheel's first child, so the
        // scroll lands on whole rows.
        int row = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, row * rows);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The touch goes to the centre of the wheel in window coordinates, so it hits the wheel
        // when dispatched from the root view.
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, with no move, make the wheel settle on the row it was
        // scrolled to.
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the settling run before the caller reads the selection.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public static class Receiver {
        PageRequest request;

        @Subscribe public void onPageRequest(PageRequest request) {
            this.request = request;
        }
    }
}
