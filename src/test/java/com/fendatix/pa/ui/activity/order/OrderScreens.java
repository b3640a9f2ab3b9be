package com.fendatix.pa.ui.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.ui.activity.HomeScreens;
import com.fendatix.pa.widget.WheelView;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.service.Car;
import standin.service.CarShareService;
import standin.service.Order;

/**
 * What the order tests share: the service's cars and orders as the app gets them, the dialogs on
 * screen, a finger on a wheel, the texts a screen shows.
 */
final class OrderScreens {

    private OrderScreens() {
    }

    /** The car as the service's car.page of Hangzhou gives it, the way the car screens get it. */
    static CarInfoBean car(int id) {
        Map<String, Object> page = new HashMap<>();
        page.put("host", 1);
        page.put("pageNo", 0);
        page.put("pageSize", 50);
        for (CarInfoBean car : ManagerFactory.getFactory().getManager(ApiService.class)
                .queryCarInfos(ApiRequest.pageCars(new Gson().toJson(page))).toBlocking().single().getData().getList()) {
            if (car.getId() == id) {
                return car;
            }
        }
        throw new AssertionError("no free car " + id);
    }

    /** The logged-in member's order as the service's in-use list gives it. */
    static OrderBean inUse(String orderId) {
        for (OrderBean order : ManagerFactory.getFactory().getManager(ApiService.class)
                .queryOrders(ApiRequest.listInUseOrders()).toBlocking().single().getData()) {
            if (order.getId().equals(orderId)) {
                return order;
            }
        }
        throw new AssertionError("order " + orderId + " not in use");
    }

    /** An order of the member on the car, from start to finish (ms), written into the service. */
    static Order order(CarShareService service, String id, int memberId, int car, int status, long start, long finish) {
        Order order = new Order();
        order.id = id;
        order.code = "PA" + id;
        order.memberId = memberId;
        order.car = car;
        order.host = 1;
        for (Car c : service.cars()) {
            if (c.id == car) {
                order.outlet = c.outlet;
                order.retOutlet = c.outlet;
            }
        }
        order.status = status;
        order.startTime = start;
        order.finishTime = finish;
        order.margin = 100;
        order.payNeed = 20;
        service.orders().add(order);
        return order;
    }

    /** Now plus the minutes, on a whole minute. */
    static long minutesFromNow(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTimeInMillis();
    }

    /** The dialog on screen with this title, or null. */
    static MaterialDialog dialog(String title) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog instanceof MaterialDialog && dialog.isShowing()
                    && title.contentEquals(((MaterialDialog) dialog).getTitleView().getText())) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    /** A tap on the view; the main looper then runs what it posted (a debounced click re-arms so). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void press(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger dragging the wheel by rows (positive: to later rows) and lifting. */
    static void spin(WheelView wheel, int rows) {
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long time = SystemClock.uptimeMillis();
        float y = 500;
        wheel.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < Math.abs(rows); i++) {
            y -= Math.signum(rows) * row;
            wheel.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Whether a shown view of the activity (dialogs aside) has this text. */
    static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The texts of the views with this id under the view, in layout order (list rows included). */
    static List<String> texts(View root, int id) {
        return HomeScreens.texts(root, id);
    }

    private static List<String> texts(View root) {
        return texts(root, View.NO_ID);
    }
}
