/*
 * Mutable pair of ints with plain getters and setters; both are 0 until they are set.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * A picked year and month. month is the value the picker returns, as it is.
 */
public class DateBean {
    private int year;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
