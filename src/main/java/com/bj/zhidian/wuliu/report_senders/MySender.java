/*
 * Uploads an ACRA crash report's stack trace to the app server as JSON. The trace is first stored
 * in shared preferences under BUG_INFO. It is reset to an empty string only when the server
 * reports success, so a failed or unanswered upload leaves it stored. Any exception thrown while
 * reading the report or starting the request is caught and printed, so this body never throws the
 * declared ReportSenderException.
 */
package com.bj.zhidian.wuliu.report_senders;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.bean.MyHashMap;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.orhanobut.logger.Logger;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class MySender implements ReportSender{

    @SuppressLint("CheckResult")
    @Override
    public void send(@NonNull Context context, @NonNull CrashReportData report) throws ReportSenderException {
        try {
            // Custom data is cleared before the report is read. Only the STACK_TRACE field is used
            // from the report.
            ACRA.getErrorReporter().clearCustomData();
            Map<String, Object> data = report.toMap();
            String bugInfo = (String) data.get(ReportField.STACK_TRACE.name());
            Logger.d("report==" + bugInfo);
            // The third argument requests a synchronous commit, so the trace is written to storage
            // before the network call begins.
            SPStaticUtils.put("BUG_INFO", bugInfo, true);

            MyHashMap map = new MyHashMap();
            map.put("bugInfo",bugInfo);
            String body = GsonUtils.toJson(map);
            Logger.d("版本信息：" + body);
            MediaType json = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(json, body);

            // On error the stack trace is only printed and BUG_INFO keeps its stored value. On
            // success the value is overwritten with an empty string.
            AskService.createService(context).updateInfo(requestBody).subscribe(result -> {
                if(result.isSuccess()){
                    SPStaticUtils.put("BUG_INFO","");
                }
                Logger.d("请求结束：");
            },error->{
                error.printStackTrace();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
