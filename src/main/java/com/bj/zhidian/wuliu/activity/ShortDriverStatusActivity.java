/*
 * A subclass whose only change is that isShort returns true; every screen, extra and step comes
 * from DriverStatus2Activity.
 */
package com.bj.zhidian.wuliu.activity;

/**
 * 司机认证状态 for the same-city short driver: DriverStatus2Activity over the shortDriver endpoints
 * (shortDriver/detail, sendAuthorization, authorizationTruckInfo). Same extras.
 */
public class ShortDriverStatusActivity extends DriverStatus2Activity {

    @Override
    protected boolean isShort() {
        return true;
    }
}
