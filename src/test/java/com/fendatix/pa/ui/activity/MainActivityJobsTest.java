/*
 * Exercises the three bottom-bar tabs of MainActivity in Robolectric: nearby cars, use-car orders
 * and the "my" page. Cars and bookings are seeded into the CarShareService that JobSupport
 * returns. setUp seeds the returned cars, grants location and caches the host list fetched through
 * the API manager before any screen is built. Hidden tab pages keep views with the same ids as the
 * shown ones, so the helpers search only visible views from the decor view down. Asynchronous
 * loads are awaited with settle conditions rather than fixed delays.
 */
package com.fendatix.pa.ui.activity;

import static com.fendatix.pa.ui.activity.HomeScreens.booking;
import static com.fendatix.pa.ui.activity.HomeScreens.carsReturned;
import static com.fendatix.pa.ui.activity.HomeScreens.click;
import static com.fendatix.pa.ui.activity.HomeScreens.locationAllowed;
import static com.fendatix.pa.ui.activity.HomeScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.ui.activity.carinfo.CarInfoActivity;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.fendatix.pa.ui.activity.invitation.InviteFriendsActivity;
import com.fendatix.pa.ui.activity.login.LoginActivity;
import com.fendatix.pa.ui.activity.order.OrderListActivity;
import com.fendatix.pa.ui.activity.order.OrderOperationActivity;
import com.fendatix.pa.ui.activity.peccancy.PeccancyActivity;
import com.fendatix.pa.ui.activity.service.ServiceActivity;
import com.fendatix.pa.ui.activity.setting.SettingActivity;
import com.fendatix.pa.ui.activity.userinfo.UserInfoActivity;
import com.fendatix.pa.ui.activity.wallet.MyWalletActivity;
import com.fendatix.pa.ui.fragment.MyInfoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.service.CarShareService;
import standin.service.Member;

/** The bottom-bar home, which nothing in the app starts: its nearby, use-car and my tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    /**
     * Kept so individual tests can add bookings for the members they log in.
     */
    private CarShareService service;

    @Before public void setUp() {
        service = JobSupport.service();
        carsReturned(service);
        locationAllowed();
        // The city list the app keeps from its start.
        CacheStore.saveHosts(ManagerFactory.getFactory().getManager(ApiService.class)
                .queryHosts(ApiRequest.listHosts()).toBlocking().single().getData());
    }

    /** The nearby tab lists the cars around the user, nearest first; another city from the toolbar lists its cars. */
    @Test public void theNearbyTabListsTheCarsAroundTheUserAndOfAChosenCity() {
        MainActivity main = main();
        // The list fills asynchronously, so the order is checked only after all four cars are in.
        settle(() -> carNumbers(main).size() == 4);
        // The first row is the car nearest the default location, which is car id 3 as the intent
        // below shows.
        assertEquals("浙A·D1003", carNumbers(main).get(0));
        assertEquals("北纬30.27000 东经120.15000", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        RxRecyclerView rows = (RxRecyclerView) main.findViewById(R.id.recyclerView);
        settle(() -> rows.getChildCount() > 0);
        click(rows.getChildAt(0));
        Intent car = shadowOf(main).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(3, ((CarInfoBean) car.getParcelableExtra("CarInfo")).getId());

        // Opens the city popup through the toolbar item; the popup is then read as the
        // application's latest popup window.
        main.mToolBar.getMenu().performIdentifierAction(R.id.action_city, 0);
        ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop);
        assertEquals(5, cities.getAdapter().getCount());
        // Row 1 of the five cached cities is "北京". Picking it retitles the toolbar item, sets the
        // app-wide city and reloads the list with that city's one car.
        shadowOf(cities).performItemClick(1);
        assertEquals("北京", main.mToolBar.getMenu().findItem(R.id.action_city).getTitle().toString());
        assertEquals("北京", App.getInstance().getCity());
        settle(() -> carNumbers(main).equals(Arrays.asList("京B·D2005")));
    }

    /** The use-car tab asks for a login; logged in, it lists the orders to operate and opens one. */
    @Test public void theUseCarTabAsksForALoginThenListsTheOrdersToOperate() {
        MainActivity main = main();
        // Child 1 of the bottom bar is the use-car tab; switching to it retitles the toolbar's
        // action_point item.
        click(main.bottomBar.getChildAt(1));
        assertEquals("帮助", main.mToolBar.getMenu().findItem(R.id.action_point).getTitle().toString());
        click(main.findViewById(R.id.btn_submit));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The login and the booking are both set up before a fresh screen is built, so the screen
        // built next sees both.
        Member member = JobSupport.loggedIn("13900000801");
        booking(service, "HM1", member.id, 1);
        MainActivity loggedIn = main();
        click(loggedIn.bottomBar.getChildAt(1));
        // Only a shown list counts, since the hidden nearby page keeps a recyclerView with the
        // same id.
        settle(() -> visible(loggedIn, R.id.recyclerView) != null && ((RxRecyclerView) visible(loggedIn, R.id.recyclerView)).getChildCount() > 0);
        click(((RxRecyclerView) visible(loggedIn, R.id.recyclerView)).getChildAt(0));
        Intent operate = shadowOf(loggedIn).getNextStartedActivity();
        assertEquals(OrderOperationActivity.class.getName(), operate.getComponent().getClassName());
        assertEquals("HM1", ((OrderBean) operate.getParcelableExtra("orderBean")).getId());
    }

    /** The my tab: logged out, the member's own entries ask for a login; logged in, it shows the member and opens them. */
    @Test public void theMyTabShowsTheMemberAndOpensEveryEntry() {
        MainActivity main = main();
        click(main.bottomBar.getChildAt(2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        // While logged out, each of these five entries leads to login rather than its own screen.
        for (int entry : new int[]{R.id.rl_mywallet, R.id.rl_myorder, R.id.rl_myillegal, R.id.view_avatar, R.id.tv_login}) {
            assertEquals(LoginActivity.class.getName(), started(main, entry).getComponent().getClassName());
        }
        assertEquals(InviteFriendsActivity.class.getName(), started(main, R.id.rl_invate).getComponent().getClassName());
        assertEquals(ServiceActivity.class.getName(), started(main, R.id.rl_service).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), started(main, R.id.rl_setting).getComponent().getClassName());
        Intent help = started(main, R.id.rl_using_help);
        assertEquals(UsingHelpActivity.class.getName(), help.getComponent().getClassName());
        // Help is opened with type 3 from this tab.
        assertEquals(3, help.getIntExtra("type", 0));
        // On the my tab the toolbar's action_city item opens the settings screen instead of the
        // city popup.
        main.mToolBar.getMenu().performIdentifierAction(R.id.action_city, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        JobSupport.loggedIn("13900000802");
        MainActivity loggedIn = main();
        click(loggedIn.bottomBar.getChildAt(2));
        // The phone shows with its middle four digits masked: "13900000802" becomes "139****0802".
        // It is awaited because the member loads asynchronously.
        settle(() -> "139****0802".equals(((TextView) loggedIn.findViewById(R.id.tv_phone)).getText().toString()));
        assertEquals(View.GONE, loggedIn.findViewById(R.id.tv_login).getVisibility());
        // A member that comes without its account details still shows by name.
        MemberBean bare = new MemberBean();
        bare.setName("王五");
        // Calls the fragment directly with a member that has only a name, so no network load is
        // involved.
        loggedIn.getMyInfoFragment().showMember(bare);
        assertEquals("王五", ((TextView) visible(loggedIn, R.id.tv_name)).getText().toString());
        Intent wallet = started(loggedIn, R.id.rl_mywallet);
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet receives the current city as the string "1".
        assertEquals("1", wallet.getStringExtra("localCity"));
        assertEquals(OrderListActivity.class.getName(), started(loggedIn, R.id.rl_myorder).getComponent().getClassName());
        assertEquals(PeccancyActivity.class.getName(), started(loggedIn, R.id.rl_myillegal).getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), started(loggedIn, R.id.view_avatar).getComponent().getClassName());
    }

    /** Re-created (as on a rotation), the screen keeps the chosen tab, with that tab's page once. */
    @Test public void theChosenTabStaysWhenTheScreenIsRecreated() {
        // The controller is kept so the same activity can be re-created after the tab is chosen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent()).setup();
        click(controller.get().bottomBar.getChildAt(2));
        MainActivity main = controller.recreate().get();
        // Waits for the toolbar menu to be rebuilt with its three items after re-creation.
        settle(() -> main.mToolBar.getMenu().size() == 3);
        assertTrue(main.bottomBar.getChildAt(2).isSelected());
        assertNotNull(visible(main, R.id.rl_setting));
        // Exactly one MyInfoFragment after re-creation means the restored fragment was reused, not
        // added a second time.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MyInfoFragment).count());
    }

    /**
     * Builds a screen and waits until its toolbar menu has three items, which the tests treat as
     * ready.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent()).setup().get();
        settle(() -> main.mToolBar.getMenu().size() == 3);
        return main;
    }

    /** The screen a tap on the view with this id starts. */
    private static Intent started(MainActivity main, int id) {
        // Clicks the first shown view with the id. If none is shown, visible returns null and the
        // click fails.
        click(visible(main, id));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The shown view with this id (hidden tabs keep theirs), or null. */
    private static View visible(MainActivity main, int id) {
        // Gathers every shown match in depth-first order from the decor view, so found.get(0) is
        // the first in tree order.
        List<View> found = new ArrayList<>();
        collect(main.getWindow().getDecorView(), id, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, int id, List<View> found) {
        // An invisible or gone view is skipped together with its whole subtree, which is how
        // hidden tab pages drop out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The cast of the list's adapter to a car adapter cannot be checked at run time, hence the
     * suppression.
     */
    @SuppressWarnings("unchecked")
    private static List<String> carNumbers(MainActivity main) {
        View list = visible(main, R.id.recyclerView);
        SuperAdapter<CarInfoBean> adapter = list == null ? null : (SuperAdapter<CarInfoBean>) ((RxRecyclerView) list).getIAdapter();
        List<String> numbers = new ArrayList<>();
        // The null check in the loop condition turns a missing list or adapter into an empty
        // result rather than an exception.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            numbers.add(adapter.getItem(i).getCarNo());
        }
        return numbers;
    }
}
