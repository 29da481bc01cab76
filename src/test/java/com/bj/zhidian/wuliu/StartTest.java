package com.bj.zhidian.wuliu;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.SplashActivity;
import com.bj.zhidian.wuliu.database.AdsOperation;
import com.bj.zhidian.wuliu.database.PermissionOperation;
import com.bj.zhidian.wuliu.dialog.PermissionConfirmFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: consent on the first start, the consent-gated set-up, the start-screen ads cache and
 * the logged-out home screen with the server's recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("getAdvertisementInfo")) {
                    return new MockResponse().setBody("{\"status\":1,\"result\":{\"personalCenter\":[]}}");
                }
                if (path.contains("queryRecommendInfo")) {
                    // the page asked for, the position the app sent
                    String city = path.contains("longitude=116.4") ? "北京市" : "别处";
                    return new MockResponse().setBody("{\"status\":1,\"result\":{\"type\":2,\"orderList\":[{\"sendCity\":\""
                            + city + "\",\"receiveCity\":\"天津市\",\"totalWeight\":\"5吨\"}]}}");
                }
                return new MockResponse().setBody("{\"status\":1}");
            }
        });
        server.start();
        System.setProperty("wuliu.server", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("wuliu.server");
        server.shutdown();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentThenHomeWithRecommendations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PermissionConfirmFragment dialog = (PermissionConfirmFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("PermissionConfirmFragment");
        assertNotNull(dialog);
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getView().findViewById(R.id.lg_tv_yes).performClick();
        assertTrue(new PermissionOperation().getFromCacheWithoutKey().isAgree());
        // ApplicationHelper.initApplication ran: it makes the camera cache folder
        assertTrue(new File(app.getCacheDir(), "cameraCahce").isDirectory());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> new AdsOperation().getFromCacheWithoutKey() != null);
        assertNotNull(new AdsOperation().getFromCacheWithoutKey());

        // a second start goes straight on
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PermissionConfirmFragment"));
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView list = home.findViewById(R.id.pull_to_refresh);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_item_fa)).getText().toString().contains("北京市"));
    }
}
