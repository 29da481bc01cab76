/*
 * Runs a manual version check that notifies the user once. It sends the same request as the parent
 * but under its own tag, so only the handlers here get the reply. They hide the loading dialog,
 * then either show the update dialog or a "latest version" toast. An error does not schedule the
 * parent's delayed retry.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.UpdateBean;

/**
 * 忠保 只通知一次版本更新
 */
public class ZcUpdateOncePresenter extends ZcUpdatePresenter {

    /**
     * Hides the parent's static constant instead of overriding it, so the annotations in this
     * class use "update_tag_once" while those in the parent keep "update_tag".
     */
    public static final String UPDATE_TAG = "update_tag_once";

    public ZcUpdateOncePresenter(Context mContext, IBaseView mViewCallback) {
        super(mContext, mViewCallback);
    }

    @Override
    public void updateCheck() {
        RequestParams params = new RequestParams();
        // The version sent is fixed at 87.
        params.put("versionCode", 87);
        ZBRest.sendPostV2(context, "https://api.logistics.example/wuliu-app/app/update/appUpdate.action", params, generateHandlerV2(UpdateBean.class, UPDATE_TAG, context));
    }

    @Override
    @Subscriber(tag = UPDATE_TAG)
    public void upDateEvent(UpdateBean info) {
        // Any failure in hiding the dialog is printed and ignored, so the update dialog or toast
        // below still appears.
        try {
            mViewCallback.hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info.isSuccess() && info.getResult() != null && info.getResult().isNeedUpdate()) {
            path = AppTools.createFilePath("apk") + "zdwl.apk";
            showUpdateDialog(info.getResult().getUrl(), info.getResult().getUpdateMsg(), info.getResult().getMd5(), info.getResult().isForce());
        } else {
            // Shown both when no update is needed and when the server reports failure.
            ToastUtil.showToastShort(context, "已是最新版本");
        }
    }

    /**
     * Only hides the dialog; no retry is scheduled.
     */
    @Override
    @Subscriber(tag = UPDATE_TAG)
    public void upDateErrorEvent(ErrorEntity info) {
        try {
            mViewCallback.hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果只是一次版本更新，则这个 版本检查只通知一次
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
