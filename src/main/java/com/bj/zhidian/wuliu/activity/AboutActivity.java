/*
 * About screen showing a RecyclerAboutListAdapter list, shared with the settings screen. Each
 * confirm call shows a loading dialog and starts an update check on a lazily created
 * ZcUpdateOncePresenter. A string event posted with TAG_ABOUTACTIVITY_PERMISSION starts a
 * write-storage permission check through AboutActivityPermissionsDispatcher. The dispatcher calls
 * back createFileDir, createFileDirDenied or createFileDirNeverAsk. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerAboutListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.ZcUpdateOncePresenter;
import com.bj.zhidian.wuliu.presenter.ZcUpdatePresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;

// 与设置公用
public class AboutActivity extends BasicActivity implements IConfirmView {
    /**
     * Posting any string with this tag triggers the write-permission check here; the message text
     * is ignored.
     */
    public static final String TAG_ABOUTACTIVITY_PERMISSION = "AboutActivity_permission";

    RecyclerView tc_lv;
    private ZcUpdatePresenter mPresenter;
    private RecyclerAboutListAdapter mAdapter;
    private TitleFragment fm_title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_set);
        // Paired with unregister in onDestroy so the bus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        // Failures while unregistering or tearing down the presenter are only printed, and finally
        // ensures super.onDestroy still runs.
        try {
            EventBus.getDefault().unregister(this);
            // mPresenter is still null if getPresenter was never called.
            if(mPresenter != null) {
                mPresenter.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            super.onDestroy();
        }
    }

    @Override
    public void initView() {
        // fm_title and tc_lv must exist in activity_set, or the casts and calls below fail.
        fm_title = (TitleFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fm_title);
        fm_title.setTitle("关于");
        tc_lv = (RecyclerView) findViewById(R.id.tc_lv);
        tc_lv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAboutListAdapter(this, this);
        tc_lv.setAdapter(mAdapter);
    }
    @Override
    public void bindData() {
    }
    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        // Created on the first call; later calls return the same ZcUpdateOncePresenter.
        if(mPresenter == null)
            mPresenter = new ZcUpdateOncePresenter(this, this);
        return mPresenter;
    }
    @Override
    public void confirm(Object... args) {
        // Arguments are ignored; each call shows the loading dialog and starts a fresh update
        // check.
        showLoadingDialog();
        mPresenter.updateCheck();
    }

    @Subscriber(tag = TAG_ABOUTACTIVITY_PERMISSION)
    public void onRequestPermissionEvent(String msg) {
        // The dispatcher calls createFileDir at once if write permission is held; otherwise it
        // requests it and finishes in onRequestPermissionsResult.
        AboutActivityPermissionsDispatcher.createFileDirWithCheck(this);
    }
    void createFileDir() {
        // Reached once write permission is confirmed; makes the apk directory through AppTools.
        AppTools.createFilePath("apk");
    }
    void createFileDirDenied() {
        // Shown for a plain denial, when the system would still let the app ask again.
        ToastUtil.showToastShort(this, getResources().getString(R.string.permission_write));
    }

    /**
     * Shown when the user denied and asked not to be asked again. The positive button opens this
     * app's system settings page, where the permission can be granted by hand.
     */
    void createFileDirNeverAsk() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_write)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI makes settings open on this app's details page rather
                        // than a general list.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without forwarding the result here, a permission granted in the system dialog never
        // reaches createFileDir.
        AboutActivityPermissionsDispatcher.onRequestPermissionsResult(AboutActivity.this, requestCode, grantResults);
    }

}
