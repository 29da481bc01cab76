package com.bj.zhidian.wuliu;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.WalletActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen of a logged-in driver (J11), the recommendations list (J13) and following an
 * agent's shipper (J14).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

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

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void loggedInHomeShowsAuthBadgesWaybillRecommendationsAndDrawer() throws Exception {
        agreed();
        loggedIn("13800000001");
        answer("getAuthBright", "{\"status\":1,\"result\":{\"userAuthType\":[\"1\",\"3\"]}}");
        answer("getAuthMeetCount", "{\"status\":1,\"result\":{\"zhongBaoAcceptOrderCount\":\"0\","
                + "\"shortAcceptOrderCount\":\"3\",\"truckAcceptOrderCount\":\"12\"}}");
        answer("getMeetOrderOne", "{\"status\":1,\"result\":{\"userAuthType\":\"3\",\"orderStatus\":\"2\","
                + "\"sendCity\":\"北京市\",\"sendAdd\":\"朝阳路1号\",\"receiveCity\":\"天津市\",\"receiveAdd\":\"南京路2号\","
                + "\"receiveLatitude\":39.1,\"receiveLongitude\":117.2}}");
        answer("queryRecommendInfo", "{\"status\":1,\"result\":{\"type\":1,\"driverList\":[{\"type\":1,"
                + "\"userCode\":\"A001\",\"name\":\"代理甲\",\"city\":\"北京市\",\"address\":\"招募司机\"}]}}");
        // the AMap app is on the device, so 导航 hands the route to it
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.pull_to_refresh);
        waitFor(() -> rows(list) == 1);

        // permissions: cached on the screen and in the user store
        assertEquals(Arrays.asList("1", "3"), Arrays.asList(HomeActivity.authBrightBean.getResult().getUserAuthType()));
        assertEquals(Arrays.asList("1", "3"), UserOpercation.getInstance().getFromCacheListWithKey("USER_AUTH_TYPE"));
        // the counts went out with the device position; badges per module
        assertTrue(requests("getAuthMeetCount").get(0).getBody().readUtf8().contains("longitude=116.4"));
        assertNull(badgeOf(home.findViewById(R.id.fl_qishou)));
        assertEquals("3", badgeOf(home.findViewById(R.id.fl_tongcheng)));
        assertEquals("12", badgeOf(home.findViewById(R.id.fl_zhuanxian)));

        // the current waybill replaces the banner
        assertEquals(View.VISIBLE, home.findViewById(R.id.il_dangqian_yundan).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
        assertEquals("已取件", ((TextView) home.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("北京市朝阳路1号", ((TextView) home.findViewById(R.id.tv_item_fa)).getText().toString());
        View daohang = home.findViewById(R.id.tv_daohang);
        assertEquals(View.VISIBLE, daohang.getVisibility());
        daohang.performClick();
        Intent navi = shadowOf(home).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        String route = navi.getData().toString();
        assertTrue(route, route.contains("slat=39.9") && route.contains("dlat=39.1") && route.contains("dlon=117.2"));

        // the recommended driver row
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("北京市招募司机", ((TextView) row.findViewById(R.id.tv_item_sub_title)).getText().toString());

        // drawer: 我的钱包 refreshes the permissions and opens the wallet
        int before = requests("getAuthBright").size();
        android.support.v7.widget.RecyclerView menu = home.findViewById(R.id.tc_lv);
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 2000);
        View wallet = menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lg_ll_wode_item);
        assertEquals("我的钱包", ((TextView) wallet.findViewById(R.id.lg_tv_name)).getText().toString());
        wallet.performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(before + 1, requests("getAuthBright").size());
        assertEquals(WalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
