/*
 * Stand-in for the car-sharing service the app talks to: one member's record as the service keeps
 * it (account, identity data, wallet and its histories). Tests read and change these fields.
 */
package standin.service;

import java.util.ArrayList;
import java.util.List;

public class Member {
    public int id;
    public String mobile;
    public String password;
    /** City (host id) chosen at registration. */
    public int host;
    public long addTime;

    public String name = "";
    public int certifyType;
    public String certifyNum = "";
    public String certifyImage = "";
    public String driverNum = "";
    public String driverImage = "";
    /** Verification states: 0 none, 1 verified, 2 waiting, 3 refused. */
    public int vReal;
    public int vDrive;
    public int sex;
    public long birthday;
    public String qq = "";
    public String company = "";
    public String place = "";
    public String email = "";
    public String header = "";
    /** Mailing address and emergency contact (person, phone, relation). */
    public String address = "";
    public String person = "";
    public String contact = "";
    public String relation = "";
    public String evcardNo = "";

    /** Recharged balance, cash-coupon balance, the frozen part of the balance (order margins), points. */
    public double charge;
    public double coupon;
    public double freeze;
    public double points;
    public final List<Grant> coins = new ArrayList<>();
    public final List<Grant> freeHours = new ArrayList<>();
    public final List<Entry> records = new ArrayList<>();
    public final List<Refund> refunds = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<Violation> violations = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();

    /** Share coins of one city, or free hours: an amount granted, what remains of it and until when. */
    public static class Grant {
        public int id;
        public int host;
        public double count;
        public double remain;
        public long addTime;
        public long end;
        public String remark = "";
    }

    /** A movement in a history: kind "charge", "coupon", "coin" or "points"; amount signed. */
    public static class Entry {
        public String kind;
        public int host;
        public String title;
        public double amount;
        public String order = "";
        public long addTime;
    }

    /** A refund of the recharged balance: status "0" submitted, "1" reviewed, "2" paid back, "3" cancelled. */
    public static class Refund {
        public String id;
        public double amount;
        public String status = "0";
        public long addTime;
        public long finishTime;
        public long backTime;
        public String returnType = "0";
    }

    /** A payment order for a third party: kind "recharge" or "coupon", channel "alipay" or "weixin". */
    public static class Payment {
        public String id;
        public String kind;
        public String channel;
        public double amount;
        /** Face value of the cash coupons bought (kind "coupon"). */
        public double face;
        public boolean paid;
    }

    /** A traffic violation on one of the member's orders: status "0" open, "1"/"2" handled, "3" waiting. */
    public static class Violation {
        public int id;
        public String orderId;
        public long happenTime;
        public int score;
        public double money;
        public String status = "0";
        /** "0" handled by the member, "1" agreed agency, "2" forced agency. */
        public String type = "0";
        public String decipt = "";
    }

    public static class Complaint {
        public String type;
        public String content;
        public String image;
        public long addTime;
    }
}
