/*
 * Persists the app's login and user settings as strings in one named ACache store obtained from
 * the application instance. Objects such as the member and the host list go through Gson as JSON,
 * while booleans and ints are stored with String.valueOf and parsed back on read. Every write
 * passes the same 2592000 lifetime argument. Readers fall back to defaults when a value is
 * missing: true for the two flags, 0 for the ints, an empty string for the token, a default city
 * and an empty host list.
 */
package com.fendatix.pa.helper;

import android.support.annotation.CheckResult;
import android.text.TextUtils;

import com.fendatix.common.cache.ACache;
import com.fendatix.common.utils.java.IntegerUtils;
import com.fendatix.pa.bean.HostBean;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.rxapp.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CacheStore {
    /**
     * Store name passed to ACache.get; the keys below are entries inside it, and several other
     * keys are written as string literals in the methods.
     */
    private static String cacheName = "QQ_cache";

    private static String cityKey = "city";
    private static String tokenKey = "QQ_token";
    private static String memberKey = "QQ_member";
    private static String uidKey = "dk_user_uid";
    private static String carInfoKey = "login_in_car_info";
    private static String hostsKey = "hosts";

    public static ACache getCache() {
        return ACache.get(App.getInstance(), cacheName);
    }

    public static void saveChargingPileBrand(int chargingPetBrand) {
        getCache().put("ChargingPileBrands", String.valueOf(chargingPetBrand), 2592000);
    }

    public static void saveMember(MemberBean user) {
        try {
            // A null member deletes the stored entry, so a later getMember finds nothing to parse.
            if (user != null) {
                Gson gson = new Gson();
                String json = gson.toJson(user);
                getCache().put(memberKey, json, 2592000);
            } else {
                getCache().remove(memberKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveToken(String token) {
        getCache().put(tokenKey, token, 2592000);
    }

    public static void saveHosts(List<HostBean> hosts) {
        try {
            // A null or empty list writes nothing, so the previously saved hosts stay in place.
            if (hosts != null && hosts.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(hosts);
                getCache().put(hostsKey, json, 2592000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveLoginInCarInfo(boolean flag) {
        getCache().put(carInfoKey, String.valueOf(flag), 2592000);
    }

    public static List<HostBean> getHosts() {
        List<HostBean> hosts = null;
        try {
            // The hosts were saved as a JSON array string, so they are read back as a JSONArray
            // and re-serialized for Gson, with a TypeToken keeping the HostBean element type.
            JSONArray array = getCache().getAsJSONArray(hostsKey);
            if (array != null) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<HostBean>>() {
                }.getType();
                hosts = gson.fromJson(array.toString(), listType);
            } else {
                hosts = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hosts = new ArrayList<>();
        }
        return hosts;
    }

    public static boolean isLoginInCarInfo() {
        String loginFlag = getCache().getAsString(carInfoKey);
        // Only the exact stored text "false" gives false; a missing, empty or any other value
        // counts as true.
        if (TextUtils.isEmpty(loginFlag) || !loginFlag.equals("false")) {
            return true;
        }
        return false;
    }

    public static void clearToken() {
        getCache().remove(tokenKey);
    }

    public static void saveCity(String city) {
        getCache().put(cityKey, city, 2592000);
    }

    public static int getChargingPileBrand() {
        String value = getCache().getAsString("ChargingPileBrands");
        // IntegerUtils.getInteger is given 0 as its fallback for a missing entry.
        return IntegerUtils.getInteger(value, 0);
    }

    public static String getToken() {
        String token = getCache().getAsString(tokenKey);
        // Returns "" rather than null for a missing or empty token.
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public static int getChargingPileType() {
        String value = getCache().getAsString("ChargingPileType");
        return IntegerUtils.getInteger(value, 0);
    }

    public static int getSex() {
        String value = getCache().getAsString("Sex");
        return IntegerUtils.getInteger(value, 0);
    }

    public static void saveHeadImg(String headImg) {
        getCache().put("HeadImg", headImg, 2592000);
    }

    public static void saveLoadImg(boolean LoadImg) {
        getCache().put("LoadImg", String.valueOf(LoadImg), 2592000);
    }

    public static void saveSex(int Sex) {
        getCache().put("Sex", String.valueOf(Sex), 2592000);
    }

    public static void saveUid(String uid) {
        getCache().put(uidKey, uid, 2592000);
    }

    public static void saveChargingPileType(int chargingPetType) {
        getCache().put("ChargingPileType", String.valueOf(chargingPetType), 2592000);
    }

    /**
     * @return {@link MemberBean}或<code>null</code>
     */
    @CheckResult
    public static MemberBean getMember() {
        MemberBean user = null;
        try {
            String json = getCache().getAsString(memberKey);
            Gson gson = new Gson();
            // Gson returns null for a null string, and malformed JSON is swallowed, so both cases
            // leave user null for the caller to check.
            user = gson.fromJson(json, MemberBean.class);
        } catch (Exception e) {
        }

        return user;
    }

    public static String getHeadImg() {
        String value = getCache().getAsString("HeadImg");
        return value;
    }

    public static boolean isLoadImg() {
        String value = getCache().getAsString("LoadImg");
        if (TextUtils.isEmpty(value) || !value.equals("false")) {
            return true;
        }
        return false;
    }

    public static String getUid() {
        String value = getCache().getAsString(uidKey);
        return value;
    }

    public static String getCity() {
        String city = getCache().getAsString(cityKey);
        // Falls back to 杭州 when no city was saved; CityCodeUtils maps that name to code 1.
        return TextUtils.isEmpty(city) ? "杭州" : city;
    }


}
