package com.bj.zhidian.wuliu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.GoodsDetailActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.fragment.NewTaskFragment;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Before
    public void loggedInRider() {
        agreed();
        ((ZdApplication) RuntimeEnvironment.getApplication()).initJpush();
        loggedIn("13800000002");
        SPStaticUtils.put("firstDiaglog", false, true);
        answer("qishi/getStatus", "{\"status\":1,\"result\":{\"status\":2}}");
        answer("qishi/getOrderReceiveStatus", "{\"status\":1,\"result\":{\"orderReceiveStatus\":0,\"orderReceiveType\":1}}");
    }

    /** J16: a merged package in 待接单: 查看全部 loads its orders, a child opens its goods, 合并接单 accepts at the current position. */
    @Test
    public void grabMergedPackage() throws Exception {
        answer("zbOrder/V2/list", "{\"status\":1,\"result\":[{\"sendAdd\":\"海淀区1号\",\"receiveAdd\":\"朝阳区2号\","
                + "\"packageNum\":\"P1\",\"packageType\":4,\"type\":\"ZB\",\"orderSize\":2,\"orderList\":[\"G1\",\"G2\"]}]}");
        answer("zbOrder/V2/packageDetail", "{\"status\":1,\"result\":[{\"globalOrderNum\":\"G1\",\"receiveAdd\":\"望京1号\",\"freight\":\"6\"}]}");
        answer("zbOrder/V2/accept", "{\"status\":1,\"message\":\"接单成功\"}");
        ZhongBaoHomeActivity zb = riderScreen();
        ExpandableListView list = (ExpandableListView) list(zb, 0);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2 && list.getVisibility() == View.VISIBLE);
        layOut(zb.getWindow().getDecorView());
        // group 0 is the order itself (no bar above it); group 1 carries the order's bar
        assertFalse(row(list, 0, -1).findViewById(R.id.zb_tv_right_2).isShown());
        TextView all = row(list, 1, -1).findViewById(R.id.tv_order_numbers);
        assertEquals("查看全部2单", all.getText().toString());
        assertTappable(all);
        tap(all);
        waitFor(() -> list.isGroupExpanded(0));
        assertTrue(requests("zbOrder/V2/packageDetail").get(0).getPath().contains("packageNum=P1"));

        layOut(zb.getWindow().getDecorView());
        View child = row(list, 0, 0).findViewById(R.id.ll_item);
        assertEquals("望京1号", ((TextView) child.findViewById(R.id.tv_order_number)).getText().toString());
        assertTappable(child);
        tap(child);
        Intent goods = shadowOf(zb).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G1", goods.getStringExtra("orderNum"));

        TextView accept = row(list, 1, -1).findViewById(R.id.zb_tv_right_2);
        assertEquals("合并接单", accept.getText().toString());
        assertTappable(accept);
        tap(accept);
        waitFor(() -> requests("zbOrder/V2/list").size() == 2);
        String body = requests("zbOrder/V2/accept").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("packageNum=P1") && body.contains("packageType=4")
                && body.contains("longitude=116.4") && body.contains("latitude=39.9"));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------------------------------

    /** Home → 众包骑手 tile → the role-1 work screen with its three 新任务 pages. */
    private ZhongBaoHomeActivity riderScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.tv_qishou));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        ZhongBaoHomeActivity zb = Robolectric.buildActivity(ZhongBaoHomeActivity.class, next[0]).setup().get();
        waitFor(() -> newTask(zb).getChildFragmentManager().getFragments().size() == 3);
        return zb;
    }

    private static NewTaskFragment newTask(ZhongBaoHomeActivity zb) {
        return (NewTaskFragment) zb.getSupportFragmentManager().getFragments().get(0);
    }

    /** The list of 新任务 page i. */
    private static View list(ZhongBaoHomeActivity zb, int i) {
        return refreshable(newTask(zb).getChildFragmentManager().getFragments().get(i).getView());
    }

    private static View refreshable(View v) {
        if (v instanceof PullToRefreshBase) {
            return ((PullToRefreshBase<?>) v).getRefreshableView();
        }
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
        long packed = c < 0 ? ExpandableListView.getPackedPositionForGroup(g) : ExpandableListView.getPackedPositionForChild(g, c);
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition());
    }
}
