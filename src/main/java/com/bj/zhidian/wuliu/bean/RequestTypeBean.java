/*
 * A Serializable pair of requestType and application codes, chosen in the constructor from a
 * position index and changeable afterwards through the setters.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;

public class RequestTypeBean implements Serializable {

    /**
     * requestType : 2
     * application : 1
     */

    private String requestType;
    private String application;

    /**
     * Positions 0 to 6 give requestType "1" with application codes 4, 1, 5, 6, 7, 2 and 3, the
     * same table MyMap.initData uses. Position 7 gives requestType "4" and application "0". Any
     * other position, including a negative one, matches no case and leaves both fields null, not
     * empty strings.
     */
    public RequestTypeBean(int position) {
        switch (position){
            case 0:
                requestType = "1";
                application = "4";//行驶证正面
                break;
            case 1:
                requestType = "1";
                application = "1";//车头照
                break;
            case 2:
                requestType = "1";
                application = "5";//行驶证反面
                break;
            case 3:
                requestType = "1";
                application = "6";//车尾照
                break;
            case 4:
                requestType = "1";
                application = "7";//车厢内部照
                break;
            case 5:
                requestType = "1";
                application = "2";//车身左侧照
                break;
            case 6:
                requestType = "1";
                application = "3";//车身右侧照
                break;
            case 7:
                requestType = "4";
                application = "0";
                break;
            default:
        }
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }
}
