/*
 * Drives three order screens under Robolectric against canned server answers: a completed
 * waybill's detail with its stops, its 分段 link and a receipt picked from the gallery; a photo
 * receipt on the 同城 and 专线 pickup screens; and an exception report with its history list. Each
 * test first registers answers by path fragment and then builds the activity from an intent that
 * carries the order. It waits for the fetched data to show, taps through the views and reads back
 * the recorded request bodies to check what was sent. pickPhoto and shoot share the photo path:
 * tap a grid's add cell, choose a source in DialogSelectPic1Fragment, then answer the started
 * activity with an image file the test writes.
 */
package com.bj.zhidian.wuliu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.FenDuanActivity;
import com.bj.zhidian.wuliu.activity.HistoryReportActivity;
import com.bj.zhidian.wuliu.activity.LocalSendActivity;
import com.bj.zhidian.wuliu.activity.LocalSendTruckActivity;
import com.bj.zhidian.wuliu.activity.MyExceptionReportActivity;
import com.bj.zhidian.wuliu.activity.YdDetailActivity;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order tools: the completed-waybill detail, order photos with their receipt, and the
 * exception report with its history. Photos are small image files the test writes; the camera is
 * Robolectric's answer to the capture intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderToolsTest extends AppTestBase {

    /**
     * Robolectric's application, shared by the setup and the helpers for shadows, the package
     * manager and the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void driverWithCamera() throws Exception {
        // Every screen in these tests is built after this start and login, so each one sees a
        // logged-in driver from its first fetch.
        agreedStart();
        loggedIn("13800000001");
        // Granting both permissions up front keeps runtime permission requests out of the photo
        // flows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering this ResolveInfo gives ACTION_IMAGE_CAPTURE an activity that resolves, so
        // the app finds a camera to send its capture intent to.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The line-haul completed list's extras → detail, 分段, a 回单 from the gallery posted with its module. */
    @Test
    public void completedWaybillDetail() throws Exception {
        // Two halfwayNodeInfo entries, so the stop list below is expected to have exactly two
        // rows, in this order.
        answer("user/getOrderDetails", "{\"status\":1,\"result\":{\"mainOrderNum\":\"G9\",\"freight\":\"300\","
                + "\"paymentMsg\":\"分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失\","
                + "\"halfwayNodeInfo\":[{\"receiveAdd\":\"东单1号\"},{\"receiveAdd\":\"西单2号\"}]}}");
        // The upload answer's path hd/1.jpg must come back in the bulkreceipt body, which shows
        // that the picked file went up before the receipt was posted.
        answer("driverupload", "{\"status\":1,\"result\":{\"path\":\"hd/1.jpg\"}}");
        // These extras stand in for the line-haul completed list; ModuleType LONG must come out as
        // moduleType=LONG in the detail query.
        YdDetailActivity detail = Robolectric.buildActivity(YdDetailActivity.class, new Intent(app, YdDetailActivity.class)
                .putExtra("BatchNum", "G9").putExtra("ModuleType", "LONG").putExtra("totalTakePrice", "10")
                .putExtra("totalGivePrive", "20").putExtra("finalPrice", "300").putExtra("damagedAmount", "0")).setup().get();
        // ll_content becoming visible marks the detail answer as applied to the screen.
        waitFor(() -> detail.findViewById(R.id.ll_content).isShown());
        assertTrue(requests("getOrderDetails").get(0).getPath().contains("mainOrderNum=G9&moduleType=LONG"));
        assertEquals("运单号：G9", text(detail, R.id.tv_order_number));
        assertEquals("300", text(detail, R.id.zb_tv_left_1));
        // The views need measured sizes before isShown and the height and bound checks below mean
        // anything.
        layOut(detail.getWindow().getDecorView());
        assertTrue(detail.findViewById(R.id.et_odd).isShown());
        // each drop-off stop has a row of its own
        RecyclerView stops = detail.findViewById(R.id.tc_lv);
        assertEquals(2, stops.getChildCount());
        for (int i = 0; i < 2; i++) {
            View stop = stops.getChildAt(i);
            // Each row must be visible, have a real height and end inside the RecyclerView, so no
            // stop is clipped away.
            assertTrue(stop.isShown() && stop.getHeight() > 0 && stop.getBottom() <= stops.getHeight());
            // Labels count from 1 (i + 1): row 0 reads 送1 and row 1 reads 送2.
            assertEquals("送" + (i + 1), ((TextView) stop.findViewById(R.id.tv_yd_song)).getText().toString());
            assertTrue(((TextView) stop.findViewById(R.id.tv_yd_song_address)).getText().toString().contains(i == 0 ? "东单1号" : "西单2号"));
        }

        View fenDuan = detail.findViewById(R.id.tv_fenduan);
        assertTappable(fenDuan);
        tap(fenDuan);
        // Taking the 分段 intent off the started-activity queue here keeps it from being read as the
        // gallery request further down.
        assertEquals(FenDuanActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        tap(pickPhoto(detail, R.id.tc_lv_huidan, R.id.tv_seclet_pic));
        ShadowActivity.IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery's answer is a real PNG in the cache dir, passed back as the one path in
        // select_result.
        File picked = image(new File(app.getCacheDir(), "picked.png"));
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        RecyclerView receipts = detail.findViewById(R.id.tc_lv_huidan);
        // With the picked image added, the receipt grid is expected to hold two items.
        waitFor(() -> receipts.getAdapter().getItemCount() == 2);
        layOut(detail.getWindow().getDecorView());
        View submit = detail.findViewById(R.id.tv_confirm_huidan);
        assertTappable(submit);
        tap(submit);
        // Submitting posts user/bulkreceipt; its body must carry the module, the order number and
        // the uploaded path together.
        waitFor(() -> !requests("user/bulkreceipt").isEmpty());
        String body = requests("user/bulkreceipt").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"moduleType\":\"LONG\"") && body.contains("\"mainOrderNum\":\"G9\"") && body.contains("hd/1.jpg"));

        // a 同城 waybill has no odd number and no line-haul totals
        YdDetailActivity shortHaul = Robolectric.buildActivity(YdDetailActivity.class, new Intent(app, YdDetailActivity.class)
                .putExtra("BatchNum", "B9").putExtra("ModuleType", "SHORT")).setup().get();
        // A SHORT order without any price extras must hide the odd-number field, the invoice
        // button and the freight cell once it has loaded.
        waitFor(() -> shortHaul.findViewById(R.id.ll_content).isShown());
        assertFalse(shortHaul.findViewById(R.id.et_odd).isShown());
        assertFalse(shortHaul.findViewById(R.id.tv_confirm_fapiao).isShown());
        assertFalse(shortHaul.findViewById(R.id.zb_tv_left_1).isShown());
    }

    /** A photo on the 同城 and the 专线 pickup screens is uploaded, then the receipt goes out with the order's module. */
    @Test
    public void orderPhotoReceiptCarriesItsModule() throws Exception {
        // One upload answer serves both screens; only the 同城 receipt checks its path r/1.jpg.
        answer("driverupload", "{\"status\":1,\"result\":{\"path\":\"r/1.jpg\"}}");
        // The order is parsed from JSON as a list would hand it over; packageNum P1, not batchNum
        // B1, is expected as mainOrderNum in the receipt.
        ShortOrderListResultBean order = GsonUtils.parseFromString("{\"batchNum\":\"B1\",\"packageNum\":\"P1\","
                + "\"goodsStatus\":\"1\",\"moduleType\":\"SHORT\"}", ShortOrderListResultBean.class);
        LocalSendActivity tc = Robolectric.buildActivity(LocalSendActivity.class,
                new Intent(app, LocalSendActivity.class).putExtra("shortOrderListResultBean", order)).setup().get();
        // activity_local_send.xml is the 同城 helper's layout: its photo grid is laid out by itself here
        layOut(tc.findViewById(R.id.tc_lv_huidan));
        shoot(tc, R.id.tc_lv_huidan);
        // The 同城 receipt goes to user/receipt.action, while the 专线 one below goes to
        // user/bulkreceipt.
        waitFor(() -> !requests("user/receipt.action").isEmpty());
        String body = requests("user/receipt.action").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"moduleType\":\"SHORT\"") && body.contains("\"mainOrderNum\":\"P1\"") && body.contains("r/1.jpg"));

        LocalSendTruckActivity zx = truckScreen();
        layOut(zx.findViewById(R.id.tc_lv_huidan));
        shoot(zx, R.id.tc_lv_huidan);
        waitFor(() -> !requests("user/bulkreceipt").isEmpty());
        body = requests("user/bulkreceipt").get(0).getBody().readUtf8();
        // For the 专线 screen, mainOrderNum comes from the bean's globalOrderNum G3 and moduleType
        // is LONG.
        assertTrue(body, body.contains("\"moduleType\":\"LONG\"") && body.contains("\"mainOrderNum\":\"G3\""));
    }

    /** 异常 on the pickup screen → the report with a photo, sent with the whole plate; 历史上报 opens a filed one. */
    @Test
    public void exceptionReportAndItsHistory() throws Exception {
        answer("truck/getMyTruck", "{\"status\":1,\"result\":{\"vehicleLicenseNo\":\"京A1\"}}"); // short: the old slip threw
        // The single history entry has exceptionType 3, which the history row is expected to show
        // as 车辆故障.
        answer("getOrderExceptionInfoList", "{\"status\":1,\"result\":[{\"id\":\"E7\",\"exceptionTime\":\"2024-05-01 10:00\",\"exceptionType\":3}]}");
        answer("getOrderExceptionInfo", "{\"status\":1,\"result\":{}}");
        answer("exceptionUpload/upload", "{\"status\":1,\"result\":{\"path\":\"ex/1.jpg\"}}");
        LocalSendTruckActivity zx = truckScreen();
        layOut(zx.getWindow().getDecorView());
        View exception = zx.findViewById(R.id.local_send_goods_exception);
        assertTappable(exception);
        tap(exception);
        // The report is built from the intent the pickup screen started, so it receives exactly
        // the extras the app put there.
        MyExceptionReportActivity report = Robolectric.buildActivity(MyExceptionReportActivity.class,
                shadowOf(zx).getNextStartedActivity()).setup().get();
        waitFor(() -> report.findViewById(R.id.ll_content).isShown());
        // tv_0 shows the order G3 and tv_1 the plate from the getMyTruck answer.
        assertEquals("G3", text(report, R.id.tv_0));
        assertEquals("京A1", text(report, R.id.tv_1));

        layOut(report.getWindow().getDecorView());
        // Each picker opens one of the two dialogs that dialog() looks for. Waiting for it to
        // close before the next picker keeps dialog() from returning the earlier one.
        for (int picker : new int[]{R.id.tv_time, R.id.tv_exception_type}) {
            assertTappable(report.findViewById(picker));
            tap(report.findViewById(picker));
            waitFor(() -> dialog(report) != null);
            dialog(report).getView().findViewById(R.id.lg_tv_queren).performClick();
            waitFor(() -> dialog(report) == null);
        }
        ((TextView) report.findViewById(R.id.et_1)).setText("京承高速");
        ((TextView) report.findViewById(R.id.et_7)).setText("爆胎");
        // The screen is laid out again after the field edits so that the taps below hit measured
        // views.
        layOut(report.getWindow().getDecorView());
        assertTappable(report.findViewById(R.id.tv_location));
        // tv_location is tapped before submitting; the upload below is then expected to carry
        // latitude 39.9.
        tap(report.findViewById(R.id.tv_location));
        shoot(report, R.id.tc_lv_fapiao);
        RecyclerView images = report.findViewById(R.id.tc_lv_fapiao);
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        layOut(report.getWindow().getDecorView());
        assertTappable(report.findViewById(R.id.tv_confirm));
        tap(report.findViewById(R.id.tv_confirm));
        // Submitting first asks for confirmation in DialogConfirmCommonFragment, and only
        // lg_tv_yes sends uploadInfo.
        waitFor(() -> report.getSupportFragmentManager().findFragmentByTag("DialogConfirmCommonFragment") != null);
        ((DialogFragment) report.getSupportFragmentManager().findFragmentByTag("DialogConfirmCommonFragment"))
                .getView().findViewById(R.id.lg_tv_yes).performClick();
        waitFor(() -> !requests("uploadInfo").isEmpty());
        // The body is URL-encoded, so it is decoded before the JSON fragments are searched for in
        // it.
        String json = URLDecoder.decode(requests("uploadInfo").get(0).getBody().readUtf8(), "UTF-8");
        // exceptionImages holds the path from the exceptionUpload answer, and exceptionType "1" is
        // what the type picker gives after it was confirmed unchanged.
        for (String field : new String[]{"\"vehicleLicenseNum\":\"京A1\"", "\"mainOrderNum\":\"G3\"", "\"exceptionImages\":\"ex/1.jpg\"",
                "\"exceptionType\":\"1\"", "\"exceptionLocal\":\"京承高速\"", "\"latitude\":39.9"}) {
            assertTrue(json, json.contains(field));
        }
        // After the upload succeeds, the submit button's text turns to 受理中.
        waitFor(() -> "受理中".equals(text(report, R.id.tv_confirm)));

        View historyButton = report.findViewById(R.id.title_right);
        assertTappable(historyButton);
        tap(historyButton);
        HistoryReportActivity history = Robolectric.buildActivity(HistoryReportActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // PullToRefreshListView wraps a ListView whose adapter also counts header rows; a count
        // above the header count means at least one real entry has arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertTrue(requests("getOrderExceptionInfoList").get(0).getPath().contains("mainOrderNum=G3"));
        layOut(history.getWindow().getDecorView());
        // The first data row sits right after the headers. ListView keeps children only for
        // visible rows, so its child index is the adapter position minus getFirstVisiblePosition.
        int position = list.getHeaderViewsCount();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertEquals("车辆故障", ((TextView) row.findViewById(R.id.tv_item_history_content)).getText().toString());
        assertTappable(row);
        Thread.sleep(600);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent filed = shadowOf(history).getNextStartedActivity();
        assertEquals(MyExceptionReportActivity.class.getName(), filed.getComponent().getClassName());
        // The filed report opens with the entry's id E7 and History=true.
        assertEquals("E7", filed.getStringExtra("id"));
        assertTrue(filed.getBooleanExtra("History", false));
    }

    /** The 专线 pickup screen of order G3, as the 待取货 list opens it. */
    private LocalSendTruckActivity truckScreen() {
        // G3 with goodsStatus 1 and moduleType LONG, passed as the ResultBean extra the pickup
        // screen reads; two tests build the screen this way.
        TruckListResultBean order = GsonUtils.parseFromString("{\"globalOrderNum\":\"G3\",\"goodsStatus\":\"1\",\"moduleType\":\"LONG\"}",
                TruckListResultBean.class);
        return Robolectric.buildActivity(LocalSendTruckActivity.class,
                new Intent(app, LocalSendTruckActivity.class).putExtra("ResultBean", order)).setup().get();
    }

    /** The add cell of a laid-out photo grid → the source choice (no ID-card sample) → the chosen source's button. */
    private View pickPhoto(AppCompatActivity activity, int grid, int source) throws Exception {
        // Child 0 of the grid is taken as the add cell, so the grid must already be laid out or
        // getChildAt(0) is null.
        View add = ((RecyclerView) activity.findViewById(grid)).getChildAt(0).findViewById(R.id.iv_image);
        assertTappable(add);
        tap(add);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogSelectPic1Fragment") != null);
        DialogFragment choice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogSelectPic1Fragment");
        // The dialog lives in its own window, which has to be laid out before isShown and
        // assertTappable can be checked there.
        layOut(choice.getDialog().getWindow().getDecorView());
        assertFalse(choice.getView().findViewById(R.id.ll_top_content).isShown());
        View button = choice.getView().findViewById(source);
        assertTappable(button);
        return button;
    }

    /** 拍照: the camera writes a picture to the file the app named and answers RESULT_OK. */
    private void shoot(AppCompatActivity activity, int grid) throws Exception {
        tap(pickPhoto(activity, grid, R.id.tv_take_pic));
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app names the capture's output file through EXTRA_OUTPUT. The test writes the
        // picture under that URI's last segment in the cache's cameraCahce folder, as the app
        // would find it.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(new File(app.getCacheDir(), "cameraCahce"), output.getLastPathSegment()));
        // No data intent is needed: the result is the file already written at the app's chosen
        // location.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /**
     * Writes an 8×6 ARGB image as PNG, overwriting any file already there; PNG is lossless, so the
     * quality value 100 has no effect. The same file is returned for use in place.
     */
    private static File image(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns whichever picker dialog is attached, checking the date tag before the license tag,
     * or null when neither is present.
     */
    private static DialogFragment dialog(AppCompatActivity activity) {
        for (String tag : new String[]{"DialogSelectDateFragment", "DialogSelectLicenseFragment"}) {
            if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
                return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            }
        }
        return null;
    }

    /**
     * Reads a TextView's text by id; a view that is not a TextView fails with ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
