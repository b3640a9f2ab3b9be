/*
 * Holds one account record, such as a coupon credit, with raw ids kept as strings next to nested
 * objects for the host, subject and record type, plus the amount and remaining balance as strings.
 * Two small nested Parcelable classes carry the subject and record type as an id and a name. The
 * parcel code writes and reads the fields in a sequence that differs from the declaration order,
 * so changes must follow writeToParcel rather than the field list. toString prints every field.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CashCouponBean implements Parcelable {


    /**
     * addTime : 2016-01-08 14:57:40
     * id : 833637
     * host : 3983
     * Host : {"id":3983}
     * remark : 用户注册赠送
     * subject : 25
     * Subject : {"id":25,"name":"账户充值"}
     * recordtype : 6
     * Recordtype : {"id":6,"name":"优惠券"}
     * amount : 50.00
     * remain : 50.00
     */

    private String addTime;
    private String id;
    /**
     * Two fields differ only by case: host is the raw id string and Host is the nested object.
     * getHost returns the string while getHostBean returns the object; subject and recordtype
     * follow the same pattern.
     */
    private String host;
    private HostBean Host;
    private String remark;
    private String subject;
    private SubjectBean Subject;
    private String recordtype;
    private RecordtypeBean Recordtype;
    private String amount;
    private String remain;

    public CashCouponBean() {
    }

    /**
     * Reads id, host, Host, remark, addTime, subject, Subject, recordtype, Recordtype, amount and
     * remain, which is writeToParcel's order, not the declaration order.
     */
    protected CashCouponBean(Parcel in) {
        id = in.readString();
        host = in.readString();
        Host = in.readParcelable(HostBean.class.getClassLoader());
        remark = in.readString();
        // addTime is the fifth value in the parcel even though it is declared first.
        addTime = in.readString();
        subject = in.readString();
        // Each nested read uses its own class's loader so the class name stored by writeParcelable
        // can be resolved.
        Subject = in.readParcelable(SubjectBean.class.getClassLoader());
        recordtype = in.readString();
        Recordtype = in.readParcelable(RecordtypeBean.class.getClassLoader());
        amount = in.readString();
        remain = in.readString();
    }

    public static final Creator<CashCouponBean> CREATOR = new Creator<CashCouponBean>() {
        @Override
        public CashCouponBean createFromParcel(Parcel in) {
            return new CashCouponBean(in);
        }

        @Override
        public CashCouponBean[] newArray(int size) {
            return new CashCouponBean[size];
        }
    };

    public String getAddTime() {
        return addTime;
    }

    public String getAmount() {
        return amount;
    }


    public String getHost() {
        return host;
    }

    public HostBean getHostBean() {
        return Host;
    }


    public String getId() {
        return id;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public RecordtypeBean getRecordtypeBean() {
        return Recordtype;
    }


    public String getRemain() {
        return remain;
    }

    public String getRemark() {
        return remark;
    }

    public String getSubject() {
        return subject;
    }

    public SubjectBean getSubjectBean() {
        return Subject;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public void setHost(String host) {
        this.host = host;
    }

    public void setHostBean(HostBean host) {
        Host = host;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public void setRecordtypeBean(RecordtypeBean recordtype) {
        Recordtype = recordtype;
    }


    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectBean(SubjectBean subject) {
        Subject = subject;
    }

    /**
     * Nested record whose id is an int, unlike RecordtypeBean whose id is a String, so ids of the
     * two cannot be swapped without conversion.
     */
    public static class SubjectBean implements Parcelable {
        /**
         * id : 25
         * name : 账户充值
         */

        private int id;
        private String name;

        public SubjectBean() {
        }

        /**
         * Reads id then name, matching writeToParcel.
         */
        protected SubjectBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public static final Creator<SubjectBean> CREATOR = new Creator<SubjectBean>() {
            @Override
            public SubjectBean createFromParcel(Parcel in) {
                return new SubjectBean(in);
            }

            @Override
            public SubjectBean[] newArray(int size) {
                return new SubjectBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }
    }

    /**
     * Same two-field shape as SubjectBean, but both fields are strings and are parcelled with
     * writeString.
     */
    public static class RecordtypeBean implements Parcelable {
        /**
         * id : 6
         * name : 优惠券
         */

        private String id;
        private String name;

        public RecordtypeBean() {
        }

        protected RecordtypeBean(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public static final Creator<RecordtypeBean> CREATOR = new Creator<RecordtypeBean>() {
            @Override
            public RecordtypeBean createFromParcel(Parcel in) {
                return new RecordtypeBean(in);
            }

            @Override
            public RecordtypeBean[] newArray(int size) {
                return new RecordtypeBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }
    }

    /**
     * Builds a single-line dump of every field; nested objects appear through their own toString
     * and null fields print as null.
     */
    @Override
    public String toString() {
        return "CashCouponBean{" +
                "addTime='" + addTime + '\'' +
                ", id='" + id + '\'' +
                ", host='" + host + '\'' +
                ", Host=" + Host +
                ", remark='" + remark + '\'' +
                ", subject='" + subject + '\'' +
                ", Subject=" + Subject +
                ", recordtype='" + recordtype + '\'' +
                ", Recordtype=" + Recordtype +
                ", amount='" + amount + '\'' +
                ", remain='" + remain + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the Parcel constructor: id first and addTime fifth.
        dest.writeString(id);
        dest.writeString(host);
        dest.writeParcelable(Host, flags);
        dest.writeString(remark);
        dest.writeString(addTime);
        dest.writeString(subject);
        dest.writeParcelable(Subject, flags);
        dest.writeString(recordtype);
        dest.writeParcelable(Recordtype, flags);
        dest.writeString(amount);
        dest.writeString(remain);
    }
}
