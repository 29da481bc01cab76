/*
 * Chooses role-dependent request URLs, module labels, empty-state images and toasts from the
 * current user's auth type in UserOpercation or from Module permissions. The URL helpers insert or
 * replace path segments with StringBuilder and string replace. When the role does not match, they
 * return the input as it is. If an insert throws, the exception is printed and the original url is
 * returned because url is not reassigned.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.database.UserOpercation;

/**
 * 功能描述:根据判断主页显示不同的信息
 */
public class RoleControlUtils {


    /**
     * 根据不同的角色返回模块的不同名字
     *
     * @return
     */
    public static String getModuleNameByRole() {

        // The Module.众包 permission is checked first; without it, the label comes from
        // AppTools.getTextStr2.
        if (com.bj.zhidian.wuliu.Module.众包.hasPermission()) {
            return "众包骑手";
        }
        return AppTools.getTextStr2();
    }

    /**
     * 根据角色获取到城际和专线的地址
     *
     * @param url
     * @return
     */
    public static String getTmsUrlByRole(String url) {
        int authUserType = UserOpercation.getInstance().getCurrentAuthUserType();
        // Type 9 trace: "h/wuliu-app/shortOrder/list" becomes "h/wuliu-app/tms/shortOrder/list"
        // and then "h/wuliu-app/tms/orderShort/list"; replace changes every occurrence of
        // shortOrder.
        if (authUserType == 9) {
            try {
                StringBuilder sb = new StringBuilder(url);
                sb.insert(url.indexOf("wuliu-app/") + "wuliu-app/".length(), "tms/");
                url = sb.toString().replace("shortOrder", "orderShort");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 在shortOrder/后插入commodity路径
     *
     * @param url
     * @return
     */
    public static String getDZUrlByRole(String url) {
        try {
            StringBuilder sb = new StringBuilder(url);
            // Applies to every role. For example, "h/shortOrder/detail" becomes
            // "h/shortOrder/commodity/detail".
            sb.insert(url.indexOf("shortOrder/") + "shortOrder/".length(), "commodity/");
            url = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String getDZUrlByRoleZX(String url) {
        try {
            StringBuilder sb = new StringBuilder(url);
            // Same insert keyed on truckOrder/: "h/truckOrder/detail" becomes
            // "h/truckOrder/commodity/detail".
            sb.insert(url.indexOf("truckOrder/") + "truckOrder/".length(), "commodity/");
            url = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 用户类型为10时，在wuliu-app/之后第11个字符处插入tms
     *
     * @param url
     * @return
     */
    public static String getTruckTmsUrlByRole(String url) {
        int authUserType = UserOpercation.getInstance().getCurrentAuthUserType();
        if (authUserType == 10) {
            try {
                StringBuilder sb = new StringBuilder(url);
                // The offset of 11 is counted from the end of "wuliu-app/", so the result depends
                // on the next segment's length: "wuliu-app/abcdefghijk/list" becomes
                // "wuliu-app/abcdefghijktms/list".
                sb.insert(url.indexOf("wuliu-app/") + "wuliu-app/".length() + 11, "tms");
                url = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 用户类型为10时，在wuliu-app/之后第14个字符处插入Tms
     *
     * @param url
     * @return
     */
    public static String getTruckTmsUrlByRole1(String url) {
        int authUserType = UserOpercation.getInstance().getCurrentAuthUserType();
        if (authUserType == 10) {
            try {
                StringBuilder sb = new StringBuilder(url);
                // Same scheme with an offset of 14 and "Tms": "wuliu-app/abcdefghijklmn/x" becomes
                // "wuliu-app/abcdefghijklmnTms/x".
                sb.insert(url.indexOf("wuliu-app/") + "wuliu-app/".length() + 14, "Tms");
                url = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 有同城权限时将url中的truck替换为shortDriver
     *
     * @return
     */
    public static String getUrlByRole(String url) {
        if (com.bj.zhidian.wuliu.Module.同城.hasPermission()) {
            // Replaces every occurrence of truck, not only the first.
            return url = url.replace("truck", "shortDriver");
        }
        return url;
    }

    public static String getUrlByRoleJieSuan(String url) {
        //根据用户类型修改结算url路径
        int userType = UserOpercation.getInstance().getCurrentAuthUserType();
        // Types 8 and 9 map qishi to short, and type 6 maps it to truck; every occurrence is
        // replaced, and other types get the url back as it is.
        if (userType == 8 || UserOpercation.getInstance().getCurrentAuthUserType()==9) {
            return url = url.replace("qishi", "short");
        } else if (userType == 6) {
            return url = url.replace("qishi", "truck");
        }

        return url;
    }

    /**
     * 不同的角色对应的空单不一样
     *
     * @return
     */
    public static int getImageResByRole() {
        int authUserType = UserOpercation.getInstance().getCurrentAuthUserType();
        // Auth types 7, 8 and 9 are checked before the Module.专线 permission, so those types get
        // the tongcheng image even when they also hold that permission.
        if (authUserType == 8 || authUserType == 7 || authUserType == 9) {
            return R.drawable.tongcheng_empty;
        } else if (com.bj.zhidian.wuliu.Module.专线.hasPermission()) {
            return R.drawable.zhuanxian_empty;
        }
        return R.drawable.zhongbao_empty;
    }


    public static void showToastByRole(Context context,int authUserType) {
        // Only types 6, 8 and 9 show a toast; any other type shows nothing.
        switch (authUserType){
            case 8:
            case 9:
                ToastUtil.showToastShort(context, "请选择车辆类型");
                break;
            case 6:
                  ToastUtil.showToastShort(context, "请选择车型和车长");
                break;
        }
    }
}
