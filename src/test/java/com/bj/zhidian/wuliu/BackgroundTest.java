/*
 * Checks the app's background work against the recorded server: the daemon services, the position
 * upload paced by the server's nextTime, the repeating screen-off alarm and the crash report with
 * its retry. The @Before adds stored consent and a logged-in user to the base set-up, and each
 * test starts its piece from the real trigger. The main looper's virtual clock is moved with
 * later(), which also sleeps in real time so OkHttp's threads can answer before the next check.
 */
package com.bj.zhidian.wuliu;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocationClientOption;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.report_senders.MySenderfactory;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.ScreenLockLocation;
import com.blankj.utilcode.util.SPStaticUtils;

import org.acra.ReportField;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.data.CrashReportData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background parts: the daemon services, the location upload, the screen-off alarm and the
 * crash reports, each started by what starts it in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTestBase {

    private Application app;

    /** A logged-in user. */
    @Before
    public void loggedInUser() {
        app = RuntimeEnvironment.getApplication();
        agreedStart();
        loggedIn("13800000001");
    }

    /** The Application starts the two daemon services; Service1 uploads the position of a logged-in user. */
    @Test
    public void daemonServicesStartWithTheAppAndUploadThePosition() throws Exception {
        List<String> started = new ArrayList<>();
        // Each getNextStartedService call removes one intent from the queue, so the loop drains
        // every service started since the application was built.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(Service1.class.getName()));
        assertTrue(started.contains(Service2.class.getName()));

        // create() runs only onCreate. The first addTrace request must then carry the base class's
        // longitude 116.4.
        Robolectric.buildService(Service1.class).create();
        waitFor(() -> requests("zbOrder/addTrace").size() == 1);
        assertTrue(requests("zbOrder/addTrace").get(0).getBody().readUtf8().contains("116.4"));
    }

    /** One fix goes out; the answer's nextTime sets the interval; an 800 answer stops the upload. */
    @Test
    public void locationUploadFollowsTheServersIntervalUntilItSaysStop() throws Exception {
        // nextTime is in seconds: 60 here is read back by interval() as 60000 ms.
        answer("zbOrder/addTrace", "{\"status\":1,\"result\":{\"nextTime\":60}}");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> requests("zbOrder/addTrace").size() == 1);
        String body = requests("zbOrder/addTrace").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("116.4") && body.contains("39.9"));
        waitFor(() -> interval() == 60000); // the answer is handled before the clock moves

        // the fix already planned at the old 30 s, then every 60 s
        later(30);
        waitFor(() -> requests("zbOrder/addTrace").size() == 2);
        later(30);
        assertEquals(2, requests("zbOrder/addTrace").size());
        answer("zbOrder/addTrace", "{\"status\":800}");
        later(30);
        // The 800 answer leads LocationBackgroundUtil to null its static client; waiting on that
        // marks the upload as stopped.
        waitFor(() -> LocationBackgroundUtil.mLocationClient == null);
        assertEquals(3, requests("zbOrder/addTrace").size());
        later(180);
        assertEquals(3, requests("zbOrder/addTrace").size());
    }

    /** The interval the location client now plans its fixes with. */
    private static long interval() {
        // The client's option is read through its private field "option" by reflection.
        AMapLocationClientOption option = ReflectionHelpers.getField(LocationBackgroundUtil.mLocationClient, "option");
        return option.getInterval();
    }

    /** The work screen sets a repeating alarm; its broadcast wakes the device and restarts a stopped location. */
    @Test
    public void screenOffAlarmRestartsTheLocationUpload() throws Exception {
        answer("zbOrder/addTrace", "{\"status\":1,\"result\":{\"nextTime\":180}}");
        Robolectric.buildActivity(ZhongBaoHomeActivity.class).setup();
        // A second start with 180000 ms must still leave exactly one scheduled alarm, so a
        // repeated start replaces the alarm rather than adding one.
        ScreenLockLocation.getIstance().init(app).start(180000); // again, as a nextTime answer does
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(180000, alarms.getScheduledAlarms().get(0).getIntervalMs());
        // Exactly one receiver is registered for the timer1 action; more would handle each alarm
        // more than once.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("com.bj.zhidian.wuliu.timer1")).size());

        waitFor(() -> requests("zbOrder/addTrace").size() == 1);
        LocationBackgroundUtil.mLocationClient.stopLocation(); // the device let the location go
        // Sending the alarm's PendingIntent directly counts as the alarm going off. Its receiver
        // must restart the stopped location, giving request 2, and hold a wake lock.
        alarms.getScheduledAlarms().get(0).operation.send();
        waitFor(() -> requests("zbOrder/addTrace").size() == 2);
        assertEquals(2, requests("zbOrder/addTrace").size());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
        // Stopping location must also cancel the repeating alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** A crash report is stored and sent; kept while the server refuses it, sent again by the home screen. */
    @Test
    public void crashReportIsKeptUntilTheServerTakesIt() throws Exception {
        // Status 0 counts as refused, so the report stays stored under BUG_INFO.
        answer("zbOrder/acquisit", "{\"status\":0}");
        CrashReportData report = new CrashReportData();
        report.put(ReportField.STACK_TRACE, "java.lang.IllegalStateException: boom");
        // Sends through the app's ACRA sender factory with a default core configuration, as a
        // crash would.
        new MySenderfactory().create(app, new CoreConfigurationBuilder(app).build()).send(app, report);
        waitFor(() -> requests("zbOrder/acquisit").size() == 1);
        assertTrue(requests("zbOrder/acquisit").get(0).getBody().readUtf8().contains("boom"));
        assertEquals("java.lang.IllegalStateException: boom", SPStaticUtils.getString("BUG_INFO"));

        answer("zbOrder/acquisit", "{\"status\":1}");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Setting up the home screen resends the stored report. The status 1 answer empties
        // BUG_INFO, which gives two acquisit requests in all.
        waitFor(() -> SPStaticUtils.getString("BUG_INFO").isEmpty());
        assertEquals(2, requests("zbOrder/acquisit").size());
        assertTrue(requests("zbOrder/acquisit").get(1).getBody().readUtf8().contains("boom"));
        assertEquals("", SPStaticUtils.getString("BUG_INFO"));
    }

    /**
     * idleFor advances the virtual clock by the given seconds and runs due tasks. The 300 ms real
     * sleep lets OkHttp threads finish the requests those tasks sent, and the last idle runs their
     * callbacks posted to the main thread.
     */
    private static void later(int seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
