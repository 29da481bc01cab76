/*
 * Exercises the crowd-sourced rider's order screens under Robolectric, from list to detail to the
 * receiving switches. Each test stubs server replies by path, opens real activities, taps their
 * views and then checks the recorded requests, the started intents, the dialogs shown and the
 * texts. The @Before method logs the rider in and stubs the two status calls, and riderScreen
 * walks from the home tile to the work screen. The helpers list, row, refreshable and switchOf
 * find views inside that screen. The helpers detail, delivered and goods open a single screen and
 * return it only after its loaded content is visible.
 */
package com.bj.zhidian.wuliu;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.FenDuanActivity;
import com.bj.zhidian.wuliu.activity.GoodsDetailActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.OrderListActivity;
import com.bj.zhidian.wuliu.activity.TcQiangdanActivity;
import com.bj.zhidian.wuliu.activity.YdDetailActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.database.OrderReceiveStatusOperation;
import com.bj.zhidian.wuliu.fragment.NewTaskFragment;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 众包 rider's orders (role 1), from home → 众包骑手 tile → work screen: grab in 待接单, pick up
 * and deliver from 待取货/待送达 through the order detail, 已完成, and the receiving switches of 我的.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhongBaoOrdersTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts from a logged-in rider with a default receive
     * status already stubbed; receivingSwitches overrides that reply with a failing one.
     */
    @Before
    public void loggedInRider() {
        agreedStart();
        loggedIn("13800000002");
        // The third argument asks the utilcode preferences to commit at once, so the value is
        // stored before any screen reads it.
        SPStaticUtils.put("firstDiaglog", false, true);
        answer("qishi/getStatus", "{\"status\":1,\"result\":{\"status\":2}}");
        answer("qishi/getOrderReceiveStatus", "{\"status\":1,\"result\":{\"orderReceiveStatus\":0,\"orderReceiveType\":1}}");
    }

    /** A merged package in 待接单: 查看全部 loads its orders, a child opens its goods, 合并接单 accepts at the current position. */
    @Test
    public void grabMergedPackage() throws Exception {
        // One merged package P1 holding two orders, G1 and G2; the list shows it as two groups, so
        // the wait below expects a group count of 2.
        answer("zbOrder/V2/list", "{\"status\":1,\"result\":[{\"sendAdd\":\"海淀区1号\",\"receiveAdd\":\"朝阳区2号\","
                + "\"packageNum\":\"P1\",\"packageType\":4,\"type\":\"ZB\",\"orderSize\":2,\"orderList\":[\"G1\",\"G2\"]}]}");
        answer("zbOrder/V2/packageDetail", "{\"status\":1,\"result\":[{\"globalOrderNum\":\"G1\",\"receiveAdd\":\"望京1号\",\"freight\":\"6\"}]}");
        answer("zbOrder/V2/accept", "{\"status\":1,\"message\":\"接单成功\"}");
        ZhongBaoHomeActivity zb = riderScreen();
        ExpandableListView list = (ExpandableListView) list(zb, 0);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2 && list.getVisibility() == View.VISIBLE);
        // row() picks views with getChildAt, which only works once the list has laid out its
        // visible rows.
        layOut(zb.getWindow().getDecorView());
        // group 0 is the order itself (no bar above it); group 1 carries the order's bar
        assertFalse(row(list, 0, -1).findViewById(R.id.zb_tv_right_2).isShown());
        TextView all = row(list, 1, -1).findViewById(R.id.tv_order_numbers);
        assertEquals("查看全部2单", all.getText().toString());
        assertTappable(all);
        tap(all);
        // Tapping the bar, which is group 1, expands group 0, the package's own group, and that
        // expansion requests its orders.
        waitFor(() -> list.isGroupExpanded(0));
        assertTrue(requests("zbOrder/V2/packageDetail").get(0).getPath().contains("packageNum=P1"));

        // After expansion the flat positions shift (group 0 at 0, its child at 1, group 1 at 2),
        // so the list is laid out again before rows are read.
        layOut(zb.getWindow().getDecorView());
        View child = row(list, 0, 0).findViewById(R.id.ll_item);
        // The child row's tv_order_number holds the packageDetail receiveAdd, not an order number.
        assertEquals("望京1号", ((TextView) child.findViewById(R.id.tv_order_number)).getText().toString());
        assertTappable(child);
        tap(child);
        Intent goods = shadowOf(zb).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G1", goods.getStringExtra("orderNum"));

        // The bar is fetched again because its flat position moved from 1 to 2 when group 0
        // expanded.
        TextView accept = row(list, 1, -1).findViewById(R.id.zb_tv_right_2);
        assertEquals("合并接单", accept.getText().toString());
        assertTappable(accept);
        tap(accept);
        // A successful accept reloads the 待接单 list, which makes the second list request that this
        // wait counts.
        waitFor(() -> requests("zbOrder/V2/list").size() == 2);
        String body = requests("zbOrder/V2/accept").get(0).getBody().readUtf8();
        // Passing body as the message prints the posted form fields when any of the four checks
        // fails.
        assertTrue(body, body.contains("packageNum=P1") && body.contains("packageType=4")
                && body.contains("longitude=116.4") && body.contains("latitude=39.9"));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // the bar's row reused for group 0 keeps no 合并接单 of the order before
        View reused = list.getExpandableListAdapter().getGroupView(0, false, row(list, 1, -1), list);
        // With the bar's row passed back as convertView, the order row built from it must hide the
        // accept button again.
        assertFalse(reused.findViewById(R.id.zb_tv_right_2).isShown());
    }


    /** 待接单 offline: a further page fails, and the orders already shown stay. */
    @Test
    public void laterPageOfflineKeepsOrders() throws Exception {
        // A page of 20 single orders; the list adds a bottom bar after them, so the wait below
        // expects more than 20 groups.
        answer("zbOrder/V2/list", orders(20));
        ZhongBaoHomeActivity zb = riderScreen();
        ExpandableListView list = (ExpandableListView) list(zb, 0);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 20);
        int shown = list.getExpandableListAdapter().getGroupCount(); // the orders, then the bottom bar
        // A null active network makes the device appear offline to the screen.
        shadowOf(zb.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Selecting the last flat position scrolls to the end, and the layout and idle that follow
        // let any page request it triggers run and fail.
        list.setSelection(list.getCount() - 1); // scrolled to the end
        layOut(zb.getWindow().getDecorView());
        // Runs every task posted to the main looper, including the failed page's callback, before
        // the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, list.getExpandableListAdapter().getGroupCount());
    }

    /** 待取货 row → order detail → 货物详情, and 确认取货 takes the package at the current position. */
    @Test
    public void pickUpFromList() throws Exception {
        // A single unfinished order P2 (packageType 1) for the 待取货 tab.
        answer("zbOrder/V2/unfinishedOrderList", "{\"status\":1,\"result\":[{\"sendDigest\":\"海淀\",\"sendAdd\":\"海淀区1号\","
                + "\"receiveDigest\":\"朝阳\",\"packageNum\":\"P2\",\"packageType\":1,\"type\":\"ZB\"}]}");
        answer("zbOrder/V2/unfinishedOrderDetail", DETAIL.replace("PT", "1"));
        answer("zbOrder/V2/take", "{\"status\":1,\"message\":\"取货成功\",\"result\":{\"getGoodsTime\":\"10:30\"}}");
        ZhongBaoHomeActivity zb = riderScreen();
        // Tab 1 of 新任务 is 待取货; switching to it loads list 1 of the same work screen.
        tap(((com.ogaclejapan.smarttablayout.SmartTabLayout) newTask(zb).getView().findViewById(R.id.viewpagertab)).getTabAt(1));
        ListView list = (ListView) list(zb, 1);
        // Waits for at least one real row beyond the header views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertTrue(requests("unfinishedOrderList").get(0).getPath().contains("queryType=2"));
        layOut(zb.getWindow().getDecorView());
        // The view index is the adapter position minus the first visible position; with one header
        // and nothing scrolled, the first order is child 1.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.tc_mrl_item);
        assertTappable(row);
        tap(row);
        Intent open = shadowOf(zb).getNextStartedActivity();
        assertEquals(TcQiangdanActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P2", open.getStringExtra("orderNum"));
        // A row of the 待取货 list opens the detail with fromType 1, while delivering() builds the
        // 待送达 extras with 2.
        assertEquals(1, open.getIntExtra("fromType", 0));
        assertEquals(116.4, open.getDoubleExtra("longitude", 0), 1e-6);

        TcQiangdanActivity detail = detail(open);
        assertTrue(requests("unfinishedOrderDetail").get(0).getPath().contains("packageNum=P2"));
        View goods = detail.findViewById(R.id.tc_rl_pic);
        assertTappable(goods);
        tap(goods);
        Intent goodsDetail = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goodsDetail.getComponent().getClassName());
        assertEquals("P2", goodsDetail.getStringExtra("orderNum"));

        TextView confirm = detail.findViewById(R.id.tc_tv_order_confirm);
        assertEquals("确认取货", confirm.getText().toString());
        assertTappable(confirm);
        // The ripple is checked through tc_mrl_left's drawable state, which must follow the
        // button's pressed state.
        confirm.setPressed(true); // the ripple around the button shows while it is pressed
        assertTrue(StateSet.stateSetMatches(new int[]{android.R.attr.state_pressed}, detail.findViewById(R.id.tc_mrl_left).getDrawableState()));
        confirm.setPressed(false);
        tap(confirm);
        // After pickup the same button turns into 确认送达, so its text is the signal that the take
        // reply was handled.
        waitFor(() -> "确认送达".equals(confirm.getText().toString()));
        String body = requests("zbOrder/V2/take").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("packageNum=P2") && body.contains("packageType=1") && body.contains("longitude=116.4"));
        assertEquals("送达异常", ((TextView) detail.findViewById(R.id.tc_tv_order_yc)).getText().toString());
        // The pickup time comes from the reply's result.getGoodsTime.
        assertEquals("10:30", ((TextView) detail.findViewById(R.id.zb_tv_qu_time)).getText().toString());
    }

    /** A 取货 reply without a result: the pickup still takes effect, with no time shown. */
    @Test
    public void pickUpReplyWithoutResult() throws Exception {
        answer("zbOrder/V2/unfinishedOrderDetail", DETAIL.replace("PT", "1"));
        answer("zbOrder/V2/take", "{\"status\":1,\"message\":\"取货成功\"}");
        // The 待送达 extras with fromType switched to 1 open the detail as if from 待取货, so its button
        // offers pickup.
        TcQiangdanActivity detail = detail(delivering("1").putExtra("fromType", 1));
        TextView confirm = detail.findViewById(R.id.tc_tv_order_confirm);
        assertTappable(confirm);
        tap(confirm);
        waitFor(() -> "确认送达".equals(confirm.getText().toString()));
        assertEquals("确认送达", confirm.getText().toString());
        // With no result in the reply the time view stays empty rather than keeping any older
        // text.
        assertEquals("", ((TextView) detail.findViewById(R.id.zb_tv_qu_time)).getText().toString());
    }

    /** 确认送达 sends the position; a late delivery's notice leads on to the QR code for the receiver. */
    @Test
    public void deliverShowsReceiverQrCode() throws Exception {
        // Status 1008 carries the QR address in message and the late notice inside result, whose
        // message becomes the notice title.
        TcQiangdanActivity detail = delivered("{\"status\":1008,\"message\":\"qr-P2\",\"result\":{\"status\":101,\"message\":\"超时送达\"}}");
        DialogFragment late = waitForDialog(detail, "DialogOrderConfirmExQrFragment");
        String body = requests("zbOrder/V2/delivery").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("packageNum=P2") && body.contains("latitude=39.9"));
        assertEquals("超时送达", ((TextView) late.getView().findViewById(R.id.lg_tv_title_1)).getText().toString());
        TextView ok = late.getView().findViewById(R.id.lg_tv_yes);
        assertTappable(ok);
        tap(ok);
        // The QR dialog is shown under the activity's class name as its tag.
        DialogFragment qr = waitForDialog(detail, "TcQiangdanActivity");
        // The url argument is the reply's top-level message, passed through unchanged.
        assertEquals("qr-P2", qr.getArguments().getString("url"));
    }

    /** A late delivery without QR: the notice offers 申诉 and 确定, which refreshes the lists and leaves. */
    @Test
    public void lateDeliveryNotice() throws Exception {
        // A top-level status 101 without a result gives the plain late notice, which has no QR
        // step after it.
        TcQiangdanActivity detail = delivered("{\"status\":101,\"message\":\"已超时\"}");
        DialogFragment late = waitForDialog(detail, "DialogOrderConfirmExFragment");
        assertTappable(late.getView().findViewById(R.id.lg_tv_shensu));
        TextView ok = late.getView().findViewById(R.id.lg_tv_yes);
        assertTappable(ok);
        tap(ok);
        // Pressing 确定 on this notice ends the detail screen.
        assertTrue(detail.isFinishing());
    }

    /** A package's amount row lists its orders; 导航 routes to the receiver while delivering. */
    @Test
    public void packageOrdersAndNavigation() throws Exception {
        // Package type 3 makes the detail a package of G1 and G2 with an amount row.
        answer("zbOrder/V2/unfinishedOrderDetail", DETAIL.replace("PT", "3"));
        // A resolvable activity for geo: intents lets the navigation tap find a map app to start.
        android.content.pm.ResolveInfo maps = new android.content.pm.ResolveInfo();
        maps.activityInfo = new android.content.pm.ActivityInfo();
        maps.activityInfo.packageName = "maps";
        maps.activityInfo.name = "maps.Route";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0?q=0,0")), maps);
        TcQiangdanActivity detail = detail(delivering("3"));
        TextView count = detail.findViewById(R.id.tc_tv_total_money);
        // The count comes from orderSize 2 in DETAIL.
        assertEquals("共2单", count.getText().toString());
        View amount = detail.findViewById(R.id.tc_ll_order_amount);
        assertTappable(amount);
        tap(amount);
        Intent orders = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The orders page receives orderList as a serializable list equal to [G1, G2].
        assertEquals(java.util.Arrays.asList("G1", "G2"), orders.getSerializableExtra("list"));

        View navi = detail.findViewById(R.id.tv_daohang);
        assertTappable(navi);
        tap(navi);
        // While delivering, the route targets the receiver (39.92, 116.45) rather than the sender
        // (39.95, 116.3).
        assertTrue(shadowOf(detail).getNextStartedActivity().getData().toString().contains("39.92,116.45"));
    }

    /** Goods detail opened from a 待接单 row shows the payment notice (分段结算 opens the plan); from the order detail it shows none. */
    @Test
    public void goodsDetailPaymentNotice() throws Exception {
        answer("zbOrder/detailGoods", "{\"status\":1,\"result\":{\"paymentMsg\":\"分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失\","
                + "\"sendAdd\":\"海淀区1号\",\"receiveAdd\":\"朝阳区2号\",\"goodsList\":[]}}");
        // The base intent has no showTag, so goods(open) further down opens the variant reached
        // from the order detail.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("type", "ZB").putExtra("orderNum", "G1").putExtra("fromType", 0);
        // A copy of the intent with showTag set, as a 待接单 row opens it.
        GoodsDetailActivity goods = goods(new Intent(open).putExtra("showTag", true));
        // The goods request carries the order number and module type as query parameters.
        assertTrue(requests("zbOrder/detailGoods").get(0).getPath().contains("globalOrderNum=G1&type=ZB"));
        View notice = goods.findViewById(R.id.tv_payment_msg);
        assertTappable(notice);
        tap(notice);
        Intent plan = shadowOf(goods).getNextStartedActivity();
        assertEquals(FenDuanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("G1", plan.getStringExtra("orderNum"));

        assertFalse(goods(open).findViewById(R.id.tv_payment_msg).isShown());

        // an order the server no longer has: a reply without a result shows no goods
        answer("zbOrder/detailGoods", "{\"status\":1}");
        // With no result, view_line is INVISIBLE after loading rather than GONE.
        assertEquals(View.INVISIBLE, goods(open).findViewById(R.id.view_line).getVisibility());
    }

    /** 已完成 lists the finished orders by date with the totals; a row opens its waybill detail. */
    @Test
    public void completedOrderOpensWaybill() throws Exception {
        // One date holding one finished order G9; auditStatus 9 is expected to show as 已送达.
        answer("zbOrder/V2/finishList", "{\"status\":1,\"result\":{\"psCount\":3,\"score\":\"4.5\",\"orderList\":[{\"orderDate\":\"2024-05-01\","
                + "\"detailList\":[{\"globalOrderNum\":\"G9\",\"moduleType\":\"ZB\",\"auditStatus\":9,\"storageName\":\"望京仓\",\"receiveDigest\":\"朝阳\"}]}]}}");
        ZhongBaoHomeActivity zb = riderScreen();
        tap(zb.findViewById(R.id.zb_ll_task_complete));
        // Fragment 1 of the work screen is the 已完成 page shown by that tab.
        View page = zb.getSupportFragmentManager().getFragments().get(1).getView();
        ListView list = (ListView) refreshable(page);
        // At least two rows: the date header, then the order under it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        layOut(zb.getWindow().getDecorView());
        assertEquals("累计接单：3", ((TextView) page.findViewById(R.id.tc_tv_ps_count)).getText().toString());
        int pos = list.getHeaderViewsCount() + 1; // after the date header
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        assertEquals("已送达", ((TextView) row.findViewById(R.id.tc_tv_status)).getText().toString());
        assertTappable(row);
        // performItemClick goes through the list's item click listener, which starts the waybill
        // detail.
        list.performItemClick(row, pos, 0);
        Intent waybill = shadowOf(zb).getNextStartedActivity();
        assertEquals(YdDetailActivity.class.getName(), waybill.getComponent().getClassName());
        assertEquals("G9", waybill.getStringExtra("BatchNum"));
        assertEquals("ZB", waybill.getStringExtra("ModuleType"));
    }

    /** 我的 shows 接单状态 and 接受派单 as stored (each from its own value); switching them posts the new values. */
    @Test
    public void receivingSwitches() throws Exception {
        // Stored values: receiving on (status 1) and dispatch not accepted (type 2).
        new OrderReceiveStatusOperation().setCacheWithoutKey("{\"orderReceiveStatus\":1,\"orderReceiveType\":2}");
        answer("qishi/getOrderReceiveStatus", "{\"status\":0,\"message\":\"系统繁忙\"}"); // ignored: the stored values stay
        ZhongBaoHomeActivity zb = riderScreen();
        tap(zb.findViewById(R.id.zb_ll_task_me));
        android.support.v7.widget.RecyclerView rows = zb.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.tc_lv);
        layOut(zb.getWindow().getDecorView());
        CheckBox receiving = switchOf(rows, 5, "接单状态");
        CheckBox dispatched = switchOf(rows, 6, "接受派单");
        // Each switch reads its own stored value: status 1 checks 接单状态, while type 2 leaves 接受派单
        // unchecked.
        assertTrue(receiving.isChecked());
        assertFalse(dispatched.isChecked());

        answer("qishi/updateOrderReceiveType", "{\"status\":1}");
        tap(dispatched);
        // The switch is looked up again because the row may be rebound after the update.
        waitFor(() -> switchOf(rows, 6, "接受派单").isChecked());
        assertTrue(requests("qishi/updateOrderReceiveType").get(0).getBody().readUtf8().contains("orderReceiveType=1"));
        // A successful update also writes the new type into the stored values.
        assertEquals(1, new OrderReceiveStatusOperation().getOrderReceiveType());

        answer("qishi/updateOrderReceiveStatus", "{\"status\":1}");
        tap(switchOf(rows, 5, "接单状态"));
        waitFor(() -> !switchOf(rows, 5, "接单状态").isChecked());
        assertTrue(requests("qishi/updateOrderReceiveStatus").get(0).getBody().readUtf8().contains("orderReceiveStatus=0"));
        // Turning receiving off posts 0 and stores it.
        assertEquals(0, new OrderReceiveStatusOperation().getOrderReceiveStatus());
    }

    // ---------------------------------------------------------------------------------------

    /** An order detail answer; PT is its package type (1 one order, 3 a package of G1 and G2). */
    private static final String DETAIL = "{\"status\":1,\"result\":{\"packageType\":PT,\"packageNum\":\"P2\",\"orderSize\":2,"
            + "\"orderList\":[\"G1\",\"G2\"],\"orderAmount\":\"30\",\"goodsList\":[],\"sendDigest\":\"海淀\",\"receiveDigest\":\"朝阳\","
            + "\"receiveAdd\":\"朝阳区2号\",\"sendLatitude\":39.95,\"sendLongitude\":116.3,\"receiveLatitude\":39.92,"
            + "\"receiveLongitude\":116.45,\"freight\":\"15\",\"goodsStatus\":\"1\",\"takeOrderTime\":\"10:00\"}}";

    /** A 待接单 page of n single orders P1..Pn. */
    private static String orders(int n) {
        // Builds the orders comma-separated; for n = 2 the result array is P1 then P2, each with
        // orderSize 1.
        StringBuilder orders = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // The comma goes before every order except the first, so the JSON array stays valid.
            orders.append(i > 1 ? "," : "").append("{\"packageNum\":\"P").append(i).append("\",\"orderSize\":1}");
        }
        return "{\"status\":1,\"result\":[" + orders + "]}";
    }

    /** The extras a 待送达 row puts for package P2 of package type pt. */
    private static Intent delivering(String pt) {
        // packageType is parsed from the same string used in DETAIL.replace, so the extras and the
        // stubbed detail agree; fromType 2 marks a 待送达 row.
        return new Intent(RuntimeEnvironment.getApplication(), TcQiangdanActivity.class).putExtra("orderNum", "P2")
                .putExtra("fromType", 2).putExtra("type", "ZB").putExtra("packageType", Integer.parseInt(pt))
                .putExtra("longitude", 116.4).putExtra("latitude", 39.9);
    }

    /** The order detail opened with these extras, its order loaded and laid out. */
    private TcQiangdanActivity detail(Intent intent) throws InterruptedException {
        // tc_sv becomes visible once the detail has loaded, so the returned screen already shows
        // its order.
        TcQiangdanActivity detail = open(TcQiangdanActivity.class, intent);
        waitFor(() -> detail.findViewById(R.id.tc_sv).getVisibility() == View.VISIBLE);
        layOut(detail.getWindow().getDecorView());
        return detail;
    }

    /** A 待送达 order detail after 确认送达 and 确认, the delivery answered with reply. */
    private TcQiangdanActivity delivered(String reply) throws InterruptedException {
        // Stubs both replies first, because the detail loads as soon as it opens and 确认 posts the
        // delivery.
        answer("zbOrder/V2/unfinishedOrderDetail", DETAIL.replace("PT", "1"));
        answer("zbOrder/V2/delivery", reply);
        TcQiangdanActivity detail = detail(delivering("1"));
        View confirm = detail.findViewById(R.id.tc_tv_order_confirm);
        assertTappable(confirm);
        tap(confirm);
        // 确认送达 first asks for confirmation in DialogConfirmDeliveryFragment; 确认 there sends the
        // delivery.
        View yes = waitForDialog(detail, "DialogConfirmDeliveryFragment").getView().findViewById(R.id.lg_tv_yes);
        assertTappable(yes);
        tap(yes);
        return detail;
    }

    /** Goods detail opened with these extras, its goods loaded and laid out. */
    private GoodsDetailActivity goods(Intent intent) throws InterruptedException {
        // list_lg_good turning visible marks a finished goods load.
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, intent);
        waitFor(() -> goods.findViewById(R.id.list_lg_good).getVisibility() == View.VISIBLE);
        layOut(goods.getWindow().getDecorView());
        return goods;
    }

    /** The switch of 我的 row i, named name, laid out and tappable. */
    private static CheckBox switchOf(android.support.v7.widget.RecyclerView rows, int i, String name) {
        // Lays out the whole window so the RecyclerView has bound view holders to look up.
        layOut(rows.getRootView());
        View row = rows.findViewHolderForAdapterPosition(i).itemView;
        // The name check guards against the rows' positions shifting, since the switch is found by
        // adapter position.
        assertEquals(name, ((TextView) row.findViewById(R.id.lg_tv_name)).getText().toString());
        CheckBox box = row.findViewById(R.id.tc_cb_status);
        assertTappable(box);
        return box;
    }

    /** Waits for the dialog shown under tag and lays its window out. */
    private static DialogFragment waitForDialog(TcQiangdanActivity activity, String tag) throws InterruptedException {
        // Dialog fragments are committed asynchronously, so the test waits until the tag resolves.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog has its own window, which needs a layout before its views count as shown and
        // tappable.
        layOut(dialog.getDialog().getWindow().getDecorView());
        return dialog;
    }

    /** Home → 众包骑手 tile → the role-1 work screen with its three 新任务 pages. */
    private ZhongBaoHomeActivity riderScreen() throws Exception {
        // Tapping the 众包骑手 tile only starts an intent; the test opens that intent itself.
        HomeActivity home = open(HomeActivity.class, null);
        tap(home.findViewById(R.id.tv_qishou));
        // A one-element array lets the lambda store the intent it polls for, since lambdas cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        ZhongBaoHomeActivity zb = open(ZhongBaoHomeActivity.class, next[0]);
        // The work screen is ready once 新任务 holds its three child pages (待接单, 待取货, 待送达).
        waitFor(() -> newTask(zb).getChildFragmentManager().getFragments().size() == 3);
        return zb;
    }

    /**
     * The 新任务 fragment is the activity's first fragment.
     */
    private static NewTaskFragment newTask(ZhongBaoHomeActivity zb) {
        return (NewTaskFragment) zb.getSupportFragmentManager().getFragments().get(0);
    }

    /** The list of 新任务 page i. */
    private static View list(ZhongBaoHomeActivity zb, int i) {
        // Finds the pull-to-refresh widget inside page i and returns the list it wraps.
        return refreshable(newTask(zb).getChildFragmentManager().getFragments().get(i).getView());
    }

    /**
     * Searches depth first and returns the first PullToRefreshBase's inner view, or null when the
     * tree holds none.
     */
    private static View refreshable(View v) {
        if (v instanceof PullToRefreshBase) {
            return ((PullToRefreshBase<?>) v).getRefreshableView();
        }
        // Leaf views fail the instanceof test, so the loop never runs for them and the method
        // returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = refreshable(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The laid-out row of group g (child c, or the group itself for c = -1). */
    private static View row(ExpandableListView list, int g, int c) {
        // The packed position is turned into a flat position, and subtracting the first visible
        // position gives the child index; a row scrolled off screen gives null.
        long packed = c < 0 ? ExpandableListView.getPackedPositionForGroup(g) : ExpandableListView.getPackedPositionForChild(g, c);
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition());
    }
}
