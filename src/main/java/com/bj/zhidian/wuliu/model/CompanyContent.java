/*
 * Holds the string codes that tell business kinds apart; each code's meaning is noted beside its
 * constant.
 */
package com.bj.zhidian.wuliu.model;

public class CompanyContent {
    //港口业务
    public static final String TC_ZX = "3";
    //物流业务
    public static final String TC_WL = "4";

    //招投标（手配）
    public static final String TC_ZB = "1";

    //慧约(包车)
    public static final String TC_HY = "5";

    //快递
    public static final String TC_KD = "2";

}
