/*
 * Declares the Retrofit endpoints for the vehicle application flow and the reserve-cash flow. When
 * built through AskService.createServiceByj, each Observable runs on the io scheduler and delivers
 * on the main thread. The shortDriver and truck groups use the same paths and the same parameters
 * under different prefixes. Form endpoints send their fields url-encoded in the body, and
 * structured payloads travel as a single jsonData string rather than as an object passed through
 * the converter.
 */
package com.bj.zhidian.wuliu.api;

import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.ByjInfoBean;
import com.bj.zhidian.wuliu.bean.GarageList;
import com.bj.zhidian.wuliu.bean.HistoryListBean;
import com.bj.zhidian.wuliu.bean.MyCashDetailBean;
import com.bj.zhidian.wuliu.bean.UsedCarListBean;
import com.bj.zhidian.wuliu.bean.WBDetailBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ByjApi {
    //临时存放车辆列表
    @GET("wuliu-app/shortDriver/getSpareVehicle.action")
    Observable<UsedCarListBean> getShortDriverSpareVehicle(@Query("currentPage") int currentPage);


    /**
     * Truck counterpart of getShortDriverSpareVehicle. currentPage goes into the query string, so
     * the caller drives paging.
     */
    @GET("wuliu-app/truck/getSpareVehicle.action")
    Observable<UsedCarListBean> getTruckSpareVehicle(@Query("currentPage") int currentPage);

    //获取车辆所在车位列表
    @GET("wuliu-app/vehicle/garageList.action")
    Observable<BaseBean<List<GarageList>>> garageList(@Query("driverType") String driverType);

    //提交申请
    @FormUrlEncoded
    @POST("wuliu-app/vehicle/apply.action")
    Observable<BaseBean> vehicleApply(@Field("jsonData") String jsonData);

    //获取最近一次申请详情
    @FormUrlEncoded
    @POST("wuliu-app/vehicle/getPendApply.action")
    Observable<WBDetailBean> vehicleApplyDetailt(@Field("driverPhone") String driverPhone);

    //获取历史提交详情
    @GET("wuliu-app/vehicle/getHistoryList.action")
    Observable<HistoryListBean> vehicleGetHistoryList(@Query("driverPhone") String driverPhone);

    //获取审核详情结局
    @FormUrlEncoded
    @POST("wuliu-app/vehicle/applyDetail.action")
    Observable<WBDetailBean> vehicleApplyDetailt1(@Field("applyId") String applyId);

    //申请修改
    @FormUrlEncoded
    @POST("wuliu-app/vehicle/applyUpdate.action")
    Observable<BaseBean> vehicleApplyUpdate(@Field("jsonData") String jsonData);

    //申领确认详情
    @FormUrlEncoded
    @POST("wuliu-app/vehicle/confirmation.action")
    Observable<WBDetailBean> vehicleConfirmationDetailt(@Field("applyId") String applyId, @Field("driverPhone") String driverPhone);

    //确认单据
    @FormUrlEncoded
    @POST("wuliu-app/vehicle/confirmBill.action")
    Observable<BaseBean> vehicleConfirmBill(@Field("applyId") String applyId, @Field("driverPhone") String driverPhone, @Field("imgAddress") String imgAddress);


    //备用金信息
    @GET("wuliu-app/shortDriver/getCashReserveInfo.action")
    Observable<BaseBean<ByjInfoBean>> getShortDriverCashReserveInfo();

    //更新当前车状记录
    @FormUrlEncoded
    @POST("wuliu-app/shortDriver/updateSpareVehicle.action")
    Observable<BaseBean> shortDriverupdateSpareVehicle(@Field("spareId") String spareId);

    @FormUrlEncoded
    @POST("wuliu-app/shortDriver/applyCash.action")
    Observable<BaseBean> shortDriverApplyCash(@Field("application") String application, @Field("jsonData") String jsonData);

    /**
     * A form POST whose response shares the HistoryListBean type with vehicleGetHistoryList.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortDriver/getHistoryList.action")
    Observable<HistoryListBean> getShortDriverHistoryList(@Field("requestType") String requestType, @Field("application") String application);

    /**
     * The detail arrives wrapped in BaseBean, unlike the history lists, which return
     * HistoryListBean directly.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortDriver/getCashDetail.action")
    Observable<BaseBean<MyCashDetailBean>> getShortDriverCashDetail(@Field("serialNumber") String serialNumber,@Field("requestType") String requestType);

    /**
     * Takes the same two fields as shortDriverApplyCash but posts them to updateApply.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortDriver/updateApply.action")
    Observable<BaseBean> shortUpdateApply(@Field("application") String application, @Field("jsonData") String jsonData);


    /**
     * No parameters are sent apart from the headers that AskService adds to every request, token
     * included.
     */
    @GET("wuliu-app/truck/getCashReserveInfo.action")
    Observable<BaseBean<ByjInfoBean>> getTruckCashReserveInfo();

    //更新当前车状记录
    @FormUrlEncoded
    @POST("wuliu-app/truck/updateSpareVehicle.action")
    Observable<BaseBean> truckupdateSpareVehicle(@Field("spareId") String spareId);

    /**
     * Truck counterpart of shortDriverApplyCash, with the same fields.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truck/applyCash.action")
    Observable<BaseBean> truckDriverApplyCash(@Field("application") String application, @Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("wuliu-app/truck/getHistoryList.action")
    Observable<HistoryListBean> getTruckHistoryList(@Field("requestType") String requestType, @Field("application") String application);

    @FormUrlEncoded
    @POST("wuliu-app/truck/getCashDetail.action")
    Observable<BaseBean<MyCashDetailBean>> getTruckCashDetail(@Field("serialNumber") String serialNumber,@Field("requestType") String requestType);

    /**
     * Truck counterpart of shortUpdateApply.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truck/updateApply.action")
    Observable<BaseBean> truckUpdateApply(@Field("application") String application, @Field("jsonData") String jsonData);


}
