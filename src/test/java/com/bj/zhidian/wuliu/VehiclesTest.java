/*
 * Exercises the vehicle and fleet screens in Robolectric. Each test sets the server's answers,
 * opens a screen with a chosen intent, taps as a user would, and then checks either the decoded
 * request the screen sent or the screen it started next. The @Before method gives every test
 * consent, a logged-in user and auth user type 6; the fleet test switches that to 5. The private
 * helpers at the end wrap the shared steps: opening and laying out a screen, and waiting for the
 * first laid-out data row of a pull-to-refresh list. They also tap a view after asserting it is
 * tappable, tap inside a dialog fragment found by its tag, and merge a request's query and body
 * into one decoded string.
 */
package com.bj.zhidian.wuliu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.AddCarActivity;
import com.bj.zhidian.wuliu.activity.ByjActivity;
import com.bj.zhidian.wuliu.activity.CarsListActivity;
import com.bj.zhidian.wuliu.activity.CheZhuDetailActivity;
import com.bj.zhidian.wuliu.activity.CheZhuManagerActivity;
import com.bj.zhidian.wuliu.activity.DriverManagerActivity;
import com.bj.zhidian.wuliu.activity.DriverManagerSearchActivity;
import com.bj.zhidian.wuliu.activity.MyCarActivity;
import com.bj.zhidian.wuliu.activity.MyCarInfoListActivity;
import com.bj.zhidian.wuliu.activity.MyWBHistoryListActivity;
import com.bj.zhidian.wuliu.activity.MyWBShenQingActivity;
import com.bj.zhidian.wuliu.activity.UsedCarListActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Vehicles and fleet: applying for a truck, adding one, my vehicles, the owner's fleet,
 * the spare vehicle and the expense/maintenance forms, each from the screen or row that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest extends AppTestBase {

    @Before
    public void loggedInUser() {
        // Runs before every test, so each test begins from an app that has already passed the
        // consent start.
        agreedStart();
        loggedIn("13800000001");
        UserOpercation.getInstance().setCurrentAuthUserType(6); // 专线长途司机
    }

    /** 您未绑定车辆 → 申请车辆 (fromType 2): 我是司机, plate search, pick a truck, 确定 → truck/bind. */
    @Test
    public void applyToBindTruck() throws Exception {
        // Only one truck comes back and hasNextPage is false, so the list has a single data row to
        // pick.
        answer("getBindList", "{\"status\":1,\"result\":{\"currentPage\":1,\"hasNextPage\":false,\"objList\":["
                + "{\"vehicleLicenseNo\":\"京A12345\",\"userName\":\"张三\",\"vehicleType\":\"厢式车\"}]}}");
        answer("truck/bind", "{\"status\":1,\"message\":\"申请成功\"}");
        // fromType 2 is the apply-to-bind route. The screen opens by asking, in a dialog fragment,
        // whether the user is a driver or an owner.
        CarsListActivity cars = openLaidOut(CarsListActivity.class, new Intent().putExtra("fromType", 2));
        tapInDialog(cars, "DialogTrunkOrDriverFragment", R.id.tv_driver); // 我是司机
        ListView list = ((PullToRefreshListView) cars.findViewById(R.id.list_lg_good)).getRefreshableView();
        // The wait ends once a laid-out child exists past the headers, that is, once the first
        // getBindList answer is shown.
        waitFor(() -> list.getChildCount() > list.getHeaderViewsCount());

        tapShown(cars.findViewById(R.id.fm_car_type_num_search)); // 搜索车牌号
        assertEquals(View.VISIBLE, cars.findViewById(R.id.ll_search).getVisibility());
        ((TextView) cars.findViewById(R.id.zb_et_car_num)).setText("京A12345");
        tapShown(cars.findViewById(R.id.tv_search));
        // The list's first load was request 0, so the search is the second getBindList, at index
        // 1.
        waitFor(() -> requests("getBindList").size() == 2);
        assertTrue(decoded(requests("getBindList").get(1)).contains("vehicleLicenseNo=京A12345"));

        // The search answer refills the list, so it is laid out again before the row is fetched
        // and checked.
        layOut(cars.getWindow().getDecorView());
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertTappable(row);
        // performItemClick goes through the list's item-click listener, the same path a touch
        // takes, and that listener shows the bind dialog answered next.
        list.performItemClick(row, 0, 0);
        tapInDialog(cars, "DialogBindCarFragment", R.id.lg_tv_yes);
        waitFor(() -> !requests("truck/bind").isEmpty());
        assertTrue(decoded(requests("truck/bind").get(0)).contains("truckNo=京A12345"));
        // idleFor moves the main looper's clock on by 100 ms at each poll, so a close posted for
        // later can run. Plain idling only runs tasks already due.
        waitFor(() -> { // the answer, then the screen closes 1.5 s later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cars.isFinishing();
        });
        assertTrue(cars.isFinishing());
    }

    /** 添加车辆 with two licence pages → truck/upload twice, truck/addTruck → 我的车辆 with the truck. */
    @Test
    public void addTruckThenMyVehicles() throws Exception {
        answer("user/getInfo", "{\"status\":1,\"result\":{\"name\":\"\"}}");
        // Every upload gets the same path back, so both licence images map to img/p.jpg, and the
        // vehicleLicenseImg1 check holds whichever upload it took.
        answer("truck/upload", "{\"status\":1,\"result\":{\"path\":\"img/p.jpg\"}}");
        // This answer drives the 我的车辆 checks below: with it, the row must read 申请被驳回 and hide
        // ll_bottom.
        answer("getMyTruck", "{\"status\":1,\"result\":{\"vehicleLicenseNo\":\"京B1\",\"userName\":\"张三\",\"type\":0,\"bindStatus\":4}}");
        AddCarActivity add = openLaidOut(AddCarActivity.class, new Intent());
        // The form's scroll view becomes visible only after the screen's first load, so nothing is
        // typed before then.
        waitFor(() -> add.findViewById(R.id.zb_sv).getVisibility() == View.VISIBLE);
        ((TextView) add.findViewById(R.id.zb_et_driver_name)).setText("张三");
        ((TextView) add.findViewById(R.id.zb_et_car_num)).setText("B1");
        // The picker results are fed straight into the screen's confirm methods. Area 京 plus the
        // typed B1 must give the plate 京B1 that the request check expects.
        add.confirm(1, "京");                   // the area dialog's pick
        add.confirm(null, "厢式车", "4.2米");    // the type-and-length dialog's pick
        // A real 20×10 PNG on disk gives the screen a readable picture at the selected path.
        File png = File.createTempFile("licence", ".png");
        ImageIO.write(new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // The same picture is returned under two request codes, one onActivityResult each, in the
        // select_result list. The test then expects exactly two uploads.
        for (int code : new int[]{0x111, 0x222}) {
            add.onActivityResult(code, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                    new ArrayList<>(Arrays.asList(png.getPath()))));
        }
        // The commit button needs a layout pass before assertTappable can judge it.
        layOut(add.getWindow().getDecorView());
        TextView commit = add.findViewById(R.id.tv_commit);
        assertEquals("提交", commit.getText().toString());
        assertTappable(commit);
        tap(commit);
        waitFor(() -> !requests("truck/addTruck").isEmpty());
        // This is counted only once addTruck has been seen, and at that point both uploads are
        // already recorded.
        assertEquals(2, requests("truck/upload").size());
        String sent = decoded(requests("truck/addTruck").get(0));
        assertTrue(sent, sent.contains("\"vehicleLicenseNo\":\"京B1\"") && sent.contains("\"vehicleType\":\"厢式车\"")
                && sent.contains("\"vehicleLicenseImg1\":\"img/p.jpg\""));
        // peek leaves the intent queued, so the wait does not use it up; the next line takes it.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(MyCarActivity.class.getName(), next.getComponent().getClassName());

        // 我的车辆: a rejected request offers only to apply again
        MyCarActivity my = openLaidOut(MyCarActivity.class, next);
        assertEquals("我的车辆", ((TextView) my.findViewById(R.id.title)).getText().toString());
        View row = firstRow(my, R.id.pull_to_refresh);
        assertEquals(View.GONE, row.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("申请被驳回", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        tapShown(row.findViewById(R.id.mrl_next));
        next = shadowOf(my).getNextStartedActivity();
        assertEquals(CarsListActivity.class.getName(), next.getComponent().getClassName());
        // The apply-again route opens the car list with fromType 1, unlike the 2 used in
        // applyToBindTruck.
        assertEquals(1, next.getIntExtra("fromType", 0));
    }

    /** The owner answers a driver's request from 我的车辆; 通过 sends driverId, truckId and truckNo. */
    @Test
    public void ownerAgreesWithDriverAndTruck() throws Exception {
        // driverId and truckId come from this answer and must come back unchanged in the agree
        // request, together with the plate as truckNo.
        answer("getMyTruck", "{\"status\":1,\"result\":{\"vehicleLicenseNo\":\"京C9\",\"type\":5,\"bindStatus\":3,"
                + "\"driverId\":\"d7\",\"truckId\":\"t3\"}}");
        MyCarActivity my = openLaidOut(MyCarActivity.class, new Intent().putExtra("showCarInfoBtn", true));
        View row = firstRow(my, R.id.pull_to_refresh);
        assertEquals("驳回", ((TextView) row.findViewById(R.id.tv_unbind)).getText().toString());
        TextView agree = row.findViewById(R.id.tv_change_bind);
        assertEquals("通过", agree.getText().toString());
        tapShown(agree);
        // The request goes out only after yes is tapped in the confirmation dialog, so the wait
        // below follows that tap.
        tapInDialog(my, "DialogConfirmFragment1", R.id.lg_tv_yes);
        waitFor(() -> !requests("ownerTruckDriverAgree").isEmpty());
        String sent = decoded(requests("ownerTruckDriverAgree").get(0));
        assertTrue(sent, sent.contains("driverId=d7") && sent.contains("truckId=t3") && sent.contains("truckNo=京C9"));
    }

    /** 车队管理 row → the truck's drivers → 添加司机 → 司机列表 → 确定 → vehicleOwerbind; the search screen opens. */
    @Test
    public void fleetTruckDriversAndBindDriver() throws Exception {
        // Set after @Before, so for this test it replaces the 6 set there.
        UserOpercation.getInstance().setCurrentAuthUserType(5); // 专线长途车主
        answer("getOwnerTruckDriverList", "{\"status\":1,\"result\":[{\"truckNo\":\"京D1\",\"truckId\":\"t1\",\"resultMessage\":\"已绑定\"}]}");
        answer("truckInfo/bindInfo", "{\"status\":1,\"result\":{\"vehicleLicenseNo\":\"京D1\",\"button\":true,"
                + "\"list\":[{\"driverId\":\"d1\",\"driverName\":\"李四\",\"bindStatus\":\"3\",\"type\":0}]}}");
        answer("getFreeVehicleForTruckDriverList", "{\"status\":1,\"result\":[{\"userName\":\"王五\",\"userPhone\":\"13900000002\"}]}");
        answer("vehicleOwerbind", "{\"status\":1,\"message\":\"绑定成功\"}");
        CheZhuManagerActivity fleet = openLaidOut(CheZhuManagerActivity.class, new Intent());
        tapShown(fleet.findViewById(R.id.title_right)); // 筛选
        // The filter is a popup window, not a dialog fragment. It is fetched as the application's
        // latest popup and laid out from its own root view.
        View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layOut(filters.getRootView());
        assertEquals("已绑定", ((TextView) filters.findViewById(R.id.tv_2)).getText().toString());
        tapShown(filters.findViewById(R.id.tv_2));
        waitFor(() -> requests("getOwnerTruckDriverList").size() > 1);
        // The first getOwnerTruckDriverList was the initial load, so the filtered reload is index
        // 1 and must carry status=1 after 已绑定 is picked.
        assertTrue(requests("getOwnerTruckDriverList").get(1).getPath().contains("status=1"));
        tapShown(firstRow(fleet, R.id.pull_to_refresh).findViewById(R.id.ll_content));
        Intent next = shadowOf(fleet).getNextStartedActivity();
        assertEquals(CheZhuDetailActivity.class.getName(), next.getComponent().getClassName());

        CheZhuDetailActivity detail = openLaidOut(CheZhuDetailActivity.class, next);
        View driver = firstRow(detail, R.id.pull_to_refresh);
        assertEquals("通过", ((TextView) driver.findViewById(R.id.tv_agree)).getText().toString());
        assertTappable(driver.findViewById(R.id.tv_reject));
        tapShown(detail.findViewById(R.id.mrl_next));
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DriverManagerActivity.class.getName(), next.getComponent().getClassName());
        // truckId t1 comes from the fleet row's answer and is passed on in the extra that the
        // driver screens read.
        assertEquals("t1", next.getStringExtra("truckId"));

        DriverManagerActivity drivers = openLaidOut(DriverManagerActivity.class, next);
        View row = firstRow(drivers, R.id.pull_to_refresh);
        ListView list = ((PullToRefreshListView) drivers.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        list.performItemClick(row, 0, 0);
        tapInDialog(drivers, "DialogCarBindDriverFragment", R.id.lg_tv_yes);
        waitFor(() -> !requests("truck/vehicleOwerbind").isEmpty());
        String sent = decoded(requests("truck/vehicleOwerbind").get(0));
        // truckNo matches the answers' 京D1. driverPhone comes from the picked row of
        // getFreeVehicleForTruckDriverList.
        assertTrue(sent, sent.contains("truckNo=京D1") && sent.contains("driverPhone=13900000002"));
        waitFor(drivers::isFinishing);
        assertTrue(drivers.isFinishing());

        // The search screen is opened with the driver list's intent, so it gets the same truckId.
        // On open it must show a tappable cancel button and keep fl_search hidden.
        DriverManagerSearchActivity search = openLaidOut(DriverManagerSearchActivity.class, next);
        assertTappable(search.findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, search.findViewById(R.id.fl_search).getVisibility());
    }

    /** 其他可用车辆: pick another truck, 确认 → updateSpareVehicle; it becomes the vehicle in use. */
    @Test
    public void switchToSpareTruck() throws Exception {
        // Two spare trucks come back, s1 with flag 1 and s2 with flag 0. The second row is tapped,
        // so the request must carry spareId=s2.
        answer("getSpareVehicle", "{\"status\":1,\"result\":[{\"id\":\"s1\",\"truckNo\":\"京E1\",\"flag\":1},"
                + "{\"id\":\"s2\",\"truckNo\":\"京E2\",\"flag\":0}]}");
        UsedCarListActivity used = openLaidOut(UsedCarListActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) used.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // Called only for its wait; the row it returns is not used, and the row after it is the
        // one tapped.
        firstRow(used, R.id.pull_to_refresh);
        tapShown(list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.iv_xuankuang));
        tapInDialog(used, "DialogConfirmCommonFragment", R.id.lg_tv_yes);
        waitFor(() -> !requests("updateSpareVehicle").isEmpty());
        assertTrue(decoded(requests("truck/updateSpareVehicle").get(0)).contains("spareId=s2"));
        // The app updates Constant.carNumber after the answer, so the test waits for the new plate
        // instead of reading it at once.
        waitFor(() -> "京E2".equals(Constant.carNumber));
        assertEquals("京E2", Constant.carNumber);
    }

    /** 我的车辆 (driver) → 备用金 → applyCash with the amount. */
    @Test
    public void pettyCashFromMyVehicle() throws Exception {
        // 京F1 from this answer must appear in the applyCash body together with the typed amount.
        answer("getMyTruck", "{\"status\":1,\"result\":{\"vehicleLicenseNo\":\"京F1\",\"userName\":\"张三\"}}");
        MyCarInfoListActivity info = openLaidOut(MyCarInfoListActivity.class, new Intent());
        View row = firstRow(info, R.id.pull_to_refresh);
        TextView cash = row.findViewById(R.id.tv_1);
        assertEquals("备用金", cash.getText().toString());
        tapShown(cash);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ByjActivity.class.getName(), next.getComponent().getClassName());

        ByjActivity byj = openLaidOut(ByjActivity.class, next);
        // The amount field is et_1 inside the first child of the mdv_form container.
        TextView amount = ((android.view.ViewGroup) byj.findViewById(R.id.mdv_form)).getChildAt(0).findViewById(R.id.et_1);
        amount.setText("300");
        tapShown(byj.findViewById(R.id.tv_commit));
        waitFor(() -> !requests("truck/applyCash").isEmpty());
        String sent = decoded(requests("truck/applyCash").get(0));
        assertTrue(sent, sent.contains("\"amount\":\"300\"") && sent.contains("京F1"));
    }

    /** 维修保养 from 我的车辆 → empty form to fill → 申请记录 → a record's row is tappable. */
    @Test
    public void maintenanceFormAndHistory() throws Exception {
        answer("getMyTruck", "{\"status\":1,\"result\":{\"vehicleLicenseNo\":\"京G1\"}}");
        // An empty result object is the answer for the empty-form case this test opens.
        answer("vehicle/getPendApply", "{\"status\":1,\"result\":{}}");
        answer("getHistoryList", "{\"status\":1,\"result\":[{\"id\":\"h1\",\"projectName\":\"换轮胎\",\"status\":\"1\"}]}");
        MyCarInfoListActivity info = openLaidOut(MyCarInfoListActivity.class, new Intent());
        tapShown(firstRow(info, R.id.pull_to_refresh).findViewById(R.id.tv_4));
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(MyWBShenQingActivity.class.getName(), next.getComponent().getClassName());

        MyWBShenQingActivity wb = openLaidOut(MyWBShenQingActivity.class, next);
        waitFor(() -> wb.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        layOut(wb.getWindow().getDecorView());
        // The plate shown here comes from the getMyTruck answer above.
        assertEquals("维修车牌号：京G1", ((TextView) wb.findViewById(R.id.tv_0)).getText().toString());
        TextView confirm = wb.findViewById(R.id.tv_confirm);
        assertEquals("提交", confirm.getText().toString());
        assertTappable(confirm);
        assertTappable(wb.findViewById(R.id.tv_time));
        tapShown(wb.findViewById(R.id.title_right)); // 申请记录
        next = shadowOf(wb).getNextStartedActivity();
        assertEquals(MyWBHistoryListActivity.class.getName(), next.getComponent().getClassName());

        MyWBHistoryListActivity history = openLaidOut(MyWBHistoryListActivity.class, next);
        View record = firstRow(history, R.id.pull_to_refresh);
        assertEquals("换轮胎", ((TextView) record.findViewById(R.id.tv_application_name)).getText().toString());
        assertTappable(record.findViewById(R.id.ll_content));
    }

    // ---------------------------------------------------------------------------------------

    private <T extends Activity> T openLaidOut(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = open(screen, intent);
        // waitFor with a condition that is already true serves as a settle step before the first
        // layout pass.
        waitFor(() -> true);
        layOut(activity.getWindow().getDecorView());
        return activity;
    }

    /** The first data row of the pull-to-refresh list id, after the server's answer, laid out. */
    private static View firstRow(Activity activity, int id) throws InterruptedException {
        ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
        // The layout call sits inside the condition, after the adapter check, so each poll lays
        // out again once data rows exist. List children are only created by layout.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                && (layOutThen(activity) && list.getChildCount() > list.getHeaderViewsCount()));
        return list.getChildAt(list.getHeaderViewsCount());
    }

    /**
     * Always returns true, so a layout pass can be chained into a boolean condition.
     */
    private static boolean layOutThen(Activity activity) {
        layOut(activity.getWindow().getDecorView());
        return true;
    }

    private static void tapShown(View view) throws InterruptedException {
        // The assertion comes first, so a view the user could not tap fails the test here instead
        // of in a later wait.
        assertTappable(view);
        tap(view);
        waitFor(() -> true);
    }

    /** Taps view id in the dialog fragment shown under tag, after a layout pass of its window. */
    private static void tapInDialog(FragmentActivity activity, String tag, int id) throws InterruptedException {
        // The dialog fragment is added by a transaction after the opening tap, so the lookup has
        // to wait for it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A dialog's window is laid out separately from the activity's, so the button needs this
        // pass before the tappable check.
        layOut(dialog.getDialog().getWindow().getDecorView());
        tapShown(dialog.getView().findViewById(id));
    }

    private static String decoded(RecordedRequest request) throws Exception {
        // The path carries the query. The body buffer is cloned so that reading it does not empty
        // the recorded body. Both are joined with & and URL-decoded, so query parameters, form
        // fields and JSON bodies can all be matched with plain contains, with Chinese plates
        // readable.
        return URLDecoder.decode(request.getPath() + "&" + request.getBody().clone().readUtf8(), "UTF-8");
    }
}
