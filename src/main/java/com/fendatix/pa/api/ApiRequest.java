/*
 * Builds the parameter maps for signed calls to the remote API. Each endpoint wrapper passes a
 * JSON string and a method name with the version suffix from appendVersion to buildRequest.
 * buildRequest URL-encodes the JSON and adds appid, a second-precision timestamp and the cached
 * token when there is one, then signs five named fields with signFields and adds the sign and
 * version entries. signFields and signPayload both sort keys, join key-value pairs between two
 * copies of a prefix string, pass the text through digest and upper-case the output.
 * buildCommonParams instead signs every entry of a fresh map, which it also stores in the shared
 * static commonParams.
 */
package com.fendatix.pa.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fendatix.common.utils.android.LogUtils;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.pa.codec.Digester;
import com.fendatix.pa.helper.CacheStore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRequest {
    public static final String BASE_URL = "https://api.sharecar.example/";
    public static final String INVOKE_PATH = "invoke.do";
    //登录
    public static final String LOGIN_PATH = "api/native/login.html";
    //注册
    public static final String REGIST_PATH = "api/native/regist.html";
    //获取验证码
    public static final String GET_CODE_PATH = "api/native/getCode.html";
    //验证验证码
    public static final String VALID_CODE_PATH = "api/native/validCode.html";
    //重置密码
    public static final String RESET_PWD_PATH = "api/native/resetpwd.html";
    //修改密码
    public static final String MODIFY_PWD_PATH = "api/native/modifypwd.html";

    /**
     * Application id sent as appid in every request map and in the common parameters; it is also a
     * signed field, so changing it changes every signature.
     */
    public static String APP_ID = "YOUR_APP_ID";
    /**
     * Never placed in a map itself; signFields and buildCommonParams put it at both the start and
     * the end of the text that is digested, so only code that knows this value can reproduce a
     * signature.
     */
    private static String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /**
     * Pattern for the timestamp field; it has second precision, so two maps built in the same
     * second carry the same timestamp.
     */
    private static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Map key for the version tag; buildRequest adds this entry after signing and does not list it
     * among the signed fields.
     */
    private static String VERSION_KEY = "version";
    /**
     * Holds the map from the latest buildCommonParams call; each call assigns a new map, so a map
     * returned earlier is not changed by later calls.
     */
    private static Map<String, Object> commonParams = new HashMap<>();

    /**
     * Every endpoint wrapper has this shape: the caller's JSON text and a fixed method name with
     * the version suffix go to buildRequest, which returns a new, separately signed map.
     */
    public static Map<String, Object> requestAlipay(String params) {
        return buildRequest(params, appendVersion("com.fendatix.alipay.request"));
    }

    public static Map<String, Object> alipayCallback(String params) {
        return buildRequest(params, appendVersion("com.fendatix.alipay.callback"));
    }

    public static Map<String, Object> saveComplain(String params) {
        return buildRequest(params, appendVersion("com.fendatix.complain.save"));
    }

    public static Map<String, Object> listAreaOutlets(String params) {
        return buildRequest(params, appendVersion("com.fendatix.areas.outlets.list"));
    }

    public static Map pageOutlets(String params) {
        return buildRequest(params, appendVersion("com.fendatix.outlets.page"));
    }

    public static Map<String, Object> getReturnParks(String params) {
        return buildRequest(params, appendVersion("com.fendatix.outlets.getRetParks"));
    }

    public static Map pagePowerStations(String params) {
        return buildRequest(params, appendVersion("com.fendatix.power.station.page"));
    }


    public static Map payWeChat(String params) {
        return buildRequest(params, appendVersion("com.fendatix.pay.wx"));
    }

    public static Map payCoupon(String params) {
        return buildRequest(params, appendVersion("com.fendatix.pay.coupon"));
    }

    public static Map getCoupon(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.getCoupon"));
    }

    public static Map<String, Object> submitOrder(String params) {
        return buildRequest(params, appendVersion("com.fendatix.order.submit"));
    }

    public static Map<String, Object> cancelOrder(String params) {
        return buildRequest(params, appendVersion("com.fendatix.order.cancel"));
    }

    public static Map<String, Object> getUserOrderDetail(String params) {
        return buildRequest(params, appendVersion("com.fendatix.userorder.detail"));
    }

    public static Map<String, Object> pageUserOrders(String params) {
        return buildRequest(params, appendVersion("com.fendatix.userorder.page"));
    }

    /**
     * Wrappers without arguments send the JSON text "{}", which is still URL-encoded and signed
     * like any other payload.
     */
    public static Map<String, Object> listInUseOrders() {
        return buildRequest("{}", appendVersion("com.fendatix.inuseorder.list"));
    }

    public static Map<String, Object> checkReserve(String params) {
        return buildRequest(params, appendVersion("com.fendatix.order.reserve.check"));
    }

    public static Map<String, Object> getTimeBar(String params) {
        return buildRequest(params, appendVersion("com.fendatix.order.timebar.get"));
    }

    public static Map<String, Object> takeCar(String params) {
        return buildRequest(params, appendVersion("com.fendatix.remote.car.taken"));
    }

    public static Map<String, Object> closeCar(String params) {
        return buildRequest(params, appendVersion("com.fendatix.remote.car.close"));
    }

    public static Map<String, Object> honkCar(String params) {
        return buildRequest(params, appendVersion("com.fendatix.remote.car.honking"));
    }

    public static Map<String, Object> pageUseCars(String params) {
        return buildRequest(params, appendVersion("com.fendatix.usecar.page"));
    }

    public static Map<String, Object> listCarProducts(String params) {
        return buildRequest(params, appendVersion("com.fendatix.car.productlist"));
    }

    public static Map<String, Object> getRefunding() {
        return buildRequest("{}", appendVersion("com.fendatix.member.refunding.get"));
    }

    public static Map<String, Object> submitRefund() {
        return buildRequest("{}", appendVersion("com.fendatix.member.refund.submit"));
    }

    public static Map<String, Object> cancelRefund(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.refund.cancel"));
    }

    public static Map<String, Object> bindEvCard(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.bindEvCard"));
    }

    public static Map<String, Object> saveContact(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.saveContact"));
    }

    public static Map<String, Object> saveDriverInfo(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.saveDriverInfo"));
    }

    public static Map<String, Object> saveBaseInfo(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.saveBaseInfo"));
    }

    public static Map<String, Object> getViolationDetail(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.voildetail"));
    }

    public static Map<String, Object> revertCar(String params) {
        return buildRequest(params, appendVersion("com.fendatix.remote.car.revert"));
    }

    public static Map<String, Object> reorder(String params) {
        return buildRequest(params, appendVersion("com.fendatix.order.reorder"));
    }

    public static Map<String, Object> getMemberAccount() {
        return buildRequest("{}", appendVersion("com.fendatix.member.getAccount"));
    }

    public static Map<String, Object> getMemberInfo() {
        return buildRequest("{}", appendVersion("com.fendatix.memberinfo.get"));
    }

    public static Map<String, Object> pageRecords(String params) {
        return buildRequest(params, appendVersion("com.fendatix.record.page"));
    }

    public static Map<String, Object> pageViolations(String params) {
        return buildRequest(params, appendVersion("com.fendatix.violat.page"));
    }

    public static Map<String, Object> pageIntegralRecords(String params) {
        return buildRequest(params, appendVersion("com.fendatix.integralrecord.page"));
    }

    public static Map<String, Object> pageCoinRecords(String params) {
        return buildRequest(params, appendVersion("com.fendatix.coinrecord.page"));
    }

    public static Map<String, Object> pageCoins(String params) {
        return buildRequest(params, appendVersion("com.fendatix.coin.page"));
    }

    public static Map<String, Object> pageCars(String params) {
        return buildRequest(params, appendVersion("com.fendatix.car.page"));
    }

    public static Map<String, Object> sendSmsCode(String params) {
        return buildRequest(params, appendVersion("com.fendatix.sendsms.code"));
    }

    public static Map<String, Object> listHosts() {
        return buildRequest("{}", appendVersion("com.fendatix.hosts.list"));
    }

    public static Map<String, Object> listRefunds(String params) {
        return buildRequest(params, appendVersion("com.fendatix.refundlist"));
    }

    public static Map<String, Object> changeCoin(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.coinchange"));
    }

    public static Map<String, Object> changeIntegral(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.integchange"));
    }

    public static Map<String, Object> getInsureType() {
        return buildRequest("{}", appendVersion("com.fendatix.order.insureType"));
    }

    public static Map<String, Object> isOperating() {
        return buildRequest("{}", appendVersion("com.fendatix.order.isoper"));
    }

    public static Map<String, Object> canUseFreeHour() {
        return buildRequest("{}", appendVersion("com.fendatix.order.canUseFreeHour"));
    }

    public static Map<String, Object> getFreeHour(String params) {
        return buildRequest(params, appendVersion("com.fendatix.member.freehour"));
    }

    public static Map<String, Object> checkAppVersion(String params) {
        return buildRequest(params, appendVersion("com.fendatix.assist.appcheck"));
    }

    /**
     * Appends the API version suffix to the method name.
     *
     * @param method method
     * @return String
     */
    private static String appendVersion(@NonNull String method) {
        // The suffix is a non-empty constant, so the branch always runs:
        // "com.fendatix.order.submit" becomes "com.fendatix.order.submit.v3".
        String result = method;
        //V3版本需要添加
        String append = "v3";
        if (!TextUtils.isEmpty(append)) {
            result = result.concat(".").concat(append);
        }
        return result;
    }

    /**
     * Creates a new Digester for each call and returns its digest of the string; the callers
     * upper-case the result.
     */
    private static String digest(String sender) {
        return new Digester().digest(sender);
    }

    /**
     * Signs every entry of the map: the keys are sorted, and each adds its name followed by its
     * value's toString, with an empty string for a null value. The joined text is wrapped between
     * two copies of params before digesting. Example: entries appid=A, timestamp=T and ticket=""
     * with params S digest S+"appidA"+"ticket"+"timestampT"+S, because "ticket" sorts before
     * "timestamp".
     */
    public static String signPayload(String params, Map<String, Object> ititems) {
        List<String> keys = new ArrayList();
        for (Map.Entry<String, Object> entry : ititems.entrySet()) {
            String key = entry.getKey();
            keys.add(key.toString());
        }
        // Sorting fixes the join order, because HashMap iteration order is unspecified; the same
        // entries then always produce the same string.
        java.util.Collections.sort(keys);
        String sendString = params;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i).toString();
            String appencValue = null == ititems.get(key) ? "" : ititems.get(key).toString();
            sendString += key + appencValue;
        }
        return digest(sendString + params).toUpperCase();
    }

    /**
     * Signs only the named fields, looking each one up in the map, with SIGN_SECRET at both ends.
     * A listed field that is missing from the map still adds its name with an empty value, so a
     * request without a token signs "token" followed by nothing.
     */
    public static String signFields(Map<String, Object> ititems, String... fields) {
        List<String> keys = new ArrayList();
        for (String key : fields) {
            keys.add(key);
        }
        // Sorting makes the result independent of argument order: buildRequest passes appid,
        // method, params, token, timestamp, and they are joined as appid, method, params,
        // timestamp, token.
        java.util.Collections.sort(keys);
        String sendString = SIGN_SECRET;
        for (String key : keys) {
            String appencValue = null == ititems.get(key) ? "" : ititems.get(key).toString();
            sendString += key + appencValue;
        }
        return digest(sendString + SIGN_SECRET).toUpperCase();
    }

    /**
     * 构建基本的请求参数
     *
     * @return Map<String, Object>
     */
    public static Map<String, Object> buildCommonParams() {
        // A new map on each call, so the sign computed below covers exactly these three entries
        // and never a sign entry left over from an earlier call.
        commonParams = new HashMap<>();
        commonParams.put("appid", APP_ID);
        commonParams.put("timestamp", currentTimestamp());
        commonParams.put("ticket", "");
        // Signing has to come before putting sign, because signPayload digests every entry in the
        // map and would otherwise include the sign itself. The ticket entry is empty, so it adds
        // only its key.
        String sign = signPayload(SIGN_SECRET, commonParams);
        commonParams.put("sign", sign);
        return commonParams;
    }

    public static Map<String, Object> getAssistConfig(String params) {
        return buildRequest(params,appendVersion("com.fendatix.assist.config"));
    }

    /**
     * The params value placed in the map and signed is the URL-encoded form of the JSON, so "{}"
     * becomes "%7B%7D"; the signature therefore matches the encoded text, not the raw JSON.
     */
    private static Map<String, Object> buildRequest(String params, String method) {
        Map<String, Object> newParams = new HashMap<>();
        try {
            params = URLEncoder.encode(params, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, the message is logged and the unencoded text is sent and signed
            // instead.
            LogUtils.i("TAG", e.getMessage());
        }
        newParams.put("params", params);
        newParams.put("method", method);
        newParams.put("timestamp", currentTimestamp());
        newParams.put("appid", APP_ID);
        // Only a non-empty cached token is sent; the cache is read a second time inside the
        // branch.
        if (!TextUtils.isEmpty(getToken())) {
            newParams.put("token", getToken());
        }
        // Text that is signed, in sorted order: SIGN_SECRET + "appid"+appid + "method"+method +
        // "params"+encoded params + "timestamp"+timestamp + "token"+token + SIGN_SECRET, then
        // digested and upper-cased.
        String sign = signFields(newParams, "appid", "method", "params", "token", "timestamp");
        newParams.put("sign", sign);
        // Added after signing and absent from the signed field list, so the version tag has no
        // effect on sign.
        newParams.put(VERSION_KEY, "v3");
        return newParams;
    }

    /**
     * 追加android版本参数
     *
     * @param params params
     * @return Map<String [ ]> {@link Map<String, Object>}
     */
    public static Map<String, Object> addVersion(@NonNull Map<String, Object> params) {
        // Changes and returns the caller's own map rather than a copy; a null argument is returned
        // as null with nothing added.
        if (params != null) {
            params.put(VERSION_KEY, "v3");
        }
        return params;
    }

    /**
     * 构建请求的时间戳
     *
     * @return String
     */
    private static String currentTimestamp() {
        // Formats the current time with DATE_FORMAT; each map-building method calls it once, so
        // the timestamp reflects when that map was built.
        return DateTimeUtils.formatDate(new Date(), DATE_FORMAT);
    }

    private static String getToken() {
        // Reads the token from CacheStore on every call, so a newly stored token applies to the
        // next request built.
        return CacheStore.getToken();
    }
}
