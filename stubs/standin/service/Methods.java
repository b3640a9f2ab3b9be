/*
 * Stand-in for the car-sharing service the app talks to: the remote methods behind invoke.do and the
 * api/native account pages. Each answers BaseResult-shaped JSON (success, code, message, data; code
 * "100" on success) computed from the service's state and the request.
 */
package standin.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Methods {
    private static final long MIN = 60000L, HOUR = 3600000L, DAY = 86400000L;
    /** Methods answered without a member token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("hosts.list", "outlets.page",
            "areas.outlets.list", "outlets.getRetParks", "car.page", "car.productlist", "order.insureType",
            "power.station.page", "assist.config", "assist.appcheck", "sendsms.code"));
    private final CarShareService s;
    private final Random random = new Random();
    /** The order each member last checked with order.reserve.check; order.submit books it. */
    private final Map<Integer, Order> pending = new LinkedHashMap<>();
    private final Set<String> usedCards = new HashSet<>();
    private int seq = 1000;

    Methods(CarShareService s) {
        this.s = s;
    }

    // ---------------------------------------------------------------- replies

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> result(boolean success, String code, String message, Object data) {
        return m("success", success, "code", code, "message", message, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return result(true, "100", "成功", data);
    }

    static Map<String, Object> fail(String code, String message) {
        return result(false, code, message, null);
    }

    /** A BaseListBean: the page of all that pageNo/pageSize ask for (pageNo counts from 0, as the app's lists do). */
    private static Map<String, Object> page(List<?> all, JsonObject p) {
        int size = Math.max(1, i(p, "pageSize", 10)), index = Math.max(0, i(p, "pageNo", 0)) + 1;
        int total = (all.size() + size - 1) / size;
        List<?> slice = all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size));
        return m("pageinfo", m("index", index, "total", total, "count", all.size(), "size", size,
                "prev", index > 1, "next", index < total), "result", new ArrayList<>(slice));
    }

    // ---------------------------------------------------------------- entry points

    Object invoke(Map<String, String> q) {
        String name = q.getOrDefault("method", "").replaceFirst("^com\\.fendatix\\.", "").replaceFirst("\\.v3$", "");
        // ApiRequest url-encodes params before the client encodes the query, so it arrives encoded once more.
        String raw = q.getOrDefault("params", "{}");
        if (!raw.startsWith("{")) {
            raw = CarShareService.decode(raw);
        }
        JsonObject p;
        try {
            p = new JsonParser().parse(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("101", "参数错误");
        }
        Member me = s.tokens.get(q.get("token"));
        if (me == null && !OPEN.contains(name)) {
            return fail("103", "请先登录");
        }
        for (Order o : s.orders) {
            if (o.status == Order.IN_USE && now() > o.finishTime) {
                o.status = Order.OVERDUE;
            }
        }
        try {
            return call(name, p, me);
        } catch (RuntimeException e) {
            return fail("101", "参数错误:" + e.getMessage());
        }
    }

    private Object call(String name, JsonObject p, Member me) {
        switch (name) {
            case "hosts.list":
                return ok(arr("hosts"));
            case "outlets.page":
                return ok(outlets(p));
            case "areas.outlets.list": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : arr("areas")) {
                    JsonObject a = e.getAsJsonObject();
                    if (i(a, "host", 0) == i(p, "hostId", 0)) {
                        List<Object> outlets = new ArrayList<>();
                        for (JsonElement o : arr("outlets")) {
                            if (i(o.getAsJsonObject(), "area", 0) == i(a, "id", 0)) {
                                outlets.add(outletBean(o.getAsJsonObject()));
                            }
                        }
                        list.add(m("id", i(a, "id", 0), "host", i(a, "host", 0), "status", 1, "name", str(a, "name"),
                                "level", str(a, "level"), "outlets", outlets));
                    }
                }
                return ok(list);
            }
            case "outlets.getRetParks": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : arr("outlets")) {
                    JsonObject o = e.getAsJsonObject();
                    if (i(o, "host", 0) == i(p, "hostId", 0) && o.get("canReg").getAsBoolean()) {
                        list.add(i(o, "id", 0) == i(p, "outletsId", 0) ? 0 : list.size(), outletBean(o));
                    }
                }
                return ok(list);
            }
            case "car.page":
                return ok(cars(p, null));
            case "usecar.page": {
                Set<Integer> used = new HashSet<>();
                for (Order o : mine(me)) {
                    used.add(o.outlet);
                }
                return ok(cars(p, used));
            }
            case "car.productlist":
                return ok(product(car(i(p, "carId", 0)).model));
            case "order.insureType": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : arr("insureTypes")) {
                    list.add(m("cspId", str(e.getAsJsonObject(), "cspId"), "cspName", str(e.getAsJsonObject(), "cspName")));
                }
                return ok(list);
            }
            case "order.canUseFreeHour":
                return ok(m("canUserFreeHour", freeHours(me)));
            case "order.reserve.check":
                return check(p, me);
            case "order.submit":
                return submit(me);
            case "userorder.page": {
                List<Object> list = new ArrayList<>();
                List<Order> orders = mine(me);
                for (int k = orders.size() - 1; k >= 0; k--) {
                    list.add(orderBean(orders.get(k)));
                }
                return ok(page(list, p));
            }
            case "userorder.detail": {
                Order o = order(me, p);
                return o == null ? fail("101", "订单不存在") : ok(orderDetail(o));
            }
            case "inuseorder.list": {
                List<Object> list = new ArrayList<>();
                for (Order o : mine(me)) {
                    if (o.status == Order.IN_USE || o.status == Order.OVERDUE || o.status == Order.RESERVED && operable(o)) {
                        list.add(orderBean(o));
                    }
                }
                return ok(list);
            }
            case "order.timebar.get": {
                List<Object> list = new ArrayList<>();
                for (String id : str(p, "carIds").split(",")) {
                    Car c = car(Integer.parseInt(id.trim()));
                    list.add(m("carId", c.id, "orderTimeLine", busy(c, time(p, "start"), time(p, "finish")),
                            "limitTimeLine", new ArrayList<>()));
                }
                return ok(list);
            }
            case "order.reorder":
                return reorder(p, me);
            case "order.cancel":
                return cancel(p, me);
            case "remote.car.taken":
            case "remote.car.close":
            case "remote.car.honking":
            case "remote.car.revert":
                return command(name.substring(11), p, me);
            case "memberinfo.get":
                return ok(memberBean(me));
            case "member.saveDriverInfo":
                return saveIdentity(p, me);
            case "member.saveContact":
                me.address = str(p, "postAddress");
                me.contact = str(p, "peoplePhoneNumber");
                me.relation = str(p, "relation");
                me.person = str(p, "people");
                return ok(null);
            case "member.saveBaseInfo":
                for (String key : new String[]{"name", "qq", "company", "place", "email", "header"}) {
                    if (p.has(key)) {
                        setField(me, key, str(p, key));
                    }
                }
                me.sex = i(p, "sex", me.sex);
                me.birthday = p.has("birthday") ? time(p, "birthday") : me.birthday;
                return ok(null);
            case "member.bindEvCard": {
                String card = str(p, "cardNumber");
                if (!contains(arr("evCards"), card)) {
                    return fail("102", "卡号不存在");
                }
                for (Member other : s.members) {
                    if (other != me && other.evcardNo.equals(card)) {
                        return fail("101", "该卡已被绑定");
                    }
                }
                me.evcardNo = card;
                return ok(null);
            }
            case "member.getAccount":
                return ok(wallet(me));
            case "member.refunding.get":
                return ok(refundInfo(refunding(me)));
            case "member.refund.submit":
                return submitRefund(me);
            case "member.refund.cancel": {
                Member.Refund r = refunding(me);
                if (r == null) {
                    return fail("101", "没有处理中的退款申请");
                }
                r.status = "3";
                me.charge += r.amount;
                entry(me, "charge", 0, "取消退款", r.amount, r.id);
                return ok(null);
            }
            case "refundlist": {
                List<Object> list = new ArrayList<>();
                for (Member.Refund r : me.refunds) {
                    if (r.status.equals("2")) {
                        list.add(m("addTime", "" + r.addTime, "backTime", "" + (r.backTime > 0 ? r.backTime : r.finishTime),
                                "amount", f2(r.amount), "returnType", r.returnType));
                    }
                }
                return ok(list);
            }
            case "record.page": {
                String type = str(p, "type");
                List<Object> list = new ArrayList<>();
                for (Member.Entry e : history(me, type.equals("1") ? "coupon" : "charge", 0)) {
                    list.add(m("id", "" + list.size(), "addTime", "" + e.addTime, "host", "" + e.host, "remark", e.order,
                            "subject", "", "Subject", m("id", 0, "name", e.title), "recordtype", type,
                            "Recordtype", m("id", type, "name", e.title), "amount", f2(e.amount), "remain", ""));
                }
                return ok(page(list, p));
            }
            case "member.getCoupon":
                return ok(s.data.get("couponItem"));
            case "pay.coupon":
                return buyCoupons(p, me);
            case "alipay.request": {
                double amount = d(p, "amount");
                return amount <= 0 ? fail("101", "请输入大于0的金额") : ok(alipayOrder(payment(me, "recharge", "alipay", amount, 0), "账户充值"));
            }
            case "pay.wx": {
                double amount = d(p, "totalfee");
                return amount <= 0 ? fail("101", "请输入大于0的金额") : ok(wxPay(payment(me, "recharge", "weixin", amount, 0), str(p, "appid")));
            }
            case "alipay.callback":
                return alipayCallback(p, me);
            case "coin.page": {
                List<Object> list = new ArrayList<>();
                for (int k = me.coins.size() - 1; k >= 0; k--) {
                    Member.Grant g = me.coins.get(k);
                    if (g.host == i(p, "host", 0)) {
                        list.add(m("id", "" + g.id, "host", "" + g.host, "Host", host(g.host), "remain", f2(g.remain),
                                "count", f2(g.count), "validity", "" + (g.end - g.addTime) / DAY, "addtime", "" + g.addTime,
                                "end", "" + g.end, "status", state(g)));
                    }
                }
                return ok(page(list, p));
            }
            case "coinrecord.page": {
                List<Object> list = new ArrayList<>();
                for (Member.Entry e : history(me, "coin", i(p, "host", 0))) {
                    if (e.amount < 0) {
                        list.add(m("addTime", "" + e.addTime, "order", e.order, "count", f2(e.amount), "profile", e.title));
                    }
                }
                return ok(page(list, p));
            }
            case "member.coinchange":
                return redeemCoinCard(p, me);
            case "integralrecord.page": {
                List<Object> list = new ArrayList<>();
                for (Member.Entry e : history(me, "points", 0)) {
                    list.add(m("type", e.title, "addTime", "" + e.addTime, "amount", "" + (long) e.amount));
                }
                return ok(page(list, p));
            }
            case "member.freehour": {
                List<Object> list = new ArrayList<>();
                for (int k = me.freeHours.size() - 1; k >= 0; k--) {
                    Member.Grant g = me.freeHours.get(k);
                    list.add(m("id", "" + g.id, "host", "" + g.host, "count", fmt(g.count), "remain", fmt(g.remain),
                            "validity", "" + (g.end - g.addTime) / DAY, "updateTime", "" + g.addTime, "addTime", "" + g.addTime,
                            "remark", g.remark, "endtime", "" + g.end, "status", state(g)));
                }
                return ok(list);
            }
            case "member.integchange": {
                int hours = i(p, "purSum", 0);
                double cost = hours * d(s.data, "pointsPerFreeHour");
                if (hours < 1 || me.points < cost) {
                    return fail("101", hours < 1 ? "请输入兑换的小时数" : "积分不足");
                }
                me.points -= cost;
                entry(me, "points", 0, "兑换免费小时", -cost, "");
                grant(me.freeHours, 0, hours, i(s.data, "freeHourDays", 90), "积分兑换");
                return ok(null);
            }
            case "violat.page": {
                List<Object> list = new ArrayList<>();
                for (int k = me.violations.size() - 1; k >= 0; k--) {
                    Member.Violation v = me.violations.get(k);
                    Order o = find(v.orderId);
                    list.add(m("id", v.id, "orderNo", o == null ? "" : o.code, "order", o == null ? m("carNo", "", "carName", "")
                                    : m("carNo", car(o.car).carNo, "carName", str(model(car(o.car).model), "name")),
                            "status", v.status, "type", v.type, "score", v.score, "money", f2(v.money), "happenTime", "" + v.happenTime));
                }
                return ok(page(list, p));
            }
            case "member.voildetail":
                for (Member.Violation v : me.violations) {
                    if (v.id == i(p, "violatid", -1)) {
                        Order o = find(v.orderId);
                        return ok(m("happenTime", "" + v.happenTime, "takeTime", o == null || o.takeTime == 0 ? "" : "" + o.takeTime,
                                "retTime", o == null || o.retTime == 0 ? "" : "" + o.retTime, "score", v.score, "money", f2(v.money),
                                "carNo", o == null ? "" : car(o.car).carNo, "decipt", v.decipt, "status", v.status));
                    }
                }
                return fail("101", "违章记录不存在");
            case "assist.config": {
                JsonObject help = s.data.getAsJsonObject("help").getAsJsonObject(str(p, "type"));
                String key = str(p, "type").equals("2") ? "licenagmt" : str(p, "type").equals("4") ? "problem" : "help";
                return help == null ? fail("101", "没有该类帮助") : ok(m(key, help));
            }
            case "assist.appcheck": {
                String latest = str(s.data.getAsJsonObject("app"), "version");
                return result(true, "100", str(s.data.getAsJsonObject("app"), "notes"), m("version", latest,
                        "url", s.url() + "download/" + apkName(), "isupdate", newer(latest, str(p, "appVersion"))));
            }
            case "complain.save": {
                if (str(p, "content").trim().isEmpty()) {
                    return fail("101", "请填写反馈内容");
                }
                Member.Complaint c = new Member.Complaint();
                c.type = str(p, "type");
                c.content = str(p, "content");
                c.image = str(p, "image");
                c.addTime = now();
                me.complaints.add(c);
                return ok(null);
            }
            case "power.station.page":
                return ok(stations(p));
            case "sendsms.code":
                return sendSms(p);
            default:
                return fail("101", "未知方法:" + name);
        }
    }

    /** The api/native account pages (login.html, regist.html, validCode.html, resetpwd.html, modifypwd.html). */
    Object account(String page, Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        Member m = s.member(page.equals("login.html") ? q.getOrDefault("username", "") : mobile);
        switch (page) {
            case "login.html":
                if (m == null || !m.password.equals(q.get("password"))) {
                    return fail("101", "用户名或密码错误");
                }
                return ok(m("token", token(m), "mobile", m.mobile));
            case "regist.html": {
                String refused = m != null ? "该手机号已注册" : !codeValid(mobile, q.get("code"), "0") ? "验证码错误或已过期"
                        : password(q.get("password"), q.get("password2"));
                if (refused != null) {
                    return fail("101", refused);
                }
                m = new Member();
                m.id = s.members.size() + 1;
                m.mobile = mobile;
                m.password = q.get("password");
                m.host = host(toInt(q.get("host"), 1)) == null ? 1 : toInt(q.get("host"), 1);
                m.addTime = now();
                s.members.add(m);
                s.sms.remove(mobile);
                return ok(m("token", token(m), "mobile", mobile));
            }
            case "validCode.html":
                return m != null && codeValid(mobile, q.get("code"), "1") ? ok(m("mobile", mobile)) : fail("101", "验证码错误或已过期");
            case "resetpwd.html": {
                String refused = m == null || !codeValid(mobile, q.get("code"), "1") ? "验证码错误或已过期"
                        : password(q.get("newPassword"), q.get("newPassword2"));
                if (refused != null) {
                    return fail("101", refused);
                }
                m.password = q.get("newPassword");
                s.sms.remove(mobile);
                s.tokens.values().removeIf(m::equals);
                return ok(m("mobile", mobile));
            }
            case "modifypwd.html": {
                String refused = m == null || !m.password.equals(q.get("oldPassword")) ? "原密码错误"
                        : password(q.get("newPassword"), q.get("newPassword2"));
                if (refused != null) {
                    return fail("101", refused);
                }
                m.password = q.get("newPassword");
                s.tokens.values().removeIf(m::equals);
                return ok(m("mobile", mobile));
            }
            default:
                return fail("101", "未知页面:" + page);
        }
    }

    /** WeChat Pay's notification of a paid order (XML with out_trade_no and result_code). */
    String wxNotify(String xml) {
        String no = xmlField(xml, "out_trade_no");
        for (Member me : s.members) {
            for (Member.Payment pay : me.payments) {
                // WeChat Pay signs its payment notifications, but this stub does not check that
                // signature. It credits the payment when out_trade_no names an unpaid WeChat
                // payment of any member and result_code reads SUCCESS.
                if (pay.id.equals(no) && pay.channel.equals("weixin") && !pay.paid && "SUCCESS".equals(xmlField(xml, "result_code"))) {
                    confirm(me, pay);
                    return "<xml><return_code><![CDATA[SUCCESS]]></return_code></xml>";
                }
            }
        }
        return "<xml><return_code><![CDATA[FAIL]]></return_code></xml>";
    }

    String apkName() {
        JsonObject app = s.data.getAsJsonObject("app");
        return str(app, "name") + "-" + str(app, "version") + ".apk";
    }

    // ---------------------------------------------------------------- accounts

    private Object sendSms(JsonObject p) {
        String mobile = str(p, "mobile"), type = p.has("type") ? str(p, "type") : "0";
        if (!mobile.matches("1\\d{10}")) {
            return fail("101", "请输入正确的手机号");
        }
        if (type.equals("0") == (s.member(mobile) != null)) {
            return fail("101", type.equals("0") ? "该手机号已注册" : "该手机号未注册");
        }
        s.sms.put(mobile, new String[]{String.format("%06d", random.nextInt(1000000)), type, "" + now()});
        return result(true, "100", "验证码已发送", m("mobile", mobile));
    }

    private boolean codeValid(String mobile, String code, String type) {
        String[] sent = s.sms.get(mobile);
        return sent != null && sent[0].equals(code) && sent[1].equals(type) && now() - Long.parseLong(sent[2]) < 10 * MIN;
    }

    private static String password(String password, String again) {
        return password == null || password.length() < 6 || password.length() > 16 ? "密码须为6-16位"
                : !password.equals(again) ? "两次输入的密码不一致" : null;
    }

    private String token(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, m);
        return token;
    }

    private Map<String, Object> memberBean(Member me) {
        int open = 0;
        for (Member.Violation v : me.violations) {
            open += v.status.equals("0") ? 1 : 0;
        }
        Map<String, Object> info = m("id", me.id, "username", me.mobile, "money", me.charge, "coupon", me.coupon,
                "integral", me.points, "header", me.header, "email", me.email, "mobile", me.mobile,
                "evcard", me.evcardNo.isEmpty() ? 0 : 1, "evcardNo", me.evcardNo, "name", me.name, "vMobile", 1,
                "vReal", me.vReal, "vDrive", me.vDrive, "allOrderS", mine(me).size(), "allViolatS", me.violations.size(),
                "unViolatS", open, "status", 1);
        return m("id", me.id, "Host", host(me.host), "name", me.name, "MemberId", info, "certifyType", me.certifyType,
                "certifyNum", me.certifyNum, "certifyImage", me.certifyImage, "driverNum", me.driverNum,
                "driverImage", me.driverImage, "sex", me.sex, "birthday", me.birthday, "qq", me.qq, "address", me.address,
                "company", me.company, "place", me.place, "person", me.person, "contact", me.contact,
                "relation", me.relation, "addTime", me.addTime, "status", 1);
    }

    /** Real-name data (realName, certifyType, certifyNubmer, certifyImageUrl) or licence data (driverNum, driverImageUrl); each goes to waiting. */
    private Object saveIdentity(JsonObject p, Member me) {
        if (p.has("realName")) {
            if (str(p, "realName").isEmpty() || str(p, "certifyNubmer").isEmpty()) {
                return fail("101", "请填写姓名和证件号码");
            }
            me.name = str(p, "realName");
            me.certifyType = i(p, "certifyType", 1);
            me.certifyNum = str(p, "certifyNubmer");
            me.certifyImage = p.has("certifyImageUrl") ? str(p, "certifyImageUrl") : me.certifyImage;
            me.vReal = 2;
        } else if (p.has("driverNum")) {
            if (str(p, "driverNum").isEmpty()) {
                return fail("101", "请填写驾驶证号");
            }
            me.driverNum = str(p, "driverNum");
            me.driverImage = p.has("driverImageUrl") ? str(p, "driverImageUrl") : me.driverImage;
            me.vDrive = 2;
        } else {
            return fail("101", "没有要保存的资料");
        }
        return ok(null);
    }

    private static void setField(Member me, String key, String value) {
        try {
            Member.class.getField(key).set(me, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(key);
        }
    }

    // ---------------------------------------------------------------- outlets, cars, stations

    private Map<String, Object> outlets(JsonObject p) {
        double[] at = at(p);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr("outlets")) {
            JsonObject o = e.getAsJsonObject();
            if ((i(p, "host", 0) <= 0 || i(o, "host", 0) == i(p, "host", 0)) && (i(p, "area", -1) <= 0 || i(o, "area", 0) == i(p, "area", -1))
                    && str(o, "name").contains(str(p, "name"))) {
                found.add(o);
            }
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(o -> distance(at, d(o, "latitude"), d(o, "longitude"))));
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject o : found) {
            int free = 0;
            for (Car c : s.cars) {
                free += c.outlet == i(o, "id", 0) && !inUse(c) && (i(p, "carModel", 0) == 0 || c.model == i(p, "carModel", 0)) ? 1 : 0;
            }
            JsonObject area = findIn("areas", "id", i(o, "area", 0));
            list.add(m("id", i(o, "id", 0), "Host", host(i(o, "host", 0)), "name", str(o, "name"),
                    "Area", m("id", i(area, "id", 0), "name", str(area, "name")), "area", i(o, "area", 0),
                    "longitude", d(o, "longitude"), "latitude", d(o, "latitude"), "address", str(o, "address"),
                    "space", str(o, "space"), "details", str(o, "details"), "doorTime", str(o, "doorTime"),
                    "canReg", o.get("canReg").getAsBoolean(), "canOrder", o.get("canOrder").getAsBoolean(), "status", 1,
                    "carNum", "" + free, "positions", i(o, "positions", 0), "describe", str(o, "details")));
        }
        return page(list, p);
    }

    private Map<String, Object> outletBean(JsonObject o) {
        return m("id", i(o, "id", 0), "name", str(o, "name"), "area", i(o, "area", 0), "longitude", str(o, "longitude"),
                "latitude", str(o, "latitude"), "address", str(o, "address"), "space", str(o, "space"),
                "details", str(o, "details"), "doorTime", str(o, "doorTime"), "describe", str(o, "details"));
    }

    /** Cars standing at outlets (not out on an order), filtered by host, outlet, area and the given outlet set. */
    private Map<String, Object> cars(JsonObject p, Set<Integer> outlets) {
        double[] at = at(p);
        List<Car> found = new ArrayList<>();
        for (Car c : s.cars) {
            JsonObject o = outlet(c.outlet);
            if (!inUse(c) && (i(p, "host", 0) <= 0 || i(o, "host", 0) == i(p, "host", 0))
                    && (i(p, "outlets", -1) <= 0 || c.outlet == i(p, "outlets", -1))
                    && (i(p, "area", -1) <= 0 || i(o, "area", 0) == i(p, "area", -1)) && (outlets == null || outlets.contains(c.outlet))) {
                found.add(c);
            }
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(c -> distance(at, d(outlet(c.outlet), "latitude"), d(outlet(c.outlet), "longitude"))));
        }
        long from = today();
        long to = from + i(p, "days", 7) * DAY;
        List<Object> list = new ArrayList<>();
        for (Car c : found) {
            JsonObject o = outlet(c.outlet), pr = product(c.model);
            list.add(m("id", c.id, "Host", host(i(o, "host", 0)), "number", c.number, "carNo", c.carNo, "Model", modelBean(c.model),
                    "Outlets", outletBean(o), "rebate", 1, "isAd", false, "dayPrice", d(pr, "dayPrice"),
                    "hourPrice", d(pr, "hourPrice"), "longitude", d(o, "longitude"), "latitude", d(o, "latitude"),
                    "color", c.color, "status", 0, "endurance", c.endurance, "speed", "0",
                    "power", i(model(c.model), "type", 1) == 0 ? c.oil : c.evBattery, "ischarging", c.ischarging,
                    "evBattery", c.evBattery, "oil", c.oil, "oilMileageFee", str(pr, "mileageFee"),
                    "elecMileageFee", str(pr, "mileageFee"),
                    "distance", at == null ? "" : "" + Math.round(distance(at, d(o, "latitude"), d(o, "longitude"))),
                    "orders", busy(c, from, to), "restrs", new ArrayList<>()));
        }
        return page(list, p);
    }

    private JsonObject modelBean(int id) {
        JsonObject model = model(id).deepCopy();
        model.addProperty("dayPrice", d(product(id), "dayPrice"));
        return model;
    }

    /** Charging stations of a host, by supplier ids ("252,249") and type (1 fast, 0 slow, 2 any), nearest to location ("lng,lat") first. */
    private Map<String, Object> stations(JsonObject p) {
        List<String> suppliers = Arrays.asList(str(p, "suppliers").split(","));
        String[] loc = str(p, "location").split(",");
        double[] at = loc.length == 2 ? new double[]{Double.parseDouble(loc[1]), Double.parseDouble(loc[0])} : null;
        int type = i(p, "type", 2);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr("stations")) {
            JsonObject st = e.getAsJsonObject();
            if ((i(p, "host", 0) <= 0 || i(st, "host", 0) == i(p, "host", 0)) && (str(p, "suppliers").isEmpty() || suppliers.contains(str(st, "supplier")))
                    && (type == 2 || i(st, type == 1 ? "fast" : "slow", 0) > 0)) {
                found.add(st);
            }
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(st -> distance(at, d(st, "lat"), d(st, "lon"))));
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject st : found) {
            JsonObject bean = st.deepCopy();
            bean.add("Host", s.gson.toJsonTree(host(i(st, "host", 0))));
            bean.add("Supplier", s.gson.toJsonTree(m("id", str(st, "supplier"), "name", str(s.data.getAsJsonObject("suppliers"), str(st, "supplier")))));
            bean.addProperty("status", 1);
            bean.add("profiles", new JsonArray());
            list.add(bean);
        }
        return page(list, p);
    }

    // ---------------------------------------------------------------- orders

    private Object check(JsonObject p, Member me) {
        Car c = car(i(p, "carId", -1));
        Order o = new Order();
        o.memberId = me.id;
        o.car = c.id;
        o.outlet = c.outlet;
        o.host = i(outlet(c.outlet), "host", 0);
        o.retOutlet = outlet(i(p, "retOutlets", c.outlet)) == null ? c.outlet : i(p, "retOutlets", c.outlet);
        o.insureType = insure(i(p, "insureType", -1)) == null ? -1 : i(p, "insureType", -1);
        o.startTime = time(p, "start");
        o.finishTime = time(p, "finish");
        o.freehour = Math.max(0, Math.min(d(p, "freehour"), freeHours(me)));
        String refused = bookable(me, c, o.startTime, o.finishTime, null);
        if (refused != null) {
            return fail("101", refused);
        }
        pending.put(me.id, o);
        double[] f = fees(o, o.finishTime);
        JsonObject pr = product(c.model);
        return ok(m("maxhours", fmt(Math.min(freeHours(me), f[0])), "memberhours", fmt(freeHours(me)), "money", f2(canUse(me)),
                "coins", f2(coins(me, o.host)), "price", f2(f[6]), "margin", f2(f[7]), "computekilom", fmt(f[2]),
                "allhours", fmt(f[0]), "secure", f2(f[4]), "insure", f2(f[5]), "noInsureMargin", f2(d(s.data, "noInsureMargin")),
                "hasInsureMargin", f2(d(s.data, "hasInsureMargin")), "mileageFee", f2(f[3]), "rent", f2(f[1]),
                "details", m("csgName", str(model(c.model), "name"), "csodPrice", str(pr, "hourPrice"), "csodCount", fmt(f[0]),
                        "csodStart", o.startTime, "csodEnd", o.finishTime, "csodTotalReal", f2(f[1]))));
    }

    private Object submit(Member me) {
        Order o = pending.get(me.id);
        if (o == null) {
            return fail("101", "请先确认订单");
        }
        String refused = bookable(me, car(o.car), o.startTime, o.finishTime, null);
        o.freehour = Math.min(o.freehour, freeHours(me));
        double[] f = fees(o, o.finishTime);
        if (refused == null && canUse(me) + coins(me, o.host) < f[6] + f[7]) {
            refused = "余额不足，请先充值";
        }
        if (refused != null) {
            return fail("101", refused);
        }
        pending.remove(me.id);
        o.id = "" + ++seq;
        o.code = "PA" + new SimpleDateFormat("yyyyMMdd").format(now()) + o.id;
        o.addTime = now();
        o.status = Order.RESERVED;
        o.margin = f[7];
        o.payNeed = f[6];
        take(me.freeHours, 0, o.freehour);
        pay(me, o, f[6], "订单消费");
        me.freeze += o.margin;
        s.orders.add(o);
        return ok(m("orderId", o.id, "code", o.code));
    }

    private Object reorder(JsonObject p, Member me) {
        Order o = order(me, p);
        if (o == null || o.status == Order.RETURNED || o.status == Order.CANCELLED) {
            return fail("101", o == null ? "订单不存在" : "订单已结束");
        }
        long finish = time(p, "finish");
        int least = i(host(o.host), "limit3", 20);
        String refused = finish < o.finishTime + least * MIN ? "续订时长不能少于" + least + "分钟"
                : finish <= now() ? "续订时间已过" : busy(car(o.car), o.finishTime, finish, o) ? "续订时段车辆已被预订" : null;
        double extra = fees(o, finish)[6] - fees(o, o.finishTime)[6];
        if (refused == null && canUse(me) + coins(me, o.host) < extra) {
            refused = "余额不足，请先充值";
        }
        if (refused != null) {
            return fail("101", refused);
        }
        pay(me, o, extra, "续订费用");
        o.payNeed += extra;
        o.finishTime = finish;
        o.status = o.status == Order.OVERDUE ? Order.IN_USE : o.status;
        return ok(m("orderId", o.id, "finishTime", finish));
    }

    /** Cancels a reserved order and gives back what it took: money, share coins, free hours and the frozen margin. */
    private Object cancel(JsonObject p, Member me) {
        Order o = order(me, p);
        if (o == null || o.status != Order.RESERVED) {
            return fail("101", o == null ? "订单不存在" : "订单已开始或已结束，不能取消");
        }
        o.status = Order.CANCELLED;
        me.freeze -= o.margin;
        me.coupon += o.paidCoupon;
        me.charge += o.paidCharge;
        if (o.paidCoupon > 0) {
            entry(me, "coupon", o.host, "订单取消退回", o.paidCoupon, o.code);
        }
        if (o.paidCharge > 0) {
            entry(me, "charge", o.host, "订单取消退回", o.paidCharge, o.code);
        }
        if (o.paidCoins > 0) {
            grant(me.coins, o.host, o.paidCoins, 365, "订单取消退回");
            entry(me, "coin", o.host, "订单取消退回", o.paidCoins, o.code);
        }
        if (o.freehour > 0) {
            grant(me.freeHours, 0, o.freehour, i(s.data, "freeHourDays", 90), "订单取消退回");
        }
        o.paidCoins = o.paidCoupon = o.paidCharge = 0;
        return ok(null);
    }

    /** Open (taken), lock (close), honk (honking), return (revert): they change only the car's record and the order's. */
    private Object command(String command, JsonObject p, Member me) {
        Order o = order(me, p);
        if (o == null) {
            return fail("101", "订单不存在");
        }
        Car c = car(o.car);
        boolean using = o.status == Order.IN_USE || o.status == Order.OVERDUE;
        if (o.status == Order.RESERVED && (command.equals("taken") || command.equals("honking"))) {
            if (!operable(o)) {
                return fail("101", "未到取车时间");
            }
            if (command.equals("taken")) {
                if (inUse(c)) {
                    return fail("101", "车辆尚未归还");
                }
                o.status = now() > o.finishTime ? Order.OVERDUE : Order.IN_USE;
                o.takeTime = now();
            }
        } else if (!using) {
            return fail("101", "订单不在用车中");
        }
        if (command.equals("taken")) {
            c.doorOpen = true;
        } else if (command.equals("close")) {
            c.doorOpen = false;
        } else if (command.equals("honking")) {
            c.honks++;
        } else {
            c.doorOpen = false;
            c.outlet = o.retOutlet;
            o.retTime = now();
            o.status = Order.RETURNED;
            me.freeze -= o.margin;
            double over = o.retTime > o.finishTime ? Math.ceil((o.retTime - o.finishTime) / (double) HOUR) * d(product(c.model), "overTime") : 0;
            if (over > 0) {
                pay(me, o, over, "超时费用");
            }
            o.payReal = o.payNeed + over;
            long points = (long) Math.floor(o.payReal);
            if (points > 0) {
                me.points += points;
                entry(me, "points", o.host, "用车积分", points, o.code);
            }
        }
        return ok(null);
    }

    /** Why the member may not book the car for this time, or null. */
    private String bookable(Member me, Car c, long start, long finish, Order except) {
        JsonObject h = host(i(outlet(c.outlet), "host", 0));
        return refunding(me) != null ? "退款申请处理中，暂不能租车"
                : finish - start < i(h, "limit1", 60) * MIN ? "用车时长不能少于" + i(h, "limit1", 60) + "分钟"
                : finish <= now() ? "用车时间已过"
                : start > now() + i(h, "limit4", 120) * MIN ? "只能预订" + i(h, "limit4", 120) / 60 + "小时内的订单"
                : busy(c, start, finish, except) ? "该时段车辆已被预订" : null;
    }

    /**
     * Fees of an order ending at finish: hours, rent (whole days at the day price, the rest by the hour up to a
     * day, less the free hours), estimated km, mileage fee, insurance by hours, insurance by km, price, margin.
     */
    private double[] fees(Order o, long finish) {
        JsonObject pr = product(car(o.car).model), ins = insure(o.insureType);
        double hours = Math.ceil((finish - o.startTime) / (double) MIN) / 60.0;
        double hour = d(pr, "hourPrice"), day = d(pr, "dayPrice"), days = Math.floor(hours / 24);
        double rent = Math.max(0, days * day + Math.min((hours - days * 24) * hour, day) - Math.min(o.freehour, hours) * hour);
        double km = Math.round(hours * d(s.data, "kmPerHour"));
        double mileage = km * d(pr, "mileageFee");
        double secure = ins == null ? 0 : hours * d(ins, "perHour"), insure = ins == null ? 0 : km * d(ins, "perKm");
        return new double[]{hours, round(rent), km, round(mileage), round(secure), round(insure),
                round(rent + mileage + secure + insure), d(s.data, ins == null ? "noInsureMargin" : "hasInsureMargin")};
    }

    /** Busy periods of the car within [from, to]: its live orders, an order in use lasting at least until now. */
    private List<Object> busy(Car c, long from, long to) {
        List<Object> list = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.car == c.id && live(o) && o.startTime < to && end(o) > from) {
                list.add(m("start", o.startTime, "finish", end(o)));
            }
        }
        return list;
    }

    private boolean busy(Car c, long start, long finish, Order except) {
        for (Order o : s.orders) {
            if (o != except && o.car == c.id && live(o) && start < end(o) && finish > o.startTime) {
                return true;
            }
        }
        return false;
    }

    private static boolean live(Order o) {
        return o.status == Order.RESERVED || o.status == Order.IN_USE || o.status == Order.OVERDUE;
    }

    private static long end(Order o) {
        return o.status == Order.RESERVED ? o.finishTime : Math.max(o.finishTime, now());
    }

    private boolean inUse(Car c) {
        for (Order o : s.orders) {
            if (o.car == c.id && (o.status == Order.IN_USE || o.status == Order.OVERDUE)) {
                return true;
            }
        }
        return false;
    }

    private boolean operable(Order o) {
        return now() >= o.startTime - i(s.data, "operableMinutes", 10) * MIN;
    }

    private Map<String, Object> orderBean(Order o) {
        Car c = car(o.car);
        return m("id", o.id, "host", o.host, "payMember", o.memberId, "useMember", o.memberId, "feeType", 0,
                "area", i(outlet(o.outlet), "area", 0), "Outlets", outletBean(outlet(o.outlet)),
                "OutletsRet", outletBean(outlet(o.retOutlet)), "Model", modelBean(c.model), "car", c.id,
                "carNumber", c.number, "carNo", c.carNo, "mobile", memberOf(o).mobile, "startTime", o.startTime,
                "finishTime", o.finishTime, "takeTime", o.takeTime, "retTime", o.retTime, "freehour", o.freehour, "rebate", 1,
                "code", o.code, "remark", "", "status", o.status, "payReal", f2(o.payReal), "payNeed", f2(o.payNeed),
                "endurance", c.endurance, "creditCard", "");
    }

    private Map<String, Object> orderDetail(Order o) {
        Car c = car(o.car);
        JsonObject pr = product(c.model);
        double[] f = fees(o, o.finishTime);
        boolean fuel = i(model(c.model), "type", 1) == 0;
        List<Object> items = new ArrayList<>();
        items.add(m("goodsName", str(model(c.model), "name") + "租金", "csodStart", "" + o.startTime, "csodEnd", "" + o.finishTime,
                "csodPrice", str(pr, "hourPrice"), "csodRealPrice", str(pr, "hourPrice"), "amountType", "0", "amount", fmt(f[0]),
                "csodRemark", "", "mealText", "", "csodCountReal", fmt(f[0]), "csodTotalReal", f2(f[1]), "endurance", c.endurance));
        return m("orderProductItemBeen", items, "authCode", "", "evcardNumber", memberOf(o).evcardNo,
                "retOutlets", str(outlet(o.retOutlet), "name"), "retTime", o.retTime == 0 ? "" : "" + o.retTime,
                "finishTime", "" + o.finishTime, "takeTime", o.takeTime == 0 ? "" : "" + o.takeTime, "startTime", "" + o.startTime,
                "takeOutlets", str(outlet(o.outlet), "name"), "carModel", str(model(c.model), "name"), "carNo", c.carNo,
                "carId", "" + c.id, "billStatus", "" + o.status, "payRent", f2(f[1]), "payElecKM", fuel ? "0.00" : f2(f[3]),
                "payOilKM", fuel ? f2(f[3]) : "0.00", "predictKM", fmt(f[2]), "payInusrance", f2(f[4] + f[5]),
                "creditCard", "", "marginNeed", f2(o.margin));
    }

    private List<Order> mine(Member me) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.memberId == me.id) {
                list.add(o);
            }
        }
        return list;
    }

    private Order order(Member me, JsonObject p) {
        Order o = find(str(p, "orderId"));
        return o != null && o.memberId == me.id ? o : null;
    }

    private Order find(String id) {
        for (Order o : s.orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private Member memberOf(Order o) {
        for (Member me : s.members) {
            if (me.id == o.memberId) {
                return me;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- wallet

    private Map<String, Object> wallet(Member me) {
        List<Object> coins = new ArrayList<>();
        for (JsonElement e : arr("hosts")) {
            int host = i(e.getAsJsonObject(), "id", 0);
            coins.add(m("name", str(e.getAsJsonObject(), "name"), "coin", f2(coins(me, host)), "host", host));
        }
        return m("canUseMoney", f2(canUse(me)), "remainCharge", f2(me.charge), "remainCoupon", f2(me.coupon),
                "freezeMoney", f2(me.freeze), "integral", "" + (long) me.points, "canUseFreeHour", fmt(freeHours(me)), "coins", coins);
    }

    private static double canUse(Member me) {
        return me.charge + me.coupon - me.freeze;
    }

    private static double coins(Member me, int host) {
        double sum = 0;
        for (Member.Grant g : me.coins) {
            sum += g.host == host && g.end > now() ? g.remain : 0;
        }
        return sum;
    }

    private static double freeHours(Member me) {
        double sum = 0;
        for (Member.Grant g : me.freeHours) {
            sum += g.end > now() ? g.remain : 0;
        }
        return sum;
    }

    /** Takes an amount for the order from the city's share coins, then the coupon balance, then the recharged balance. */
    private void pay(Member me, Order o, double amount, String title) {
        double coins = Math.min(amount, coins(me, o.host)), coupon = Math.min(amount - coins, Math.max(0, me.coupon));
        double charge = amount - coins - coupon;
        take(me.coins, o.host, coins);
        me.coupon -= coupon;
        me.charge -= charge;
        o.paidCoins += coins;
        o.paidCoupon += coupon;
        o.paidCharge += charge;
        if (coins > 0) {
            entry(me, "coin", o.host, title, -coins, o.code);
        }
        if (coupon > 0) {
            entry(me, "coupon", o.host, title, -coupon, o.code);
        }
        if (charge > 0) {
            entry(me, "charge", o.host, title, -charge, o.code);
        }
    }

    /** Takes an amount from the grants still valid (of the host, or any with host 0), those ending first first. */
    private static void take(List<Member.Grant> grants, int host, double amount) {
        List<Member.Grant> valid = new ArrayList<>();
        for (Member.Grant g : grants) {
            if ((host == 0 || g.host == host) && g.end > now() && g.remain > 0) {
                valid.add(g);
            }
        }
        valid.sort(Comparator.comparingLong(g -> g.end));
        for (Member.Grant g : valid) {
            double part = Math.min(amount, g.remain);
            g.remain = round(g.remain - part);
            amount -= part;
        }
    }

    private void grant(List<Member.Grant> grants, int host, double count, int days, String remark) {
        Member.Grant g = new Member.Grant();
        g.id = ++seq;
        g.host = host;
        g.count = g.remain = count;
        g.addTime = now();
        g.end = now() + days * DAY;
        g.remark = remark;
        grants.add(g);
    }

    private static String state(Member.Grant g) {
        return g.remain <= 0 ? "3" : g.end < now() ? "2" : "1";
    }

    private static void entry(Member me, String kind, int host, String title, double amount, String order) {
        Member.Entry e = new Member.Entry();
        e.kind = kind;
        e.host = host;
        e.title = title;
        e.amount = round(amount);
        e.order = order == null ? "" : order;
        e.addTime = now();
        me.records.add(e);
    }

    /** The member's entries of one kind (and host, unless 0), newest first. */
    private static List<Member.Entry> history(Member me, String kind, int host) {
        List<Member.Entry> list = new ArrayList<>();
        for (Member.Entry e : me.records) {
            if (e.kind.equals(kind) && (host == 0 || e.host == host)) {
                list.add(0, e);
            }
        }
        return list;
    }

    private static Member.Refund refunding(Member me) {
        for (Member.Refund r : me.refunds) {
            if (r.status.equals("0") || r.status.equals("1")) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> refundInfo(Member.Refund r) {
        return r == null ? m("refundId", "", "status", "") : m("refundId", r.id, "status", r.status, "amount", f2(r.amount),
                "addTime", "" + r.addTime, "finishTime", "" + r.finishTime, "wordDay", "10");
    }

    /** Applies to refund the free part of the recharged balance; the amount leaves the balance until the refund is cancelled. */
    private Object submitRefund(Member me) {
        double amount = round(me.charge - me.freeze);
        if (refunding(me) != null || amount <= 0) {
            return fail("101", refunding(me) != null ? "已有处理中的退款申请" : "当前充值余额为0，无余额可退");
        }
        Member.Refund r = new Member.Refund();
        r.id = "RF" + ++seq;
        r.amount = amount;
        r.addTime = now();
        r.finishTime = now() + 10 * DAY;
        me.charge -= amount;
        me.refunds.add(r);
        entry(me, "charge", 0, "申请退款", -amount, r.id);
        return ok(refundInfo(r));
    }

    /** Buys cash coupons: from the free recharged balance when it covers the price (code 200), else an Alipay (201) or WeChat (202) order. */
    private Object buyCoupons(JsonObject p, Member me) {
        JsonObject item = s.data.getAsJsonObject("couponItem");
        int count = i(p, "purNum", 0);
        if (!str(p, "csiId").equals(str(item, "csiId")) || count < 1) {
            return fail("101", count < 1 ? "请输入正确的现金券数量" : "现金券不存在");
        }
        double total = round(d(item, "csiPrice") * d(item, "csiRebate") * count), face = d(item, "csiPrice") * count;
        if (me.charge - me.freeze >= total) {
            me.charge -= total;
            entry(me, "charge", 0, "购买现金券", -total, "");
            me.coupon += face;
            entry(me, "coupon", 0, "购买现金券", face, "");
            return result(true, "200", "购买成功", null);
        }
        if (str(p, "payMethod").equals("weixin")) {
            return result(true, "202", "", wxPay(payment(me, "coupon", "weixin", total, face), str(p, "appid")));
        }
        return result(true, "201", "", alipayOrder(payment(me, "coupon", "alipay", total, face), "购买现金券"));
    }

    private Member.Payment payment(Member me, String kind, String channel, double amount, double face) {
        Member.Payment pay = new Member.Payment();
        pay.id = "PAY" + ++seq;
        pay.kind = kind;
        pay.channel = channel;
        pay.amount = round(amount);
        pay.face = face;
        me.payments.add(pay);
        return pay;
    }

    /** The order string handed to Alipay; its result repeats it and adds success="true" when paid. */
    private String alipayOrder(Member.Payment pay, String subject) {
        JsonObject a = s.data.getAsJsonObject("alipay");
        // The string this stub builds has no sign or sign_type field, unlike an Alipay
        // mobile.securitypay.pay order string, which carries the merchant's signature.
        return "partner=\"" + str(a, "partner") + "\"&seller_id=\"" + str(a, "seller") + "\"&out_trade_no=\"" + pay.id
                + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + f2(pay.amount)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
    }

    /** Credits a payment only when Alipay's reported result says success for one of the member's open orders. */
    private Object alipayCallback(JsonObject p, Member me) {
        String info = p.has("resultInfo") ? str(p, "resultInfo") : str(p, "aliPayResultInfo");
        String no = field(info, "out_trade_no");
        for (Member.Payment pay : me.payments) {
            if (pay.id.equals(no) && pay.channel.equals("alipay")) {
                if (pay.paid || !"true".equals(field(info, "success"))) {
                    return fail("101", pay.paid ? "订单已支付" : "支付未成功");
                }
                confirm(me, pay);
                return ok(m("out_trade_no", no, "total_fee", f2(pay.amount)));
            }
        }
        return fail("101", "支付订单不存在");
    }

    private void confirm(Member me, Member.Payment pay) {
        pay.paid = true;
        if (pay.kind.equals("recharge")) {
            me.charge += pay.amount;
            entry(me, "charge", 0, "账户充值", pay.amount, pay.id);
        } else {
            me.coupon += pay.face;
            entry(me, "coupon", 0, "购买现金券", pay.face, pay.id);
        }
    }

    /** The parameters the app hands to WeChat Pay (all strings), signed with the merchant key. */
    private Map<String, Object> wxPay(Member.Payment pay, String appid) {
        Map<String, Object> w = new TreeMap<>();
        w.put("appid", appid);
        w.put("partnerid", str(s.data.getAsJsonObject("wx"), "partnerid"));
        // This stub makes the prepay id locally, as "wx" plus the payment id. WeChat Pay issues
        // its prepay_id from the unified order call.
        w.put("prepayid", "wx" + pay.id);
        w.put("noncestr", Long.toHexString(random.nextLong()));
        w.put("timestamp", "" + now() / 1000);
        w.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : w.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.append("key=").append(str(s.data.getAsJsonObject("wx"), "key")).toString().getBytes("UTF-8"));
            w.put("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return w;
    }

    private Object redeemCoinCard(JsonObject p, Member me) {
        for (JsonElement e : arr("coinCards")) {
            JsonObject card = e.getAsJsonObject();
            if (str(card, "cardNum").equals(str(p, "cardNum")) && str(card, "checkcode").equals(str(p, "checkcode"))) {
                if (!usedCards.add(str(card, "cardNum"))) {
                    return fail("101", "该卡已被使用");
                }
                grant(me.coins, i(card, "host", 0), d(card, "count"), i(card, "days", 365), "充值卡" + str(card, "cardNum"));
                entry(me, "coin", i(card, "host", 0), "充值卡兑换", d(card, "count"), "");
                return ok(null);
            }
        }
        return fail("102", "卡号或校验码错误");
    }

    // ---------------------------------------------------------------- catalogue and values

    private JsonArray arr(String key) {
        return s.data.getAsJsonArray(key);
    }

    private JsonObject findIn(String key, String field, int id) {
        for (JsonElement e : arr(key)) {
            if (i(e.getAsJsonObject(), field, -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject host(int id) {
        return findIn("hosts", "id", id);
    }

    private JsonObject outlet(int id) {
        return findIn("outlets", "id", id);
    }

    private JsonObject model(int id) {
        return findIn("models", "id", id);
    }

    private JsonObject product(int model) {
        return findIn("products", "model", model);
    }

    private JsonObject insure(int id) {
        return findIn("insureTypes", "cspId", id);
    }

    private Car car(int id) {
        for (Car c : s.cars) {
            if (c.id == id) {
                return c;
            }
        }
        throw new IllegalArgumentException("车辆不存在");
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int i(JsonObject o, String key, int def) {
        return str(o, key).isEmpty() ? def : (int) Double.parseDouble(str(o, key));
    }

    private static double d(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Double.parseDouble(str(o, key));
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A time given as "yyyy-MM-dd HH:mm:ss" or as milliseconds. */
    private static long time(JsonObject p, String key) {
        String text = str(p, key);
        try {
            return text.matches("\\d+") ? Long.parseLong(text) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(key);
        }
    }

    /** The latitude and longitude a request gives, or null. */
    private static double[] at(JsonObject p) {
        try {
            return new double[]{Double.parseDouble(str(p, "latitude")), Double.parseDouble(str(p, "longitude"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres between two points on the earth. */
    private static double distance(double[] at, double lat, double lng) {
        double dLat = Math.toRadians(lat - at[0]), dLng = Math.toRadians(lng - at[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static boolean newer(String latest, String current) {
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int x = k < a.length ? toInt(a[k], 0) : 0, y = k < b.length ? toInt(b[k], 0) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static String field(String info, String key) {
        Matcher m = Pattern.compile(key + "=\"?([^\"&]*)").matcher(info);
        return m.find() ? m.group(1) : "";
    }

    private static String xmlField(String xml, String key) {
        Matcher m = Pattern.compile("<" + key + ">(<!\\[CDATA\\[)?([^<\\]]*)").matcher(xml);
        return m.find() ? m.group(2) : "";
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static long today() {
        long now = now();
        return now - (now + java.util.TimeZone.getDefault().getOffset(now)) % DAY;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A number rounded to two decimals, as Java writes it: 2 gives "2.0", 1.5 gives "1.5". */
    private static String fmt(double v) {
        return "" + round(v);
    }
}
