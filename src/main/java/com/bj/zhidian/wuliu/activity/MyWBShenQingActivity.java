/*
 * Runs a vehicle repair-and-maintenance application form for one truck. On opening it fetches
 * either a chosen past application or the user's current one, then shows an empty editable form or
 * the saved record, locked according to its review status. Calls share the inherited netType
 * field: askNetData reads it to pick the request (3 submit or update, 4 image upload, 5 detail
 * load, 6 repair-factory list), and the response handlers read it to interpret a generic reply.
 * Fault photos come from the camera or the gallery and are scaled and uploaded one at a time; the
 * returned paths fill the grid adapter, which commit later sends as faultImg.
 */
package com.bj.zhidian.wuliu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ImageWBAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.bean.BYJHistoryList;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.GarageList;
import com.bj.zhidian.wuliu.bean.HuiDanImageBean;
import com.bj.zhidian.wuliu.bean.ImageBean;
import com.bj.zhidian.wuliu.bean.LicenseListBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.bean.WBDetailBean;
import com.bj.zhidian.wuliu.bean.WBDetailResultBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogConfirmFragment1;
import com.bj.zhidian.wuliu.dialog.DialogPhotoFragment;
import com.bj.zhidian.wuliu.dialog.DialogQrCodeFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectPic1Fragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.SelectItemCommonProduct;
import com.bj.zhidian.wuliu.view.SelectItemDateProduct;
import com.blankj.utilcode.util.GsonUtils;
import com.orhanobut.logger.Logger;
import com.torsanix.model.zhongbao_entity.UploadImgBean;
import com.torsanix.ui.ClearEditText1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Extends TakePicActivity, which supplies mTmpFile, REQUEST_CAMERA, openCamera, netType, subscribe
 * and the request and response hooks overridden below; it also serves as the swipe layout's
 * refresh listener.
 */
public class MyWBShenQingActivity extends TakePicActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tc_lv_fapiao)
    RecyclerView tc_lv_fapiao;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Holds the fault photos; commit reads its data list to build faultImg, and the grid's delete
     * and preview callbacks act on this field.
     */
    ImageWBAdapter imageAdapter;
    boolean isRefresh;
    @BindView(R.id.tv_0)
    TextView tv_0;

    @BindView(R.id.et_2)
    ClearEditText1 et_2;
    @BindView(R.id.et_3)
    ClearEditText1 et_3;
    @BindView(R.id.et_4)
    ClearEditText1 et_4;
    @BindView(R.id.et_7)
    ClearEditText1 et_7;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_wxcs)
    TextView tv_wxcs;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;

    SelectItemCommonProduct selectItemCommonProduct;
    SelectItemDateProduct selectItemDateProduct;

    String truckNo;
    /**
     * When the intent carries a history record, the detail load asks for that record by id instead
     * of the logged-in user's current application.
     */
    private BYJHistoryList byjHistoryList;
    /**
     * 申请ID
     */
    String applyId;
    /**
     * Set only when a factory is picked in initCS; it is sent as factoryId next to the displayed
     * factory name.
     */
    private String factoryId;
    /**
     * Reused for every submission and cleared at the start of commit, so keys from an earlier
     * attempt do not carry over.
     */
    HashMap hashMap = new HashMap();
    /**
     * Stays "1" by default and when Module.专线 is permitted, and becomes "2" when only Module.同城
     * is; it filters the garage list and goes into the QR link.
     */
    String driverType = "1";

    @Override
    protected String setTitle() {
        return "维修保养";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_wb_shenqing;
    }

    @Override
    protected void init() {
        // Module.专线 is checked first, so a user with both permissions gets "1"; with neither, the
        // default "1" remains.
        if (Module.专线.hasPermission()) {
            driverType = "1";
        } else if (Module.同城.hasPermission()) {
            driverType = "2";
        }
        /**
         * 最长30个字
         */
        et_2.setFilters(new InputFilter[]{
                et_2.getFilter(), new InputFilter.LengthFilter(30)
        });
        // setFilters replaces the whole filter array, so each field keeps its existing getFilter()
        // result and gets a length cap appended: 30 characters for et_2 and et_3, 200 for et_4 and
        // et_7.
        et_3.setFilters(new InputFilter[]{
                et_3.getFilter(), new InputFilter.LengthFilter(30)
        });
        /**
         * 最长200字
         */
        et_4.setFilters(new InputFilter[]{
                et_4.getFilter(), new InputFilter.LengthFilter(200)
        });
        et_7.setFilters(new InputFilter[]{
                et_7.getFilter(), new InputFilter.LengthFilter(200)
        });
        initRefresh();
        // Reads truckNo and the optional history record, then starts the detail request (netType
        // 5) that decides which form state is shown.
        initIntent(getIntent());

        selectItemCommonProduct = new SelectItemCommonProduct();
        selectItemDateProduct = new SelectItemDateProduct();
        selectItemDateProduct.initData();

        // Forwards the current extras (truckNo and any history record) to the history list;
        // getIntent stays current because onNewIntent calls setIntent.
        setRight("申请记录", args -> {
            startActivity(new Intent(MyWBShenQingActivity.this, MyWBHistoryListActivity.class).putExtras(getIntent().getExtras()));
        });
        // The adapter's callbacks use this field, not the local instance, so it must be assigned
        // from the return value before any image is tapped.
        imageAdapter = initImageAdapter(tc_lv_fapiao);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent() calls such as the history button would still see
        // the launch extras instead of the new ones.
        setIntent(intent);
        initIntent(intent);


    }

    void initIntent(Intent intent) {
        /**
         * 车牌号
         */
        truckNo = intent.getStringExtra("truckNo");
        byjHistoryList = (BYJHistoryList) intent.getSerializableExtra("BYJHistoryList");

        // Pull-to-refresh stays off and the content stays hidden until the detail reply arrives;
        // of the state methods below, only disableBtn turns swipe back on.
        mSwipeLayout.setEnabled(false);
        tv_0.setText("维修车牌号：" + AppTools.isEmptyStr(truckNo));
        ll_content.setVisibility(View.GONE);
        netType = 5;
        askNetData();
    }

    void initRefresh() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);//如果想要自定义颜色的进度条，就需要设置颜色；
        mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_time, R.id.tv_wxcs})
    public void onClick(View v) {
        int i = v.getId();
        // The date picker returns a LicenseResultListBean, and its name becomes the repair date
        // text that commit later sends.
        if (i == R.id.tv_time) {
            selectItemDateProduct.selectData(MyWBShenQingActivity.this, new IConfirmView() {
                @Override
                public void confirm(Object... objects) {
                    LicenseResultListBean bean = (LicenseResultListBean) objects[0];
                    tv_time.setText(bean.getName());
                }
            });

        } else if (i == R.id.tv_confirm) {
            // The button's label picks the action: after approval it shows the QR label and opens
            // the code; under any other label it submits.
            if ("获取维修二维码".equals(tv_confirm.getText().toString().trim())) {
                qrCode();
            } else {
                commit();
            }
        } else if (i == R.id.tv_wxcs) {
            // Requests the garage list; the reply goes through handlerSuccessDialogData to initCS,
            // which opens the factory picker.
            netType = 6;
            askNetData();
        }
    }

    /**
     * 获取二维码
     */
    private void qrCode() {
        try {
            DialogQrCodeFragment dialogQrCodeFragment = new DialogQrCodeFragment();
            Bundle args2 = new Bundle();
            args2.putString("title", "维修二维码");
            // The link carries applyId and driverType as query parameters, so it is meaningful
            // only after a detail reply has set applyId.
            args2.putString("url", "https://payment.logistics.example/maintenance.html?applyId=" + applyId + "&driverType=" + driverType);
            dialogQrCodeFragment.setArguments(args2);
            // The dialog's callback deliberately does nothing; closing it changes no state here.
            dialogQrCodeFragment.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... args) {
                }
            });
            dialogQrCodeFragment.show(getSupportFragmentManager(), "DialogQrCodeFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads every field and checks them in this order: date, applicant, factory, project, then at
     * least one image. The first empty one shows a toast and stops without any request.
     */
    private void commit() {
        /**
         * 维修日期
         */
        String applyDate = tv_time.getText().toString().trim();
        /**
         * 申请人
         */
        String applyMan = et_2.getText().toString().trim();
        /**
         * 维修供应商
         */
        String supplier = et_3.getText().toString().trim();
        /**
         * 维修项目
         */
        String repairProject = et_4.getText().toString().trim();
        /**
         * 维修厂商
         */
        String petitioner = tv_wxcs.getText().toString().trim();
        /**
         * 备注
         */
        String applyRemark = et_7.getText().toString().trim();

        if (TextUtils.isEmpty(applyDate)) {
            ToastUtil.showToastShort(MyWBShenQingActivity.this, "请选择维修日期");
            return;
        }
        if (TextUtils.isEmpty(applyMan)) {
            ToastUtil.showToastShort(MyWBShenQingActivity.this, "请输入维修申报人");
            return;
        }
        if (TextUtils.isEmpty(petitioner)) {
            ToastUtil.showToastShort(MyWBShenQingActivity.this, "请选择维修厂商");
            return;
        }
        if (TextUtils.isEmpty(repairProject)) {
            ToastUtil.showToastShort(MyWBShenQingActivity.this, "请输入维修项目");
            return;
        }
        if (imageAdapter.getmData().size() == 0) {
            ToastUtil.showToastShort(MyWBShenQingActivity.this, "请上传故障图");
            return;
        }
        // Builds a fresh payload; vehicleNum comes from the intent's truckNo.
        hashMap.clear();
        hashMap.put("vehicleNum", truckNo);
        // Unlike the driverType field, there is no default here: with neither permission the key
        // is left out of the JSON.
        if (Module.专线.hasPermission()) {
            hashMap.put("driverType", "1");
        } else if (Module.同城.hasPermission()) {
            hashMap.put("driverType", "2");
        }
        hashMap.put("repairDate", applyDate);
        hashMap.put("petitioner", applyMan);
        hashMap.put("factoryId", factoryId);

        hashMap.put("factoryName", petitioner);
        hashMap.put("projectName", repairProject);
        ArrayList<String> list = new ArrayList<String>();
        // Only each image's server path goes into faultImg, in grid order, so local files never
        // leave the device at this step.
        for (int i = 0; i < imageAdapter.getmData().size(); i++) {
            list.add(this.imageAdapter.getmData().get(i).getUrl());
        }
        hashMap.put("faultImg", list);
        // remark is always present, sent as an empty string when the field is blank.
        hashMap.put("remark", "");
        if (!TextUtils.isEmpty(applyRemark)) {
            hashMap.put("remark", applyRemark);
        }
        String json = GsonUtils.toJson(hashMap);
        Logger.d(json);

        // Posting waits for the confirmation dialog; the serialized JSON travels with it.
        confirmDialog("是否确认提交？", json);
    }

    private void confirmDialog(String title, String json) {
        DialogConfirmFragment1 confirmFragment = new DialogConfirmFragment1();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("ok", "确认");
        args.putString("no", "取消");


        confirmFragment.setArguments(args);
        confirmFragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... args) {
                // A callback with one argument only dismisses the dialog; one with no arguments
                // dismisses it and submits with netType 3. Dismiss errors are printed, so they
                // never block the submission.
                if (args.length == 1) {
                    try {
                        confirmFragment.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (args.length == 0) {
                    try {
                        confirmFragment.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    netType = 3;
                    askNetData(json);
                }
            }
        });
        confirmFragment.show(getSupportFragmentManager(), "DialogConfirmCommonFragment");
    }

    ImageWBAdapter initImageAdapter(RecyclerView recyclerView) {
        // Lays out the fault images in a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        ImageWBAdapter imageAdapter = new ImageWBAdapter(0, 6);
        imageAdapter.setOnItemClickListener(new ImageWBAdapter.OnItemClickListener() {

            @Override
            public void onTakePhotoClick(int i) {
                /**
                 * 上传图片
                 */
                selectPic();
            }

            @Override
            public void onDelete(int i, int i1) {
                // Acts only for the fault grid; the second callback argument is the index passed
                // on to getData and removeData.
                if (recyclerView.equals(tc_lv_fapiao)) {
                    deleteImage(MyWBShenQingActivity.this.imageAdapter, i1);
                }
            }

            @Override
            public void onShowPhoto(int i, int i1) {
                if (recyclerView.equals(tc_lv_fapiao)) {
                    lookImage(MyWBShenQingActivity.this.imageAdapter, i1);
                }
            }

            @Override
            public void onItemLongClick(View view, int i) {

            }


        });


        recyclerView.setAdapter(imageAdapter);
        return imageAdapter;
    }

    private void lookImage(ImageWBAdapter imageAdapter, int i1) {
        DialogPhotoFragment fragment = new DialogPhotoFragment();
        Bundle bundle = new Bundle();
        // The viewer gets a remote URL (fixed host prefix plus the stored path) and a local path,
        // which is empty when no local file exists.
        bundle.putString("url", "https://audit.logistics.example/" + imageAdapter.getData(i1).getUrl());
        String localPath = "";
        File file = imageAdapter.getData(i1).getFile();
        if (null != file && file.exists()) {
            localPath = file.getPath();
        }
        bundle.putString("localPath", localPath);
        fragment.setArguments(bundle);
        // Confirming in the photo viewer deletes the image at the same index.
        fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... args) {
                deleteImage(imageAdapter, i1);

            }
        });
        fragment.show(getSupportFragmentManager(), "DialogPhotoFragment");
    }

    private void deleteImage(ImageWBAdapter imageAdapter, int i1) {
        imageAdapter.removeData(i1);
    }


    /**
     * New-application state: the button is enabled and blue with the submit label, every field is
     * enabled and cleared, and the image list is reset.
     */
    void initBtn(TextView tv_right) {/**
     * 可编辑
     */
        mSwipeLayout.setEnabled(false);
        tv_right.setVisibility(View.VISIBLE);

        tv_right.setEnabled(true);
        tv_right.setBackgroundResource(R.drawable.radius_button_blue_5);
        initView(tv_right);

    }

    private void initView(TextView tv_right) {
        tv_right.setText("提交");

        et_2.setEnabled(true);
        et_3.setEnabled(true);
        et_4.setEnabled(true);
        et_7.setEnabled(true);

        tv_time.setEnabled(true);
        tv_wxcs.setEnabled(true);
        et_2.setText("");
        et_3.setText("");
        et_4.setText("");
        et_7.setText("");

        tv_time.setText("");
        tv_wxcs.setText("");

        imageAdapter.resetData();
    }


    /**
     * Editable state that keeps the current content: the button shows the modify label, and each
     * image is marked deletable before the grid is redrawn.
     */
    void enableBtn(TextView tv_right) {
        /**
         * 可编辑,上传图片可删除
         */
        mSwipeLayout.setEnabled(false);
        tv_right.setVisibility(View.VISIBLE);

        tv_right.setEnabled(true);
        tv_right.setBackgroundResource(R.drawable.radius_button_blue_5);
        ensableView(tv_right);


    }

    private void ensableView(TextView tv_right) {
        tv_right.setText("修改");
        et_2.setEnabled(true);
        et_3.setEnabled(true);
        et_4.setEnabled(true);
        et_7.setEnabled(true);

        tv_time.setEnabled(true);
        tv_wxcs.setEnabled(true);
        for (int i = 0; i < imageAdapter.getmData().size(); i++) {
            imageAdapter.getmData().get(i).setCanDelete(true);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Rejected state: the button is gray, disabled and shows the rejection label, fields are
     * locked, images cannot be deleted, and swipe stays off.
     */
    void notPassBtn(TextView tv_right) {

        mSwipeLayout.setEnabled(false);

        tv_right.setVisibility(View.VISIBLE);

        tv_right.setEnabled(false);
        tv_right.setBackgroundResource(R.drawable.radius_button_gray_5);
        notPassView(tv_right);
    }

    private void notPassView(TextView tv_right) {
        tv_right.setText("审核不通过");
        et_2.setEnabled(false);
        et_3.setEnabled(false);
        et_4.setEnabled(false);
        et_7.setEnabled(false);

        tv_time.setEnabled(false);
        tv_wxcs.setEnabled(false);
        for (int i = 0; i < imageAdapter.getmData().size(); i++) {
            imageAdapter.getmData().get(i).setCanDelete(false);
        }
        imageAdapter.notifyDataSetChanged();


    }

    /**
     * Under-review state: locked the same way as rejected, but pull-to-refresh is enabled so the
     * status can be re-fetched through onRefresh.
     */
    void disableBtn(TextView tv_right) {
        /**
         * 上传图片不可删除,其他不可编辑
         */
        mSwipeLayout.setEnabled(true);

        tv_right.setVisibility(View.VISIBLE);

        tv_right.setEnabled(false);

        tv_right.setBackgroundResource(R.drawable.radius_button_gray_5);
        disableView(tv_right);
    }

    private void disableView(TextView tv_right) {
        tv_right.setText("审核中");

        et_2.setEnabled(false);
        et_3.setEnabled(false);
        et_4.setEnabled(false);
        et_7.setEnabled(false);
        tv_time.setEnabled(false);
        tv_wxcs.setEnabled(false);
        for (int i = 0; i < imageAdapter.getmData().size(); i++) {
            imageAdapter.getmData().get(i).setCanDelete(false);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Choice 0 opens the camera, whose result returns with REQUEST_CAMERA. Choice 1 opens the
     * gallery, limited to one image with its camera hidden, using request code 0, which
     * onActivityResult matches.
     */
    void selectPic() {
        DialogSelectPic1Fragment dialogSelectPicFragment = new DialogSelectPic1Fragment();
        dialogSelectPicFragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... args) {
                int type = (int) args[0];
                switch (type) {
                    case 0://拍照
                        openCamera();
                        break;
                    case 1://从相册选择
                        Intent intentIfa = new Intent(MyWBShenQingActivity.this, MultiImageSelectorActivity.class);
                        intentIfa.putExtra("max_select_count", 1);
                        intentIfa.putExtra("show_camera", false);
                        startActivityForResult(intentIfa, 0);
                        break;
                }
            }
        });
        dialogSelectPicFragment.show(getSupportFragmentManager(), "DialogSelectPic1Fragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The camera result is checked first and needs the temp file to still exist; otherwise the
        // gallery branch is tried.
        if ((mTmpFile != null) && mTmpFile.exists() && REQUEST_CAMERA == requestCode && Activity.RESULT_OK == resultCode) {

            // Uploads a scaled copy of the photo, not the original capture.
            File file = PictureUtils.scal(mTmpFile.getPath());
            uploadfile(file);

        } else if ((Activity.RESULT_OK == resultCode) && (data != null) && (data.hasExtra("select_result"))) {
            List<String> mSelectPaths = data.getStringArrayListExtra("select_result");
            // Only request code 0 counts here, and only the first path is used, which matches
            // max_select_count 1.
            if ((mSelectPaths != null) && (!mSelectPaths.isEmpty()) && (0 == requestCode)) {
                File file = PictureUtils.scal(mSelectPaths.get(0));
                // A null or missing scaled file shows an error toast instead of uploading.
                if ((file == null) || ((file == null) || !file.exists())) {
                    ToastUtil.showToastShort(getApplicationContext(), "图片不存在或者已经损坏");
                } else {
                    uploadfile(file);
                }
            }
        }
    }

    private void uploadfile(File file) {
        // Each upload is a separate request; its reply appends one image to the grid.
        netType = 4;
        askNetData(file);
    }

    void finishRefresh() {
        isRefresh = false;
        // Guards against a null layout reference before stopping the spinner.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }

    }

    /**
     * @param ev
     * @return 点击空白处软键盘消失
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText's on-screen bounds, focus is cleared and the
        // keyboard hidden. Raw coordinates are used because the rectangle is global.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (null != v && v instanceof EditText) {
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    hideSoftKey();
                }
            }
        }
        // Always passes the event on, so the tap still reaches its target view.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void askNetData(Object... params) {
        // Callers must set netType before calling. params[0] is the JSON string for 3 and the File
        // for 4; 5 and 6 take no parameters.
        super.askNetData(params);
        switch (netType) {
            case 3:
                // A non-null applyId means an existing application is updated; after initBtn it is
                // null, so a new one is created.
                if (null != applyId) {
                    subscribe = AskService.createServiceByj(this).vehicleApplyUpdate((String) params[0])
                            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else {
                    subscribe = AskService.createServiceByj(this).vehicleApply((String) params[0])
                            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }

                break;

            case 4:
                File file = (File) params[0];

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                subscribe = AskService.createService(MyWBShenQingActivity.this).upLoadVehicleImage(body)
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 5:
                // Both detail variants reply through handlerSuccessDialog1, while the other
                // requests use handlerSuccessDialog.
                if (null != byjHistoryList) {
                    subscribe = AskService.createServiceByj(MyWBShenQingActivity.this).vehicleApplyDetailt1(byjHistoryList.getId())
                            .subscribe(this::handlerSuccessDialog1, this::handlerFailureDialog);
                } else {
                    subscribe = AskService.createServiceByj(MyWBShenQingActivity.this).vehicleApplyDetailt(UserOpercation.getInstance().getLoginName())
                            .subscribe(this::handlerSuccessDialog1, this::handlerFailureDialog);
                }

                break;
            case 6:
                // The factory list is filtered by the driverType chosen in init.
                subscribe = AskService.createServiceByj(MyWBShenQingActivity.this).garageList(driverType)
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // Null replies are ignored and change no state.
        if (null == baseBean) {
            return;
        }
        // Upload reply: the result is cast to UploadImgBean.ResultBean, and its path is added as a
        // deletable image.
        if (baseBean instanceof ImageBean) {
            if (null != baseBean && null != baseBean.getResult()) {
                UploadImgBean.ResultBean bean = (UploadImgBean.ResultBean) baseBean.getResult();
                String url = bean.getPath();
                HuiDanImageBean huiDanImageBean = new HuiDanImageBean(url, true);
                imageAdapter.addData(huiDanImageBean);
            }
        } else if (baseBean instanceof WBDetailBean) {
            // Any detail reply reveals the content, which also stops the fail view from being
            // shown later.
            ll_content.setVisibility(View.VISIBLE);
            WBDetailResultBean resultBean = (WBDetailResultBean) baseBean.getResult();
            // The reply counts as an existing application only when the result is non-null, the
            // response status is not 2, and the id is non-empty; otherwise applyId is cleared and
            // a blank form is shown.
            if (null != resultBean && baseBean.getStatus() != 2 && !TextUtils.isEmpty(resultBean.getId())) {
                applyId = resultBean.getId();
                if (!TextUtils.isEmpty(applyId)) {
                    et_7.setHint("");
                }
                setDetailView(resultBean);
                // Record status 0 or 1 is under review, 2 is approved, and 3 is rejected; any
                // other value leaves the button as it was.
                switch (resultBean.getStatus()) {
                    case 0:
                    case 1:
                        disableBtn(tv_confirm);
                        break;
                    case 2:
                        /**
                         * 审核通过
                         */
                        if (0 == resultBean.getUpStatus()) {
                            /**
                             * 不可编辑,显示获取维修二维码
                             */
                            disableBtn(tv_confirm);
                            // disableBtn first locks the fields and turns swipe on. The button is
                            // then re-enabled in blue with the QR label, and the code dialog opens
                            // at once.
                            tv_confirm.setEnabled(true);
                            tv_confirm.setVisibility(View.VISIBLE);

                            tv_confirm.setEnabled(true);
                            tv_confirm.setBackgroundResource(R.drawable.radius_button_blue_5);
                            tv_confirm.setText("获取维修二维码");
                            qrCode();

                        } else {
                            // Approved with a non-zero upStatus: the screen closes.
                            finish();

                        }

                        break;
                    case 3:
                        notPassBtn(tv_confirm);
                        break;
                }
            } else {
                applyId = null;
                initBtn(tv_confirm);
            }
        } else {
            // Other replies are read by netType: a successful submit or update (3) locks the form
            // as under review, and a garage list (6) opens the picker.
            if (netType == 3) {
                disableBtn(tv_confirm);
            } else if (netType == 6) {
                if (baseBean.getResult() != null) {
                    initCS(baseBean);
                }
            }
        }
    }

    private void initCS(BaseBean<?> baseBean) {
        // Converts each garage's name and id into a selector bean, keeping the server's order.
        List<GarageList> lists = (List<GarageList>) baseBean.getResult();
        LicenseListBean licenseListBean = new LicenseListBean();

        List<LicenseResultListBean> list = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            LicenseResultListBean bean = new LicenseResultListBean();
            bean.setName(lists.get(i).getName());
            bean.setId(lists.get(i).getId());
            list.add(bean);
        }
        licenseListBean.setResult(list);
        selectItemCommonProduct.initData(licenseListBean);
        selectItemCommonProduct.selectData(MyWBShenQingActivity.this, new IConfirmView() {
            @Override
            public void confirm(Object... objects) {

                LicenseResultListBean bean = (LicenseResultListBean) objects[0];
                // The picked id is stored for commit, and the name fills the factory field that
                // validation checks.
                MyWBShenQingActivity.this.factoryId = bean.getId();
                tv_wxcs.setText(bean.getName());

            }
        });
    }

    private void setDetailView(WBDetailResultBean resultBean) {
        try {
            // The factory name fills both tv_wxcs and et_3.
            tv_time.setText(resultBean.getRepairDate());
            tv_wxcs.setText(resultBean.getFactoryName());

            et_2.setText(resultBean.getPetitioner());
            et_3.setText(resultBean.getFactoryName());

            et_4.setText(resultBean.getProjectName());
            et_7.setText(resultBean.getRemark());

            // Saved images are added as non-deletable. If getFaultImg() is null, the exception is
            // caught and the fields already set stay filled.
            imageAdapter.resetData();
            for (int i = 0; i < resultBean.getFaultImg().size(); i++) {
                HuiDanImageBean huiDanImageBean = new HuiDanImageBean(resultBean.getFaultImg().get(i), false);
                imageAdapter.addData(huiDanImageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the detail, which can move the form into a new state.
        netType = 5;
        askNetData();
    }

    @Override
    public void handlerSuccessDialog(BaseBean<?> baseBean) {
        finishRefresh();
        // While the content is still hidden, a status other than 1 shows the server's message, so
        // a failed first load shows an error instead of a blank screen.
        if ((ll_content.getVisibility() != View.VISIBLE) && (1 != baseBean.getStatus())) {
            setFailView(baseBean.getMessage());
        }
        super.handlerSuccessDialog(baseBean);
    }

    @Override
    public void handlerSuccessDialog1(BaseBean<?> baseBean) {
        // Stops the spinner before the base class handles the detail reply.
        finishRefresh();
        super.handlerSuccessDialog1(baseBean);
    }

    @Override
    public void handlerFailureDialog(Throwable e) {
        finishRefresh();
        // The generic network error appears only when nothing has been shown yet; later failures
        // leave the form visible.
        if (ll_content.getVisibility() != View.VISIBLE) {
            setFailView("当前网络环境较差，请稍后重试。");
        }
        super.handlerFailureDialog(e);
    }
}
