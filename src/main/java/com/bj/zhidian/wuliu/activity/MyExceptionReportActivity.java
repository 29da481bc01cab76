/*
 * Lets the user file an exception report for one order, and shows any report already on file for
 * it. The order id and number come from the intent and drive a fetch. If a report is found it is
 * shown read-only; otherwise a blank form appears. Photos are uploaded one at a time into the
 * image grid, and submitting turns the form into JSON that is sent only after a confirmation
 * dialog. The inherited netType field picks the request askNetData sends (5 fetch, 4 image upload,
 * 3 submit), so each caller sets it first; responses come back through handlerSuccessDialogData,
 * which branches on the response bean class.
 */
package com.bj.zhidian.wuliu.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ImageByAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.ExceptionDetailBean;
import com.bj.zhidian.wuliu.bean.ExceptionDetailResultBean;
import com.bj.zhidian.wuliu.bean.HuiDanImageBean;
import com.bj.zhidian.wuliu.bean.ImageBean;
import com.bj.zhidian.wuliu.bean.LicenseListBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogConfirmFragment1;
import com.bj.zhidian.wuliu.dialog.DialogPhotoFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectPic1Fragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.SelectItemCommonProduct;
import com.bj.zhidian.wuliu.view.SelectItemDateProduct;
import com.blankj.utilcode.util.GsonUtils;
import com.orhanobut.logger.Logger;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;
import com.torsanix.model.zhongbao_entity.UploadImgBean;
import com.torsanix.ui.ClearEditText1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * commit reads the form from the view fields plus factoryId, latitude and longitude, which the
 * click handlers fill in; the uploaded image list lives in imageAdapter.
 */
public class MyExceptionReportActivity extends TakePicActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout ll_content;
    TextView tv_0, tv_time, tv_confirm, tv_exception_type;

    TextView tv_result, tv_1, tv_location;
    LinearLayout ll_result;

    RecyclerView tc_lv_fapiao;
    ClearEditText1 et_1, et_7;

    boolean isRefresh;
    ImageByAdapter imageAdapter;
    SelectItemCommonProduct selectItemCommonProduct;
    SelectItemDateProduct selectItemDateProduct;

    /**
     * Exception type labels. Position i gets id i + 1 in initExceptionType, and setDetailView maps
     * a stored type n back to result1[n - 1], so id "3" is index 2. Reordering this array changes
     * what every stored code means.
     */
    final String[] result1 = new String[]{"司机身体不适", "发生车祸", "车辆故障", "无法提货", "其他"};
    /**
     * Result labels, read as result2[resultType - 1] in setDetailView; a resultType of 2 shows the
     * second entry.
     */
    final String[] result2 = new String[]{"误报", "等待救援", "允许延期交付", "更换车辆及司机", "其他"};


    String orderNum, id;

    /**
     * Holds the id string of the chosen exception type, which is its 1-based position in result1;
     * commit sends it as exceptionType.
     */
    private String factoryId;
    /**
     * latitude and longitude stay 0 until a location callback succeeds, and commit treats 0 as not
     * yet fetched.
     */
    private double latitude;
    private double longitude;
    /**
     * Reused for every commit and cleared before each build, so keys from an earlier attempt never
     * leak into a new one.
     */
    HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    protected int getResourceId() {
        return R.layout.activity_exception_report;
    }

    @Override
    protected String setTitle() {
        return "异常上报";
    }

    @Override
    protected void init() {
        // The result row stays hidden until a loaded report carries a resultType.
        ll_result.setVisibility(View.GONE);
        // Keeps the filter returned by getFilter and adds a 35-character cap; setting an array
        // that lacked it would drop that filter.
        et_1.setFilters(new InputFilter[]{et_1.getFilter(), new InputFilter.LengthFilter(35)});

        et_7.setFilters(new InputFilter[]{et_7.getFilter(), new InputFilter.LengthFilter(200)});


        initRefresh();
        initIntent(getIntent());
        selectItemCommonProduct = new SelectItemCommonProduct();
        selectItemDateProduct = new SelectItemDateProduct();
        selectItemDateProduct.initData();

        initExceptionType();
        imageAdapter = initImageAdapter(tc_lv_fapiao);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initIntent(intent);
    }

    void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        orderNum = intent.getStringExtra("orderNum");

        // When History is true the right button gets an empty label and a no-op handler. Otherwise
        // it opens the history list, passing the order number under the key "OrderNum".
        boolean his = intent.getBooleanExtra("History", false);
        if (his) {
            //已上报
            setRight("", new IConfirmView() {
                @Override
                public void confirm(Object... objects) {
                }
            });
        } else {
            //未上报
            setRight("历史上报", new IConfirmView() {
                @Override
                public void confirm(Object... objects) {
                    Intent intent = new Intent(MyExceptionReportActivity.this, HistoryReportActivity.class);
                    intent.putExtra("OrderNum", orderNum);
                    startActivity(intent);
                }
            });
        }


        // Pull-to-refresh stays off until disableBtn turns it on after an existing report is
        // found.
        mSwipeLayout.setEnabled(false);

        tv_0.setText(orderNum);
        if (!TextUtils.isEmpty(Constant.carNumber)) {
            tv_1.setText(Constant.carNumber);
        }
        // Content stays hidden until a fetch succeeds. Both response handlers check this
        // visibility to decide whether to replace the screen with a failure view.
        ll_content.setVisibility(View.GONE);

        netType = 5;

        askNetData();
    }


    /**
     * Registers this activity as the refresh listener, so a pull runs onRefresh and fetches the
     * report again.
     */
    void initRefresh() {
        // 设置进度条的颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        // 设置进度条的背景颜色，这里设置的是白色
        mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 设置转动进度条的大小，有2个值一个是DEFAULT，一个是LARGE
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeLayout.setOnRefreshListener(this);
    }


    /**
     * Routes clicks by view id. The pickers and the location lookup only store values, and only
     * tv_confirm starts a network action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                commit();
                break;

            case R.id.tv_time:
                // Only the picked item's display name is written to tv_time; commit sends that
                // text unchanged as exceptionTime.
                selectItemDateProduct.selectData1(MyExceptionReportActivity.this, new IConfirmView() {
                    @Override
                    public void confirm(Object... objects) {
                        LicenseResultListBean bean = (LicenseResultListBean) objects[0];
                        tv_time.setText(bean.getName());
                    }
                });

                break;

            case R.id.tv_exception_type:
                // The label is shown and validated, while the id goes into factoryId, because the
                // id is what commit sends.
                selectItemCommonProduct.selectData(MyExceptionReportActivity.this, new IConfirmView() {
                    @Override
                    public void confirm(Object... objects) {
                        LicenseResultListBean bean = (LicenseResultListBean) objects[0];
                        factoryId = bean.getId();
                        tv_exception_type.setText(bean.getName());
                    }
                });
                break;

            case R.id.tv_location:
                // The lookup is asynchronous and stores coordinates only when a location object
                // arrives. The success toast shows just in that case, so a null result leaves the
                // old coordinates in place.
                LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
                    @Override
                    public void onLocationCallback(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            ToastUtil.showToastShort(getApplicationContext(), "获取地标成功");
                            latitude = aMapLocation.getLatitude();
                            longitude = aMapLocation.getLongitude();
                        }
                    }

                    @Override
                    public void onLocationError(String errorInfo) {
                        // The error toast is skipped when the message is null or empty.
                        if (!TextUtils.isEmpty(errorInfo)) {
                            ToastUtil.showToastShort(getApplicationContext(), errorInfo);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure with its own toast. It
     * then builds the request map and serialises it. Nothing is sent here: the send happens in the
     * confirmDialog callback.
     */
    private void commit() {
        String time = tv_time.getText().toString().trim();
        String exceptionType = tv_exception_type.getText().toString().trim();

        String location = et_1.getText().toString().trim();
        String info = et_7.getText().toString().trim();


        if (TextUtils.isEmpty(time)) {
            ToastUtil.showToastShort(MyExceptionReportActivity.this, "请选择异常时间");
            return;
        }

        if (TextUtils.isEmpty(location)) {
            ToastUtil.showToastShort(MyExceptionReportActivity.this, "请输入异常地点");
            return;
        }

        // Either coordinate being exactly 0 blocks submission; latitude 0 with a real longitude
        // still asks the user to fetch a location.
        if (longitude == 0 || latitude == 0) {
            ToastUtil.showToastShort(MyExceptionReportActivity.this, "请获取地标");
            return;
        }

        if (TextUtils.isEmpty(exceptionType)) {
            ToastUtil.showToastShort(MyExceptionReportActivity.this, "请选择异常类型");
            return;
        }

        if (TextUtils.isEmpty(info)) {
            ToastUtil.showToastShort(MyExceptionReportActivity.this, "请输入异常描述");
            return;
        }

        // At least one uploaded image is required before a report can be submitted.
        if (imageAdapter.getmData().size() == 0) {
            ToastUtil.showToastShort(MyExceptionReportActivity.this, "请上传图片");
            return;
        }


        hashMap.clear();
        hashMap.put("longitude", longitude);
        hashMap.put("latitude", latitude);
        hashMap.put("exceptionTime", time);
        hashMap.put("exceptionLocal", location);
        hashMap.put("exceptionType", factoryId);

        hashMap.put("userName", UserOpercation.getInstance().getNickName());

        // The plate from Constant.carNumber wins. Otherwise tv_1 is used, which the fetch may have
        // filled from the truck lookup.
        if (!TextUtils.isEmpty(Constant.carNumber)) {
            hashMap.put("vehicleLicenseNum", Constant.carNumber);
        } else {
            hashMap.put("vehicleLicenseNum", tv_1.getText().toString().trim());
        }

        hashMap.put("mainOrderNum", orderNum);
        String url = "";
        // Joins the uploaded paths with a trailing comma and then strips the last character, so
        // paths "a" and "b" become "a,b,", then "a,b". The key is preset to "" so it is always
        // present.
        for (int i = 0; i < imageAdapter.getmData().size(); i++) {
            url = url + ((HuiDanImageBean) imageAdapter.getmData().get(i)).getUrl() + ",";
        }
        hashMap.put("exceptionImages", "");
        if (url.length() > 0) {
            String url2 = url.substring(0, url.length() - 1);
            hashMap.put("exceptionImages", url2);
        }
        hashMap.put("exceptionInfo", "");
        if (!TextUtils.isEmpty(info)) {
            hashMap.put("exceptionInfo", info);
        }

        // Gson writes the coordinates as JSON numbers and the other values as strings.
        final String toJson = GsonUtils.toJson(hashMap);
        Logger.d(toJson);

        confirmDialog("是否确认提交？", toJson);


    }

    /**
     * The dialog callback tells outcomes apart by argument count. One argument only dismisses; no
     * arguments dismisses and then submits the captured JSON with netType 3.
     */
    private void confirmDialog(String title, final String toJson) {
        final DialogConfirmFragment1 confirmFragment = new DialogConfirmFragment1();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("ok", "确认");
        args.putString("no", "取消");
        confirmFragment.setArguments(args);
        confirmFragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... obj) {
                if (obj.length == 1) {
                    try {
                        // An exception from dismiss is printed and does not stop the code that
                        // follows.
                        confirmFragment.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (obj.length == 0) {
                    try {
                        confirmFragment.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    netType = 3;
                    askNetData(toJson);
                }
            }
        });

        confirmFragment.show(getSupportFragmentManager(), "DialogConfirmCommonFragment");
    }

    /**
     * Sets up a two-column grid. The show and delete callbacks use the imageAdapter field rather
     * than the local adapter and act only for tc_lv_fapiao, so they depend on init storing this
     * method's return value in that field.
     */
    ImageByAdapter initImageAdapter(final RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        boolean isCanDelete = !recyclerView.equals(tc_lv_fapiao);
        final ImageByAdapter adapter = new ImageByAdapter(0, 2);
        adapter.setOnItemClickListener(new ImageByAdapter.OnItemClickListener() {
            @Override
            public void onShowPhoto(int maxNum, int position) {


                if (recyclerView.equals(tc_lv_fapiao)) {
                    lookImage(imageAdapter, position);
                }


            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onTakePhotoClick(int position) {
                // The add-photo tile opens the camera or gallery chooser; the picked image is
                // uploaded before it appears in the grid.
                selectPic();
            }

            @Override
            public void onDelete(int maxNum, int position) {
                if (recyclerView.equals(tc_lv_fapiao)) {
                    deleteImage(imageAdapter, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);


        return adapter;

    }

    /**
     * Hands the preview dialog both the remote address, built from a fixed prefix plus the stored
     * path, and a local path when the picked file still exists on disk. The dialog's confirm
     * action deletes the image at this position.
     */
    private void lookImage(final ImageByAdapter adapter, final int position) {
        DialogPhotoFragment fragment = new DialogPhotoFragment();
        Bundle args = new Bundle();

        args.putString("url", "https://img.example/" + adapter.getData(position).getUrl());
        File file = adapter.getData(position).getFile();

        String localPath = "";
        if (file != null && file.exists()) {
            localPath = file.getPath();
        }

        args.putString("localPath", localPath);

        fragment.setArguments(args);
        fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... objects) {
                deleteImage(adapter, position);
            }
        });
        fragment.show(getSupportFragmentManager(), "DialogPhotoFragment");
    }

    /**
     * Removes the image by position; the same position comes from the grid callback or the preview
     * dialog.
     */
    private void deleteImage(final ImageByAdapter adapter, final int position) {
        adapter.removeData(position);
    }

    /**
     * Blank-form state: the button reads as submit and is enabled, fields are editable and
     * cleared, the image list is emptied and pull-to-refresh is off.
     */
    void initBtn(TextView textView) {

        mSwipeLayout.setEnabled(false);
        //可操作
        textView.setVisibility(View.VISIBLE);
        textView.setEnabled(true);
        textView.setBackgroundResource(R.drawable.radius_button_blue_5);
        initView(textView);

    }

    /**
     * Clears tv_time, tv_exception_type, et_7 and the images, while et_1 keeps its text.
     */
    private void initView(TextView textView) {
        textView.setText("提交");

        et_1.setEnabled(true);
        et_7.setEnabled(true);

        tv_time.setEnabled(true);
        tv_exception_type.setEnabled(true);
        tv_location.setEnabled(true);


        et_7.setText("");
        tv_time.setText("");
        tv_exception_type.setText("");

        //重置图片
        imageAdapter.resetData();


    }

    /**
     * Edit state: the button reads as modify, all inputs are editable and every image is marked
     * deletable, after which the grid is redrawn.
     */
    void enableBtn(TextView textView) {

        mSwipeLayout.setEnabled(false);


        //可操作
        textView.setVisibility(View.VISIBLE);
        textView.setEnabled(true);
        textView.setBackgroundResource(R.drawable.radius_button_blue_5);
        ensableView(textView);
    }

    private void ensableView(TextView textView) {


        textView.setText("修改");
        et_1.setEnabled(true);
        et_7.setEnabled(true);

        tv_time.setEnabled(true);
        tv_exception_type.setEnabled(true);
        tv_location.setEnabled(true);


        for (int i = 0; i < imageAdapter.getmData().size(); i++) {
            ((HuiDanImageBean) imageAdapter.getmData().get(i)).setCanDelete(true);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Gray, disabled button with every input locked and images no longer deletable.
     */
    void notPassBtn(TextView textView) {

        mSwipeLayout.setEnabled(false);


        //不可操作
        textView.setVisibility(View.VISIBLE);
        textView.setEnabled(false);
        textView.setBackgroundResource(R.drawable.radius_button_gray_5);
        notPassView(textView);
    }

    private void notPassView(TextView textView) {
        textView.setText("受理中");
        et_1.setEnabled(false);
        et_7.setEnabled(false);

        tv_time.setEnabled(false);
        tv_exception_type.setEnabled(false);
        tv_location.setEnabled(false);

        for (int i = 0; i < imageAdapter.getmData().size(); i++) {
            ((HuiDanImageBean) imageAdapter.getmData().get(i)).setCanDelete(false);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Read-only state for a submitted report. It is the only state that enables pull-to-refresh,
     * so the user can fetch the report again to see a result.
     */
    void disableBtn(TextView textView) {

        mSwipeLayout.setEnabled(true);

        //不可操作
        textView.setVisibility(View.VISIBLE);
        textView.setEnabled(false);
        textView.setBackgroundResource(R.drawable.radius_button_blue_7);
        disableView(textView);

    }

    private void disableView(TextView textView) {
        textView.setText("受理中");
        et_1.setEnabled(false);
        et_7.setEnabled(false);

        tv_time.setEnabled(false);
        tv_exception_type.setEnabled(false);
        tv_location.setEnabled(false);

        for (int i = 0; i < imageAdapter.getmData().size(); i++) {
            ((HuiDanImageBean) imageAdapter.getmData().get(i)).setCanDelete(false);
        }
        imageAdapter.notifyDataSetChanged();

    }


    /**
     * A chooser type of 0 opens the camera; 1 opens the gallery for a single image without its
     * camera tile, using request code 0, which onActivityResult checks.
     */
    void selectPic() {


        DialogSelectPic1Fragment fragment = new DialogSelectPic1Fragment();
        fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... objects) {
                int type = (int) objects[0];

                if (type == 0) {//相机
                    openCamera();
                } else if (type == 1) {//相册
                    Intent intent = new Intent(MyExceptionReportActivity.this, MultiImageSelectorActivity.class);
                    // 最大图片选择数量
                    intent.putExtra("max_select_count", 1);
                    intent.putExtra("show_camera", false);
                    startActivityForResult(intent, 0);

                }
            }
        });
        fragment.show(getSupportFragmentManager(), "DialogSelectPic1Fragment");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result is recognised by the inherited mTmpFile and REQUEST_CAMERA. A gallery
        // result uses only the first selected path. Both are scaled with PictureUtils.scal before
        // upload.
        if (mTmpFile != null && mTmpFile.exists() && requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {    //拍照
            uploadfile(PictureUtils.scal(mTmpFile.getPath()));
        } else if (resultCode == RESULT_OK && data != null && data.hasExtra("select_result")) {//相册
            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
            if (null != mSelectPath && !mSelectPath.isEmpty()) {
                if (requestCode == 0) {
                    File file = PictureUtils.scal(mSelectPath.get(0));
                    if (file != null && (file == null || file.exists())) {
                        uploadfile(file);
                    } else {
                        ToastUtil.showToastShort(getApplicationContext(), "图片不存在或者已经损坏");
                    }
                }
            }
        }
    }


    /**
     * Uploads go through askNetData under netType 4; on success handlerSuccessDialogData adds the
     * returned path to the grid.
     */
    private void uploadfile(File file) {
        netType = 4;
        askNetData(file);
    }

    /**
     * Called from each response handler, so the spinner stops whether a request succeeds or fails.
     */
    void finishRefresh() {
        this.isRefresh = false;
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * A touch that starts outside the focused EditText clears its focus and hides the keyboard.
     * The event is always passed on, so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && (v instanceof EditText)) {
                //获取可视区域
                Rect outRect = new Rect();
                //获取View的可视区域到outRect
                v.getGlobalVisibleRect(outRect);
                //判断手指的落点位置是否在这个区域内，
                //如果不在，让它失去焦点，相当于点击了空白位置
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    //失去焦点
                    v.clearFocus();
                    //并且隐藏键盘
                    hideSoftKey();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            case 5:

                // A new map is built on each fetch; id and mainOrderNum are added only when
                // non-empty, and userName is always added.
                final Map<String, String> map = new HashMap<>();
                map.put("userName", UserOpercation.getInstance().getNickName());

                if (!TextUtils.isEmpty(id)) {
                    map.put("id", id);
                }

                if (!TextUtils.isEmpty(orderNum)) {
                    map.put("mainOrderNum", orderNum);
                }


                // With a known plate the report is fetched directly. Otherwise the user's truck is
                // fetched first, from one of two endpoints depending on Module.同城.hasPermission().
                // A plate found there is shown in tv_1 and added to the map, and flatMap then
                // chains the report fetch, so the fetch still runs when no plate comes back.
                if (!TextUtils.isEmpty(Constant.carNumber)) {
                    map.put("vehicleLicenseNum", Constant.carNumber);

                    subscribe = AskService.createServiceExceptionReport(this).getOrderExceptionInfo(map)
                            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else {


                    subscribe = (com.bj.zhidian.wuliu.Module.同城.hasPermission()
                            ? AskService.createService(this).getShortDriverMyTruck()
                            : AskService.createService(this).getMyTruck()).flatMap(bean -> {
                        if (bean != null && bean.getResult() != null
                                && ((MyTruckResultBean) bean.getResult()).getVehicleLicenseNo() != null) {

                            tv_1.setText(((MyTruckResultBean) bean.getResult()).getVehicleLicenseNo());
                            map.put("vehicleLicenseNum", ((MyTruckResultBean) bean.getResult()).getVehicleLicenseNo());
                        }
                        return AskService.createServiceExceptionReport(this).getOrderExceptionInfo(map);
                    })   //返回运单详情的Flowable
                            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
                break;

            case 3://提交


                // objects[0] must be the JSON string that confirmDialog captured from commit.
                String toJson = (String) objects[0];

                subscribe = AskService.createServiceExceptionReport(this).exceptionUploadInfo(toJson)
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);

                break;

            case 4:

                File file = (File) objects[0];
                final RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                final MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                subscribe = AskService.createServiceExceptionReport(this).exceptionUploadImage(body)
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;


        }
    }

    /**
     * Branches on the response class. An ImageBean adds the uploaded path as a deletable image. An
     * ExceptionDetailBean reveals the content and either locks the form around an existing report
     * or shows a blank form. Any other bean locks the form when netType is still 3, meaning a
     * submit was the last request started.
     */
    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        if (baseBean == null) return;
        if (baseBean instanceof ImageBean) {
            if (baseBean != null && baseBean.getResult() != null) {
                String url = ((UploadImgBean.ResultBean) baseBean.getResult()).getPath();
                HuiDanImageBean bean = new HuiDanImageBean(url, true);
                imageAdapter.addData(bean);
            }

        } else if (baseBean instanceof ExceptionDetailBean) {
            ll_content.setVisibility(View.VISIBLE);
            ExceptionDetailResultBean bean = (ExceptionDetailResultBean) baseBean.getResult();
            // A report counts as existing only when the result is non-null, the status is not 2
            // and the id is non-empty; every other case falls through to the blank form.
            if (bean != null && baseBean.getStatus() != 2 && !TextUtils.isEmpty(bean.getId())) {
                setDetailView(bean);
                disableBtn(tv_confirm);
                if (bean.getResultType() != null) {
                    // A non-null resultType means the report has a result, so the button shows the
                    // first label; otherwise the second.
                    tv_confirm.setText("已受理");
                } else {
                    tv_confirm.setText("受理中");
                }

            } else {
                initBtn(tv_confirm);
            }

        } else {
            if (netType == 3) {
                disableBtn(tv_confirm);
            }
        }
    }

    /**
     * Builds the picker list from result1 with ids "1" through "5", matching the index mapping in
     * setDetailView.
     */
    private void initExceptionType() {
        LicenseListBean bean = new LicenseListBean();
        List<LicenseResultListBean> list = new ArrayList<>();

        for (int i = 0; i < result1.length; i++) {
            LicenseResultListBean bean1 = new LicenseResultListBean();
            bean1.setName(result1[i]);
            bean1.setId((i + 1) + "");
            list.add(bean1);
        }
        bean.setResult(list);
        selectItemCommonProduct.initData(bean);
    }

    /**
     * Fills the form from a stored report. Images split on commas with empty pieces skipped, so
     * "a,,b" gives a and b, both not deletable. Any exception, such as a type code outside 1 to 5
     * or a null image string, is printed and skips the steps after it.
     */
    private void setDetailView(ExceptionDetailResultBean jsonDetailBean) {
        try {

            tv_0.setText(jsonDetailBean.getMainOrderNum());

            tv_1.setText(jsonDetailBean.getVehicleLicenseNum());

            tv_time.setText(jsonDetailBean.getExceptionTime());
            et_1.setText(jsonDetailBean.getExceptionLocal());
            et_7.setText(jsonDetailBean.getExceptionInfo());
            //重置图片
            imageAdapter.resetData();

            String[] strings = jsonDetailBean.getExceptionImages().split(",");
            for (int i = 0; i < strings.length; i++) {
                if(!TextUtils.isEmpty(strings[i])){
                    imageAdapter.addData(new HuiDanImageBean(strings[i], false));
                }
            }


            tv_exception_type.setText(result1[jsonDetailBean.getExceptionType() - 1]);

            if (jsonDetailBean.getResultType() != null) {
                ll_result.setVisibility(View.VISIBLE);
                tv_result.setText(result2[jsonDetailBean.getResultType() - 1]);


            } else {
                ll_result.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*******************************************下拉刷新**********************************************************/
    @Override
    public void onRefresh() {
        // A pull re-runs the same fetch as opening the screen.
        netType = 5;
        askNetData();
    }

    @Override
    public void handlerSuccessDialog(BaseBean<?> baseBean) {
        finishRefresh();
        if (ll_content.getVisibility() != View.VISIBLE && baseBean.getStatus() != 1) {
            setFailView(baseBean.getMessage());
        }
        super.handlerSuccessDialog(baseBean);
    }

    @Override
    public void handlerSuccessDialog1(BaseBean<?> e) {
        finishRefresh();
        super.handlerSuccessDialog1(e);
    }

    /**
     * The generic network-error text replaces the screen only when no content is shown yet, so a
     * failed refresh leaves a loaded report visible.
     */
    @Override
    public void handlerFailureDialog(Throwable e) {
        finishRefresh();
        if (ll_content.getVisibility() != View.VISIBLE) {
            setFailView("当前网络环境较差，请稍后重试。");
        }
        super.handlerFailureDialog(e);
    }


}
