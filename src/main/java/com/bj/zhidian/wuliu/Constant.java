/*
 * Holds app-wide static values: string keys, user-facing messages, a page size kept as text, and
 * mutable static maps and fields shared across the whole process.
 */
package com.bj.zhidian.wuliu;

import java.util.HashMap;
import java.util.List;

public class Constant {
    public static final  String GUA_KAO = "GUA_KAO";

    public static final  String NETWORK_ERROR = "当前网络环境较差，请稍后重试。";
    public static final String SIJI_SUCCESS = "司机入驻成功，邀请您去接单";
    public static final  String BUG_INFO = "BUG_INFO";

    public static final String PAGE_SIZE = "20";
    public static final String NO_MORE_DATA = "";

    public static final  String NO_DATA = "";    //暂时没有符合条件的数据
    public static final String NO_DATA_1 = "暂时没有符合条件的数据";

    public static final  String IS_DAZONG_ZX = "IS_DAZONG_ZX"; // 是否是大众咨询
    public static final  String IS_LD = "IS_LD";   //是否是零担物流
    public static final String IS_LD_STR = "零担拼车";
    public static final  String LEADERFLAG = "leaderFlag";
    public static final  String MARK = "还有什么需要备注的吗？";

    public static final  String IS_UPLOAD_INFO = "IS_UPLOAD_INFO";
    public static final  String IS_DAZONG_TC = "IS_DAZONG_TC";


    public static final  String USER_AUTH_TYPE = "USER_AUTH_TYPE";
    /**
     * These maps are static and not final, so their contents persist for the process lifetime and
     * any class can read, change or replace them.
     */
    public static HashMap<Integer, String> mDataSoureCount = new HashMap<>();  //整车接单   key为全部 待开票 待付款三项   value是未读消息个数
    public static HashMap<Integer, List> mDataSoure = new HashMap<>();  //整车接单 大宗业务 key为全部 待开票 待付款三项 value是对应的列表数据
    public static HashMap<Integer, List> mDataSoureDZ = new HashMap<>();  //新版整车接单 大众业务 key为已上架 已下架两项 value是对应的列表数据

    public static HashMap<Integer, String> mDataSoureCountZX = new HashMap<>();  //营销中心消息
    public static HashMap<Integer, List> mDataSoureZX = new HashMap<>();  //整车接单 大宗业务 key为全部 待开票 待付款三项 value是对应的列表数据
    public static HashMap<Integer, List> mDataSoureZXDZ = new HashMap<>();  //新版整车接单 大众业务 key为已上架 已下架
    /**
     * Mutable static that starts empty and is shared process-wide.
     */
    public static String carNumber = "";
    /**
     * Looked up by position, indices 0 to 3; entries 0 and 1 hold the same label.
     */
    public static String[] str = {"备用金", "备用金", "充值卡", "现金或电子支付"};



}
