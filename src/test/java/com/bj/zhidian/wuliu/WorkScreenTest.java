package com.bj.zhidian.wuliu;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.blankj.utilcode.util.SPStaticUtils;
import com.torsanix.ui.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkScreenTest extends AppTestBase {

    @Test
    public void riderEntersWorkScreen() throws Exception {
        agreed();
        loggedIn("13800000001");
        SPStaticUtils.put("firstDiaglog", false, true);
        answer("qishi/getStatus", "{\"status\":1,\"result\":{\"status\":2}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_qishou).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(ZhongBaoHomeActivity.class.getName()));
        System.out.println("NEXT " + next[0]);
        assertEquals(1, UserOpercation.getInstance().getCurrentAuthUserType());
        ZhongBaoHomeActivity zb = Robolectric.buildActivity(ZhongBaoHomeActivity.class, next[0]).setup().get();
        NoScrollViewPager vp = zb.findViewById(R.id.zb_vp);
        System.out.println("PAGES " + vp.getAdapter().getCount());
        waitFor(() -> false);
        for (Fragment f : zb.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) System.out.println("   CHILD " + c);
        }
        synchronized (requests) {
            for (okhttp3.mockwebserver.RecordedRequest r : requests) System.out.println("REQ " + r.getPath());
        }
    }
}
