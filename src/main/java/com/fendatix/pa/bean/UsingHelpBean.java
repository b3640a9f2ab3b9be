/*
 * Groups three title-and-content entries, each its own Parcelable nested type, into one bean that
 * can cross an Android Parcel. The outer writeToParcel hands each entry to writeParcelable, which
 * records the entry's class name before its fields. The Parcel constructor reads the three back in
 * the same order with readParcelable, which uses that name and the given class loader to find each
 * type's CREATOR. Each nested type writes content before title and reads them in that order, while
 * Banners, with three strings, parcels on its own and not through the outer bean.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 使用帮助
 */

public class UsingHelpBean implements Parcelable {

    /**
     * Any of the three may be null: writeParcelable writes a null marker for it and readParcelable
     * returns null on the other side.
     */
    private Help help;
    private Licenagmt licenagmt;
    private Problem problem;

    public UsingHelpBean() {
    }

    public Help getHelp() {
        return help;
    }

    public Licenagmt getLicenagmt() {
        return licenagmt;
    }

    public Problem getProblem() {
        return problem;
    }

    public void setHelp(Help help) {
        this.help = help;
    }

    public void setLicenagmt(Licenagmt licenagmt) {
        this.licenagmt = licenagmt;
    }

    public void setProblem(Problem problem) {
        this.problem = problem;
    }

    /**
     * One help entry whose parcel layout is content then title; its toString prints both strings
     * quoted and shows a null as the word null.
     */
    public static class Help implements Parcelable {

        private String content;
        private String title;

        public Help() {
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Help{" +
                    "content='" + content + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.title);
        }

        /**
         * Built by CREATOR from a Parcel already positioned at this entry's fields, just past the
         * class name that readParcelable consumed.
         */
        protected Help(Parcel in) {
            this.content = in.readString();
            this.title = in.readString();
        }

        public static final Creator<Help> CREATOR = new Creator<Help>() {
            @Override
            public Help createFromParcel(Parcel source) {
                return new Help(source);
            }

            @Override
            public Help[] newArray(int size) {
                return new Help[size];
            }
        };
    }

    /**
     * Same two strings and parcel layout as Help; the outer bean stores it in the second parcel
     * slot, between help and problem.
     */
    public static class Licenagmt implements Parcelable {

        private String content;
        private String title;

        public Licenagmt() {
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Licenagmt{" +
                    "content='" + content + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.title);
        }

        protected Licenagmt(Parcel in) {
            this.content = in.readString();
            this.title = in.readString();
        }

        public static final Creator<Licenagmt> CREATOR = new Creator<Licenagmt>() {
            @Override
            public Licenagmt createFromParcel(Parcel source) {
                return new Licenagmt(source);
            }

            @Override
            public Licenagmt[] newArray(int size) {
                return new Licenagmt[size];
            }
        };
    }

    /**
     * Same two strings and parcel layout as Help, placed in the outer bean's third slot; unlike
     * Help and Licenagmt it keeps the default Object toString.
     */
    public static class Problem implements Parcelable {

        private String content;
        private String title;

        public Problem() {
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.title);
        }

        protected Problem(Parcel in) {
            this.content = in.readString();
            this.title = in.readString();
        }

        public static final Creator<Problem> CREATOR = new Creator<Problem>() {
            @Override
            public Problem createFromParcel(Parcel source) {
                return new Problem(source);
            }

            @Override
            public Problem[] newArray(int size) {
                return new Problem[size];
            }
        };
    }

    /**
     * Holds a link URL, a picture URL and a title, written in that order by writeToParcel and read
     * back in the same order by Banners(Parcel).
     */
    public static class Banners implements Parcelable {

        private String linkUrl;
        private String picUrl;
        private String title;

        public Banners() {
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.linkUrl);
            dest.writeString(this.picUrl);
            dest.writeString(this.title);
        }

        protected Banners(Parcel in) {
            this.linkUrl = in.readString();
            this.picUrl = in.readString();
            this.title = in.readString();
        }

        public static final Creator<Banners> CREATOR = new Creator<Banners>() {
            @Override
            public Banners createFromParcel(Parcel source) {
                return new Banners(source);
            }

            @Override
            public Banners[] newArray(int size) {
                return new Banners[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on gives each entry the same write flags as the outer call; none of the
        // nested writeToParcel methods reads them.
        dest.writeParcelable(this.help, flags);
        dest.writeParcelable(this.licenagmt, flags);
        dest.writeParcelable(this.problem, flags);
    }

    protected UsingHelpBean(Parcel in) {
        // Passing the app's own class loader lets readParcelable resolve the nested class name
        // that writeParcelable wrote; the three reads keep the write order help, licenagmt,
        // problem.
        this.help = in.readParcelable(Help.class.getClassLoader());
        this.licenagmt = in.readParcelable(Licenagmt.class.getClassLoader());
        this.problem = in.readParcelable(Problem.class.getClassLoader());
    }

    /**
     * createFromParcel rebuilds the bean through the Parcel constructor, while newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<UsingHelpBean> CREATOR = new Creator<UsingHelpBean>() {
        @Override
        public UsingHelpBean createFromParcel(Parcel source) {
            return new UsingHelpBean(source);
        }

        @Override
        public UsingHelpBean[] newArray(int size) {
            return new UsingHelpBean[size];
        }
    };
}
