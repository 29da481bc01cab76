/*
 * Runs two Robolectric checks of the app's start on top of AppTestBase. The first test sets the
 * server's answers, then walks the first start. The splash shows the consent fragment and starts
 * nothing until 同意 is tapped; after the tap, consent is stored, set-up has run, the home screen is
 * started and the ads cache fills. A second splash skips the dialog. The home screen, built from
 * the first intent, then lists the one recommended order and has sent the held position. The
 * second test builds ACRA's configuration for the application and checks that the app's sender
 * factory and scheduler factory are found.
 */
package com.bj.zhidian.wuliu;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.SplashActivity;
import com.bj.zhidian.wuliu.database.AdsOperation;
import com.bj.zhidian.wuliu.database.PermissionOperation;
import com.bj.zhidian.wuliu.dialog.PermissionConfirmFragment;
import com.bj.zhidian.wuliu.report_senders.MIUISenderScheduler;
import com.bj.zhidian.wuliu.report_senders.MySenderfactory;

import org.acra.config.CoreConfiguration;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.scheduler.SenderSchedulerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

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
public class StartTest extends AppTestBase {

    @Test
    public void consentThenHomeWithRecommendations() throws Exception {
        // The answers are set before any screen exists, because the requests go out during start
        // and home creation. An empty personalCenter list still counts as a successful answer, and
        // the ads cache check relies on that.
        answer("getAdvertisementInfo", "{\"status\":1,\"result\":{\"personalCenter\":[]}}");
        // orderList holds exactly one order, so the home list later has exactly one row past its
        // headers, and that row's text must contain this sendCity.
        answer("queryRecommendInfo", "{\"status\":1,\"result\":{\"type\":2,\"orderList\":[{\"sendCity\":\"北京市\","
                + "\"receiveCity\":\"天津市\",\"totalWeight\":\"5吨\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PermissionConfirmFragment dialog = (PermissionConfirmFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("PermissionConfirmFragment");
        assertNotNull(dialog);
        // Before consent the splash has started nothing. This call would also consume an intent,
        // so it is made only where none is expected.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getView().findViewById(R.id.lg_tv_yes).performClick();
        assertTrue(new PermissionOperation().getFromCacheWithoutKey().isAgree());
        // ApplicationHelper.initApplication ran: it makes the camera cache folder
        assertTrue(new File(app.getCacheDir(), "cameraCahce").isDirectory());
        // This intent is kept for building HomeActivity below, because getNextStartedActivity
        // removes it from the queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The ads cache is written only after the server's answer arrives, so the test waits on
        // the cache before asserting it.
        waitFor(() -> new AdsOperation().getFromCacheWithoutKey() != null);
        assertNotNull(new AdsOperation().getFromCacheWithoutKey());

        // a second start goes straight on
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Consent is stored, so a fresh splash neither adds the fragment nor holds back the home
        // screen.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PermissionConfirmFragment"));
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Building home from the splash's own intent gives it the same extras as a real start.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView list = home.findViewById(R.id.pull_to_refresh);
        // getCount includes the header views, so the number of data rows is getCount minus the
        // header count. With one order the wait ends at headers + 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // The row at position getHeaderViewsCount() is the first data row. It is built straight
        // from the adapter, so no layout pass is needed to read its text.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_item_fa)).getText().toString().contains("北京市"));
        // the position the app holds went to the server
        assertTrue(requests("queryRecommendInfo").get(0).getPath().contains("longitude=116.4"));
    }

    /** Crash reports: ACRA finds the app's scheduler factory and sender factory. */
    @Test
    public void crashReportsGoThroughTheAppsSchedulerAndSender() throws Exception {
        // The builder takes its settings from the application's ACRA configuration, so the
        // factories seen here are those the app declares.
        CoreConfiguration config = new CoreConfigurationBuilder(RuntimeEnvironment.getApplication()).build();
        assertTrue(config.reportSenderFactoryClasses().contains(MySenderfactory.class));
        boolean found = false;
        // loadEnabled returns only the scheduler factories enabled for this configuration. found
        // is OR-ed across them, so their order does not matter and any match passes.
        for (SenderSchedulerFactory f : config.pluginLoader().loadEnabled(config, SenderSchedulerFactory.class)) {
            found |= f instanceof MIUISenderScheduler.Factory;
        }
        assertTrue(found);
    }
}
