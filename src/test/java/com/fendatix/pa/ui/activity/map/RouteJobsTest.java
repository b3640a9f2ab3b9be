/*
 * Exercises route planning across three screens. RouteMapEntryActivity marks the destination on an
 * AMap, RouteMapListActivity pages through walk, bus and drive results, and RouteMapActivity shows
 * one route's steps. Each screen is built from the intent the previous one recorded, so data
 * reaches the next screen only through intent extras. Results arrive asynchronously, and routes()
 * polls the pager until a visible list with the wanted adapter type appears. Expected lengths are
 * straight-line distances from AMapUtils.calculateLineDistance, and setup starts the service and
 * calls Taps.ready before each test.
 */
package com.fendatix.pa.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.ui.adapter.BusPathAdapter;
import com.fendatix.pa.ui.adapter.DrivePathAdapter;
import com.fendatix.pa.ui.adapter.WalkPathAdapter;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 44 and the route part of job 8: planning a route to a destination. */
@RunWith(RobolectricTestRunner.class)
public class RouteJobsTest {

    /**
     * The destination in every test; the marker checks compare against its latitude 30.2906 within
     * 1e-9.
     */
    private static final PoiItem STATION = new PoiItem("1", new LatLonPoint(30.2906, 120.2127), "杭州东站", "杭州市江干区天城路1号");

    @Before public void setUp() {
        JobSupport.service();
        Taps.ready();
    }

    @Test public void planARouteFromTheDestinationMapThroughTheListToTheRouteMap() {
        RouteMapEntryActivity entry = Robolectric.buildActivity(RouteMapEntryActivity.class,
                RouteMapEntryActivity.createIntent(STATION, "杭州")).setup().get();
        AMap entryMap = map(entry);
        // Waits for both markers; the second is the destination, and its info window is the one
        // open.
        JobSupport.await(() -> entryMap.getMapScreenMarkers().size() == 2);
        Marker destination = entryMap.getMapScreenMarkers().get(1);
        assertEquals(30.2906, destination.getPosition().latitude, 1e-9);
        assertSame(destination, entryMap.getInfoWindowMarker());
        // The address is read from the info window view inside the map view.
        assertEquals("杭州市江干区天城路1号", text(entry.findViewById(R.id.map), R.id.address_text));

        Taps.tap(entry.findViewById(R.id.second_panel));
        Intent listIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(RouteMapListActivity.class.getName(), listIntent.getComponent().getClassName());
        RouteMapListActivity list = Robolectric.buildActivity(RouteMapListActivity.class, listIntent).setup().get();
        assertEquals("我的位置", text(list, R.id.from_add));
        assertEquals("杭州东站", text(list, R.id.to_add));
        // The list opens on page 1; tapping the bus tab below moves it to page 0.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.pager)).getCurrentItem());

        ListView walks = routes(list, WalkPathAdapter.class);
        // The expected walk length is the straight line from 30.27,120.15 to the station, shown in
        // kilometres to one decimal with "%.1f公里" in the default locale.
        float metres = AMapUtils.calculateLineDistance(new LatLng(30.27, 120.15), new LatLng(30.2906, 120.2127));
        View walk = walks.getAdapter().getView(0, null, walks);
        assertEquals("无名道路", text(walk, R.id.road));
        assertEquals(String.format(Locale.getDefault(), "%.1f公里", metres / 1000), text(walk, R.id.length));
        // The walkLength view is hidden in this walk row.
        assertEquals(View.GONE, walk.findViewById(R.id.walkLength).getVisibility());

        Taps.tap(list.findViewById(R.id.bus));
        ListView buses = routes(list, BusPathAdapter.class);
        assertEquals("杭州直达公交", text(buses.getAdapter().getView(0, null, buses), R.id.road));
        assertEquals(0, ((ViewPager) list.findViewById(R.id.pager)).getCurrentItem());

        // A null view is passed; position 0 alone selects the first walk route.
        walks.performItemClick(null, 0, 0);
        Intent routeIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(RouteMapActivity.class.getName(), routeIntent.getComponent().getClassName());
        RouteMapActivity route = Robolectric.buildActivity(RouteMapActivity.class, routeIntent).setup().get();
        // Idling the main looper for one second lets the route screen's delayed work run before
        // its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("无名道路", text(route, R.id.road));
        // The route screen must show the same time as the walk row it came from.
        assertEquals(text(walk, R.id.time), text(route, R.id.time));
        ListView steps = route.findViewById(R.id.listview);
        assertEquals(1, steps.getAdapter().getCount());
        // The single step rounds the same distance to whole metres with Math.round, e.g. 6452.3 m
        // gives "6452米".
        assertEquals("沿无名道路步行" + Math.round(metres) + "米到达终点",
                text(steps.getAdapter().getView(0, null, steps), R.id.text));
        AMap routeMap = map(route);
        // Marker 0 is the start, titled "起点"; marker 1 sits at the destination's latitude.
        assertEquals("起点", routeMap.getMapScreenMarkers().get(0).getTitle());
        assertEquals(30.2906, routeMap.getMapScreenMarkers().get(1).getPosition().latitude, 1e-9);
    }

    @Test public void swappedEndsSearchTheOtherWayAndOnlyTheStartCanBeChanged() {
        PoiItem me = new PoiItem("2", new LatLonPoint(30.27, 120.15), "我的位置", "我的位置");
        RouteMapListActivity list = Robolectric.buildActivity(RouteMapListActivity.class,
                RouteMapListActivity.createIntent(me, STATION, "杭州", 2)).setup().get();
        // Waits for the first drive results before swapping, so the swap acts on a loaded screen.
        routes(list, DrivePathAdapter.class);

        // The swap exchanges the two labels and makes to_arror visible.
        Taps.tap(list.findViewById(R.id.exchange));
        assertEquals("杭州东站", text(list, R.id.from_add));
        assertEquals("我的位置", text(list, R.id.to_add));
        assertEquals(View.VISIBLE, list.findViewById(R.id.to_arror).getVisibility());
        // The label now showing the destination opens nothing; the one showing the start does.
        Taps.tap(list.findViewById(R.id.from_add));
        // Nothing is started, because the from label now shows the destination.
        assertNull(shadowOf(list).getNextStartedActivity());
        Taps.tap(list.findViewById(R.id.to_add));
        // The to label now shows the start, so it opens the map picker for a result.
        Intent pickIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressFromMapActivity.class.getName(), pickIntent.getComponent().getClassName());

        PoiItem picked = new PoiItem("1", new LatLonPoint(30.2785, 120.13), "文三路", "杭州市西湖区文三路");
        // The picked place comes back under "PoiItem" and replaces the start, which now sits in
        // the to label; the from label keeps the station.
        shadowOf(list).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putExtra("PoiItem", picked));
        assertEquals("杭州东站", text(list, R.id.from_add));
        assertEquals("文三路", text(list, R.id.to_add));
        ListView drives = routes(list, DrivePathAdapter.class);
        // The expected drive length is the straight line from the station to the picked point, in
        // the swapped direction.
        float metres = AMapUtils.calculateLineDistance(new LatLng(30.2906, 120.2127), new LatLng(30.2785, 120.13));
        assertEquals(String.format(Locale.getDefault(), "%.1f公里", metres / 1000),
                text(drives.getAdapter().getView(0, null, drives), R.id.length));

        drives.performItemClick(null, 0, 0);
        Intent routeIntent = shadowOf(list).getNextStartedActivity();
        // The route screen receives the ends in the "from" and "to" extras, in the swapped order.
        assertEquals("杭州东站", ((PoiItem) routeIntent.getParcelableExtra("from")).getTitle());
        assertEquals("文三路", ((PoiItem) routeIntent.getParcelableExtra("to")).getTitle());
    }

    @Test public void withoutAFixTheEntryOpensNoRouteList() {
        // With pa.location cleared, the entry screen gets no location result, so it shows the GPS
        // toast and no markers.
        System.clearProperty("pa.location");
        RouteMapEntryActivity entry = Robolectric.buildActivity(RouteMapEntryActivity.class,
                RouteMapEntryActivity.createIntent(STATION, "杭州")).setup().get();
        JobSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("定位失败，请打开GPS后重新定位！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map(entry).getMapScreenMarkers().size());

        // Without a location, tapping the first panel starts nothing.
        Taps.tap(entry.findViewById(R.id.first_panel));
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    private static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    /** The page's route list once its search has filled it. */
    private static ListView routes(RouteMapListActivity activity, Class<?> adapterType) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The one-element array lets the lambda hand the found list back out.
        ListView[] found = new ListView[1];
        JobSupport.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ListView list = pager.getChildAt(i).findViewById(R.id.map_route_list_view);
                // Both the adapter type and the visibility are checked because the pager also
                // holds other pages' lists; the await repeats until one matches.
                if (adapterType.isInstance(list.getAdapter()) && list.getVisibility() == View.VISIBLE) {
                    found[0] = list;
                    return true;
                }
            }
            return false;
        });
        // Holds the matching list, since the await only returns once the lambda has returned true.
        return found[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
