/*
 * Collects a driver's licence photos and vehicle details, uploads any locally chosen images one at
 * a time, then submits everything through the presenter. bindData reads the driver record and the
 * previous page's photo paths from the launching intent. The page fragment reports back through
 * confirm, and the number of items it passes selects the action. remoteMap holds the final image
 * path for each of five slots: it is seeded from the server record and overwritten as each upload
 * succeeds. list, key and current drive the upload chain, and a Handler-driven countdown updates
 * the fragment's verification-code button.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.fragment.DriveringLicenseFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.DriveringLicensePresenter;
import com.bj.zhidian.wuliu.util.UploadFileUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.zhongbao_entity.DriverInfoResultBean;
import com.torsanix.model.zhongbao_entity.UploadImgBean;
import com.torsanix.model.zhongbao_entity.VehicleInfoResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriveringLicenseActivity extends BasicActivity implements IConfirmView {

    TitleFragment fm_title;
    DriveringLicenseFragment driveringLicenseFragment;
    private DriveringLicensePresenter mPresenter;
    //缓存司机的两张证件照片
    private HashMap<String, File> localMapDriver = new HashMap<>();
    /**
     * Vehicle licence files keyed by DriveringLicenseImageFor, DriveringLicenseImageBak and
     * DriveringLicenseImageBak_3; assigned only in the eight-item branch of confirm, which is what
     * calls uploadImage.
     */
    HashMap<String, File> localMapDrivering;
    private DriverInfoResultBean driverInfoResultBean;              //司机的信息实体类
    VehicleInfoResultBean vehicleInfoResultBean;                    //车辆的信息实体类
    String driverLicenseImageForPath, driverLicenseImageBakPath, name, driverNum, carNum, carType, carLength, cangku, bianhao, yzm; //页面传输过来的信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.c_2c90ee,false);
        setContent(R.layout.activity_drivering_license);
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        driveringLicenseFragment = (DriveringLicenseFragment) getSupportFragmentManager().findFragmentById(R.id.fm_drivering_license);
        fm_title.setTitle("上传行驶证");
        fm_title.setStatusBar(View.GONE);
        // Routes the fragment's events back to this activity's confirm.
        driveringLicenseFragment.setiConfirmView(this);
    }

    @Override
    public void bindData() {
        //获取司机和车辆的信息实体类
        Intent intent = getIntent();
        // When present, its image URLs seed remoteMap, so any slot without a new local file is
        // submitted with the stored image; driver_submit also receives true as its first argument.
        driverInfoResultBean = (DriverInfoResultBean) intent.getSerializableExtra("result");        //司机信息
        if(driverInfoResultBean!=null){
            remoteMap.put("driverLicenseImageForPath", driverInfoResultBean.getDriverLicenseImg1());
            remoteMap.put("driverLicenseImageBakPath", driverInfoResultBean.getDriverLicenseImg2());
            remoteMap.put("DriveringLicenseImageFor", driverInfoResultBean.getVehicleLicenseImg1());
            remoteMap.put("DriveringLicenseImageBak", driverInfoResultBean.getVehicleLicenseImg2());
            remoteMap.put("DriveringLicenseImageBak_3", driverInfoResultBean.getVehicleLicenseImg3());
            driveringLicenseFragment.setDriveringInfo(driverInfoResultBean);
        }

        //获取上一个页面传递过来的信息
        driverLicenseImageForPath = intent.getStringExtra("driverLicenseImageForPath");
        driverLicenseImageBakPath = intent.getStringExtra("driverLicenseImageBakPath");
        name = intent.getStringExtra("name");
        driverNum = intent.getStringExtra("driverNum");
        // Only non-empty paths become files; a missing path leaves no entry, so that slot is not
        // uploaded and keeps whatever remoteMap already holds.
        if (!TextUtils.isEmpty(driverLicenseImageForPath)) {
            localMapDriver.put("driverLicenseImageForPath", new File(driverLicenseImageForPath));
        }
        if (!TextUtils.isEmpty(driverLicenseImageBakPath)) {
            localMapDriver.put("driverLicenseImageBakPath", new File(driverLicenseImageBakPath));
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new DriveringLicensePresenter(this, this, this);
        }
        return mPresenter;
    }

    /**
     * Countdown state: time is the tick delay in milliseconds and count the seconds left.
     */
    int time = 1000;
    int count = 60;
    Handler handler = new Handler();
    /**
     * Each tick decrements count: starting from 60 it shows "59S" down to "1S", and on the 60th
     * tick it resets count to 60 and restores the label, ending the chain, so one post gives about
     * a minute of countdown.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count <= 0) {
                count = 60;
                driveringLicenseFragment.updateYzm("获取验证码");
                handler.removeCallbacks(runnable);
            } else {
                driveringLicenseFragment.updateYzm(count + "S");
                handler.postDelayed(runnable, time);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the runnable does not reach the fragment after the activity is
        // gone.
        if (handler != null) handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void confirm(Object... data) {
        // Payload by length: none starts the countdown; one int chooses 1 = request a code or 2 =
        // finish; eight items carry the vehicle form and start the upload.
        if (data.length == 0) handler.post(runnable);
        else if (data.length == 1) {
            int index = (int) data[0];
            if (index == 1) {
                showLoadingDialog();
                // The code is sent to the logged-in account's number, not to a number typed on
                // this page.
                String phone = UserOpercation.getInstance().getLoginName();
                mPresenter.sendVerificationCode(phone);
            } else if (index == 2) {
                //完成
                Intent intent = null;
                intent = new Intent(this, DriverStatusActivity.class);
                startActivity(intent);
                // Posted under the tag DRIVER_LICENSE_FINISH so subscribers registered for that
                // tag can react before this page closes.
                EventBus.getDefault().post("finish_driver_license", "DRIVER_LICENSE_FINISH");
                finish();
            }
        } else if (data.length == 8) {
            carNum = (String) data[0];
            carType = (String) data[1];
            carLength = (String) data[2];
            // Unchecked cast: the fragment must pass a HashMap<String, File> at index 3.
            localMapDrivering = (HashMap<String, File>) data[3];
            cangku = (String) data[4];
            bianhao = (String) data[5];
            yzm = (String) data[6];
            // A null eighth item keeps any vehicleInfoResultBean from an earlier call.
            if(data[7]!=null){
                vehicleInfoResultBean = (VehicleInfoResultBean) data[7];
            }
            uploadImage();
        }
    }

    /**
     * Number of files queued in the current round, compared with current in the upload callback.
     */
    int size;

    private void uploadImage() {
        showLoadingDialog();
        // Resets the queue, so a retry after a failed upload starts again from the first file.
        key.clear();
        list.clear();
        current = 0;
        //如果缓存里面有driverLicenseImageForPath的file值,往list集合里面放进去
        if (localMapDriver.containsKey("driverLicenseImageForPath")) {
            list.put("driverLicenseImageForPath", localMapDriver.get("driverLicenseImageForPath"));
            remoteMap.put("driverLicenseImageForPath", localMapDriver.get("driverLicenseImageForPath").getPath());
            key.add("driverLicenseImageForPath");
        }
        if (localMapDriver.containsKey("driverLicenseImageBakPath")) {
            list.put("driverLicenseImageBakPath", localMapDriver.get("driverLicenseImageBakPath"));
            remoteMap.put("driverLicenseImageBakPath", localMapDriver.get("driverLicenseImageBakPath").getPath());
            key.add("driverLicenseImageBakPath");
        }
        if (localMapDrivering.containsKey("DriveringLicenseImageFor")) {
            list.put("DriveringLicenseImageFor", localMapDrivering.get("DriveringLicenseImageFor"));
            remoteMap.put("DriveringLicenseImageFor", localMapDrivering.get("DriveringLicenseImageFor").getPath());
            key.add("DriveringLicenseImageFor");
        }
        if (localMapDrivering.containsKey("DriveringLicenseImageBak")) {
            list.put("DriveringLicenseImageBak", localMapDrivering.get("DriveringLicenseImageBak"));
            remoteMap.put("DriveringLicenseImageBak", localMapDrivering.get("DriveringLicenseImageBak").getPath());
            key.add("DriveringLicenseImageBak");
        }
        if (localMapDrivering.containsKey("DriveringLicenseImageBak_3")) {
            list.put("DriveringLicenseImageBak_3", localMapDrivering.get("DriveringLicenseImageBak_3"));
            remoteMap.put("DriveringLicenseImageBak_3", localMapDrivering.get("DriveringLicenseImageBak_3").getPath());
            key.add("DriveringLicenseImageBak_3");
        }
        size = list.size();   //获取list的大小
        // Example: with only the two driver images chosen, size is 2 and key is
        // [driverLicenseImageForPath, driverLicenseImageBakPath]; the first is uploaded here and
        // the callback uploads the second. With nothing chosen, size is 0 and the form is
        // submitted at once with the stored paths.
        if (size > 0 && size > current) {
            upload(list.get(key.get(current)), key.get(current));
        } else {
            // The boolean tells the presenter whether a driver record came with the intent.
            mPresenter.driver_submit(driverInfoResultBean != null, name, driverNum, remoteMap.get("driverLicenseImageForPath"),
                    remoteMap.get("driverLicenseImageBakPath"), remoteMap.get("DriveringLicenseImageFor"),
                    remoteMap.get("DriveringLicenseImageBak"), remoteMap.get("DriveringLicenseImageBak_3"),
                    carNum, carType, carLength, cangku, bianhao, yzm, vehicleInfoResultBean);
        }
    }

    /**
     * remoteMap maps slot name to the path sent to driver_submit; list maps slot name to a queued
     * local file; key gives the upload order; current is the index of the file in flight.
     */
    private Map<String, String> remoteMap = new HashMap<>();         //用于组合数据的map集合
    Map<String, File> list = new HashMap<>();
    List<String> key = new ArrayList<>();
    private int current;

    /**
     * Uploads one file; the success callback starts the next, so uploads run strictly in sequence
     * and driver_submit runs only after the last one succeeds.
     */
    private void upload(File file, String key) {
        try {
            UploadFileUtil.uploadFile(this, file, "https://upload.example/wuliu-app/driver/upload.action", new IConfirmView() {

                @Override
                public void confirm(Object... data) {
                    String response = (String) data[1];
                    // data[0] is the status: -1 ends the chain with a toast and 1 continues it;
                    // any other value does nothing here, so the loading dialog stays up.
                    switch ((int) data[0]) {
                        case -1:
                            // Files already uploaded keep their server paths in remoteMap, but the
                            // next uploadImage call puts local paths back and uploads them again.
                            hideLoadingDialog();
                            //如果回调数据为空,提示上传图片失败
                            if(TextUtils.isEmpty(response)){
                                showToast("上传图片失败");
                            }else{
                                //如果回调数据有异常信息提示回调的异常内容
                                showToast(response);
                            }
                            break;
                        case 1:
                            //上传图片成功
                            current++;
                            UploadImgBean uploadImgBean = GsonUtils.parseFromString(response, UploadImgBean.class);
                            //利用map集合组合成相对应的图片信息(key值对应的的path)
                            remoteMap.put(key, uploadImgBean.getResult().getPath());
                            // Example with size 3: after the first success current is 1 and key[1]
                            // is uploaded; after the third, current equals 3 and the form is
                            // submitted.
                            if (size > current) {
                                upload(list.get(DriveringLicenseActivity.this.key.get(current)), DriveringLicenseActivity.this.key.get(current));
                            } else {
                                mPresenter.driver_submit(driverInfoResultBean != null, name, driverNum, remoteMap.get("driverLicenseImageForPath"),
                                        remoteMap.get("driverLicenseImageBakPath"), remoteMap.get("DriveringLicenseImageFor"),
                                        remoteMap.get("DriveringLicenseImageBak"), remoteMap.get("DriveringLicenseImageBak_3"),
                                        carNum, carType, carLength, cangku, bianhao, yzm, vehicleInfoResultBean);
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting the upload only closes the dialog; no toast is shown.
            hideLoadingDialog();
            e.printStackTrace();
        }
    }
}
