/*
 * A string-keyed request map whose key names sit in the public str and img arrays. initData looks
 * up keys by index into str, so reordering str changes which key each value lands under.
 */
package com.bj.zhidian.wuliu.bean;

import com.bj.zhidian.wuliu.database.UserOpercation;

import java.util.HashMap;

public class MyMap extends HashMap<String, Object>{

    public static final String[] str = new String[]{"loginName", "truckNo", "requestType", "application", "amount", "useDetail"};
    public static final String[] img = new String[]{"img1", "img2"};

    /**
     * Stores the login name from the UserOpercation singleton, the truckNo and an empty amount. It
     * then maps application 0 to 6 onto the same code pairs RequestTypeBean uses for positions 0
     * to 6; for example, 2 gives requestType "1" and application "5". Any other value leaves both
     * as empty strings.
     */
    public void initData(int application, String truckNo){
        put(str[0], UserOpercation.getInstance().getLoginName());
        put(str[1], truckNo);
        put(str[4], "");
        String requestType = "";
        String applicationStr = "";
        switch (application){
            case 0:
                requestType = "1";
                applicationStr = "4";
                break;
            case 1:
                requestType = "1";
                applicationStr = "1";
                break;
            case 2:
                requestType = "1";
                applicationStr = "5";
                break;
            case 3:
                requestType = "1";
                applicationStr = "6";
                break;
            case 4:
                requestType = "1";
                applicationStr = "7";
                break;
            case 5:
                requestType = "1";
                applicationStr = "2";
                break;
            case 6:
                requestType = "1";
                applicationStr = "3";
                break;
        }
        put(str[2], requestType);
        put(str[3], applicationStr);
    }

}
