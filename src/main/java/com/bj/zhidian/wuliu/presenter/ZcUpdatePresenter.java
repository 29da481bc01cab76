/*
 * Checks the server for a new version, offers it in a TipDialog, downloads the APK with
 * FileDownloader, compares its MD5 and installs it. Control runs from updateCheck to upDateEvent,
 * then to showUpdateDialog, a button click, downLoad, and finally the download listener, which
 * installs or switches the dialog to retry. Request errors schedule a new check after one minute
 * for as long as isChecked is false. The fields tipDialog, path and isChecked are shared by these
 * steps.
 */
package com.bj.zhidian.wuliu.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.bj.zhidian.wuliu.activity.AboutActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.dialog.TipDialog;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.UpdateBean;

import java.io.File;

import permissions.dispatcher.PermissionUtils;

/**
 * 忠保  版本更新
 */

public class ZcUpdatePresenter extends BasePresenter<IBaseView> {

    public static final String UPDATE_TAG = "update_tag";

    /**
     * Created lazily and then reused, so later calls keep the title and message from the first
     * creation.
     */
    TipDialog tipDialog;
    /**
     * Target APK file, written by downLoad and read again when the download completes.
     */
    String path;
    /**
     * Set true only when a reply reports a needed update; after that, request errors stop
     * scheduling retries.
     */
    private boolean isChecked;

    public ZcUpdatePresenter(Context mContext, IBaseView mViewCallback) {
        super(mContext, mViewCallback);
    }

    public void updateCheck() {
        RequestParams params = new RequestParams();
        params.put("versionCode", 87);
        ZBRest.sendPostV2(context, "https://api.logistics.example/wuliu-app/app/update/appUpdate.action", params, generateHandlerV2(UpdateBean.class, UPDATE_TAG, context));
    }

    @Subscriber(tag = UPDATE_TAG)
    public void upDateEvent(UpdateBean info) {
        // When no update is needed, isChecked stays false, so a later error still schedules a
        // retry.
        if (info.isSuccess() && info.getResult() != null && info.getResult().isNeedUpdate()) {
            isChecked = true;
            showUpdateDialog(info.getResult().getUrl(), info.getResult().getUpdateMsg(), info.getResult().getMd5(), info.getResult().isForce());
        }
    }

    @Subscriber(tag = UPDATE_TAG)
    public void upDateErrorEvent(ErrorEntity info) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The delay of 1000 * 60 is 60000 ms, and each failed check schedules one more,
        // which forms a once-a-minute chain while requests keep failing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("zdy", "延迟执行版本更新检查isChecked==" + isChecked);
                if (!isChecked) {
                    //如果没有检查到更新并且上次没检查到更新
                    updateCheck();
                }
            }
        }, 1000 * 60);
    }


    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A forced update uses the single button, and an optional one uses the right button; both
     * listeners are reattached on each call.
     */
    public void showUpdateDialog(final String url, String updateMsg, final String md5, final boolean isForce) {
        if (tipDialog == null) {
            tipDialog = TipDialog.createTipDialog(context, "发现新版本", updateMsg);
        }
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        // The progress bar stays hidden until a download actually starts.
        tipDialog.getNumber_progress_bar().setVisibility(View.GONE);
        if (isForce) {
            tipDialog.setSingleBtnText("更新");
        } else {
            tipDialog.setRightBtnText("更新");
        }
        tipDialog.setOnSingleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single button acts by its current text; while it reads "下载中..." no branch
                // matches, so clicks during a download start nothing.
                if ("下载完成,点击安装".equals(tipDialog.getSingleBtnText())) {
                    downLoad(url, md5, isForce);
                } else if ("更新".equals(tipDialog.getSingleBtnText())) {
                    downLoad(url, md5, isForce);
                } else if ("下载失败,点击重试".equals(tipDialog.getSingleBtnText())) {
                    downLoad(url, md5, isForce);
                }
            }
        });
        tipDialog.setOnSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoad(url, md5, isForce);
            }
        });
        // Avoids calling show on a dialog that is already visible.
        if (!tipDialog.isShowing())
            tipDialog.show();
    }

    private void downLoad(String url, final String md5, final boolean isForce) {
        // Without storage permission, a request is posted under a tag chosen by the activity type,
        // and the method returns; the user must tap again afterwards. Other contexts post nothing.
        if (!PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (context instanceof LoginActivity) {
                EventBus.getDefault().post("request_permisson", "LoginActivity_permission");
            } else if (context instanceof ZhongBaoHomeActivity) {
                EventBus.getDefault().post("request_permisson", "ZhongBaoHomeActivity_permission");
            } else if (context instanceof HomeActivity) {
                EventBus.getDefault().post("request_permisson", "HomeActivity_permission");
            } else if (context instanceof AboutActivity) {
                EventBus.getDefault().post("request_permisson", "AboutActivity_permission");
            }
            return;
        }
        path = AppTools.createFilePath("apk") + "zdwl.apk";
        File file = new File(path);
        // A file already present with a matching hash is installed without downloading; a null md5
        // never matches, so it always forces a fresh download.
        if (file.exists() && md5 != null && md5.equals(AppTools.md5(file))) {
            // A forced update keeps the dialog open with an install button; an optional one
            // dismisses it.
            if (isForce) {
                tipDialog.setSingleBtnText("下载完成,点击安装");
                tipDialog.getNumber_progress_bar().setProgress(tipDialog.getNumber_progress_bar().getMax());
            } else {
                tipDialog.dismiss();
            }
            AppTools.install(context, new File(path), false);
        } else {
            // A stale or mismatching file is removed before downloading to the same path.
            if (file.exists()) {
                file.delete();
            }
            tipDialog.getNumber_progress_bar().setVisibility(View.VISIBLE);
            tipDialog.setSingleBtnText("下载中...");
            FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    if (tipDialog == null) return;
                    // A maximum of 100 matches the percentage computed in progress.
                    tipDialog.getNumber_progress_bar().setMax(100);
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (tipDialog == null) return;
                    // Multiplying by 1.0 forces floating-point division; for example, 2500000 of
                    // 10000000 bytes gives 25.
                    tipDialog.getNumber_progress_bar().setProgress((int) (soFarBytes * 1.0 / totalBytes * 100));
                }

                @Override
                protected void blockComplete(BaseDownloadTask task) {

                }

                @Override
                protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    if (tipDialog == null) return;
                    // The finished file is hashed again, and a mismatch leads to the retry state
                    // rather than an install.
                    String md5Downloaded = AppTools.md5(new File(path));
                    if (md5 != null && md5.equals(md5Downloaded)) {
                        if (isForce) {
                            tipDialog.setSingleBtnText("下载完成,点击安装");
                            tipDialog.getNumber_progress_bar().setProgress(tipDialog.getNumber_progress_bar().getMax());
                        } else {
                            tipDialog.dismiss();
                        }
                        AppTools.install(context, new File(path), false);
                    } else {
                        resetToDownLoad();
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    resetToDownLoad();
                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }
            }).start();
        }
    }

    /**
     * The new text makes the single-button listener start downLoad again on the next click.
     */
    private void resetToDownLoad() {
        if (tipDialog == null) return;
        tipDialog.setSingleBtnText("下载失败,点击重试");
    }
}
