/*
 * Declares the form POST to the iocr path, with the map sent as url-encoded fields;
 * AskService.createServiceOcr sends it without the token header.
 */
package com.bj.zhidian.wuliu.api;

import com.bj.zhidian.wuliu.bean.OcrBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OcrApi {
    @POST("iocr")
    @FormUrlEncoded
    Observable<OcrBean> ocr(@FieldMap Map<String,String> map);
}
