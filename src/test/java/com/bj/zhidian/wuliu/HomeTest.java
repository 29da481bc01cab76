/*
 * Drives the logged-in home screen against registered answers. This covers permission caching,
 * per-module badge counts, the current waybill with navigation, a recommendation row and the side
 * drawer. It also follows the more-link to the paged recommendations list, and a recommended
 * driver to the agent page with its follow and call dialogs. Each test registers its answers
 * first, builds the screen, then waits on visible state such as row counts or label text, because
 * answers arrive on OkHttp threads. The static helpers read badge text and count data rows without
 * headers.
 */
package com.bj.zhidian.wuliu;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.FollowAgentListActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.RecommendListActivity;
import com.bj.zhidian.wuliu.activity.WalletActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen of a logged-in driver, the recommendations list and following an
 * agent's shipper.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Finds the QBadgeView child the badge library adds to the frame and reads its count from the
     * content description. It returns null when there is no badge child or no description, as for
     * fl_qishou with count "0".
     */
    private static String badgeOf(View frame) {
        ViewGroup group = (ViewGroup) frame;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof QBadgeView) {
                CharSequence text = group.getChildAt(i).getContentDescription();
                return text == null ? null : text.toString();
            }
        }
        return null;
    }

    /**
     * A list with header views wraps its adapter, and the wrapper also counts the headers. For
     * example, one header and one driver give 2 - 1 = 1.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void loggedInHomeShowsAuthBadgesWaybillRecommendationsAndDrawer() throws Exception {
        agreedStart();
        loggedIn("13800000001");
        // userAuthType ["1","3"] is checked later in two places. The counts "0", "3" and "12" map
        // to the fl_qishou, fl_tongcheng and fl_zhuanxian badges.
        answer("getAuthBright", "{\"status\":1,\"result\":{\"userAuthType\":[\"1\",\"3\"]}}");
        answer("getAuthMeetCount", "{\"status\":1,\"result\":{\"zhongBaoAcceptOrderCount\":\"0\","
                + "\"shortAcceptOrderCount\":\"3\",\"truckAcceptOrderCount\":\"12\"}}");
        answer("getMeetOrderOne", "{\"status\":1,\"result\":{\"userAuthType\":\"3\",\"orderStatus\":\"2\","
                + "\"sendCity\":\"北京市\",\"sendAdd\":\"朝阳路1号\",\"receiveCity\":\"天津市\",\"receiveAdd\":\"南京路2号\","
                + "\"receiveLatitude\":39.1,\"receiveLongitude\":117.2}}");
        answer("queryRecommendInfo", "{\"status\":1,\"result\":{\"type\":1,\"driverList\":[{\"type\":1,"
                + "\"userCode\":\"A001\",\"name\":\"代理甲\",\"city\":\"北京市\",\"address\":\"招募司机\"}]}}");
        answer("user/getInfo", "{\"status\":1,\"result\":{\"name\":\"张师傅\"}}");
        // the AMap app is on the device, so 导航 hands the route to it
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package info with only this name makes the package manager report it as
        // present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.pull_to_refresh);
        // One data row means the queryRecommendInfo answer has arrived and been bound.
        waitFor(() -> rows(list) == 1);

        // permissions: cached on the screen and in the user store
        assertEquals(Arrays.asList("1", "3"), Arrays.asList(HomeActivity.authBrightBean.getResult().getUserAuthType()));
        // The same list is kept under "USER_AUTH_TYPE" in the user store, not only in
        // HomeActivity's static field.
        assertEquals(Arrays.asList("1", "3"), UserOpercation.getInstance().getFromCacheListWithKey("USER_AUTH_TYPE"));
        // the counts went out with the device position; badges per module
        assertTrue(requests("getAuthMeetCount").get(0).getBody().readUtf8().contains("longitude=116.4"));
        // A zero count leaves no badge; non-zero counts show their number as text.
        assertNull(badgeOf(home.findViewById(R.id.fl_qishou)));
        assertEquals("3", badgeOf(home.findViewById(R.id.fl_tongcheng)));
        assertEquals("12", badgeOf(home.findViewById(R.id.fl_zhuanxian)));

        // the current waybill replaces the banner
        assertEquals(View.VISIBLE, home.findViewById(R.id.il_dangqian_yundan).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
        // orderStatus "2" shows as 已取件, and the sender line is sendCity and sendAdd joined without
        // a separator.
        assertEquals("已取件", ((TextView) home.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("北京市朝阳路1号", ((TextView) home.findViewById(R.id.tv_item_fa)).getText().toString());
        View daohang = home.findViewById(R.id.tv_daohang);
        assertEquals(View.VISIBLE, daohang.getVisibility());
        tap(daohang);
        // The navigation intent is addressed to the installed package. Its route URI takes slat
        // from the device fix and dlat/dlon from receiveLatitude/receiveLongitude.
        Intent navi = shadowOf(home).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        String route = navi.getData().toString();
        assertTrue(route, route.contains("slat=39.9") && route.contains("dlat=39.1") && route.contains("dlon=117.2"));

        // the recommended driver row
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("北京市招募司机", ((TextView) row.findViewById(R.id.tv_item_sub_title)).getText().toString());

        // drawer: the header icon opens it; 我的钱包 refreshes the permissions and opens the wallet
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        tap(home.findViewById(R.id.iv_header));
        // the slide runs on draw passes, which Robolectric leaves out: run its frames by hand
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        View left = home.findViewById(R.id.left);
        assertEquals("张师傅", ((TextView) left.findViewById(R.id.tc_tv_nick)).getText().toString());
        // The wallet tap must add exactly one getAuthBright request to this count.
        int before = requests("getAuthBright").size();
        RecyclerView menu = left.findViewById(R.id.tc_lv);
        // Menu position 0 has to be bound already, so findViewHolderForAdapterPosition does not
        // return null.
        View wallet = menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lg_ll_wode_item);
        assertEquals("我的钱包", ((TextView) wallet.findViewById(R.id.lg_tv_name)).getText().toString());
        tap(wallet);
        // The wallet screen starts only after the permission answer returns, hence the wait before
        // checking the request count.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(before + 1, requests("getAuthBright").size());
        assertEquals(WalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds one page of count orders with type 2, numbered from `from`. sendAdd is "N号", so row N
     * shows 北京市N号; for example orders(21, 3) gives 21号 to 23号.
     */
    private static String orders(int from, int count) {
        StringBuilder json = new StringBuilder("{\"status\":1,\"result\":{\"type\":2,\"orderList\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"sendCity\":\"北京市\",\"sendAdd\":\"").append(from + i)
                    .append("号\",\"receiveCity\":\"天津市\",\"totalWeight\":\"5吨\",\"userAuthType\":\"3\"}");
        }
        return json.append("]}}").toString();
    }

    @Test
    public void recommendationsFromHomeLoadPageByPage() throws Exception {
        agreedStart();
        // Registered before queryRecommendInfo: the page-two path holds both keys and the earlier
        // key wins. In the other order, page two would get the same 20 rows again.
        answer("currentPage=2", orders(21, 3));
        answer("queryRecommendInfo", orders(1, 20));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // home_tv_more starts RecommendListActivity; the captured intent is then built into that
        // screen.
        tap(home.findViewById(R.id.home_tv_more));
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(RecommendListActivity.class.getName(), more.getComponent().getClassName());

        RecommendListActivity recommend = Robolectric.buildActivity(RecommendListActivity.class, more).setup().get();
        PullToRefreshListView pull = recommend.findViewById(R.id.pull_to_refresh);
        ListView list = pull.getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals(20, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("北京市1号", ((TextView) first.findViewById(R.id.tv_item_fa)).getText().toString());

        // scrolled to the end, the next page is asked for at the same place and added below
        list.setSelection(19);
        // 20 first-page rows plus the 3 from orders(21, 3) give 23.
        waitFor(() -> list.getAdapter().getCount() == 23);
        assertEquals(23, list.getAdapter().getCount());
        List<RecordedRequest> pages = requests("queryRecommendInfo");
        String second = pages.get(pages.size() - 1).getPath();
        // The last queryRecommendInfo request is page two. It keeps pageSize 20 and the device
        // longitude from page one.
        assertTrue(second, second.contains("currentPage=2") && second.contains("pageSize=20") && second.contains("longitude=116.4"));
        // Position 22 holds order 21 + 2, so it shows 23号.
        View last = list.getAdapter().getView(22, null, list);
        assertEquals("北京市23号", ((TextView) last.findViewById(R.id.tv_item_fa)).getText().toString());
    }

    @Test
    public void followAnAgentsShipperFromARecommendedDriver() throws Exception {
        agreedStart();
        loggedIn("13800000001");
        answer("queryRecommendInfo", "{\"status\":1,\"result\":{\"type\":1,\"driverList\":[{\"type\":1,"
                + "\"userCode\":\"D000321\",\"agentNo\":\"X9\",\"address\":\"招募司机\"}]}}");
        answer("getFollowAgent", "{\"status\":1,\"result\":{\"name\":\"李代理\",\"userPhone\":\"13800000002\","
                + "\"province\":\"河北省\",\"city\":\"廊坊市\",\"area\":\"广阳区\",\"state\":\"0\","
                + "\"shipperObj\":[{\"name\":\"货主甲\",\"userPhone\":\"13900000003\",\"orderCount\":\"5\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView homeList = home.findViewById(R.id.pull_to_refresh);
        waitFor(() -> rows(homeList) == 1);
        int position = homeList.getHeaderViewsCount();
        // The click position includes the header offset. The resulting intent carries the row's
        // userCode as extra "userCode".
        homeList.performItemClick(homeList.getAdapter().getView(position, null, homeList), position, 0);
        Intent follow = shadowOf(home).getNextStartedActivity();
        assertEquals(FollowAgentListActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("D000321", follow.getStringExtra("userCode"));

        FollowAgentListActivity agent = Robolectric.buildActivity(FollowAgentListActivity.class, follow).setup().get();
        TextView name = agent.findViewById(R.id.tv_name);
        waitFor(() -> "李代理".equals(name.getText().toString()));
        assertEquals("河北省廊坊市广阳区", ((TextView) agent.findViewById(R.id.tv_area)).getText().toString());
        String asked = requests("getFollowAgent").get(0).getPath();
        // The agent request sends the received userCode as agentCode and asks for page 1.
        assertTrue(asked, asked.contains("agentCode=D000321") && asked.contains("currentPage=1"));
        ListView shippers = ((PullToRefreshListView) agent.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // One shipper in shipperObj gives one row; this list has no header in the count.
        assertEquals(1, shippers.getAdapter().getCount());

        // +关注 → the agent code dialog (first letter given) → follow request → 已关注
        TextView guanzhu = agent.findViewById(R.id.tv_guanzhu_btn);
        assertEquals("+关注", guanzhu.getText().toString());
        tap(guanzhu);
        // Idling runs the pending fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment add = (DialogFragment) agent.getSupportFragmentManager().findFragmentByTag("DialogAddShipperFragment");
        View addView = add.getView();
        assertEquals("请输入李代理的代理商编码", ((TextView) addView.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) addView.findViewById(R.id.et_input)).setText("123456");
        tap(addView.findViewById(R.id.tv_confirm));
        waitFor(() -> "已关注".equals(guanzhu.getText().toString()));
        assertEquals("已关注", guanzhu.getText().toString());
        String sent = requests("updateDriverFollowShipper").get(0).getBody().readUtf8();
        // shipperPhone is the agent's own userPhone from getFollowAgent. After success the dialog
        // fragment is removed.
        assertTrue(sent, sent.contains("shipperPhone=13800000002") && sent.contains("shipperCode=D123456"));
        assertNull(agent.getSupportFragmentManager().findFragmentByTag("DialogAddShipperFragment"));

        // the phone icon → call dialog with the agent's number → dialler
        tap(agent.findViewById(R.id.iv_phone));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment call = (DialogFragment) agent.getSupportFragmentManager().findFragmentByTag("DialogCallPhoneFragment");
        // The number shows grouped 3-4-4 with dashes, while the dial URI keeps the plain digits.
        assertEquals("138-0000-0002", ((TextView) call.getView().findViewById(R.id.lg_tv_title)).getText().toString());
        tap(call.getView().findViewById(R.id.lg_tv_yes));
        Intent dial = shadowOf(agent).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number filled in and places no call, so no call
        // permission is needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
