/*
 * Declares the app's HTTP API as a Retrofit service interface. It covers phone and WeChat login,
 * user and referral info, shipping and waybill workflows, driver onboarding and vehicle binding,
 * wallet settlement, shipper following, location tracing and payment queries. Each method maps one
 * server endpoint to an RxJava Observable of a response bean, and Retrofit generates the
 * implementation at runtime. Arguments reach the server in one of four ways: form fields, URL
 * query parameters, a caller-built RequestBody, or caller-built multipart parts. Many driver
 * endpoints come in matching sets that differ only by the truck, shortDriver or qishi path
 * segment, so callers pick the set that fits the user's role.
 */
package com.bj.zhidian.wuliu.api;

import com.bj.zhidian.wuliu.bean.AdsBean;
import com.bj.zhidian.wuliu.bean.AuditOrderListBean;
import com.bj.zhidian.wuliu.bean.AuthBrightBean;
import com.bj.zhidian.wuliu.bean.AuthMeetCountBean;
import com.bj.zhidian.wuliu.bean.BankInfoBean1;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.CarBean;
import com.bj.zhidian.wuliu.bean.CarBindInfoBean;
import com.bj.zhidian.wuliu.bean.CarManagerBean;
import com.bj.zhidian.wuliu.bean.CarTypeListBean;
import com.bj.zhidian.wuliu.bean.CommodityPriceResultBean;
import com.bj.zhidian.wuliu.bean.DriverArrangeBean;
import com.bj.zhidian.wuliu.bean.DriverArrangeResultBean;
import com.bj.zhidian.wuliu.bean.DriverManagerBean;
import com.bj.zhidian.wuliu.bean.FenDuanBean;
import com.bj.zhidian.wuliu.bean.FollowAgentBean;
import com.bj.zhidian.wuliu.bean.HangyunBean;
import com.bj.zhidian.wuliu.bean.ImageBean;
import com.bj.zhidian.wuliu.bean.LicenseListBean;
import com.bj.zhidian.wuliu.bean.MeetOrderOneBean;
import com.bj.zhidian.wuliu.bean.MyCarInfoBean;
import com.bj.zhidian.wuliu.bean.MyTruckBean;
import com.bj.zhidian.wuliu.bean.MyUserBean;
import com.bj.zhidian.wuliu.bean.NextTimeBean;
import com.bj.zhidian.wuliu.bean.PurseInfoBean1;
import com.bj.zhidian.wuliu.bean.ReceiptBean;
import com.bj.zhidian.wuliu.bean.RecommendInfoBean;
import com.bj.zhidian.wuliu.bean.SettledListBean;
import com.bj.zhidian.wuliu.bean.ShareModel;
import com.bj.zhidian.wuliu.bean.ShipperListBean;
import com.bj.zhidian.wuliu.bean.UserStatusBean;
import com.bj.zhidian.wuliu.bean.WayListDzResultBean;
import com.bj.zhidian.wuliu.bean.WaybillBean;
import com.bj.zhidian.wuliu.bean.WaybillResultBean;
import com.bj.zhidian.wuliu.bean.WeChatResetPwdBean;
import com.bj.zhidian.wuliu.bean.WeChatUserBean;
import com.bj.zhidian.wuliu.bean.YdDetailBean;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.torsanix.model.zhongbao_entity.PageResultBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AskApi {

    /**
     * 校验手机号
     * @param phone
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/user/validatePhone.action")
    Observable<BaseBean> validatePhone(@Field("phone") String phone, @Field("sign") String sign);

    /**
     * 修改手机号第一步
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/settled/changePhone.action")
    Observable<BaseBean> changePhone(@Field("userPhone") String phone, @Field("checkCode") String code);

    /**
     * 获取验证码
     * @param phone
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/user/getAuthCode.action")
    Observable<BaseBean> getAuthCode(@Field("phone") String phone, @Field("sign") String sign);


    /**
     * 微信登录,同时获取用户信息
     * @param code
     * @return
     */
    @GET("wuliu-app/user/wxLogin.action")
    Observable<WeChatUserBean> wxLogin(@Query("code") String code);


    /**
     *
     * 发送微信授权信息
     * @param phone
     * @param accessToken
     * @param openId
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/user/sendAuthorization.action")
    Observable<WeChatResetPwdBean> sendAuthorization(@Field("phone") String phone, @Field("access_token") String accessToken, @Field("openid") String openId);

    /**
     * 绑定微信
     * @param jsonData
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/user/bindWx.action")
    Observable<WeChatUserBean> bindWx(@Field("jsonData") String jsonData);


    //-------------------用户信息---------begin--------
    /**
     * 获取用户授权码详情
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/user/getAuthMeetCount.action")
    Observable<AuthMeetCountBean> getAuthMeetCount(@Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * 获取授权须知
     * @return
     */
    @GET("wuliu-app/user/getAuthBright.action")
    Observable<AuthBrightBean> getAuthBright();

    /**
     * 获取当前推荐人的信息
     * @return
     */
    @GET("wuliu-app/user/queryRecommendInfo.action")
    Observable<RecommendInfoBean> queryRecommendInfo(@Query("longitude") String longitude, @Query("latitude") String latitude, @Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * 展示相遇单
     * @return
     */
    @GET("wuliu-app/user/getMeetOrderOne.action")
    Observable<MeetOrderOneBean> getMeetOrderOne();

    /**
     * 获取轮播图广告
     * @return
     */
    @POST("wuliu-app/app/adverte/getAdvertisementInfo.action")
    Observable<AdsBean> getAdvertisementInfo();

    /**
     * 司机获取当前登录用户信息
     * @return
     */
    @GET("wuliu-app/user/getInfo.action")
    Observable<MyUserBean> getUserInfo();

    /**
     * 获取注销账号验证码
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/user/getCancellationCode.action")
    Observable<BaseBean> getCancellationCode(@Field("phone") String phone);


    /**
     * 列表
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/ship/reservedWaybill.action")
    Observable<BaseBean<PageResultBean<HangyunBean>>> getHangyunList(@Field("currentPage") int currentPage, @Field("type") int type);

    /**
     * 列表
     * @return
     */
    @POST("wuliu-app/ship/myWaybill.action")
    Observable<BaseBean<HangyunBean>> postHangyunWaybillRequest();

    /**
     * 司机承运 {id:id, shipNumber:船舶编号, callSigal:呼号, shipPlanDeliveryTime:计划出货日期, shipWeight:计划吨数}
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/ship/carry.action")
    Observable<BaseBean> postChengyunCommit(@Field("id") int id,@Field("shipNumber") String shipNumber, @Field("callSigal") String callSigal,
                                             @Field("shipPlanDeliveryTime") String shipPlanDeliveryTime, @Field("shipWeight") String shipWeight,
                                             @Field("longitude") double longitude,@Field("latitude") double latitude);
    /**
     * 司机送达 {shipWeightActual:装货吨数, longitude: longitude, latitude: latitude,id:运单id}
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/ship/delivery.action")
    Observable<BaseBean> postHangyunSongda(@Field("id") int id,@Field("shipWeightActual") String shipWeightActual,@Field("longitude") double longitude,@Field("latitude") double latitude);


    //---------------------用户信息--------------end----------------

    //---------------------掌中宝--------------begin----------------
    /**
     * (掌中宝获取车辆详情)
     * @param jsonData
     * @return{"driverPhone":"1","orderStatus":"0","mainOrderNum":"1"}
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckOrder/commodity/detail.action")
    Observable<BaseBean<WayListDzResultBean>> truckOrderCommodityDetail(@Field("jsonData") String jsonData);

    /**
     * (掌中宝费用核定)
     * @param jsonData{"mainOrderNum":"主订单号","price":"实际吨数","chargeResult":"费用核定结果","driverPhone":"运单所属司机的手机号"}
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckOrder/commodity/price.action")
    Observable<BaseBean<CommodityPriceResultBean>> truckOrderCommodityPrice(@Field("jsonData") String jsonData);

    /**
     * (掌中宝费上传临时车牌照)
     * @param jsonData{"orderNumber":"订单号","truckImg":"临时车牌照地址","plateNumber":"当前车辆车牌号","driverId":"司机id"}
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckOrder/commodity/headPhoto.action")
    Observable<BaseBean> headPhoto(@Field("jsonData") String jsonData);

    /**
     * (掌中宝平台回单（需要客户确认）)
     * @return
     */
    @Multipart
    @POST("wuliu-app/truckOrder/commodity/receipt.action")
    Observable<BaseBean> commodityReceiptZX(@Part MultipartBody.Part img, @Part MultipartBody.Part jsonData);

    /**
     * (平台回单（需要客户确认，投行办运单回单）)
     * @return
     */
    @Multipart
    @POST("wuliu-app/shortOrder/commodity/receipt.action")
    Observable<BaseBean> commodityReceiptTC(@Part MultipartBody.Part img, @Part MultipartBody.Part jsonData);

    /**
     * (掌中宝客户回单（无需客户确认，自动通过）)
     * @return
     */
    @Multipart
    @POST("wuliu-app/truckOrder/uploadOddNumberImg.action")
    Observable<BaseBean> commodityReceiptODD(@Part List<MultipartBody.Part> imgs, @Part MultipartBody.Part jsonData);

    /**
     * (掌中宝查询补拍照片详情)
     * @param jsonData{"mainOrderNum":"主订单号"}
     * @return
     */
    @GET("wuliu-app/truckOrder/commodity/getMainOrderDetail.action")
    Observable<BaseBean<WaybillResultBean>> getWaybillDetail(@Query("jsonData") String jsonData);

    /**
     * (掌中宝工作台获取运单列表)
     * @param jsonData{"type":"类型1 未完成  2完成"}
     * @return
     */
    @GET("wuliu-app/truckOrder/commodity/getBatchDetail.action")
    Observable<BaseBean<WaybillBean<PageResultBean<WaybillResultBean>>>> getWaybillList(@Query("jsonData") String jsonData);


    /**
     * (掌中宝我的可以上车司机列表)
     * @param jsonData{"longitudeX", "latitudeY":"当前司机的经纬度"}
     * @return
     */
    @GET("wuliu-app/truckOrder/commodity/getFreeDriver.action")
    Observable<BaseBean<DriverArrangeBean<PageResultBean<DriverArrangeResultBean>>>> getDriverArrangeList(@Query("jsonData") String jsonData);

    /**
     * (掌中宝我的改可以上车司机列表)
     * @param jsonData{"longitudeX", "latitudeY":"当前司机的经纬度"}
     * @return
     */
    @GET("wuliu-app/truckOrder/commodity/getOrderFreeDriver.action")
    Observable<BaseBean<DriverArrangeBean<PageResultBean<DriverArrangeResultBean>>>> getDriverChangeList(@Query("jsonData") String jsonData);

    /**
     * (掌中宝我的可以上车车辆列表)
     * @param jsonData{"longitudeX", "latitudeY":"当前司机的经纬度"}
     * @return
     */
    @GET("wuliu-app/truckOrder/commodity/getDispatcheList.action")
    Observable<BaseBean<PageResultBean<TruckListResultBean>>> getDispatcheList(@Query("jsonData") String jsonData);

    /**
     * (掌中宝派单)
     * @return
     */
    @POST("wuliu-app/truckOrder/commodity/allot.action")
    Observable<BaseBean> postPaidanRequest(@Query("jsonData") String jsonData);

    /**
     * (掌中宝改派)
     * @return
     */
    @POST("wuliu-app/truckOrder/commodity/changeAllot.action")
    Observable<BaseBean> postGaipaiRequest(@Query("jsonData") String jsonData);


    /**
     * (承运商获取名细货物信息)
     * @param jsonData{"mainOrderNum":"主订单号"}
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortOrder/commodity/detail.action")
    Observable<BaseBean<WayListDzResultBean>> commodityDetail(@Field("jsonData") String jsonData);

    /**
     * (承运商费用核定)
     * @param jsonData{"mainOrderNum":"主订单号","price":"实际吨数","chargeResult":"费用核定结果"}
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortOrder/commodity/price.action")
    Observable<BaseBean<CommodityPriceResultBean>> commodityPrice(@Field("jsonData") String jsonData);

    /**
     * 上传实际装货方量
     * @param jsonData{"mainOrderNum":"主订单号","upNumber":"实际装货方量(找平台设置的价格)"}
     * @return
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckOrder/commodity/upWeight.action")
    Observable<BaseBean> upWeight(@Field("jsonData") String jsonData);


    /**
     * 获取认证须知页的展示信息
     * @return
     */
    @GET("wuliu-app/settled/idenDisplay.action")
    Observable<BaseBean<Boolean>> idenDisplay();

    //---------------------掌中宝--------------end----------------

    //---------------------司机-接单用的接口--------------begin----------------

    @POST("wuliu-app/settled/submit.action")
    Observable<BaseBean> settledSubmit(@Body RequestBody body);

    /**
     * The three values go into the URL as query parameters and are URL-encoded there, so the ID
     * card number is part of the request URL. Passing null for any argument drops that parameter
     * from the request.
     */
    @GET("wuliu-app/settled/checkIden.action")
    Observable<BaseBean> checkIden(@Query("userPhone") String phone,
                          @Query("userName") String name, @Query("idCard") String idCard);
    /**
     * This is a form POST. The Java parameter smsCode is sent under the field name code, and it
     * takes the same phone field that getCancellationCode above sends.
     */
    @FormUrlEncoded
    @POST("wuliu-app/user/cancellation.action")
    Observable<BaseBean> cancellation(@Field("phone") String phone, @Field("code") String smsCode);

    /**
     * Uses the same parameter names, userPhone and checkCode, as the changePhone form above. Here
     * they are sent as GET query parameters instead of form fields.
     */
    @GET("wuliu-app/settled/checkPhone.action")
    Observable<BaseBean> checkPhone(@Query("userPhone") String phone, @Query("checkCode") String smsCode);

    /**
     * Takes no arguments. The response is a LicenseListBean rather than a BaseBean wrapper, so any
     * success or failure status has to be read from that bean's own fields.
     */
    @GET("wuliu-app/settled/getLicense.action")
    Observable<LicenseListBean> getLicense();

    /**
     * Lives under the truck path and returns the list as a CarTypeListBean. It takes no
     * parameters.
     */
    @GET("wuliu-app/truck/selectLicensePlateType.action")
    Observable<CarTypeListBean> selectLicensePlateType();

    @Multipart
    @POST("wuliu-app/fileupload/driverupload.action")
    Observable<ImageBean> driverupload(@Part MultipartBody.Part cardimg);

    /**
     * Sends two unnamed parts in the order they are declared, and each part must carry its own
     * name. Unlike driverupload, this returns a plain BaseBean.
     */
    @Multipart
    @POST("wuliu-app/fileupload/driverphoto.action")
    Observable<BaseBean> driverphoto(@Part MultipartBody.Part cardimg, @Part MultipartBody.Part photo);


    /**
     * The first of three detail endpoints that all parse into MyTruckBean. They differ only in the
     * path segment (truck, shortDriver, qishi), so the caller's role decides which one to call.
     */
    @GET("wuliu-app/truck/detail.action")
    Observable<MyTruckBean> truckDetail();

    /**
     * Same response shape as truckDetail, but reads the shortDriver record.
     */
    @GET("wuliu-app/shortDriver/detail.action")
    Observable<MyTruckBean> shortDriverDetail();

    /**
     * Same response shape as truckDetail, but reads the qishi record.
     */
    @GET("wuliu-app/qishi/detail.action")
    Observable<MyTruckBean> qishiDetail();

    /**
     * The query key moudleType is spelled exactly as written in the annotation. Changing that
     * string changes the parameter name that gets sent, while the Java parameter name has no
     * effect on the request.
     */
    @GET("wuliu-app/settled/truckdetail.action")
    Observable<MyTruckBean> settledTruckDetail(@Query("moudleType") String type, @Query("truckId") String id);

    /**
     * The RequestBody is sent as-is with no converter involved. Its content type comes from the
     * MediaType the caller gives it when building the body.
     */
    @POST("wuliu-app/settled/update.action")
    Observable<BaseBean> settledUpdate(@Body RequestBody  body);

    /**
     * Same caller-built body contract as settledUpdate, sent to updateVelic.action instead.
     */
    @POST("wuliu-app/settled/updateVelic.action")
    Observable<BaseBean> updateVelic(@Body RequestBody  body);

    /**
     * Sends a caller-built RequestBody and parses the reply as a ReceiptBean rather than a
     * BaseBean.
     */
    @POST("wuliu-app/user/receipt.action")
    Observable<ReceiptBean> receipt(@Body RequestBody  body);

    /**
     * Takes the same body contract as receipt and returns the same ReceiptBean type, but posts to
     * bulkreceipt.action.
     */
    @POST("wuliu-app/user/bulkreceipt.action")
    Observable<ReceiptBean> bulkreceipt(@Body RequestBody  body);

    /**
     * Despite the method name, this calls the shortDriver path, and the result parses into
     * CarBean.
     */
    @GET("wuliu-app/shortDriver/getTruckType.action")
    Observable<CarBean> getTruckType();

    /**
     * The image goes to the truck upload path as one self-named part, and the response is an
     * ImageBean.
     */
    @Multipart
    @POST("wuliu-app/truck/upload.action")
    Observable<ImageBean> upLoadImage(@Part MultipartBody.Part cardimg);

    /**
     * Same single-part contract and ImageBean result as upLoadImage, but the path is under vehicle
     * rather than truck.
     */
    @Multipart
    @POST("wuliu-app/vehicle/upload.action")
    Observable<ImageBean> upLoadVehicleImage(@Part MultipartBody.Part cardimg);

    /**
     * applyTruck and addTruck share one signature here and in the shortDriver pair below. Only the
     * path separates them, so a wrong method choice still compiles.
     */
    @POST("wuliu-app/truck/applyTruck.action")
    Observable<BaseBean> truckApplyTruck(@Body RequestBody  body);

    /**
     * Same caller-built body as truckApplyTruck, posted to addTruck.action under truck.
     */
    @POST("wuliu-app/truck/addTruck.action")
    Observable<BaseBean> truckAddTruck(@Body RequestBody  body);

    /**
     * Uses the shortDriver counterpart of truckApplyTruck, with the same body contract.
     */
    @POST("wuliu-app/shortDriver/applyTruck.action")
    Observable<BaseBean> shortDriverApplyTruck(@Body RequestBody  body);

    /**
     * Uses the shortDriver counterpart of truckAddTruck, with the same body contract.
     */
    @POST("wuliu-app/shortDriver/addTruck.action")
    Observable<BaseBean> shortDriverAddTruck(@Body RequestBody  body);

    /**
     * All three status endpoints return UserStatusBean and take no arguments; they differ only in
     * the path segment.
     */
    @GET("wuliu-app/truck/getStatus.action")
    Observable<UserStatusBean> getTruckStatus();

    /**
     * Reads status under shortDriver and returns the same bean type as getTruckStatus.
     */
    @GET("wuliu-app/shortDriver/getStatus.action")
    Observable<UserStatusBean> getShortDriverStatus();

    /**
     * Reads status under qishi and returns the same bean type as getTruckStatus.
     */
    @GET("wuliu-app/qishi/getStatus.action")
    Observable<UserStatusBean> getQsStatus();

    /**
     * The payload is typed as BaseBean<ShareModel>. The type string goes into the query unchanged,
     * and a null type omits it.
     */
    @GET("wuliu-app/account/getShareURL.action")
    Observable<BaseBean<ShareModel>> getShareURL(@Query("type") String type);

    /**
     * Takes no parameters and returns a PurseInfoBean1 directly, not wrapped in BaseBean.
     */
    @GET("wuliu-app/purse/getPurseInfo.action")
    Observable<PurseInfoBean1> getPurseInfo();

    /**
     * This is a POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("wuliu-app/account/getBankInfo.action")
    Observable<BankInfoBean1> getBankInfo();

    /**
     * The amount is a String form field, so its number format and decimal places are whatever text
     * the caller passes.
     */
    @FormUrlEncoded
    @POST("wuliu-app/purse/confirmSettle.action")
    Observable<BaseBean> confirmSettle(@Field("money") String money);

    /**
     * One of three changeAuthType endpoints that send the same single recommendCode field; the
     * path segment picks qishi, truck or shortDriver.
     */
    @FormUrlEncoded
    @POST("wuliu-app/qishi/changeAuthType.action")
    Observable<BaseBean> changeAuthType(@Field("recommendCode") String code);

    /**
     * The truck variant of changeAuthType, with the same recommendCode field.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truck/changeAuthType.action")
    Observable<BaseBean> changeAuthTypeTruck(@Field("recommendCode") String code);

    /**
     * The shortDriver variant of changeAuthType, with the same recommendCode field.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortDriver/changeAuthType.action")
    Observable<BaseBean> changeAuthTypeShortDriver(@Field("recommendCode") String code);

    /**
     * currentPage is a boxed Integer, so passing null omits it. pageSize is a String and is sent
     * as the text given, for example "10".
     */
    @GET("wuliu-app/purse/getSettledList.action")
    Observable<SettledListBean> getSettledList(@Query("type") String type, @Query("tag") String tag,
                                                        @Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * Returns the truck-side vehicle info as a MyCarInfoBean.
     */
    @GET("wuliu-app/truck/getMyTruck.action")
    Observable<MyCarInfoBean> getMyTruck();

    /**
     * Same MyCarInfoBean shape as getMyTruck, read from the shortDriver path.
     */
    @GET("wuliu-app/shortDriver/getMyTruck.action")
    Observable<MyCarInfoBean> getShortDriverMyTruck();

    /**
     * Form POST of truckNo and driverPhone under truck. Both are Strings, so swapping the two
     * arguments at a call site still compiles.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truck/vehicleOwerbind.action")
    Observable<BaseBean> vehicleOwerbindTruck(@Field("truckNo") String truckNo, @Field("driverPhone") String driverPhone);

    /**
     * The shortDriver counterpart of vehicleOwerbindTruck, with the same two fields in the same
     * order.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortDriver/vehicleOwerbind.action")
    Observable<BaseBean> vehicleOwerbindDriver(@Field("truckNo") String truckNo, @Field("driverPhone") String driverPhone);

    /**
     * Fields are sent as driverId then truckId, matching the argument order. Both are Strings, so
     * reversed arguments compile without error.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truck/relieveBindDriver.action")
    Observable<BaseBean> relieveBindDriverTruck(@Field("driverId") String driverId, @Field("truckId") String truckId);

    /**
     * The shortDriver counterpart of relieveBindDriverTruck, with the same field order.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortDriver/relieveBindDriver.action")
    Observable<BaseBean> relieveBindDriverShort(@Field("driverId") String driverId, @Field("truckId") String truckId);

    /**
     * Paging values go in the form body here, not in the query. A null currentPage omits that
     * field.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckInfo/bindInfo.action")
    Observable<CarBindInfoBean> bindInfoTruck(@Field("truckId") String truckId, @Field("currentPage") Integer currentPage, @Field("pageSize") String pageSize);

    /**
     * Same form-encoded paging as bindInfoTruck, but under the shortInfo path.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortInfo/bindInfo.action")
    Observable<CarBindInfoBean> bindInfoShort(@Field("truckId") String truckId, @Field("currentPage") Integer currentPage, @Field("pageSize") String pageSize);

    /**
     * The search text goes as the query key param. Together with truckId and paging it selects a
     * page of a DriverManagerBean list.
     */
    @GET("wuliu-app/truckInfo/getFreeVehicleForTruckDriverList.action")
    Observable<DriverManagerBean> getFreeVehicleForTruckDriverList(@Query("truckId") String truckId, @Query("param") String param, @Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * Same query contract as getFreeVehicleForTruckDriverList, under shortInfo.
     */
    @GET("wuliu-app/shortInfo/getFreeVehicleForShortDriverList.action")
    Observable<DriverManagerBean> getFreeVehicleForShortDriverList(@Query("truckId") String truckId, @Query("param") String param, @Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * The status string filters the owner's list. Paging follows the same boxed Integer and String
     * pattern as the other list calls.
     */
    @GET("wuliu-app/truckInfo/getOwnerTruckDriverList.action")
    Observable<CarManagerBean> getOwnerTruckDriverList(@Query("status") String status, @Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * Same filter and paging as getOwnerTruckDriverList, under shortInfo.
     */
    @GET("wuliu-app/shortInfo/getOwnerShortDriverList.action")
    Observable<CarManagerBean> getOwnerShortDriverList(@Query("status") String status, @Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * Agree, reject and cancel below all take driverId, truckId and truckNo as three Strings in
     * that order. Only the argument order keeps the values in the right fields.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckInfo/ownerTruckDriverAgree.action")
    Observable<BaseBean> ownerTruckDriverAgree(@Field("driverId") String driverId, @Field("truckId") String truckId, @Field("truckNo") String truckNo);

    /**
     * The shortInfo counterpart of ownerTruckDriverAgree, with the same three fields.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortInfo/ownerShortDriverAgree.action")
    Observable<BaseBean> ownerShortDriverAgree(@Field("driverId") String driverId, @Field("truckId") String truckId, @Field("truckNo") String truckNo);

    /**
     * Same three-field form as the agree call, posted to the reject action.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckInfo/ownerTruckDriverReject.action")
    Observable<BaseBean> ownerTruckDriverReject(@Field("driverId") String driverId, @Field("truckId") String truckId, @Field("truckNo") String truckNo);

    /**
     * The shortInfo reject, with the same field order.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortInfo/ownerShortDriverReject.action")
    Observable<BaseBean> ownerShortDriverReject(@Field("driverId") String driverId, @Field("truckId") String truckId, @Field("truckNo") String truckNo);


    /**
     * Same three-field form as the agree call, posted to the cancel action.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckInfo/ownerTruckDriverCancel.action")
    Observable<BaseBean> ownerTruckDriverCancel(@Field("driverId") String driverId, @Field("truckId") String truckId, @Field("truckNo") String truckNo);


    /**
     * The shortInfo cancel, with the same field order.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortInfo/ownerShortDriverCancel.action")
    Observable<BaseBean> ownerShortDriverCancel(@Field("driverId") String driverId, @Field("truckId") String truckId, @Field("truckNo") String truckNo);

    /**
     * Unlike the owner cancel calls, this sends only driverId and truckId, with no truckNo.
     */
    @FormUrlEncoded
    @POST("wuliu-app/truckInfo/truckCancel.action")
    Observable<BaseBean> truckCancel(@Field("driverId") String driverId, @Field("truckId") String truckId);

    /**
     * The shortInfo counterpart of truckCancel, with the same two fields.
     */
    @FormUrlEncoded
    @POST("wuliu-app/shortInfo/truckCancel.action")
    Observable<BaseBean> truckCancelShort(@Field("driverId") String driverId, @Field("truckId") String truckId);

    /**
     * Returns shippers already followed, filtered by param and paged. It shares ShipperListBean
     * with the next call.
     */
    @GET("wuliu-app/follow/getAlreadyFollowShipperList.action")
    Observable<ShipperListBean> getAlreadyFollowShipperList(@Query("param") String param,@Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * Same query contract as getAlreadyFollowShipperList, but lists shippers that can still be
     * followed.
     */
    @GET("wuliu-app/follow/getCanFollowShipperList.action")
    Observable<ShipperListBean> getCanFollowShipperList(@Query("param") String param,@Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * Identifies the shipper by both its phone and its code, sent as form fields.
     */
    @FormUrlEncoded
    @POST("wuliu-app/follow/updateDriverFollowShipper.action")
    Observable<BaseBean> updateDriverFollowShipper(@Field("shipperPhone") String shipperPhone,@Field("shipperCode") String shipperCode);

    /**
     * Pages through results for one agentCode. A null currentPage is left out of the query.
     */
    @GET("wuliu-app/follow/getFollowAgent.action")
    Observable<FollowAgentBean> getFollowAgent(@Query("agentCode") String agentCode,@Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);


    /**
     * Shares the AuditOrderListBean response type with getNoSettleList, so both lists parse
     * through the same bean.
     */
    @GET("wuliu-app/user/getAuditOrderList.action")
    Observable<AuditOrderListBean> getAuditOrderList(@Query("type") String type, @Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * Uses the same type, page and size query keys as getAuditOrderList, under the purse path.
     */
    @GET("wuliu-app/purse/getNoSettleList.action")
    Observable<AuditOrderListBean> getNoSettleList(@Query("type") String type, @Query("currentPage") Integer currentPage, @Query("pageSize") String pageSize);

    /**
     * Coordinates are Strings here, while the ship carry and delivery calls take doubles, so the
     * caller decides how they are formatted. The reply parses into NextTimeBean.
     */
    @FormUrlEncoded
    @POST("wuliu-app/zbOrder/addTrace.action")
    Observable<NextTimeBean> addTrace(@Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * 根据订单获取申请人用户信息
     * @return
     */
    @GET("wuliu-app/user/getOrderDetails.action")
    Observable<YdDetailBean> getOrderDetails(@Query("mainOrderNum") String mainOrderId, @Query("moduleType") String moduleType);

    /**
     * The Java name updateInfo maps to zbOrder/acquisit.action, and the caller builds the body.
     */
    @POST("wuliu-app/zbOrder/acquisit.action")
    Observable<BaseBean> updateInfo(@Body RequestBody  body);

    /**
     * Returns a raw BaseBean with no type argument, so any data it holds is not typed at compile
     * time.
     */
    @GET("wuliu-app/follow/getTips.action")
    Observable<BaseBean> getTips();

    /**
     * 查询支付结果做支付宝微信结果查询
     * @param globalOrderNum
     * @return
     */
    @GET("wuliu-app/pay/queryPayResult.action")
    Observable<BaseBean> queryPayResult(@Query("globalOrderNum") String globalOrderNum);

    /**
     * 分段计费费用详情
     * @param globalOrderNum
     * @return
     */
    @GET("wuliu-app/ownShipperOrder/nodePayDetail.action")
    Observable<FenDuanBean> nodePayDetail(@Query("globalOrderNum") String globalOrderNum);
    //---------------------司机-接单用的接口--------------end----------------

}
