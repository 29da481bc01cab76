/*
 * Shows a finished waybill and lets the driver attach photos to it. init reads BatchNum and
 * ModuleType, sets up three lists (stops, receipt images, odd-number images) and loads the detail;
 * setDetail then refills every view from the result. All requests share askNetData, chosen by
 * netType. All dialog-style replies return to handlerSuccessDialogData, which tells them apart by
 * bean type. Photos from TakePicActivity's camera or from the image selector pass through
 * onPicture, which routes them by picTarget; picTarget is set just before the picker opens.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ImageAdapter;
import com.bj.zhidian.wuliu.adapter.RecyclerYdDetailAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.HuiDanImageBean;
import com.bj.zhidian.wuliu.bean.ImageBean;
import com.bj.zhidian.wuliu.bean.PostReceiptBean;
import com.bj.zhidian.wuliu.bean.YdDetailBean;
import com.bj.zhidian.wuliu.bean.YdDetailResultBean;
import com.bj.zhidian.wuliu.dialog.DialogPhotoFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectPic1Fragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.squareup.picasso.Picasso;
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
 * 运单详情 of a completed waybill (user/getOrderDetails): route, freight and payment, the drop-off
 * stops, the delivery photo, the receipt photos (回单, up to 6, posted with user/receipt or
 * user/bulkreceipt) and, for line-haul, the odd number with its photos
 * (truckOrder/uploadOddNumberImg).
 * <p>
 * Extras: "BatchNum" (the main order number), "ModuleType"; from the line-haul list also
 * "totalTakePrice", "totalGivePrive", "finalPrice" and "damagedAmount", shown at the bottom.
 */
public class YdDetailActivity extends TakePicActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Every success and failure handler clears this spinner, since any request may be the one
     * ending a pull-to-refresh.
     */
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout ll_content;
    TextView tv_fenduan;
    View view_line;
    TextView tv_order_number;
    TextView tv_time;
    TextView tv_yd_qu_address;
    TextView tv_yd_qu_sender;
    TextView tv_yd_qu_status;
    TextView tv_fuhao;
    TextView tv_fright;
    TextView tv_payment_mode;
    TextView tv_tips;
    TextView tv_upload;
    View tv_h;
    ImageView iv_photo;
    RecyclerView tc_lv;
    View tc_ll_bottom_2;
    TextView tv_fuhao1;
    TextView tv_fuhao2;
    TextView tv_fuhao3;
    TextView tv_fuhao4;
    TextView zb_tv_left_1;
    TextView zb_tv_left_2;
    TextView zb_tv_left_3;
    TextView zb_tv_left_4;
    View ll_fapiao;
    TextView tv_confirm_fapiao;
    TextView tv_fapiao_title;
    TextView tv_huidan_title;
    RecyclerView tc_lv_fapiao;
    View ll_huidan;
    TextView tv_confirm_huidan;
    TextView tv_bottom;
    RecyclerView tc_lv_huidan;
    ClearEditText1 et_odd;
    LinearLayout ll_odd;

    /**
     * Which image the next picked photo is for.
     */
    private static final int PIC_HUIDAN = 0;
    private static final int PIC_ODD = 1;
    private static final int PIC_PHOTO = 2;

    /**
     * Compared for exact equality with the payment message to detect segmented settlement; any
     * other wording hides the 分段 entry.
     */
    private static final String FEN_DUAN_MSG = "分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失";

    String batchNum;
    String moduleType;
    /**
     * One of PIC_HUIDAN, PIC_ODD or PIC_PHOTO. The image grids pass their own target through
     * onTakePhotoClick; the upload button and the photo view set PIC_PHOTO.
     */
    private int picTarget;
    /**
     * Server path of the delivery photo, empty until one is uploaded. It decides whether tapping
     * the image adds a photo or shows the existing one.
     */
    private String photoPath;
    private RecyclerYdDetailAdapter nodeAdapter;
    private ImageAdapter huidanAdapter;
    private ImageAdapter oddAdapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_yd_detail;
    }

    @Override
    protected String setTitle() {
        return "运单详情";
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        batchNum = intent.getStringExtra("BatchNum");
        moduleType = intent.getStringExtra("ModuleType");

        mSwipeLayout.setOnRefreshListener(this);
        tc_lv.setLayoutManager(new LinearLayoutManager(this));
        tc_lv.setNestedScrollingEnabled(false);
        // Starts empty; setDetail supplies the stops.
        nodeAdapter = new RecyclerYdDetailAdapter(this, null);
        tc_lv.setAdapter(nodeAdapter);
        // The target passed here comes back as the code in onTakePhotoClick, telling which list
        // the next picture belongs to.
        huidanAdapter = initImages(tc_lv_huidan, PIC_HUIDAN);
        oddAdapter = initImages(tc_lv_fapiao, PIC_ODD);
        tv_huidan_title.setText("回单照片（最多6张）");
        tv_fapiao_title.setText("单号照片（最多6张）");

        // The odd number belongs to line-haul waybills only.
        boolean showOdd = "LONG".equals(moduleType) || Module.专线.hasPermission();
        ll_odd.setVisibility(showOdd ? View.VISIBLE : View.GONE);
        ll_fapiao.setVisibility(showOdd ? View.VISIBLE : View.GONE);

        initTotals(intent);
        // Stays hidden until a detail result arrives, and stays hidden if the first load fails.
        ll_content.setVisibility(View.GONE);
        showLoadingPage();
        loadDetail();
    }

    /**
     * The line-haul list passes the waybill totals; the other lists do not, and the row is hidden.
     */
    private void initTotals(Intent intent) {
        // finalPrice alone decides. When it is present, the other three are read as well, and any
        // that are missing reach setPrice as null.
        if (!intent.hasExtra("finalPrice")) {
            tc_ll_bottom_2.setVisibility(View.GONE);
            return;
        }
        tc_ll_bottom_2.setVisibility(View.VISIBLE);
        setPrice(tv_fuhao1, zb_tv_left_1, intent.getStringExtra("finalPrice"));
        setPrice(tv_fuhao2, zb_tv_left_2, intent.getStringExtra("damagedAmount"));
        setPrice(tv_fuhao3, zb_tv_left_3, intent.getStringExtra("totalTakePrice"));
        setPrice(tv_fuhao4, zb_tv_left_4, intent.getStringExtra("totalGivePrive"));
    }

    /**
     * A negotiated price (协议价) is text, so its currency sign is hidden.
     */
    private void setPrice(TextView fuhao, TextView price, String value) {
        // The sign is made INVISIBLE rather than GONE, so the amount keeps its place in the row.
        price.setText(AppTools.isEmptyStr(value));
        fuhao.setVisibility(AppTools.isXieYi(value) ? View.INVISIBLE : View.VISIBLE);
    }

    private ImageAdapter initImages(RecyclerView recyclerView, int target) {
        // Three columns; the 6 given to the adapter matches the 最多6张 limit in the titles.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        ImageAdapter adapter = new ImageAdapter(target, 6);
        adapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick(int code) {
                picTarget = code;
                selectPic();
            }

            @Override
            public void onShowPhoto(int code, int position) {
                // A local image is shown from its file path, a server image from its URL. The
                // delete callback removes the item at the position captured when the viewer
                // opened.
                HuiDanImageBean image = adapter.getData(position);
                showPhoto("https://images.example/" + image.getUrl(),
                        image.getFile() != null ? image.getFile().getPath() : "", image.isCanDelete(), () -> adapter.removeData(position));
            }

            @Override
            public void onDelete(int code, int position) {
                adapter.removeData(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Opens the image viewer. Its confirm callback runs onDelete, so a caller that does not allow
     * deletion passes an empty Runnable.
     */
    private void showPhoto(String url, String localPath, boolean canDelete, Runnable onDelete) {
        DialogPhotoFragment fragment = new DialogPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("localPath", localPath);
        if (!canDelete) {
            bundle.putString("huidan", "huidan");
        }
        fragment.setArguments(bundle);
        fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                onDelete.run();
            }
        });
        fragment.show(getSupportFragmentManager(), "DialogPhotoFragment");
    }

    void selectPic() {
        DialogSelectPic1Fragment fragment = new DialogSelectPic1Fragment();
        fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                // 0 opens the camera through TakePicActivity and 1 opens the selector under
                // request code 0; any other value does nothing.
                int type = (int) params[0];
                if (type == 0) {
                    openCamera();
                } else if (type == 1) {
                    Intent intent = new Intent(YdDetailActivity.this, MultiImageSelectorActivity.class);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                    // The selector's own camera tile is off because the dialog already offers the
                    // camera.
                    intent.putExtra("show_camera", false);
                    startActivityForResult(intent, 0);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "DialogSelectPic1Fragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so TakePicActivity has already started the scan, or deleted the file
        // on cancel, before mTmpFile is read here.
        super.onActivityResult(requestCode, resultCode, data);
        // Both sources are scaled by PictureUtils.scal; from the selector only the first path is
        // taken, matching the select count of 1.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mTmpFile != null && mTmpFile.exists()) {
            onPicture(PictureUtils.scal(mTmpFile.getPath()));
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null && data.hasExtra(MultiImageSelectorActivity.EXTRA_RESULT)) {
            List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (paths != null && !paths.isEmpty()) {
                onPicture(PictureUtils.scal(paths.get(0)));
            }
        }
    }

    /**
     * Receipt and delivery photos are uploaded at once; odd-number photos wait for
     * tv_confirm_fapiao, which sends them together with the number.
     */
    private void onPicture(File file) {
        // Also catches a null returned by scal.
        if (file == null || !file.exists()) {
            ToastUtil.showToastShort(getApplicationContext(), "图片不存在或者已经损坏");
            return;
        }
        if (picTarget == PIC_ODD) {
            oddAdapter.addData(new HuiDanImageBean(file, true));
        } else if (picTarget == PIC_PHOTO) {
            netType = 5;
            askNetData(file);
        } else {
            netType = 4;
            askNetData(file);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fenduan:
                startActivity(new Intent(this, FenDuanActivity.class).putExtra("orderNum", batchNum));
                break;
            case R.id.tv_upload:
                picTarget = PIC_PHOTO;
                selectPic();
                break;
            case R.id.iv_photo:
                // Without a delivery photo the image works as an add button; with one it opens a
                // preview whose delete callback does nothing.
                if (TextUtils.isEmpty(photoPath)) {
                    picTarget = PIC_PHOTO;
                    selectPic();
                } else {
                    showPhoto("https://images.example/" + photoPath, "", false, () -> {
                    });
                }
                break;
            case R.id.tv_confirm_huidan:
                // At least one receipt image is required; netType 6 then posts the URLs of all of
                // them.
                if (huidanAdapter.isEmpty()) {
                    ToastUtil.showToastShort(this, "请上传回单照片");
                } else {
                    netType = 6;
                    askNetData();
                }
                break;
            case R.id.tv_confirm_fapiao:
                // The number is required but photos are not; netType 7 sends whatever local files
                // the grid holds, possibly none.
                String odd = et_odd.getText().toString().trim();
                if (TextUtils.isEmpty(odd)) {
                    ToastUtil.showToastShort(this, "请输入单号");
                } else {
                    netType = 7;
                    askNetData(odd);
                }
                break;
        }
    }

    private void loadDetail() {
        // netType 3 is used both for the first load and for pull-to-refresh; showDialog checks it
        // to skip the loading dialog.
        netType = 3;
        askNetData();
    }

    @Override
    protected boolean showDialog() {
        // The first load and pull-to-refresh have their own indicators.
        return netType != 3;
    }

    /**
     * netType picks the request: 3 detail, 4 receipt image upload, 5 delivery photo, 6 post the
     * receipt list, 7 odd number with its photos.
     */
    @Override
    protected void askNetData(Object... objects) {
        // Callers set netType before calling, since it selects the branch; for 4, 5 and 7,
        // objects[0] must be the File or the number string.
        super.askNetData(objects);
        switch (netType) {
            case 3:
                subscribe = AskService.createService(this).getOrderDetails(batchNum, moduleType)
                        .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                break;
            case 4:
                // Uploads the file on its own. The returned path is added to the receipt grid, and
                // nothing is linked to the waybill until netType 6 posts the list.
                subscribe = AskService.createService(this).driverupload(filePart("file", (File) objects[0]))
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 5:
                // Sends the main order number alongside the file, so the photo is attached to this
                // waybill immediately.
                subscribe = AskService.createService(this).driverphoto(filePart("file", (File) objects[0]),
                        MultipartBody.Part.createFormData("mainOrderNum", batchNum))
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 6:
                PostReceiptBean postReceiptBean = new PostReceiptBean();
                postReceiptBean.setModuleType(moduleType);
                postReceiptBean.setMainOrderNum(batchNum);
                List<String> img = new ArrayList<>();
                // Every entry's URL is sent, including receipts already on the server, so the post
                // carries the whole list rather than only new images.
                for (HuiDanImageBean image : huidanAdapter.getmData()) {
                    img.add(image.getUrl());
                }
                postReceiptBean.setImg(img);
                // Both receipt endpoints take this JSON body rather than form fields.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(postReceiptBean));
                if (isBulk()) {
                    subscribe = AskService.createService(this).bulkreceipt(body).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else {
                    subscribe = AskService.createService(this).receipt(body).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
                break;
            case 7:
                List<MultipartBody.Part> parts = new ArrayList<>();
                for (HuiDanImageBean image : oddAdapter.getmData()) {
                    // Entries built from server URLs have no file and are filtered out here.
                    if (image.getFile() != null) {
                        parts.add(filePart("files", image.getFile()));
                    }
                }
                // jsonData is a JSON string inside a form field, holding globalOrderNum (this
                // batch) and oddNumber (the typed text).
                Map<String, String> json = new HashMap<>();
                json.put("globalOrderNum", batchNum);
                json.put("oddNumber", (String) objects[0]);
                subscribe = AskService.createService(this).commodityReceiptODD(parts, MultipartBody.Part.createFormData("jsonData", GsonUtils.toJson(json)))
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }
    }

    /**
     * The part uses the local file's name; the field name is chosen by the endpoint: "file" for
     * single uploads, "files" for the odd-number list.
     */
    private MultipartBody.Part filePart(String name, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody);
    }

    /**
     * Bulk (大宗) waybills and the LONG/TMS modules post their receipts to bulkreceipt.
     */
    private boolean isBulk() {
        // A LONG or TMS waybill always posts to bulkreceipt. For any other module it depends on
        // the stored IS_DAZONG flags, each paired with its module permission.
        return (Module.同城.hasPermission() && SPStaticUtils.getBoolean(Constant.IS_DAZONG_TC))
                || (Module.专线.hasPermission() && SPStaticUtils.getBoolean(Constant.IS_DAZONG_ZX))
                || "LONG".equals(moduleType) || "TMS".equals(moduleType);
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // Stops the refresh spinner, whichever request finished.
        mSwipeLayout.setRefreshing(false);
        if (baseBean instanceof YdDetailBean) {
            ll_content.setVisibility(View.VISIBLE);
            if (baseBean.getResult() != null) {
                setDetail((YdDetailResultBean) baseBean.getResult());
            }
        } else if (baseBean instanceof ImageBean && netType == 4) {
            huidanAdapter.addData(new HuiDanImageBean(((ImageBean) baseBean).getResult().getPath(), true));
        } else {
            // Photo, receipt list or odd number saved.
            ToastUtil.showToastShort(this, baseBean.getMessage());
            // The reload refills the photo, receipts and odd-number grid from the server, so local
            // odd-number images not yet sent are replaced.
            loadDetail();
        }
    }

    private void setDetail(YdDetailResultBean result) {
        tv_order_number.setText("运单号：" + AppTools.isEmptyStr(result.getMainOrderNum()));
        tv_time.setText(AppTools.isEmptyStr(result.getSendOrderTime()));
        tv_yd_qu_address.setText(result.getSendProvince() + result.getSendCity() + result.getSendArea()
                + result.getSendAdd() + result.getSendDigest());
        tv_yd_qu_sender.setText("发货人：" + result.getSender() + " " + AppTools.isEmptyStr(result.getSenderPhone()));
        tv_yd_qu_status.setText(AppTools.isEmptyStr(result.getStatus()));
        tv_fright.setText(AppTools.isEmptyStr(result.getFreight()));
        // As in setPrice, the currency sign is hidden for a negotiated freight and keeps its
        // space.
        tv_fuhao.setVisibility(AppTools.isXieYi(result.getFreight()) ? View.INVISIBLE : View.VISIBLE);
        tv_payment_mode.setText(AppTools.isEmptyStr(result.getPaymentMsg()));
        AppTools.setBeiZhu(tv_tips, result.getPaymentChoiceMsg());
        tv_bottom.setText(AppTools.isEmptyStr(result.getPaymentMsgSecond()));
        // GONE when the second payment message is empty, so it takes no space.
        tv_bottom.setVisibility(TextUtils.isEmpty(result.getPaymentMsgSecond()) ? View.GONE : View.VISIBLE);

        // Segmented settlement has its own fee screen.
        boolean fenDuan = FEN_DUAN_MSG.equals(result.getPaymentMsg());
        tv_fenduan.setVisibility(fenDuan ? View.VISIBLE : View.GONE);
        view_line.setVisibility(fenDuan ? View.VISIBLE : View.GONE);

        nodeAdapter.setListBeen(result.getHalfwayNodeInfo());

        photoPath = result.getPhotoPath();
        // Without a path the add icon and a first-upload label are shown; with one the server
        // image is loaded and the button offers a replacement.
        if (TextUtils.isEmpty(photoPath)) {
            iv_photo.setImageResource(R.drawable.hd_add);
            tv_upload.setText("上传照片");
        } else {
            Picasso.get().load("https://images.example/" + photoPath)
                    .placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(iv_photo);
            tv_upload.setText("重新上传");
        }

        List<HuiDanImageBean> receipts = new ArrayList<>();
        if (result.getImg() != null) {
            for (String url : result.getImg()) {
                // Receipts from the server are created deletable, so the user can remove them
                // before posting the list again.
                receipts.add(new HuiDanImageBean(url, true));
            }
        }
        huidanAdapter.setmData(receipts);

        // Odd-number photos already sent are shown but not sent again.
        et_odd.setText(AppTools.isEmptyStr(result.getOddNumber()));
        List<HuiDanImageBean> odds = new ArrayList<>();
        if (result.getOddNumberImgs() != null) {
            for (String url : result.getOddNumberImgs()) {
                odds.add(new HuiDanImageBean(url, false));
            }
        }
        oddAdapter.setmData(odds);
    }

    @Override
    public void handlerFailurePage(Throwable e) {
        // The spinner is cleared before the base handler shows its failure page.
        mSwipeLayout.setRefreshing(false);
        super.handlerFailurePage(e);
    }

    @Override
    public void handlerFailureDialog(Throwable e) {
        mSwipeLayout.setRefreshing(false);
        super.handlerFailureDialog(e);
    }

    @Override
    protected void setLoadPageFail(String msg) {
        mSwipeLayout.setRefreshing(false);
        super.setLoadPageFail(msg);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial detail request.
        loadDetail();
    }
}
