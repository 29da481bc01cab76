/*
 * Drives the 同城 short-haul order flows under Robolectric, from the home tile into the order
 * screens, with canned replies. It covers accepting normal and 大宗 batches, pickup and delivery,
 * the TMS pickup screen, opening completed waybills and whole-route navigation. The enter helper
 * is shared by most tests: it registers the status reply, opens HomeActivity, taps a tile and
 * checks the role that results. It then opens the started ZhongBaoHomeActivity and waits for its
 * three order sub-tabs. The row, dialog and tappable helpers wait for content and lay it out. They
 * also check a view's label and tappability before it is tapped.
 */
package com.bj.zhidian.wuliu;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.LocalSendActivity;
import com.bj.zhidian.wuliu.activity.LocalSendTMSActivity;
import com.bj.zhidian.wuliu.activity.WayListActivity;
import com.bj.zhidian.wuliu.activity.WayListDZActivity;
import com.bj.zhidian.wuliu.activity.YdDetailActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultTMSBean;
import com.torsanix.ui.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 同城 short-haul orders (roles 7 and 8), from the 同城配送 tile: accepting in the order hall
 * (normal and 大宗), pickup and delivery, the completed list, and whole-route navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortHaulOrdersTest extends AppTestBase {
    /**
     * A status result that enter turns into role 8 for the 同城 tile, used by the normal, not 大宗,
     * tests.
     */
    private static final String DRIVER = "{\"driverStatus\":2,\"driverAuthType\":1}";

    @Before
    public void loggedInUser() {
        agreedStart();
        loggedIn("13800000001");
    }

    /** 全部地址 → WayListActivity → 合并接单, and 合并接单 on the row; after it the hall moves to 待取货. */
    @Test
    public void acceptBatchFromRowAndFromAllAddresses() throws Exception {
        // One batch B1 with two stops in orderShortList. WayListActivity lists these stops, so it
        // shows 2 rows and the total 88元.
        answer("shortOrder/list", "{\"status\":1,\"result\":[{\"batchNum\":\"B1\",\"sendAdd\":\"海淀区1号\",\"receiveAdd\":\"丰台区2号\","
                + "\"totalAmount\":\"88\",\"orderShortList\":[{\"sendAdd\":\"海淀区1号\"},{\"sendAdd\":\"丰台区2号\"}]}]}");
        ZhongBaoHomeActivity zb = enter(R.id.tv_tongcheng, "shortDriver/getStatus", DRIVER, 8, false);
        View row = row(zb, 0);
        // The 全部地址 intent is kept and opened after the row's own accept. Both accept paths are
        // exercised against the same batch.
        tap(tappable(row, R.id.tv_all_address, "全部地址"));
        Intent all = shadowOf(zb).getNextStartedActivity();
        assertEquals(WayListActivity.class.getName(), all.getComponent().getClassName());

        tap(tappable(row, R.id.zb_tv_right_2, "合并接单"));
        waitFor(() -> !requests("shortOrder/accept").isEmpty());
        assertTrue(requests("shortOrder/accept").get(0).getBody().readUtf8().contains("batchNum=B1"));
        waitFor(() -> !requests("shortOrder/staylist").isEmpty());
        // After accepting, the hall asks shortOrder/staylist and the pager moves to item 1, 待取货.
        assertEquals(1, pager(zb).getCurrentItem());

        WayListActivity way = open(WayListActivity.class, all);
        layOut(way.getWindow().getDecorView());
        ListView stops = ((PullToRefreshListView) way.findViewById(R.id.list_lg_good)).getRefreshableView();
        assertEquals(2, stops.getAdapter().getCount());
        assertEquals("88元", ((TextView) way.findViewById(R.id.tv_money)).getText().toString());
        tap(tappable(way.getWindow().getDecorView(), R.id.tv_accept_order, "合并接单"));
        waitFor(way::isFinishing);
        // The second accept request comes from WayListActivity's own 合并接单 button.
        assertEquals(2, requests("shortOrder/accept").size());
    }

    /** 大宗 (role 7): 确认接单 → price → DialogDZFragment → commodity/accept; the row → WayListDZActivity. */
    @Test
    public void acceptBulkOrderAtQuotedPrice() throws Exception {
        answer("shortOrder/commodity/list", "{\"status\":1,\"result\":[{\"batchNum\":\"D1\",\"orderOpeType\":\"2\",\"unitPrice\":\"5\"}]}");
        answer("commodity/price", "{\"status\":1,\"result\":{\"totalDistance\":\"12\",\"weight\":\"10\",\"volume\":\"/3\",\"price\":\"5\",\"totalPrice\":\"50\"}}");
        answer("commodity/detail", "{\"status\":1,\"result\":{\"estimatedPrice\":\"50\",\"unitPrice\":\"5\"}}");
        // With bulk set, the first-entry dialog is answered 大宗运单, and this status reply leads to
        // role 7.
        ZhongBaoHomeActivity zb = enter(R.id.tv_tongcheng, "shortDriver/getStatus", "{\"driverStatus\":0,\"truckStatus\":2}", 7, true);
        View row = row(zb, 0);
        // Bulk rows hide 全部地址.
        assertEquals(View.GONE, row.findViewById(R.id.tv_all_address).getVisibility());
        tap(tappable(row, R.id.zb_tv_right_2, "确认接单"));
        View dialog = dialog(zb, "DialogDZFragment");
        // 50 is the totalPrice of the commodity/price reply.
        assertEquals("总运费：50", ((TextView) dialog.findViewById(R.id.tv_total_price)).getText().toString());
        assertTrue(requests("commodity/price").get(0).getBody().readUtf8().contains("D1"));
        tap(tappable(dialog, R.id.lg_tv_yes, "确认接单"));
        waitFor(() -> !requests("shortOrder/commodity/accept").isEmpty());
        String accept = requests("shortOrder/commodity/accept").get(0).getBody().readUtf8();
        // The accept request names batch D1 and carries an allotType field.
        assertTrue(accept.contains("D1") && accept.contains("allotType"));

        assertTappable(row.findViewById(R.id.ll_content));
        tap(row.findViewById(R.id.ll_content));
        Intent detail = shadowOf(zb).getNextStartedActivity();
        assertEquals(WayListDZActivity.class.getName(), detail.getComponent().getClassName());
        WayListDZActivity dz = open(WayListDZActivity.class, detail);
        waitFor(() -> dz.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        layOut(dz.getWindow().getDecorView());
        // On the detail screen the price comes from commodity/detail's estimatedPrice, 50.
        assertEquals("预计总运费：50", ((TextView) dz.findViewById(R.id.tv_money)).getText().toString());
        tap(tappable(dz.getWindow().getDecorView(), R.id.tv_accept_order, "确认接单"));
        // The detail screen's 确认接单 opens the same DialogDZFragment as the row.
        assertNotNull(dialog(dz, "DialogDZFragment"));
    }

    /** 待取货 row → LocalSendActivity → 确认取件 (take); 待送达 row → 确认送达 → a 1008 answer shows the QR code. */
    @Test
    public void pickUpThenDeliverWithQrCode() throws Exception {
        // One batch B2 holding package P1 with one order G1. The take request must name P1 and the
        // delivery request must name G1.
        answer("shortOrder/staylist", "{\"status\":1,\"result\":[{\"batchNum\":\"B2\",\"paymentMode\":1,\"pickupObject\":[{\"batchNum\":\"B2\","
                + "\"packageNum\":\"P1\",\"goodsStatus\":\"1\",\"sendAdd\":\"海淀区1号\",\"orderShortList\":[{\"globalOrderNum\":\"G1\",\"orderurl\":[]}]}]}]}");
        // The delivery reply has status 1008 rather than 1, which leads to the QR-code step
        // instead of finishing.
        answer("shortOrder/delivery", "{\"status\":1008,\"message\":\"请收货人扫码\",\"result\":{\"status\":0}}");
        ZhongBaoHomeActivity zb = enter(R.id.tv_tongcheng, "shortDriver/getStatus", DRIVER, 8, false);
        // Switches the 新任务 pager to sub-tab 1, 待取货, before reading its first row.
        tap(((SmartTabLayout) newTask(zb).getView().findViewById(R.id.viewpagertab)).getTabAt(1));
        View row = row(zb, 1);
        assertEquals("确认取件", ((TextView) row.findViewById(R.id.zb_tv_right_1)).getText().toString());
        LocalSendActivity pick = localSend(zb, row);
        // The exception button is only checked for its label and tappability, never tapped.
        tappable(pick.getWindow().getDecorView(), R.id.local_send_goods_exception, "取件异常");
        tap(tappable(pick.getWindow().getDecorView(), R.id.local_send_goods_confirm, "确认取件"));
        waitFor(pick::isFinishing);
        assertTrue(requests("shortOrder/take").get(0).getBody().readUtf8().contains("packageNum=P1"));
        // A successful take moves the pager on to item 2.
        assertEquals(2, pager(zb).getCurrentItem()); // on to 待送达

        LocalSendActivity deliver = localSend(zb, row(zb, 2));
        tappable(deliver.getWindow().getDecorView(), R.id.local_send_goods_exception, "送达异常");
        tap(tappable(deliver.getWindow().getDecorView(), R.id.local_send_goods_confirm, "确认送达"));
        tap(tappable(dialog(deliver, "DialogConfirmDeliveryFragment"), R.id.lg_tv_yes, "确认"));
        // The 1008 reply is seen through the LocalSendPresenter fragment being added, while the
        // screen stays open.
        waitFor(() -> deliver.getSupportFragmentManager().findFragmentByTag("LocalSendPresenter") != null);
        assertTrue(requests("shortOrder/delivery").get(0).getBody().readUtf8().contains("globalOrderNums=G1"));
        assertFalse(deliver.isFinishing());
    }

    /** LocalSendTMSActivity for pickup: 确认取件 takes the order, as the TMS list row does. */
    @Test
    public void tmsPickUpTakesTheOrder() throws Exception {
        // The order is built from JSON and passed whole as the intent extra the screen reads.
        ShortOrderListResultTMSBean item = GsonUtils.fromJson("{\"globalOrderNum\":\"G9\",\"packageNum\":\"P9\",\"goodsStatus\":\"1\"}",
                ShortOrderListResultTMSBean.class);
        LocalSendTMSActivity pick = open(LocalSendTMSActivity.class, new Intent().putExtra("shortOrderListResultBean", item));
        layOut(pick.getWindow().getDecorView());
        tap(tappable(pick.getWindow().getDecorView(), R.id.local_send_goods_confirm, "确认取件"));
        waitFor(pick::isFinishing);
        String body = requests("tms/orderShort/take").get(0).getBody().readUtf8();
        // Matching "longitude=116.4" is a prefix check, so any longitude starting with those
        // digits passes.
        assertTrue(body, body.contains("globalOrderNum=G9") && body.contains("longitude=116.4"));
    }

    /** 同城 and 专线: a row of either completed list opens the waybill detail. */
    @Test
    public void completedRowsOpenWaybillDetail() throws Exception {
        answer("shortOrder/finishList", "{\"status\":1,\"result\":{\"psCount\":\"3\",\"finishBatchObj\":[{\"batchNum\":\"B3\","
                + "\"moduleType\":\"2\",\"totalBasicsPrice\":\"30\",\"totalNodePrice\":\"2\",\"actualPrice\":\"32\"}]}}");
        answer("truckOrder/finishList", "{\"status\":1,\"result\":{\"currentPage\":1,\"psCount\":\"1\",\"objList\":[{\"globalOrderNum\":\"T3\","
                + "\"moduleType\":\"3\",\"finalPrice\":\"3000\",\"income\":\"2800\"}]}}");
        completedRowOpensDetail(R.id.tv_tongcheng, "shortDriver/getStatus", DRIVER, 8, "B3");
        // The same helper covers 专线, where its status reply gives role 5 and the row carries order
        // T3.
        completedRowOpensDetail(R.id.tv_zhuanxian, "truck/getStatus", "{\"driverStatus\":1,\"truckStatus\":2}", 5, "T3");
    }

    /** With rows to pick up, 整单导航 asks shortOrder/navigae and hands the map app the route through the waypoints. */
    @Test
    public void wholeRouteNavigationGoesToTheMapAppWithWaypoints() throws Exception {
        // The map app's package is installed in the shadow package manager so navigation can
        // target it.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        answer("shortOrder/staylist", "{\"status\":1,\"result\":[{\"batchNum\":\"B4\",\"pickupObject\":[{\"batchNum\":\"B4\",\"packageNum\":\"P4\"}]}]}");
        answer("shortOrder/navigae", "{\"status\":1,\"result\":[{\"latitude\":39.91,\"longitude\":116.41},"
                + "{\"latitude\":39.92,\"longitude\":116.42},{\"latitude\":39.95,\"longitude\":116.45}]}");
        ZhongBaoHomeActivity zb = enter(R.id.tv_tongcheng, "shortDriver/getStatus", DRIVER, 8, false);
        tap(((SmartTabLayout) newTask(zb).getView().findViewById(R.id.viewpagertab)).getTabAt(1));
        // Called only for its waiting, so the 待取货 rows are loaded before 整单导航 is tapped.
        row(zb, 1);
        tap(tappable(zb.getWindow().getDecorView(), R.id.tv_right, "整单导航"));
        // A one-slot array lets the lambda store the intent. getNextStartedActivity removes it
        // from the queue, so it can be read only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(zb).getNextStartedActivity()) != null);
        assertEquals("com.autonavi.minimap", next[0].getPackage());
        String route = next[0].getData().toString();
        // Three route points: the first two become waypoints (vian=2, lats 39.91|39.92, lons
        // 116.41|116.42), and the last, 39.95/116.45, is the destination.
        assertTrue(route, route.contains("vian=2&vialats=39.91|39.92&vialons=116.41|116.42&dlat=39.95&dlon=116.45"));
    }

    // ---------------------------------------------------------------------------------------

    private void completedRowOpensDetail(int tile, String statusPath, String status, int role, String batchNum) throws Exception {
        ZhongBaoHomeActivity zb = enter(tile, statusPath, status, role, false);
        tap(zb.findViewById(R.id.zb_ll_task_complete));
        // After the completed tab is tapped, the activity's fragment at index 1 is the completed
        // list; index 0 stays 新任务.
        Fragment completed = zb.getSupportFragmentManager().getFragments().get(1);
        View row = firstRow(zb, completed.getView());
        assertEquals(R.id.ll_content, row.getId());
        // Completed rows show an amount prefixed with ¥.
        assertTrue(((TextView) row.findViewById(R.id.zb_tv_fuhao1)).getText().toString().contains("¥"));
        assertTappable(row);
        tap(row);
        Intent detail = shadowOf(zb).getNextStartedActivity();
        assertEquals(YdDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the batch or order number through the BatchNum extra: B3 for 同城,
        // T3 for 专线.
        assertEquals(batchNum, detail.getStringExtra("BatchNum"));
    }

    /**
     * Home → tile → status answer → the role is set and the work screen opens (as WorkScreenTest
     * does); bulk: the first entry's 选择承运类型 dialog, answered 大宗运单.
     */
    private ZhongBaoHomeActivity enter(int tile, String statusPath, String statusResult, int role, boolean bulk) throws Exception {
        // The flag is committed synchronously, so it is stored before the home screen opens. When
        // true, the first-entry carrier-type dialog is answered.
        SPStaticUtils.put("firstDiaglog", bulk, true);
        // The status reply is registered before the tap, because the tile makes its status call as
        // soon as it is tapped.
        answer(statusPath, "{\"status\":1,\"result\":" + statusResult + "}");
        HomeActivity home = open(HomeActivity.class, null);
        tap(home.findViewById(tile));
        if (bulk) {
            tap(tappable(dialog(home, "DialogConfirmCommonFragment"), R.id.lg_tv_yes, "大宗运单"));
        }
        Intent[] next = new Intent[1];
        // The work screen starts only after the status reply, so the test polls and keeps the
        // intent it takes.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(role, UserOpercation.getInstance().getCurrentAuthUserType());
        ZhongBaoHomeActivity zb = open(ZhongBaoHomeActivity.class, next[0]);
        // The three child fragments are the 新任务 sub-tabs that row(zb, i) indexes, 0 to 2.
        waitFor(() -> newTask(zb).getChildFragmentManager().getFragments().size() == 3);
        return zb;
    }

    /**
     * Fragment 0 of the activity is the 新任务 page, which holds the sub-tab pager.
     */
    private static Fragment newTask(ZhongBaoHomeActivity zb) {
        return zb.getSupportFragmentManager().getFragments().get(0);
    }

    private static NoScrollViewPager pager(ZhongBaoHomeActivity zb) {
        return newTask(zb).getView().findViewById(R.id.viewpager);
    }

    /** The first order row of 新任务 sub-tab i, once loaded, after a layout pass of the screen. */
    private static View row(ZhongBaoHomeActivity zb, int i) throws InterruptedException {
        return firstRow(zb, newTask(zb).getChildFragmentManager().getFragments().get(i).getView());
    }

    /**
     * Waits for at least one data row past the header views. It then lays out the screen, since a
     * ListView has children only after layout, and returns the first data row.
     */
    private static View firstRow(FragmentActivity activity, View page) throws InterruptedException {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.list_lg_good)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        layOut(activity.getWindow().getDecorView());
        return list.getChildAt(list.getHeaderViewsCount());
    }

    /** Taps a row's body and opens the LocalSendActivity it starts, laid out. */
    private LocalSendActivity localSend(ZhongBaoHomeActivity zb, View row) throws InterruptedException {
        assertTappable(row.findViewById(R.id.ll_content));
        tap(row.findViewById(R.id.ll_content));
        Intent intent = shadowOf(zb).getNextStartedActivity();
        assertEquals(LocalSendActivity.class.getName(), intent.getComponent().getClassName());
        LocalSendActivity screen = open(LocalSendActivity.class, intent);
        layOut(screen.getWindow().getDecorView());
        return screen;
    }

    /** The view with that id and word, checked tappable. */
    private static View tappable(View root, int id, String word) {
        TextView view = root.findViewById(id);
        assertEquals(word, view.getText().toString());
        assertTappable(view);
        return view;
    }

    /** The shown dialog fragment's content, after a layout pass of its window. */
    private static View dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // Waits for the fragment with this tag, then lays out its dialog window so the buttons
        // have a size before assertTappable.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        layOut(dialog.getDialog().getWindow().getDecorView());
        return dialog.getView();
    }
}
