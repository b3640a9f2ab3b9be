/*
 * Checks CityCodeUtils, which maps city names to host numbers and host numbers back to names, and
 * how App derives the host and service phone from the city it is set to. getCityCode takes names
 * ending in 市, while getCityName returns them without that suffix. The class runs under a plain
 * Application and builds its own App, so none of App's start-up runs here.
 */
package com.fendatix.pa.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendatix.pa.rxapp.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The host numbers of the served cities, which every city-scoped request carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CityCodeRulesTest {

    @Test public void cityNamesAndHostNumbersMapBothWays() {
        String[] names = {"杭州", "北京", "常州", "青岛", "宁波"};
        int[] codes = {1, 2, 3, 5, 11};
        for (int i = 0; i < names.length; i++) {
            assertEquals(codes[i], CityCodeUtils.getCityCode(names[i] + "市"));
            assertEquals(names[i], CityCodeUtils.getCityName(codes[i]));
        }
    }

    @Test public void unknownOrEmptyCitiesHaveNoHost() {
        // An unknown city and an empty name both give -1, and a number with no city gives null.
        assertEquals(-1, CityCodeUtils.getCityCode("上海市"));
        assertEquals(-1, CityCodeUtils.getCityCode(""));
        assertNull(CityCodeUtils.getCityName(4));
    }

    @Test public void theAppsCityGivesTheSameHostAndItsServiceNumber() {
        App app = new App();
        for (String name : new String[] {"杭州市", "北京市", "常州市", "青岛市", "宁波市"}) {
            app.setCity(name);
            assertEquals(CityCodeUtils.getCityCode(name), app.getCityCode());
        }
        app.setCity("青岛市");
        assertEquals("555-0101", app.getServicePhone());
        app.setCity("上海市");
        // A city that is not served gets the other service number.
        assertEquals("555-0100", app.getServicePhone());
        assertEquals(-1, app.getCityCode());
        // The same call made twice in a row answers -1 and then 1, and the test pins that order.
        assertEquals(1, app.getCityCode());
    }
}
