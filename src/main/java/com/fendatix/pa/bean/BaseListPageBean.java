package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging metadata. Setters assign each field on its own; nothing here keeps index, total, count
 * and size consistent with one another.
 */
public class BaseListPageBean implements Parcelable {
    /**
     * 当前页面
     */
    private int index;
    /**
     * 总页数
     */
    private int total;
    /**
     * 数据总数
     */
    private int count;
    /**
     * 分页大小
     */
    private int size;
    /**
     * 是否前一页有数据
     */
    private boolean prev;
    /**
     * 是否还有后面的数据
     */
    private boolean next;

    /**
     * Order is index, total, count, size, next, prev, matching writeToParcel. Next comes before
     * prev, unlike the field declarations. Booleans travel as single bytes, and nonzero reads as
     * true.
     */
    protected BaseListPageBean(Parcel in) {
        index = in.readInt();
        total = in.readInt();
        count = in.readInt();
        size = in.readInt();
        next = in.readByte() != 0;
        prev = in.readByte() != 0;
    }

    public static final Creator<BaseListPageBean> CREATOR = new Creator<BaseListPageBean>() {
        @Override
        public BaseListPageBean createFromParcel(Parcel in) {
            return new BaseListPageBean(in);
        }

        @Override
        public BaseListPageBean[] newArray(int size) {
            return new BaseListPageBean[size];
        }
    };

    /**
     * Gets the data item count.
     *
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * Gets the current page index.
     *
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    /**
     * Is exist next page botton.
     *
     * @return the boolean
     */
    public boolean isNext() {
        return next;
    }

    /**
     * Is exist previous page botton
     *
     * @return boolean
     */
    public boolean isPrev() {
        return prev;
    }

    /**
     * Sets count.
     *
     * @param count count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Sets index.
     *
     * @param index index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets next page button.
     *
     * @param next next
     */
    public void setNext(boolean next) {
        this.next = next;
    }

    /**
     * Sets previous page button.
     *
     * @param prev prev
     */
    public void setPrev(boolean prev) {
        this.prev = prev;
    }

    /**
     * Sets size .
     *
     * @param size size
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Sets total pag count.
     *
     * @param total total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Gets size.
     *
     * @return the size
     */
    public int getSize() {
        return size;
    }

    /**
     * Gets total.
     *
     * @return the total
     */
    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "BaseListPageBean{" +
                "index=" + index +
                ", total=" + total +
                ", count=" + count +
                ", size=" + size +
                ", next=" + next +
                ", prev=" + prev +
                '}';
    }

    /**
     * All fields start at 0 or false until set.
     */
    public BaseListPageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(total);
        dest.writeInt(count);
        dest.writeInt(size);
        // Next is written before prev to match the read order in the Parcel constructor.
        dest.writeByte((byte) (next ? 1 : 0));
        dest.writeByte((byte) (prev ? 1 : 0));
    }
}
