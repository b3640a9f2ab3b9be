/*
 * Checks how ApiRequest builds and signs request maps, judged only by what it returns. The
 * expected signatures are rebuilt here: the private SIGN_SECRET is read by reflection, and MD5 is
 * taken over the key and value pairs in key order with the secret at both ends. Because the secret
 * is read rather than copied, the test follows whatever secret the class holds. The token saved in
 * CacheStore decides whether a request carries a token entry, so clearing it halfway shows the
 * request sent without a login.
 */
package com.fendatix.pa.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendatix.pa.helper.CacheStore;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How every service request is named, carries its arguments and is signed. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Test public void signPayloadDigestsTheSortedEntriesBetweenTheParams() throws Exception {
        Map<String, Object> items = new HashMap<>();
        items.put("b", 2);
        items.put("a", 1);
        items.put("c", null);
        // Keys sort to a, b, c and each is followed by its value. The null value of c adds only
        // its key, which gives "Sa1b2cS" inside the secret "S".
        assertEquals(md5("Sa1b2cS"), ApiRequest.signPayload("S", items));
    }

    @Test public void requestNamesTheV3MethodAndSignsItsEncodedParamsAndToken() throws Exception {
        String secret = secret();
        CacheStore.saveToken("T0K");
        Map<String, Object> request = ApiRequest.getTimeBar("{\"orderId\":\"7\"}");
        assertEquals("com.fendatix.order.timebar.get.v3", request.get("method"));
        assertEquals(URLEncoder.encode("{\"orderId\":\"7\"}", "UTF-8"), request.get("params"));
        assertEquals("v3", request.get("version"));
        // The timestamp is read back from the map instead of fixing the clock, so the signatures
        // below use whatever second the request was built in.
        assertTrue(request.get("timestamp").toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(md5(secret + "appid" + ApiRequest.APP_ID + "method" + request.get("method") + "params"
                + request.get("params") + "timestamp" + request.get("timestamp") + "tokenT0K" + secret), request.get("sign"));

        CacheStore.clearToken();
        Map<String, Object> open = ApiRequest.listHosts();
        assertEquals("com.fendatix.hosts.list.v3", open.get("method"));
        // listHosts takes no arguments, so its params are an empty JSON object, URL-encoded.
        assertEquals("%7B%7D", open.get("params"));
        assertFalse(open.containsKey("token"));
        // The signed text still contains "token" with an empty value even though the map has no
        // token key.
        assertEquals(md5(secret + "appid" + ApiRequest.APP_ID + "method" + open.get("method") + "params%7B%7D"
                + "timestamp" + open.get("timestamp") + "token" + secret), open.get("sign"));
    }

    private static String secret() throws Exception {
        Field field = ApiRequest.class.getDeclaredField("SIGN_SECRET");
        field.setAccessible(true);
        return (String) field.get(null);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // BigInteger with signum 1 keeps digests with a leading zero byte positive, and %032X pads
        // them to 32 uppercase hex digits, so signatures are expected in uppercase.
        return String.format("%032X", new BigInteger(1, digest));
    }
}
