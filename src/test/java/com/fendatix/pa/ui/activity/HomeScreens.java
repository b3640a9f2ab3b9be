package com.fendatix.pa.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.CarInfoBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.service.CarShareService;
import standin.service.Order;

/**
 * What the home tests share: the service's cars as the app gets them, orders written into the
 * service, time that runs on while replies arrive, the dialogs and texts on screen.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    /** Every car stands at its outlet: orders earlier tests left in use are ended. */
    public static void carsReturned(CarShareService service) {
        for (Order order : service.orders()) {
            if (order.status == Order.IN_USE || order.status == Order.OVERDUE) {
                order.status = Order.RETURNED;
            }
        }
    }

    /** The user allowed the app's location. */
    public static void locationAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The free car as the service's car.page gives it to the car screens. */
    public static CarInfoBean car(int id) {
        Map<String, Object> page = new HashMap<>();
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

    /** A booking of the member on the car starting in five minutes, so that it can be operated now. */
    public static Order booking(CarShareService service, String id, int memberId, int car) {
        Order order = new Order();
        order.id = id;
        order.code = "PA" + id;
        order.memberId = memberId;
        order.car = car;
        order.host = 1;
        order.outlet = service.cars().stream().filter(c -> c.id == car).findFirst().get().outlet;
        order.retOutlet = order.outlet;
        order.status = Order.RESERVED;
        order.startTime = System.currentTimeMillis() + 5 * 60000;
        order.finishTime = order.startTime + 3600000;
        service.orders().add(order);
        return order;
    }

    /**
     * Runs the main looper, with its clock moving on, until the condition holds (replies come in on
     * other threads and some screens show them after a delay); fails after 10 s.
     */
    public static void settle(BooleanSupplier done) {
        for (int waited = 0; !done.getAsBoolean(); waited += 10) {
            if (waited > 10000) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A tap; the main looper then runs what it posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The material dialog on screen with this title, or null. */
    public static MaterialDialog dialog(String title) {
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

    /** The texts of the shown views with this id under the view, in layout order (list rows included). */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    /** Whether a shown view of the activity has this text. */
    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView(), View.NO_ID).contains(text);
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, texts);
            }
        }
    }
}
