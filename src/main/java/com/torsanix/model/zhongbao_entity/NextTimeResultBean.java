/*
 * Holds one int, nextTime, which reads 0 until setNextTime assigns it.
 */
package com.torsanix.model.zhongbao_entity;

public class NextTimeResultBean {

    private int nextTime;

    public int getNextTime() {
        return nextTime;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }
}
