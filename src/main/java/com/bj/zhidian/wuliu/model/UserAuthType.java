/*
 * Integer codes for user authorization types, numbered 1 through 10. Codes 3 and 4 carry
 * @Deprecated, so the compiler warns wherever they are still referenced.
 */
package com.bj.zhidian.wuliu.model;

/**
 * 用户权限类型
 */
public class UserAuthType {

    public static final int USER_TYPE_QS = 1;//企业认证
    public static final int USER_TYPE_ZC = 2;//车主认证
    @Deprecated
    public static final int USER_TYPE_ZD = 3;//站点认证
    @Deprecated
    public static final int USER_DRIVER_TYPE = 4;  //司机类型
    public static final int USER_TRUCK_TYPE = 5;  //车辆类型
    public static final int USER_TRUCK_TYPE_SIJI = 6;  //指定司机类型

    public static final int USER_SHORT_DRIVER_OWNER = 7;  //驾驶员类型

    public static final int USER_SHORT_DRIVER = 8;  //配货管理权限
    public static final int USER_SHORT_DRIVER_TMS = 9;  //专属车服务权限
    public static final int USER_TRUCK_DRIVER_TMS = 10; //司机位置(专属车)

}
