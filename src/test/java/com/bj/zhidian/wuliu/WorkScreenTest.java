/*
 * Drives the home screen through Robolectric into each business module and checks which role and
 * work screen a module's status reply leads to. Each test sets canned replies with answer, taps a
 * home tile through the private tap overload, and polls with waitFor until either an activity
 * start or the DialogConfirmCommonFragment appears. enter wraps the qualified path and also builds
 * the started ZhongBaoHomeActivity. assertTabs then checks the bottom pager and the 新任务 sub-tabs.
 * listOf and findRefreshable dig the list out of its pull-to-refresh wrapper so that texts can
 * read adapter rows. Role in UserOpercation and flags in SPStaticUtils carry over between taps, so
 * the order of taps within a test matters.
 */
package com.bj.zhidian.wuliu;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.AuthenticationActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.UsedCarListActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.fragment.LeftMenuFragment;
import com.bj.zhidian.wuliu.fragment.NewTaskFragment;
import com.bj.zhidian.wuliu.fragment.ShortDriverCompleteListFragment;
import com.bj.zhidian.wuliu.fragment.ShortDriverListFragment;
import com.bj.zhidian.wuliu.fragment.TaskCompleteFragment;
import com.bj.zhidian.wuliu.fragment.TcRunningListFragment;
import com.bj.zhidian.wuliu.fragment.TcRunningListFragmentEx;
import com.bj.zhidian.wuliu.fragment.TruckCompleteListFragment;
import com.bj.zhidian.wuliu.fragment.TruckListFragment;
import com.evnevo.boot.UserGuideActivity;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.torsanix.ui.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a business module from the home tiles (status call → role → work screen) and the work
 * screen each role family gets: its bottom tabs, the 新任务 sub-tabs and the first list, filled
 * from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkScreenTest extends AppTestBase {

    /** A logged-in user on a later start: consent stored, so the application set-up has run. */
    @Before
    public void loggedInUser() {
        agreedStart();
        loggedIn("13800000001");
    }

    /** No qualification → 入驻 form; qualified → role, first-time 选择承运类型 dialog, work screen. */
    @Test
    public void tileSendsToQualificationOrIntoModuleWithCarrierTypeChoice() throws Exception {
        // One home screen serves both tiles, so the 同城 tap below runs over the preferences that
        // the 大宗 reply left behind.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // 大宗 line-haul tile (truck/getStatus): nothing submitted yet
        answer("truck/getStatus", "{\"status\":1,\"result\":{\"driverStatus\":0,\"truckStatus\":0,\"leaderFlag\":true}}");
        // With driverStatus and truckStatus both 0, the tile starts AuthenticationActivity rather
        // than the work screen, and the reply's leaderFlag true lands in the preference of the
        // same name.
        Intent next = tap(home, R.id.tv_gengduo);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("changtu", next.getStringExtra("moudleType"));
        assertEquals(0, UserOpercation.getInstance().getCurrentAuthUserType());
        assertTrue(SPStaticUtils.getBoolean("IS_DAZONG_ZX"));
        assertTrue(SPStaticUtils.getBoolean("leaderFlag"));

        // driverStatus 2 with driverAuthType 1 counts as passed and gives role 8. firstDiaglog has
        // never been stored false, so the carrier-type dialog opens instead of an activity and tap
        // returns null here.
        answer("shortDriver/getStatus", "{\"status\":1,\"result\":{\"driverStatus\":2,\"driverAuthType\":1}}");
        tap(home, R.id.tv_tongcheng);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("DialogConfirmCommonFragment") != null);
        assertEquals(8, UserOpercation.getInstance().getCurrentAuthUserType());
        assertTrue(Module.同城.hasPermission());
        // Entering 同城 clears both flags that the 大宗 tile set a moment earlier.
        assertFalse(SPStaticUtils.getBoolean("IS_DAZONG_ZX"));
        assertFalse(SPStaticUtils.getBoolean("leaderFlag"));
        DialogFragment choice = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DialogConfirmCommonFragment");
        assertEquals("选择承运类型", ((TextView) choice.getView().findViewById(R.id.lg_tv_title)).getText().toString());
        // the tab strip behind the dialog, from the il_home stub
        SmartTabLayout strip = home.findViewById(R.id.viewpagertab);
        // Index 1 is the second of the 待接单/待取货/待送达 titles, checked on the strip that stays behind
        // the dialog.
        assertEquals("待取货", ((TextView) strip.getTabAt(1).findViewById(R.id.lg_tv_tab_title)).getText().toString());

        TextView bulk = choice.getView().findViewById(R.id.lg_tv_yes);
        assertEquals("大宗运单", bulk.getText().toString());
        // Choosing 大宗运单 sets IS_DAZONG_TC, opens the work screen and writes firstDiaglog false.
        // Because getBoolean's default is true, the last assert fails if the key was never
        // written.
        tap(bulk);
        assertEquals(ZhongBaoHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPStaticUtils.getBoolean("IS_DAZONG_TC"));
        assertFalse(SPStaticUtils.getBoolean("firstDiaglog", true));
    }

    /** 众包: the rider passed review → role 1, the order hall of riders. */
    @Test
    public void riderWorkScreen() throws Exception {
        // Both replies are set before entering, so they are in place whenever the work screen asks
        // for them.
        answer("qishi/getOrderReceiveStatus", "{\"status\":1,\"result\":{\"orderReceiveStatus\":0,\"orderReceiveType\":1}}");
        answer("zbOrder/V2/list", "{\"status\":1,\"result\":[{\"receiveAdd\":\"朝阳区望京街1号\",\"receiveDigest\":\"望京\","
                + "\"freight\":\"12\",\"orderSize\":1,\"packageNum\":\"P1\",\"globalOrderNum\":\"G1\"}]}");
        // A qishi/getStatus status of 2 is the passed rider, role 1.
        ZhongBaoHomeActivity zb = enter(R.id.tv_qishou, "qishi/getStatus", "{\"status\":2}", 1);
        assertTabs(zb, "众包骑手", TaskCompleteFragment.class, TcRunningListFragmentEx.class, TcRunningListFragment.class, TcRunningListFragment.class);

        waitFor(() -> !requests("zbOrder/V2/list").isEmpty());
        // The first 待接单 list request carries queryType=1.
        assertTrue(requests("zbOrder/V2/list").get(0).getPath().contains("queryType=1"));
        ExpandableListView list = (ExpandableListView) listOf(zb, 0);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2); // the order, then its bottom bar
        // getGroupView is called directly on the adapter, so the row is built without any layout
        // pass.
        View row = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertTrue(texts(row).contains("朝阳区望京街1号"));

        // the floating guide button
        tap(zb.findViewById(R.id.drag_view));
        Intent guide = shadowOf(zb).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide intent must carry type 1. getIntExtra's default of 0 makes a missing extra
        // fail.
        assertEquals(1, guide.getIntExtra("type", 0));
    }

    /** 同城: a passed driver → role 8; tab 已完成 is the short-haul list. */
    @Test
    public void shortHaulWorkScreen() throws Exception {
        answer("shortOrder/list", "{\"status\":1,\"result\":[{\"batchNum\":\"B100\",\"sendAdd\":\"海淀区中关村1号\","
                + "\"receiveAdd\":\"丰台区2号\",\"goodsStatus\":\"1\"}]}");
        // Only the bare result object is given here, because enter wraps it in the status
        // envelope.
        ZhongBaoHomeActivity zb = enter(R.id.tv_tongcheng, "shortDriver/getStatus",
                "{\"driverStatus\":2,\"driverAuthType\":1,\"truckStatus\":0}", 8);
        assertTabs(zb, "同城配送", ShortDriverCompleteListFragment.class,
                ShortDriverListFragment.class, ShortDriverListFragment.class, ShortDriverListFragment.class);

        ListView list = (ListView) listOf(zb, 0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        // Header rows are subtracted, so exactly one data row must come from the single order in
        // the reply.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertTrue(texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("海淀区中关村1号"));
        // The short-haul list starts at currentPage=1.
        assertTrue(requests("shortOrder/list").get(0).getPath().contains("currentPage=1"));

        // with a vehicle in use (Constant.carNumber, set after a switch in UsedCarListActivity) the
        // screen offers to change it
        Constant.carNumber = "京A12345";
        SPStaticUtils.put("leaderFlag", true); // left by an earlier 大宗 entry; 同城 has no 待调度 tab
        // A second work screen is built without an intent. The role is still the 8 that enter set.
        ZhongBaoHomeActivity again = Robolectric.buildActivity(ZhongBaoHomeActivity.class).setup().get();
        // Waiting for the three 新任务 children makes sure the screen has finished opening before the
        // change-car dialog is looked up.
        waitFor(() -> again.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size() == 3);
        DialogFragment change = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("DialogConfirmCommonFragment");
        assertTrue(((TextView) change.getView().findViewById(R.id.lg_tv_title)).getText().toString().contains("京A12345"));
        // Despite its id, lg_tv_no is the choice that leads on to the car list.
        tap(change.getView().findViewById(R.id.lg_tv_no)); // 是
        assertEquals(UsedCarListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** 专线: only the vehicle passed → owner role 5; tab 已完成 is the line-haul list. */
    @Test
    public void lineHaulWorkScreen() throws Exception {
        // truckOrder/list answers a paged object whose orders sit in objList, not in a bare array.
        answer("truckOrder/list", "{\"status\":1,\"result\":{\"currentPage\":1,\"hasNextPage\":false,\"objList\":["
                + "{\"globalOrderNum\":\"T200\",\"sendCity\":\"北京市\",\"receiveCity\":\"上海市\",\"finalPrice\":\"3000\"}]}}");
        // Only the vehicle passed (truckStatus 2, driverStatus 1), which enters as owner role 5.
        ZhongBaoHomeActivity zb = enter(R.id.tv_zhuanxian, "truck/getStatus",
                "{\"driverStatus\":1,\"truckStatus\":2}", 5);
        assertTabs(zb, "专线运输", TruckCompleteListFragment.class, TruckListFragment.class, TruckListFragment.class, TruckListFragment.class);

        ListView list = (ListView) listOf(zb, 0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // The one order's receiving city must appear somewhere in the row's texts.
        assertTrue(texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("上海市"));

        // back leaves the work screen for home
        tap(zb.findViewById(R.id.iv_header));
        // The header icon both starts HomeActivity and finishes the work screen, so both are
        // asserted.
        assertEquals(HomeActivity.class.getName(), shadowOf(zb).getNextStartedActivity().getComponent().getClassName());
        assertTrue(zb.isFinishing());
    }

    // ---------------------------------------------------------------------------------------

    /** Taps a module tile on home; the status answer is already set. Returns the screen started. */
    private Intent tap(HomeActivity home, int tile) throws InterruptedException {
        tap(home.findViewById(tile));
        // A one-element array holds the result because the lambda may only write through an
        // effectively final reference.
        Intent[] next = new Intent[1];
        // Stops at whichever comes first. Each poll of getNextStartedActivity removes the intent
        // from the queue, so it is kept in next[0]. In the dialog case next[0] stays null.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                || home.getSupportFragmentManager().findFragmentByTag("DialogConfirmCommonFragment") != null);
        return next[0];
    }

    /** Home → tile → status answer → the role is set and the work screen opens. */
    private ZhongBaoHomeActivity enter(int tile, String statusPath, String statusResult, int role) throws Exception {
        // The three-argument put commits at once, so the stored false is already visible when the
        // tile is tapped.
        SPStaticUtils.put("firstDiaglog", false, true); // the carrier-type dialog was seen before
        answer(statusPath, "{\"status\":1,\"result\":" + statusResult + "}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = tap(home, tile);
        // A null here means the carrier-type dialog appeared instead of a start.
        assertNotNull(next);
        assertEquals(ZhongBaoHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(role, UserOpercation.getInstance().getCurrentAuthUserType());
        // The started intent is handed to buildActivity so the work screen gets the extras that
        // home put on it.
        ZhongBaoHomeActivity zb = Robolectric.buildActivity(ZhongBaoHomeActivity.class, next).setup().get();
        // Fragment 0 is 新任务, and its three children are the sub-tab pages. They must exist before
        // assertTabs and listOf index them.
        waitFor(() -> zb.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size() == 3);
        return zb;
    }

    /** The three bottom tabs (新任务, completed, 我的) and the 待接单/待取货/待送达 pages. */
    private void assertTabs(ZhongBaoHomeActivity zb, String title, Class<?> completed, Class<?>... subTabs)
            throws InterruptedException {
        assertEquals(title, ((TextView) zb.findViewById(R.id.tv_title)).getText().toString());
        NoScrollViewPager pager = zb.findViewById(R.id.zb_vp);
        // The bottom bar must be visible for every role checked here.
        assertEquals(View.VISIBLE, zb.findViewById(R.id.ll_bottom).getVisibility());
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment f : zb.getSupportFragmentManager().getFragments()) {
            pages.add(f.getClass());
        }
        // The activity's fragment list follows the pager order, so completed is compared at
        // position 1 between 新任务 and 我的.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(List.of(NewTaskFragment.class, completed, LeftMenuFragment.class), pages);

        NewTaskFragment newTask = (NewTaskFragment) zb.getSupportFragmentManager().getFragments().get(0);
        SmartTabLayout strip = newTask.getView().findViewById(R.id.viewpagertab);
        String[] titles = {"待接单", "待取货", "待送达"};
        List<Class<?>> children = new ArrayList<>();
        // subTabs holds one class per title. Child fragments are matched by index against the
        // strip's tabs.
        for (int i = 0; i < subTabs.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getTabAt(i).findViewById(R.id.lg_tv_tab_title)).getText().toString());
            children.add(newTask.getChildFragmentManager().getFragments().get(i).getClass());
        }
        assertEquals(List.of(subTabs), children);

        // 已完成 and 我的 switch the pager
        tap(zb.findViewById(R.id.zb_ll_task_me));
        // zb_ll_task_me moves the pager to page 2, and zb_ll_new_task returns it to page 0.
        assertEquals(2, pager.getCurrentItem());
        tap(zb.findViewById(R.id.zb_ll_new_task));
        assertEquals(0, pager.getCurrentItem());
    }

    /** The list view of 新任务 sub-tab i. */
    private static AdapterView<?> listOf(ZhongBaoHomeActivity zb, int i) {
        NewTaskFragment newTask = (NewTaskFragment) zb.getSupportFragmentManager().getFragments().get(0);
        View page = newTask.getChildFragmentManager().getFragments().get(i).getView();
        return (AdapterView<?>) findRefreshable(page);
    }

    /**
     * Depth-first search that returns the inner view of the first PullToRefreshBase in child
     * order, or null if the tree has none.
     */
    private static View findRefreshable(View v) {
        if (v instanceof PullToRefreshBase) {
            return ((PullToRefreshBase<?>) v).getRefreshableView();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findRefreshable(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All texts shown in a row. */
    private static String texts(View v) {
        // Walks the tree depth-first and puts '|' after each TextView's text. Because of the
        // separator, a contains check cannot match across two neighbouring texts.
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
