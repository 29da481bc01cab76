/*
 * Declares the order-exception report and query endpoints plus the driver performance lookup. A
 * report sends one jsonData form field, an image goes up as a single multipart part, and the list
 * and detail queries take their parameters from a map.
 */
package com.bj.zhidian.wuliu.api;

import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.ExceptionDetailBean;
import com.bj.zhidian.wuliu.bean.ExceptionListBean;
import com.bj.zhidian.wuliu.bean.ImageBean;
import com.bj.zhidian.wuliu.bean.YejiResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ExceptionReportAPI {
    //订单异常信息上传
    @POST("wuliu-app/exceptionUpload/uploadInfo.action")
    @FormUrlEncoded
    Observable<BaseBean> exceptionUploadInfo(@Field("jsonData") String jsonData);

    //图片上传
    @POST("wuliu-app/exceptionUpload/upload.action")
    @Multipart
    Observable<ImageBean> exceptionUploadImage(@Part MultipartBody.Part file);

    //查询订单异常列表
    @GET("wuliu-app/exceptionUpload/getOrderExceptionInfoList.action")
    Observable<ExceptionListBean> getOrderListExceptionInfo(@QueryMap Map<String,String> map);

    /**
     * Every map entry becomes a query parameter, so the caller decides which keys are sent; the
     * reply is parsed as ExceptionDetailBean rather than as the list bean.
     */
    @GET("wuliu-app/exceptionUpload/getOrderExceptionInfo.action")
    Observable<ExceptionDetailBean> getOrderExceptionInfo(@QueryMap Map<String,String> map);


    //查看司机效益
    @GET("wuliu-app/truck/getMyAchievement.action")
    Observable<BaseBean<YejiResultBean>> getMyYejiInfo(@Query("jsonData") String jsonData);

}
