/*
 * Lets the user add receipt or invoice photos to a grid, either from the camera or from a
 * single-image picker, then compresses and uploads them. flag holds the code from the grid's
 * take-photo click and chooses the upload endpoint. netType tells askNetData whether to upload one
 * file (4) or post the list of image URLs (5). A successful image upload adds the returned path to
 * the grid and then posts the whole list. Deleting an image also reposts it. All responses pass
 * through handlerSuccessDialog and handlerFailureDialog, where status 999 or 998 forces a fresh
 * login.
 */
package com.bj.zhidian.wuliu.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;

import com.bj.zhidian.wuliu.ApplicationHelper;
import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.adapter.ImageAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.HuiDanImageBean;
import com.bj.zhidian.wuliu.bean.ImageBean;
import com.bj.zhidian.wuliu.bean.PostReceiptBean;
import com.bj.zhidian.wuliu.bean.ReceiptBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogPhotoFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectPic1Fragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.image_select.utils.FileUtils;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public abstract class TakePicBaseActivity extends BasicActivity implements MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * Replaced on every initImageAdapter call.
     */
    public ImageAdapter imageAdapter;

    /**
     * Camera request code. The gallery picker uses request code 0 instead.
     */
    public static final int REQUEST_CAMERA = 100;

    /**
     * Where the camera app writes the photo. It is deleted when the capture is cancelled.
     */
    public File mTmpFile;

    public String moduleType;

    private RecyclerView tc_lv_huidan;

    /**
     * Set from the grid's take-photo code. uploadfile sends only when it differs from 1, and
     * askNetData uses it to choose the upload endpoint.
     */
    public int flag=1;

    /**
     * Set just before each askNetData call, which reads it to choose the request.
     */
    public int netType; //4图片上传,5上报
    /**
     * Order number put into the upload form data, either as JSON or as the mainOrderNum part.
     */
    public String batchNum;
    public File mFile;
    /**
     * Main order number for the receipt list post. It is supplied through setPackageNumBase and
     * must be set before a list post.
     */
    private String packageNumBase;

    public void openCamera() {
        // Goes through the permissions dispatcher, so the camera permission check happens before
        // takePic.
        TakePicBaseActivityPermissionsDispatcher.takePicWithCheck(this);
    }

    public void takePic() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can take a picture, and then only a toast is
        // shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            mTmpFile = FileUtils.createTmpFile(TakePicBaseActivity.this);
            // Below API 24 a file Uri is passed. From API 24 on, a file Uri pointing outside the
            // app raises an exception, so FileProvider supplies a content Uri. Its authority, the
            // package name plus ".fileprovider", must match a provider declared for the app.
            if (Build.VERSION.SDK_INT < 24) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
            } else {
                Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mTmpFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            }
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(TakePicBaseActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDeniedForCamera() {
        ToastUtil.showToastShort(TakePicBaseActivity.this, getResources().getString(R.string.permission_camera_write));
    }

    public void cameraNeverAsk() {
        // Not cancelable, so the user must pick either settings or cancel.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.permission_camera_write)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Opens this app's system details page so the permission can be granted by
                        // hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ToastUtil.showToastShort(getApplicationContext(), getResources().getString(R.string.permission_camera_write));
                    }
                })
                .create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results lets the dispatcher carry on once the user has answered the
        // permission prompt.
        TakePicBaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture is first added to the media store. A cancelled or failed capture
        // deletes the empty temp file and stops there.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (mTmpFile != null) {
                    startScan();
                }
            } else {
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                    return;
                }
            }
        }
        // Runs right after the scan has been started and does not wait for it. The photo is scaled
        // by PictureUtils.scal and the scaled file is uploaded.
        if (mTmpFile != null && mTmpFile.exists() && requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            File compressImageFile2 = PictureUtils.scal(mTmpFile.getPath());
            uploadfile(compressImageFile2);
            return;
        }

        // The picker returns its paths under "select_result". Only request code 0, from selectPic,
        // is handled, and only the first path is used because the picker is limited to one image.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("select_result")) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty() && requestCode == 0) {
                File compressImageFile = PictureUtils.scal(paths.get(0)); //大图压缩
                if (compressImageFile != null && compressImageFile.exists()) {
                    uploadfile(compressImageFile);
                } else {
                    ToastUtil.showToastShort(getApplicationContext(), "图片不存在或者已经损坏");
                    return;
                }
            }
        }

    }

    /**
     * One connection object is reused. An old connection is disconnected first, and connecting
     * triggers onMediaScannerConnected, which scans mTmpFile.
     */
    private void startScan() {
        if (conn != null) {
            conn.disconnect();
        }
        if (conn == null) {
            conn = new MediaScannerConnection(this, this);
        }
        conn.connect();
    }
    MediaScannerConnection conn;
    @Override
    public void onMediaScannerConnected() {
        try {
            // Scans whatever mTmpFile points to when the connection comes up. Any exception here
            // is ignored, so it never stops the upload.
            conn.scanFile(mTmpFile.getPath(), "image/*");
        } catch (Exception e) {
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {
            // Disconnecting after each scan lets startScan connect again for the next photo.
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理请求成功回调
     */
    public void handlerSuccessDialog(BaseBean<?> t) {
        try {
            hideLoadingDialog();

            if (t.getStatus() == 999 || t.getStatus() == 998) {
                Logger.d("正常强制退出");
                startLoginByServer(t);
                return;
            }
            if (isNeedStatus(t)) {  //子类需要处理自己一些成功状态
                return;
            }
            if (t.getStatus() == 1) {
                handlerSuccessDialogData(t);
            } else {
                ToastUtil.showToastShort(this, t.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 处理成功后的数据
     */
    public void handlerSuccessDialogData(BaseBean<?> bean) {
        if (bean instanceof ReceiptBean) {
          
        } else if (bean instanceof ImageBean) {
            ImageAdapter adapter = (ImageAdapter) tc_lv_huidan.getAdapter();
            String url = ((ImageBean) bean).getResult().getPath();

            HuiDanImageBean huiDanImageBean = new HuiDanImageBean(url, true);
            Logger.d("图片地址：" + huiDanImageBean.toString());
            adapter.addData(huiDanImageBean);
            netType = 5;
            askNetData();
        }

    }

    /**
     * 需要跳登陆的错误状态
     */
    private void startLoginByServer(BaseBean<?> t) {
        if (t.getStatus() == 999) {  //强制退出登录
            UserOpercation.getInstance().setCacheWithoutKey("");
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
            ApplicationHelper.getInstance().getContext().startActivity(new Intent(ApplicationHelper.getInstance().getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (t.getStatus() == 998) { //强制退出并提示
            UserOpercation.getInstance().setCacheWithoutKey("");
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
            ApplicationHelper.getInstance().getContext().startActivity(new Intent(ApplicationHelper.getInstance().getContext(), LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("DialogMsg", t.getMessage()));
        }
    }

    @Override
    protected void onDestroy() {
        // The pending request is disposed so its callbacks cannot run against a destroyed
        // activity.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onDestroy();
    }

    /**
     * Set by subclasses after they bind their own views, and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Builds a three-column grid. The invoice grid allows 1 image, the receipt grid allows 6, and
     * any other id falls back to 1. The grid is stored as the upload target, so when several grids
     * are set up, the last one initialized receives new uploads and supplies the URL list.
     */
    public void initImageAdapter(RecyclerView recyclerView) {
        this.tc_lv_huidan = recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        int defaultNum = 1;
        int maxNum = 1;
        if (R.id.tc_lv_fapiao == recyclerView.getId()) {
            defaultNum = 1;
            maxNum = 1;
        } else if (R.id.tc_lv_huidan == recyclerView.getId()) {
            defaultNum = 6;
            maxNum = 6;
        }

        imageAdapter = new ImageAdapter(defaultNum, maxNum);
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onTakePhotoClick(int code) {
                // Remembering the code lets uploadfile and askNetData choose the upload path once
                // the picture comes back.
                flag = code;
                selectPic();

            }

            @Override
            public void onDelete(int code, int position) {
                deleteImage(recyclerView, code, position);
            }

            @Override
            public void onShowPhoto(int code, int position) {
                DialogPhotoFragment dialogPhotoFragment = new DialogPhotoFragment();
                Bundle bundle = new Bundle();
                // The preview URL is a fixed host plus the item's stored relative url. A local
                // path is given only for codes other than 1, and only when the file still exists.
                bundle.putString("url", "https://audit.files.example/" + ((ImageAdapter) recyclerView.getAdapter()).getData(position).getUrl());
                String localPath = "";
                if (1 == code) {

                } else {
                    File file = ((ImageAdapter) recyclerView.getAdapter()).getData(position).getFile();
                    if (file != null && file.exists()) {
                        localPath = file.getPath();

                    }
                }
                bundle.putString("localPath", localPath);
                dialogPhotoFragment.setArguments(bundle);
                // Confirming in the preview deletes the same item.
                dialogPhotoFragment.setiConfirmView(new IConfirmView() {
                    @Override
                    public void confirm(Object... params) {
                        deleteImage(recyclerView, code, position);
                    }
                });
                dialogPhotoFragment.show(getSupportFragmentManager(), "DialogPhotoFragment");


            }
        });
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Code 1 removes nothing. Any other code removes the item and reposts the remaining URL list.
     */
    private void deleteImage(RecyclerView recyclerView, int code, int position) {
        if (1 == code) {

        } else {
            ((ImageAdapter) recyclerView.getAdapter()).removeData(position);
            netType = 5;
            askNetData();
        }
    }

    /**
     * Hook for subclasses. Returning true tells handlerSuccessDialog the response has been handled
     * and stops further handling.
     */
    protected boolean isNeedStatus(BaseBean<?> bean) {
        return false;
    }

    /**
     * Compared with moduleType in askNetData to choose between the long-haul and TMS endpoints.
     */
    String keyLONG = "LONG";
    String keyTMS = "TMS";

    /**
     * The dialog returns 0 for the camera and 1 for the gallery. The gallery allows one image,
     * hides its own camera tile and uses request code 0 so onActivityResult can tell it apart.
     */
    void selectPic() {
        DialogSelectPic1Fragment dialogSelectPic1Fragment = new DialogSelectPic1Fragment();
        dialogSelectPic1Fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                if ((int) params[0] == 0) {
                    openCamera();
                } else if ((int) params[0] == 1) {
                    Intent intent = new Intent(TakePicBaseActivity.this, MultiImageSelectorActivity.class);
                    intent.putExtra("max_select_count", 1);
                    intent.putExtra("show_camera", false);
                    startActivityForResult(intent, 0);
                }
            }
        });
        dialogSelectPic1Fragment.show(getSupportFragmentManager(), "DialogSelectPic1Fragment");
    }

    /**
     * 网络请求失败
     */
    public void handlerFailureDialog(Throwable throwable) {
        try {
            hideLoadingDialog();
            if (throwable instanceof HttpException && throwable != null) {
                HttpException httpException = (HttpException) throwable;
                try {
                    String string = httpException.response().errorBody().string();
                    BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                    ToastUtil.showToastShort(TakePicBaseActivity.this, baseBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToastShort(TakePicBaseActivity.this, "当前网络环境较差，请稍后重试。");
                }

            } else {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                ToastUtil.showToastShort(TakePicBaseActivity.this, "当前网络环境较差，请稍后重试。");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only a non-1 flag uploads anything, and it does so with netType 4.
     */
    private void uploadfile(File compressImageFile) {
        if (flag != 1) {
            netType = 4;
            askNetData(compressImageFile);
        } else {

        }
    }

    /**
     * Holds only the latest request, because each askNetData call overwrites it. onDestroy can
     * therefore dispose only that one.
     */
    public Disposable subscribe;

    /**
     *
     * @param objects netType 为 4 时，第一个参数为要上传的图片文件
     */
    protected void askNetData(Object... objects) {
        showLoadingDialog();
        if (netType == 4) {
            mFile = (File) objects[0];
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), mFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", mFile.getName(), requestBody);
            String jsonData;
            // For flag 1, permission checks and stored switches come before moduleType. With
            // special-line permission and "IS_DAZONG_ZX", the ZX endpoint gets globalOrderNum.
            // Otherwise same-city permission with "IS_DAZONG_TC" sends batchNum to TC. Then "LONG"
            // and "TMS" pick ZX and TC respectively, and anything else falls back to driverphoto
            // with mainOrderNum.
            if (flag == 1) {
                if (Module.专线.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
                    // The JSON is built by string concatenation, so batchNum goes in unescaped,
                    // and a null batchNum becomes the text null inside the quotes.
                    jsonData = "{\n" +
                                    "    \"globalOrderNum\": \"" + batchNum + "\"\n" +
                                    "}";
                    subscribe = AskService.createService(this).commodityReceiptZX(part, MultipartBody.Part.createFormData("jsonData", jsonData))
                            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);

                } else if (Module.同城.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
                    jsonData = "{\n" +
                                    "    \"batchNum\": \"" + batchNum + "\"\n" +
                                    "}";
                    subscribe = AskService.createService(this).commodityReceiptTC(part, MultipartBody.Part.createFormData("jsonData", jsonData))
                            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);

                }  else if (keyLONG.equals(moduleType)) {
                    jsonData = "{\n" +
                                    "    \"globalOrderNum\": \"" + batchNum + "\"\n" +
                                    "}";
                    subscribe = AskService.createService(this).commodityReceiptZX(part, MultipartBody.Part.createFormData("jsonData", jsonData))
                            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);

                }  else if (keyTMS.equals(moduleType)) {
                    jsonData = "{\n" +
                                    "    \"batchNum\": \"" + batchNum + "\"\n" +
                                    "}";
                    subscribe = AskService.createService(this).commodityReceiptTC(part, MultipartBody.Part.createFormData("jsonData", jsonData))
                            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);

                } else {
                    MultipartBody.Part part1 = MultipartBody.Part.createFormData("mainOrderNum", batchNum);
                    subscribe = AskService.createService(this).driverphoto(part, part1).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
            } else {
                // Any other flag sends the file alone, with no order number.
                subscribe = AskService.createService(this).driverupload(part)
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
            }
        } else if (netType == 5) {
            // For netType 5, the body holds moduleType, packageNumBase and every grid URL in grid
            // order. For example, items a.jpg and b.jpg give an img list of ["a.jpg","b.jpg"].
            PostReceiptBean postReceiptBean = new PostReceiptBean();
            postReceiptBean.setModuleType(moduleType);
            postReceiptBean.setMainOrderNum(packageNumBase);

            // Reads from the stored grid rather than the imageAdapter field, so the grid set up
            // most recently decides the list.
            List<HuiDanImageBean> huiDanImageBeen = ((ImageAdapter) tc_lv_huidan.getAdapter()).getmData();

            List<String> img = new ArrayList<>();
            for (int j = 0; j < huiDanImageBeen.size(); j++) {
                img.add(huiDanImageBeen.get(j).getUrl());
            }
            postReceiptBean.setImg(img);
            String s = GsonUtils.toJson(postReceiptBean);
            Logger.d("postReceiptBean：" + s);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

            // The bulk flags, "LONG" and "TMS" all go to bulkreceipt, and every other module posts
            // to receipt.
            if ((Module.同城.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_TC")) || (Module.专线.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_ZX"))) {
                subscribe = AskService.createService(this).bulkreceipt(requestBody).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
            } else if (keyLONG.equals(moduleType)) {
                subscribe = AskService.createService(this).bulkreceipt(requestBody).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);

            } else if (keyTMS.equals(moduleType)) {
                subscribe = AskService.createService(this).bulkreceipt(requestBody).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
            } else {
                subscribe = AskService.createService(this).receipt(requestBody).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
            }
        }
    }

    public void setPackageNumBase(String packageNumBase) {
        this.packageNumBase = packageNumBase;
    }


}
