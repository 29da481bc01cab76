/*
 * Builds URLs and parameters for the order, trace and rider-qualification endpoints, and hands
 * each request to RestUtils with the caller's HttpResponseHandlerV2 passed through unchanged.
 * Every method is static and keeps no state, so results arrive only through the handler. Several
 * methods choose between a driver endpoint and another endpoint by checking whether
 * UserOpercation's current auth user type equals 4. The goods-detail lookups check module
 * permissions before that. GET parameters are joined into the query string by plain concatenation,
 * while POST parameters travel as RequestParams or a string map.
 */
package com.bj.zhidian.wuliu.rest;

import android.content.Context;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.HttpResponseHandlerV2;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ZBRest {

    /**
     * Passes ready-made RequestParams straight to RestUtils.post. The Map overload below goes to
     * RestUtils.postV2 instead, so the parameter type picks the RestUtils path.
     */
    public static void sendPostV2(Context ctx, String url, RequestParams params, HttpResponseHandlerV2 handler) {
        RestUtils.post(ctx, url, params, handler);
    }

    public static void sendPostV2(Context ctx, String url, Map<String, String> params,
                                  HttpResponseHandlerV2 handler) {
        RestUtils.postV2(ctx, url, params, handler);
    }

    /**
     * Serializes the whole object with Gson and sends it as a single form field named jsonData,
     * not as separate fields.
     */
    public static void sendPost(Context ctx, String url, Object object, HttpResponseHandlerV2 handler) {
        RequestParams params = new RequestParams();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        params.put("jsonData", jsonStr);
        RestUtils.post(ctx, url, params, handler);
    }

    public static void sendGet(Context ctx, String url, Map<String, Object> params,
                               HttpResponseHandlerV2 handler) {
        // A null map leaves the URL exactly as given.
        if (params != null) {
            Set<String> keys = params.keySet();
            StringBuilder stringBuilder = new StringBuilder();
            // Adds the query separator unless the URL already ends in ? or &. For example, a/b
            // becomes a/b?, while a/b?x=1& is extended as is.
            if (!url.endsWith("&") && !url.endsWith("?")) {
                url += "?";
            }
            for (String key : keys) {
                // Empty keys are skipped. Values are joined by string concatenation, so a null
                // value becomes the text null.
                if (!TextUtils.isEmpty(key)) {
                    stringBuilder.append(key + "=" + params.get(key) + "&");
                }
            }
            String body = stringBuilder.toString();
            // Drops the final &. With x=1 and y=2 on url a/b, the builder holds x=1&y=2& and the
            // request goes to a/b?x=1&y=2, in the map's iteration order. An empty map gives a/b?
            // with nothing after it.
            if (body.endsWith("&")) {
                body = body.substring(0, body.length() - 1);
            }
            url += body;
        }
        RestUtils.get(ctx, url, handler);
    }

    public static void submitTransferOrder(Context ctx, String zbOrderNum, String targetPhone,
                                           HttpResponseHandlerV2 handler) {
        RequestParams params = new RequestParams();
        params.put("zbOrderNum", zbOrderNum);
        params.put("targetPhone", targetPhone);
        // Posts the order number and target phone as form fields, with no user-type check.
        RestUtils.post(ctx, "https://app.example/wuliu-app/zbOrder/transfer.action", params, handler);
    }

    public static void submitOrderEx(Context ctx, String zbOrderNum, int exCode, String longitude, String latitude, HttpResponseHandlerV2 handler) {
        RequestParams params = new RequestParams();
        params.put("zbOrderNum", zbOrderNum);
        params.put("exCode", exCode);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        RestUtils.post(ctx, "https://app.example/wuliu-app/zbOrder/submitEx.action", params, handler);
    }

    public static void getTcOrderDict(Context ctx, String enumName, HttpResponseHandlerV2 handler) {
        // enumName is concatenated straight onto the query string.
        RestUtils.get(ctx, "https://app.example/wuliu-app/zbOrder/getDict.action?enumName=" + enumName, handler);
    }

    public static void getTcOrderDetail(Context ctx, String packageNum, String packageType,
                                        HttpResponseHandlerV2 handler) {
        // 用户类型 4 为司机端
        String url = UserOpercation.getInstance().getCurrentAuthUserType() == 4 ?
                "https://app.example/wuliu-app/driverOrder/detail/finish.action" :
                "https://app.example/wuliu-app/zbOrder/V2/finishedOrderDetail.action";
        // The same packageNum value is sent as both packageNum and globalOrderNum.
        String param = "?packageNum=" + packageNum + "&packageType=" + packageType + "&globalOrderNum=" + packageNum;
        RestUtils.get(ctx, url + param, handler);
    }

    public static void getTcOrderList(Context ctx, int currentPage, HttpResponseHandlerV2 handler) {
        // 用户类型 4 为司机端
        String url = UserOpercation.getInstance().getCurrentAuthUserType() == 4 ?
                "https://app.example/wuliu-app/driverOrder/finishList.action" :
                "https://app.example/wuliu-app/zbOrder/V2/finishList.action";
        // Only the page number is sent. The user-type choice above decides which finished-order
        // list the server is asked for.
        String param = "?currentPage=" + currentPage;
        RestUtils.get(ctx, url + param, handler);
    }

    /**
     * 记录轨迹，未登录时不上传
     */
    public static void addTrace(Context ctx, String longitude, String latitude, HttpResponseHandlerV2 handler) {
        // When not logged in, the method returns before any request is made, so the handler gets
        // no callback at all.
        if (!UserOpercation.getInstance()
                .isLogin()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        String url = "https://app.example/wuliu-app/zbOrder/addTrace.action";
        RestUtils.post(ctx, url, params, handler);
    }

    /**
     * @param type 可传可不传，为空时不上传
     */
    public static void confirmArrivedOrder(Context ctx, String orderNum, String type, String packageType, String longitude, String latitude, HttpResponseHandlerV2 handler) {
        // 用户类型 4 为司机端
        String url = UserOpercation.getInstance().getCurrentAuthUserType() == 4 ?
                "https://app.example/wuliu-app/driverOrder/delivery.action" :
                "https://app.example/wuliu-app/zbOrder/V2/delivery.action";
        RequestParams params = new RequestParams();
        // TextUtils.isEmpty treats null and "" alike, so type is left out of the form in both
        // cases.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // orderNum fills both globalOrderNum and packageNum, matching the detail query in
        // getTcOrderDetail.
        params.put("globalOrderNum", orderNum);
        params.put("packageNum", orderNum);
        params.put("packageType", packageType);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        RestUtils.post(ctx, url, params, handler);
    }

    /**
     * @param type 可传可不传，为空时不上传
     */
    public static void confirmOrder(Context ctx, String orderNum, String type, String packageType, String longitude, String latitude, HttpResponseHandlerV2 handler) {
        // 用户类型 4 为司机端
        String url = UserOpercation.getInstance().getCurrentAuthUserType() == 4 ?
                "https://app.example/wuliu-app/driverOrder/V2/take.action" :
                "https://app.example/wuliu-app/zbOrder/V2/take.action";
        // Same parameter set and type handling as confirmArrivedOrder. Only the take endpoints
        // differ.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("globalOrderNum", orderNum);
        params.put("packageNum", orderNum);
        params.put("packageType", packageType);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        RestUtils.post(ctx, url, params, handler);
    }

    public static void robOrder(Context ctx, String zbOrderNum, HttpResponseHandlerV2 handler) {
        RequestParams params = new RequestParams();
        params.put("zbOrderNum", zbOrderNum);
        // Always posts to the zbOrder V2 accept endpoint, whatever the user type.
        RestUtils.post(ctx, "https://app.example/wuliu-app/zbOrder/V2/accept.action", params, handler);
    }

    public static void getOrderGoodsDetail(Context ctx, String globalOrderNum, HttpResponseHandlerV2 handler) {
        String url;
        // Branch order sets priority: 专线 permission beats 同城, and both beat the type-4 driver
        // check. A user holding both module permissions therefore gets the truckOrder URL.
        if(com.bj.zhidian.wuliu.Module.专线.hasPermission()){
            // The two module URLs pass through RoleControlUtils before use. The driver and default
            // URLs are used as written.
            url = RoleControlUtils.getTruckTmsUrlByRole("https://app.example/wuliu-app/truckOrder/detail.action");
        } else if(com.bj.zhidian.wuliu.Module.同城.hasPermission()){
            url = RoleControlUtils.getTmsUrlByRole("https://app.example/wuliu-app/shortOrder/detail.action");
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 4){
            url = "https://app.example/wuliu-app/driverOrder/detail/unAccept.action";
        } else {
            url = "https://app.example/wuliu-app/zbOrder/detailGoods.action";
        }
        String param = "?globalOrderNum=" + globalOrderNum;
        RestUtils.get(ctx, url + param, handler);
    }
    public static void getOrderGoodsDetail2(Context ctx, String globalOrderNum,String type, HttpResponseHandlerV2 handler) {
        String url;
        if(com.bj.zhidian.wuliu.Module.专线.hasPermission()){
            url = RoleControlUtils.getTruckTmsUrlByRole("https://app.example/wuliu-app/truckOrder/detail.action");
        } else if(com.bj.zhidian.wuliu.Module.同城.hasPermission()){
            url = RoleControlUtils.getTmsUrlByRole("https://app.example/wuliu-app/shortOrder/detail.action");
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 4){
            url = "https://app.example/wuliu-app/driverOrder/detail/unAccept.action";
        } else {
            url = "https://app.example/wuliu-app/zbOrder/detailGoods.action";
        }
        String param = "?globalOrderNum=" + globalOrderNum;
        // type is added only when non-empty. Otherwise the query is the same one
        // getOrderGoodsDetail builds.
        if (!TextUtils.isEmpty(type)) {
            param = "?globalOrderNum=" + globalOrderNum+"&type=" + type;
        }
        RestUtils.get(ctx, url+param, handler);
    }
    public static void getOrderGoodsDetail1(Context ctx, String globalOrderNum,String type, HttpResponseHandlerV2 handler) {
        // Skips every permission and user-type check and always uses the truckOrder URL. type is
        // appended even when null, which gives type=null.
        String url = RoleControlUtils.getTruckTmsUrlByRole("https://app.example/wuliu-app/truckOrder/detail.action");
        String param = "?globalOrderNum=" + globalOrderNum+"&type=" + type;
        RestUtils.get(ctx, url + param, handler);
    }

    public static void getOrderDetail(Context ctx, String zbOrderNum, HttpResponseHandlerV2 handler) {
        RestUtils.get(ctx, "https://app.example/wuliu-app/zbOrder/detail.action?zbOrderNum=" + zbOrderNum, handler);
    }

    public static void getTcRobList(Context ctx, String longitude, String latitude, int
            currentPage, String queryType, HttpResponseHandlerV2 handler) {
        // 用户类型 4 为司机端
        String url = UserOpercation.getInstance().getCurrentAuthUserType() == 4 ?
                "https://app.example/wuliu-app/driverOrder/V2/list.action" :
                "https://app.example/wuliu-app/zbOrder/V2/list.action";
        // Location, page and queryType are appended as given. getTcRobList1 sends the same query
        // to driverOrder/list or zbOrder/V2/unfinishedOrderList instead.
        String param = "?longitude=" + longitude + "&latitude=" + latitude + "&currentPage=" + currentPage + "&queryType=" + queryType;
        RestUtils.get(ctx, url + param, handler);
    }

    public static void getTcRobList1(Context ctx, String longitude, String latitude, int
            currentPage, String queryType, HttpResponseHandlerV2 handler){
        // 用户类型 4 为司机端
        String url = UserOpercation.getInstance().getCurrentAuthUserType() == 4 ?
                "https://app.example/wuliu-app/driverOrder/list.action" :
                "https://app.example/wuliu-app/zbOrder/V2/unfinishedOrderList.action";
        String param = "?longitude=" + longitude + "&latitude=" + latitude + "&currentPage=" + currentPage + "&queryType=" + queryType;
        RestUtils.get(ctx, url + param, handler);
    }

    public static void getTcRunningList(Context ctx, String queryType, int currentPage,
                                        HttpResponseHandlerV2 handler) {
        // No user-type check, so every user gets the same zbOrder V2 list URL that non-drivers get
        // in getTcRobList.
        RestUtils.get(ctx, "https://app.example/wuliu-app/zbOrder/V2/list.action?queryType=" + queryType + "&currentPage=" + currentPage, handler);
    }

    public static void getQSStatus(Context ctx, HttpResponseHandlerV2 handler) {
        RestUtils.get(ctx, "https://app.example/wuliu-app/qishi/getStatus.action", handler);
    }

    public static void getQSDetail(Context ctx, HttpResponseHandlerV2 handler) {
        RestUtils.get(ctx, "https://app.example/wuliu-app/qishi/detail.action", handler);
    }

    public static void submitQs(Context ctx, String name, String idCard, String idCardImg1,
                                String idCardImg2, String introduction, String storagePhone,
                                String recommendPhone, HttpResponseHandlerV2 handler) {
        // recommendPhone is sent under the key empNo. All fields go through RestUtils.postV2 as a
        // plain string map.
        Map<String, String> params = new HashMap<>();
        params.put("idCard", idCard);
        params.put("name", name);
        params.put("idCardImg1", idCardImg1);
        params.put("idCardImg2", idCardImg2);
        params.put("introduction", introduction);
        params.put("storagePhone", storagePhone);
        params.put("empNo", recommendPhone);
        RestUtils.postV2(ctx, "https://app.example/wuliu-app/qishi/submit.action", params,
                handler);
    }

    public static void updateQs(Context ctx, String name, String idCard, String idCardImg1,
                                String idCardImg2, String introduction, String storagePhone,
                                String recommendPhone, HttpResponseHandlerV2 handler) {
        Map<String, String> params = new HashMap<>();
        params.put("idCard", idCard);
        params.put("name", name);
        params.put("idCardImg1", idCardImg1);
        params.put("idCardImg2", idCardImg2);
        params.put("introduction", introduction);
        params.put("storagePhone", storagePhone);
        params.put("empNo", recommendPhone);
        // Sends the same fields and keys as submitQs, including empNo for recommendPhone. Only the
        // target action differs.
        RestUtils.postV2(ctx, "https://app.example/wuliu-app/qishi/update.action", params,
                handler);
    }

}
