/*
 * Runs line-haul order flows of the work screen under Robolectric, against HTTP answers set per
 * path, for a user logged in before each test. enter takes a home tile, the status answer and the
 * expected role, opens ZhongBaoHomeActivity, selects a 新任务 tab and waits for its list request.
 * firstRow, page and newTask then reach into that screen's fragments. Every order list is answered
 * with the single ORDER, so rows, dialogs and requests are checked against its values. Payment
 * tests flip PayTask's static paid switch and enter the WeChat result through WXPayEntryActivity
 * as the WeChat SDK starts it; the waybill tests open WaybillActivity directly and page through it
 * by scrolling.
 */
package com.bj.zhidian.wuliu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.activity.DriverArrangeActivity;
import com.bj.zhidian.wuliu.activity.DriverChangeActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.LocalSendTruckActivity;
import com.bj.zhidian.wuliu.activity.WaybillActivity;
import com.bj.zhidian.wuliu.bean.WaybillResultBean;
import com.bj.zhidian.wuliu.activity.WaybillDetailActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.fragment.NewTaskFragment;
import com.bj.zhidian.wuliu.fragment.TruckListFragment;
import com.bj.zhidian.wuliu.fragment.TruckListFragment1;
import com.bj.zhidian.wuliu.presenter.TruckListPresenter;
import com.bj.zhidian.wuliu.wxapi.WXPayEntryActivity;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 专线 line-haul orders from the home tiles: accepting with a deposit, picking up,
 * and the team leader's dispatch, answered by the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LineHaulOrdersTest extends AppTestBase {

    /**
     * The one order every list answer holds: number T1, type C9, a 3000 price and a 500 deposit
     * with needPay set, which is why the pay dialog asks for 500 rather than 3000.
     */
    private static final String ORDER = "{\"globalOrderNum\":\"T1\",\"type\":\"C9\",\"sendCity\":\"北京市\","
            + "\"receiveCity\":\"上海市\",\"finalPrice\":\"3000\",\"deposit\":\"500\",\"needPay\":true,\"goodsStatus\":1}";

    @Before
    public void loggedInUser() {
        agreedStart();
        loggedIn("13800000001");
        SPStaticUtils.put("firstDiaglog", false, true); // the carrier-type dialog was seen before
    }

    /** The pay switch is a static: the next test's payments are unpaid again. */
    @After
    public void unpaidAgain() {
        PayTask.answerPaid(false);
    }

    /** Owner role 5: 确认接单 on a deposit order → pay dialog → 支付宝 → accept; unpaid → 支付失败. */
    @Test
    public void acceptWithDepositByAlipay() throws Exception {
        // Role 5 comes from a status answer of driverStatus 1 and truckStatus 2, and its tab 0 is
        // loaded from truckOrder/list.
        ZhongBaoHomeActivity zb = enter(R.id.tv_zhuanxian, "{\"driverStatus\":1,\"truckStatus\":2}", 5, "truckOrder/list", 0);
        View row = firstRow(zb, 0);
        // The amount block starts with the currency sign as its first child.
        assertEquals("¥", ((TextView) ((ViewGroup) row.findViewById(R.id.ll_money)).getChildAt(0)).getText().toString());
        TextView accept = row.findViewById(R.id.zb_tv_right_1);
        assertEquals("确认接单", accept.getText().toString());
        assertTappable(accept);
        tap(accept);

        // Tapping accept on an order that needs payment opens the pay dialog, which shows the
        // deposit.
        View pay = payDialog(zb);
        TextView money = pay.findViewById(R.id.tv_money);
        assertEquals("￥500", money.getText().toString());
        RadioButton alipay = pay.findViewById(R.id.rb_alipay), wxpay = pay.findViewById(R.id.rb_wxpay);
        assertEquals("微信", wxpay.getText().toString());
        // Selecting WeChat and then Alipay must leave only Alipay checked, so the two act as a
        // single choice.
        tap(wxpay);
        assertTappable(alipay);
        tap(alipay); // one choice at a time
        assertTrue(alipay.isChecked() && !wxpay.isChecked());
        answer("truckOrder/accept", "{\"status\":1,\"result\":\"alipay-order-string\"}");
        TextView yes = pay.findViewById(R.id.lg_tv_yes);
        assertEquals("确认支付", yes.getText().toString());
        assertTappable(yes);
        tap(yes);

        // The accept request carries the order, payType=1 for Alipay and the location; the body is
        // URL-decoded first, so latitude=39.9 appears as plain text.
        String body = waitForBody("truckOrder/accept");
        assertTrue(body, body.contains("globalOrderNum=T1") && body.contains("payType=1") && body.contains("latitude=39.9"));
        // With PayTask answering unpaid, the result dialog still appears and the toast reads 支付失败.
        waitFor(() -> resultShown(zb));
        assertTrue(resultShown(zb));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * TruckListPresenter's pay results: Alipay answering paid (9000) shows the result without
     * 支付失败; WeChat's result reaches it through WXPayEntryActivity.
     */
    @Test
    public void paidAlipayAndWechatResultShowPayResult() throws Exception {
        ZhongBaoHomeActivity zb = enter(R.id.tv_zhuanxian, "{\"driverStatus\":1,\"truckStatus\":2}", 5, "truckOrder/list", 0);
        // The presenter of page 0 is called directly, skipping the dialog; getSign's last argument
        // is the pay type, 1 giving payType=1 and 2 giving payType=2 as the bodies show.
        TruckListPresenter presenter = (TruckListPresenter) ((TruckListFragment) page(zb, 0)).getPresenter();

        PayTask.answerPaid(true);
        answer("truckOrder/accept", "{\"status\":1,\"result\":\"alipay-order-string\"}");
        presenter.getSign("C9", "T1", 1);
        waitFor(() -> resultShown(zb));
        assertTrue(resultShown(zb));
        assertNotEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The Alipay result is dismissed and waited away, so the later resultShown check can only
        // pass through the WeChat route.
        dismissResult(zb);

        answer("truckOrder/accept", "{\"status\":1,\"result\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        // With a WeChat-shaped result, the presenter sends payType=2. The test waits for this
        // second accept request rather than a dialog, because the dialog comes after WeChat
        // answers.
        presenter.getSign("C9", "T1", 2);
        waitFor(() -> requests("truckOrder/accept").size() == 2);
        assertTrue(requests("truckOrder/accept").get(1).getBody().readUtf8().contains("payType=2"));
        // WeChat answers the PayReq by starting the app's WXPayEntryActivity
        PayResp resp = new PayResp();
        // A successful PayResp for the same prepay id is written into a bundle, and MMessageActV2
        // sends it to this package's WXPayEntryActivity with a token matching the bundle's
        // wx_token_key.
        resp.errCode = 0;
        resp.prepayId = "pp1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = zb.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The SDK starts the activity from the application context, so the intent is read from the
        // application's shadow.
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), fromWechat.getComponent().getClassName());
        // The entry activity finishes at once, and its result reaches the work screen, which then
        // shows the pay result dialog.
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, fromWechat);
        assertTrue(entry.isFinishing());
        waitFor(() -> resultShown(zb));
        assertTrue(resultShown(zb));
    }

    /** TMS driver role 10 on 长途零担 (IS_LD): 待取货 row → order screen → 确认取件 → take → closed. */
    @Test
    public void pickUpFromOrderScreen() throws Exception {
        // Role 10 comes in through the long-haul tile on tab 1, listed by ldGetOrderList; entering
        // sets IS_LD, and the list request asks for queryType=1.
        ZhongBaoHomeActivity zb = enter(R.id.tv_changtu, "{\"driverStatus\":2,\"truckAuthType\":10}", 10,
                "truckOrder/ldGetOrderList", 1);
        assertTrue(SPStaticUtils.getBoolean("IS_LD"));
        assertTrue(requests("truckOrder/ldGetOrderList").get(0).getPath().contains("queryType=1"));
        View row = firstRow(zb, 1);
        TextView pickUp = row.findViewById(R.id.zb_tv_right_2);
        assertEquals("确认取件", pickUp.getText().toString());
        assertTappable(pickUp); // the pickup bar in place of the accept bar
        // Tapping the row body rather than its button opens the order screen.
        View body = row.findViewById(R.id.ll_content);
        assertTappable(body);
        tap(body);
        Intent toOrder = shadowOf(zb).getNextStartedActivity();
        assertEquals(LocalSendTruckActivity.class.getName(), toOrder.getComponent().getClassName());

        LocalSendTruckActivity order = open(LocalSendTruckActivity.class, toOrder);
        // The order screen is laid out so its confirm button has a size and can be asserted
        // tappable.
        layOut(order.getWindow().getDecorView());
        View confirm = order.findViewById(R.id.local_send_goods_confirm);
        assertTappable(confirm);
        tap(confirm);
        // The take request carries the order number and type; on success the screen finishes and
        // shows 取件成功.
        String sent = waitForBody("truckOrder/tmstake");
        assertTrue(sent, sent.contains("globalOrderNum=T1") && sent.contains("type=C9"));
        waitFor(order::isFinishing);
        assertTrue(order.isFinishing());
        assertEquals("取件成功", ShadowToast.getTextOfLatestToast());
    }

    /** Team-leader driver role 6 on 大宗 (IS_DAZONG_ZX, leaderFlag): 待调度 → 安排司机 → 派单; 查看运单 → detail, 改派. */
    @Test
    public void leaderDispatches() throws Exception {
        // Role 6 with leaderFlag enters through the tv_gengduo tile, and both leaderFlag and
        // IS_DAZONG_ZX must be stored afterwards.
        ZhongBaoHomeActivity zb = enter(R.id.tv_gengduo, "{\"driverStatus\":2,\"leaderFlag\":true}", 6,
                "truckOrder/commodity/list", 0);
        assertTrue(SPStaticUtils.getBoolean("leaderFlag") && SPStaticUtils.getBoolean("IS_DAZONG_ZX"));
        ViewPager pager = newTask(zb).getView().findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem()); // the tile opens 待接单, which follows the leader's 待调度
        // The dispatch list is answered before tab 0 is tapped, and that page must be a
        // TruckListFragment1.
        answer("commodity/getDispatcheList", "{\"status\":1,\"result\":{\"currentPage\":1,\"hasNextPage\":false,\"objList\":[" + ORDER + "]}}");
        tap(((SmartTabLayout) newTask(zb).getView().findViewById(R.id.viewpagertab)).getTabAt(0));
        assertTrue(page(zb, 0) instanceof TruckListFragment1);
        View row = firstRow(zb, 0);

        // The batch weighs 10 and fills 20, and the one free driver, id 7, takes 4 and 5.
        answer("commodity/getFreeDriver", "{\"status\":1,\"result\":{\"batchNum\":\"T1\",\"weight\":\"10\",\"volume\":\"20\","
                + "\"driverList\":{\"currentPage\":1,\"hasNextPage\":false,\"objList\":[{\"driverId\":7,\"driverName\":\"王师傅\","
                + "\"weight\":\"4\",\"volume\":\"5\"}]}}}");
        answer("commodity/allot", "{\"status\":1}");
        View arrange = row.findViewById(R.id.zb_mrl_rob);
        assertTappable(arrange);
        tap(arrange);
        Intent toArrange = shadowOf(zb).getNextStartedActivity();
        assertEquals("T1", toArrange.getStringExtra("GlobalOrderNum"));
        DriverArrangeActivity da = open(DriverArrangeActivity.class, toArrange);
        PullToRefreshListView drivers = da.findViewById(R.id.pull_to_refresh);
        // The 派单 bar appears once drivers are loaded; the layout gives the driver list children to
        // tap.
        waitFor(() -> da.findViewById(R.id.ll_driver_arrange_paidan).getVisibility() == View.VISIBLE);
        layOut(da.getWindow().getDecorView());
        View driver = drivers.getRefreshableView().getChildAt(0).findViewById(R.id.rl_item_driver);
        assertTappable(driver);
        tap(driver);
        // Choosing the driver subtracts its load from the batch: 10 − 4 = 6 t and 20 − 5 = 15 m³.
        assertEquals("剩余重量：6 t/15m³", ((TextView) da.findViewById(R.id.tv_driver_arrange_weight)).getText().toString());
        TextView paidan = da.findViewById(R.id.tv_driver_arrange_paidan);
        assertEquals("派单", paidan.getText().toString());
        assertTappable(paidan);
        tap(paidan);
        waitFor(da::isFinishing);
        // allot sends its JSON in the URL, so the decoded path must hold the batch number and the
        // chosen driver ids, here [7].
        assertTrue(URLDecoder.decode(requests("commodity/allot").get(0).getPath(), "UTF-8")
                .contains("{\"batchNum\":\"T1\",\"driverIds\":[7]}"));
        assertTrue(da.isFinishing());

        // The waybill list answers with M1 only, so row 0 is M1, and 改派 passes M1 on as
        // MainOrderNum.
        answer("commodity/getBatchDetail", waybills(1, 1, false));
        View waybills = row.findViewById(R.id.zb_mrl_rob_left);
        assertTappable(waybills);
        tap(waybills);
        Intent toWaybills = shadowOf(zb).getNextStartedActivity();
        assertEquals(WaybillActivity.class.getName(), toWaybills.getComponent().getClassName());
        WaybillActivity wa = open(WaybillActivity.class, toWaybills);
        View waybill = waybillRow(wa, 0);
        TextView change = waybill.findViewById(R.id.tv_item_waybill_gaipai);
        assertEquals("改派", change.getText().toString());
        assertTappable(change);
        tap(change);
        Intent toChange = shadowOf(wa).getNextStartedActivity();
        assertEquals(DriverChangeActivity.class.getName(), toChange.getComponent().getClassName());
        assertEquals("M1", toChange.getStringExtra("MainOrderNum"));
        assertEquals("通知司机", ((TextView) waybill.findViewById(R.id.tv_item_waybill_tongzhi_siji)).getText().toString());
        // Tapping the row body, not its buttons, opens the waybill detail.
        tap(waybill.findViewById(R.id.ll_item_waybill));
        assertEquals(WaybillDetailActivity.class.getName(), shadowOf(wa).getNextStartedActivity().getComponent().getClassName());
    }

    /** WaybillActivity: after 加载更多 a row of the second page opens its own waybill. */
    @Test
    public void waybillOfSecondPageOpensItself() throws Exception {
        // The first page holds M1 to M12 with hasNextPage true; the second page, set before
        // scrolling, holds M13 alone.
        answer("commodity/getBatchDetail", waybills(1, 12, true));
        WaybillActivity wa = open(WaybillActivity.class, new Intent().putExtra("GlobalOrderNum", "T1"));
        ListView list = ((PullToRefreshListView) wa.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        waitFor(() -> list.getCount() >= 12);
        layOut(wa.getWindow().getDecorView());
        answer("commodity/getBatchDetail", waybills(13, 13, false));
        list.setSelection(list.getCount() - 1); // scrolled to the end
        layOut(wa.getWindow().getDecorView());
        waitFor(() -> list.getAdapter().getCount() > 13);
        // The load-more request asks for currentPage 2 in its URL-encoded JSON.
        assertTrue(URLDecoder.decode(requests("getBatchDetail").get(1).getPath(), "UTF-8").contains("\"currentPage\":2"));

        // Position 12 is the thirteenth row, M13 from the second page, and it must open M13 rather
        // than a first-page row.
        list.setSelection(12);
        View last = waybillRow(wa, 12);
        tap(last.findViewById(R.id.ll_item_waybill));
        assertEquals("M13", shadowOf(wa).getNextStartedActivity().getStringExtra("MainOrderNum"));
    }

    /** WaybillActivity: a search for an order keeps its filter when more rows load. */
    @Test
    public void waybillSearchKeepsItsFilterOnLoadMore() throws Exception {
        answer("commodity/getBatchDetail", waybills(1, 12, true));
        WaybillActivity wa = open(WaybillActivity.class, new Intent().putExtra("GlobalOrderNum", "T1"));
        // Waiting for row 11 makes sure all 12 first-page rows are in before the search starts.
        waybillRow(wa, 11);
        // The search answer, M2 to M13 with more to come, replaces the list, which the wait for M2
        // at position 0 confirms.
        answer("commodity/getBatchDetail", waybills(2, 13, true));
        ((TextView) wa.findViewById(R.id.cet_waybill_search)).setText("M");
        View search = wa.findViewById(R.id.tv_waybill_search);
        assertTappable(search);
        tap(search);
        ListView list = ((PullToRefreshListView) wa.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        waitFor(() -> "M2".equals(((WaybillResultBean) list.getItemAtPosition(0)).getMainOrderNum()));
        answer("commodity/getBatchDetail", waybills(14, 14, false));
        waybillRow(wa, 11);
        list.setSelection(list.getCount() - 1); // scrolled to the end
        layOut(wa.getWindow().getDecorView());
        // The third request is the search's load-more: currentPage 2 together with mainOrderNum M,
        // so the typed filter survives paging.
        waitFor(() -> requests("getBatchDetail").size() == 3);
        String more = URLDecoder.decode(requests("getBatchDetail").get(2).getPath(), "UTF-8");
        assertTrue(more, more.contains("\"currentPage\":2") && more.contains("\"mainOrderNum\":\"M\""));
    }

    // ---------------------------------------------------------------------------------------

    /** Home → tile → status answer → the work screen of the role, its 新任务 tab `tab` shown and loaded from listPath. */
    private ZhongBaoHomeActivity enter(int tile, String status, int role, String listPath, int tab) throws Exception {
        // Both answers are set before the home screen opens, since the tile tap and the work
        // screen request them.
        answer("truck/getStatus", "{\"status\":1,\"result\":" + status + "}");
        answer(listPath, "{\"status\":1,\"result\":{\"currentPage\":1,\"hasNextPage\":false,\"objList\":[" + ORDER + "]}}");
        HomeActivity home = open(HomeActivity.class, new Intent());
        tap(home.findViewById(tile));
        // A one-element array lets the lambda store the intent, because captured locals must be
        // effectively final. getNextStartedActivity removes the intent, so it has to be kept from
        // the call that found it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ZhongBaoHomeActivity.class.getName(), next[0].getComponent().getClassName());
        // The status answer decides the role stored for the user, and it must match role.
        assertEquals(role, UserOpercation.getInstance().getCurrentAuthUserType());
        ZhongBaoHomeActivity zb = open(ZhongBaoHomeActivity.class, next[0]);
        // Waits until 新任务 has at least three child fragments before any tab is tapped.
        waitFor(() -> newTask(zb).getChildFragmentManager().getFragments().size() >= 3);
        // For tab 0, nothing is tapped and the screen keeps the tab it opened on, which for the
        // leader is 1.
        if (tab > 0) {
            SmartTabLayout strip = newTask(zb).getView().findViewById(R.id.viewpagertab);
            tap(strip.getTabAt(tab));
        }
        // The list request for listPath must have been made before the screen is returned.
        waitFor(() -> !requests(listPath).isEmpty());
        return zb;
    }

    private static NewTaskFragment newTask(ZhongBaoHomeActivity zb) {
        // NewTaskFragment is taken as the first fragment of the activity's manager.
        return (NewTaskFragment) zb.getSupportFragmentManager().getFragments().get(0);
    }

    private static Fragment page(ZhongBaoHomeActivity zb, int i) {
        ViewPager pager = newTask(zb).getView().findViewById(R.id.viewpager);
        // Page i is the fragment the state pager adapter holds for index i.
        return ((FragmentStatePagerItemAdapter) pager.getAdapter()).getPage(i);
    }

    /** The first order row of 新任务 page i, laid out on the screen. */
    private static View firstRow(ZhongBaoHomeActivity zb, int i) throws InterruptedException {
        ListView list = ((PullToRefreshListView) page(zb, i).getView().findViewById(R.id.list_lg_good)).getRefreshableView();
        // Waits until the adapter holds at least one row beyond the header views, then lays out so
        // the first order row, right after the headers, exists as a child.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        layOut(zb.getWindow().getDecorView());
        return list.getChildAt(list.getHeaderViewsCount());
    }

    private static View waybillRow(WaybillActivity wa, int position) throws InterruptedException {
        ListView list = ((PullToRefreshListView) wa.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        waitFor(() -> list.getCount() > position);
        layOut(wa.getWindow().getDecorView());
        // ListView has children only for visible rows, so the index is shifted by the first
        // visible position; for example, position 12 with rows from 5 on screen is child 7.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A page of waybills M{from}..M{to}. */
    private static String waybills(int from, int to, boolean more) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            // A comma goes before every row but the first, so waybills(1, 3, false) yields a valid
            // array of M1, M2 and M3, each 待取件 with flag 1.
            rows.append(i > from ? "," : "").append("{\"mainOrderNum\":\"M").append(i)
                    .append("\",\"statusName\":\"待取件\",\"flag\":1}");
        }
        // The answer always says page 1; whether more rows follow is told by hasNextPage, taken
        // from more.
        return "{\"status\":1,\"result\":{\"batchNum\":\"T1\",\"orderList\":{\"currentPage\":1,\"hasNextPage\":" + more
                + ",\"objList\":[" + rows + "]}}}";
    }

    /** The pay dialog, laid out. */
    private static View payDialog(ZhongBaoHomeActivity zb) throws InterruptedException {
        // Waits for the dialog fragment, then lays out its window so its buttons have a size and
        // can be tapped.
        waitFor(() -> zb.getSupportFragmentManager().findFragmentByTag("DialogPayFragment") != null);
        DialogFragment dialog = (DialogFragment) zb.getSupportFragmentManager().findFragmentByTag("DialogPayFragment");
        layOut(dialog.getDialog().getWindow().getDecorView());
        return dialog.getView();
    }

    private static boolean resultShown(ZhongBaoHomeActivity zb) {
        // The result dialog counts as shown while its fragment is in the activity's manager.
        return zb.getSupportFragmentManager().findFragmentByTag("DialogPayResultFragment") != null;
    }

    private static void dismissResult(ZhongBaoHomeActivity zb) throws InterruptedException {
        ((DialogFragment) zb.getSupportFragmentManager().findFragmentByTag("DialogPayResultFragment")).dismiss();
        waitFor(() -> !resultShown(zb));
    }

    private String waitForBody(String pathPart) throws Exception {
        waitFor(() -> !requests(pathPart).isEmpty());
        RecordedRequest r = requests(pathPart).get(0);
        // The form body is URL-decoded so contains checks can use plain values.
        return URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
    }
}
