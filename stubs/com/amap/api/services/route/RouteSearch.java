package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RouteSearch. It has no road data: every route is the
 * straight line from start to end, one step long, with its great-circle length and the time it
 * takes at a steady speed (walking 1.2 m/s, bus 5 m/s, driving 10 m/s). The result comes to the
 * listener on the main looper.
 */
public class RouteSearch {
    private static final float WALK_SPEED = 1.2f;
    private static final float BUS_SPEED = 5f;
    private static final float DRIVE_SPEED = 10f;
    /** What the service calls a road that has no name. */
    private static final String UNNAMED_ROAD = "无名道路";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        handler.post(() -> {
            if (listener != null) {
                FromAndTo fromAndTo = query.getFromAndTo();
                BusPath path = measure(new BusPath(), fromAndTo, BUS_SPEED);
                RouteBusLineItem line = new RouteBusLineItem();
                line.setBusLineName(query.getCity() + "直达公交");
                line.setPolyline(line(fromAndTo));
                BusStep step = new BusStep();
                step.setBusLine(line);
                path.setSteps(Collections.singletonList(step));
                listener.onBusRouteSearched(new BusRouteResult(Collections.singletonList(path)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        handler.post(() -> {
            if (listener != null) {
                WalkPath path = measure(new WalkPath(), query.getFromAndTo(), WALK_SPEED);
                WalkStep step = new WalkStep();
                step.setInstruction("沿" + UNNAMED_ROAD + "步行" + Math.round(path.getDistance()) + "米到达终点");
                step.setRoad(UNNAMED_ROAD);
                step.setPolyline(line(query.getFromAndTo()));
                path.setSteps(Collections.singletonList(step));
                listener.onWalkRouteSearched(new WalkRouteResult(Collections.singletonList(path)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        handler.post(() -> {
            if (listener != null) {
                DrivePath path = measure(new DrivePath(), query.getFromAndTo(), DRIVE_SPEED);
                DriveStep step = new DriveStep();
                step.setInstruction("沿" + UNNAMED_ROAD + "行驶" + Math.round(path.getDistance()) + "米到达终点");
                step.setRoad(UNNAMED_ROAD);
                step.setPolyline(line(query.getFromAndTo()));
                path.setSteps(Collections.singletonList(step));
                listener.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(path)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * Sets the path's length (metres) and duration (seconds) at the given speed in m/s.
     */
    private static <T extends Path> T measure(T path, FromAndTo fromAndTo, float speed) {
        LatLonPoint from = fromAndTo.getFrom();
        LatLonPoint to = fromAndTo.getTo();
        float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        path.setDistance(distance);
        path.setDuration(Math.round(distance / speed));
        return path;
    }

    private static List<LatLonPoint> line(FromAndTo fromAndTo) {
        return Arrays.asList(fromAndTo.getFrom(), fromAndTo.getTo());
    }

    /**
     * The start and end of a route.
     */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /**
     * A public-transport route in a city; mode and night flag choose among the routes, and the
     * stand-in has one.
     */
    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final String city;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.city = city;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * A walking route; the stand-in has one route for every mode.
     */
    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    /**
     * A driving route with its mode, waypoints, areas and road to avoid; the stand-in's straight
     * route takes none of them into account.
     */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);
    }
}
