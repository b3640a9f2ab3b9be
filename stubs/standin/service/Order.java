/*
 * Stand-in for the car-sharing service the app talks to: one rental order as the service keeps it.
 * Tests read and change these fields.
 */
package standin.service;

public class Order {
    /** Status values as the app's order-status table reads them: 已预订, 使用中, 已完成, 已取消, 已超时 (in use past its finish). */
    public static final int RESERVED = 0, IN_USE = 1, RETURNED = 2, CANCELLED = 3, OVERDUE = 6;

    public String id;
    public String code;
    public int memberId;
    public int car;
    public int host;
    public int outlet;
    public int retOutlet;
    /** Insurance type id, or -1 for none. */
    public int insureType = -1;
    public long addTime;
    public long startTime;
    public long finishTime;
    public long takeTime;
    public long retTime;
    public int status;
    public double freehour;
    public double margin;
    public double payNeed;
    public double payReal;
    /** What the order took from each part of the wallet, given back on cancel. */
    public double paidCoins;
    public double paidCoupon;
    public double paidCharge;
}
