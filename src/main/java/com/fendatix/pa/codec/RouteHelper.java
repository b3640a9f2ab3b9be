package com.fendatix.pa.codec;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.fendatix.pa.bean.HostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of route summaries and steps, and the host of an order.
 */
public class RouteHelper {
    private RouteHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The host with the given id; a host with the default limits when the list has none.
     */
    public static HostBean findHostById(int id, List<HostBean> hosts) {
        for (HostBean host : hosts) {
            if (host != null && host.getId() == id) {
                return host;
            }
        }
        return new HostBean();
    }

    /**
     * The bus lines of the route in riding order, e.g. "B1路 > 52路".
     */
    public static String getBusRouteName(BusPath path) {
        List<String> names = new ArrayList<>();
        for (BusStep step : path.getSteps()) {
            if (step.getBusLine() != null) {
                names.add(step.getBusLine().getBusLineName());
            }
        }
        return join(names);
    }

    /**
     * The roads of a walking route in order, each named once.
     */
    public static String getWalkRoadSummary(WalkPath path) {
        List<String> roads = new ArrayList<>();
        for (WalkStep step : path.getSteps()) {
            roads.add(step.getRoad());
        }
        return join(roads);
    }

    /**
     * The roads of a driving route in order, each named once.
     */
    public static String getDriveRoadSummary(DrivePath path) {
        List<String> roads = new ArrayList<>();
        for (DriveStep step : path.getSteps()) {
            roads.add(step.getRoad());
        }
        return join(roads);
    }

    /**
     * One row of the bus step list, numbered from 1: "1. 乘坐B1路" or "2. 步行".
     */
    public static String getBusStepDescription(BusStep step, int position) {
        String text = step.getBusLine() != null ? "乘坐" + step.getBusLine().getBusLineName() : "步行";
        return (position + 1) + ". " + text;
    }

    /**
     * Joins the names with " > ", leaving out empty ones and a name that repeats the one before.
     */
    private static String join(List<String> names) {
        StringBuilder text = new StringBuilder();
        String last = null;
        for (String name : names) {
            if (name == null || name.isEmpty() || name.equals(last)) {
                continue;
            }
            if (text.length() > 0) {
                text.append(" > ");
            }
            text.append(name);
            last = name;
        }
        return text.toString();
    }
}
