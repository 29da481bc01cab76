/*
 * Gives each Robolectric test a fresh MockWebServer, whose root URL the app reads from the
 * wuliu.server system property, and a GPS fix at 39.9/116.4 with location permissions granted. It
 * also resets the process-wide static state that outlives a test's Application. The dispatcher
 * records every request in arrival order and answers each one with the first registered answer
 * whose key occurs in the path. A test therefore calls answer() before the screen that sends the
 * request, waits with waitFor(), then inspects requests(). The static helpers fill the stores a
 * real start would have filled, and drive screens as a person would.
 */
package com.bj.zhidian.wuliu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.PermissionOperation;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.ScreenLockLocation;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.user_entity.UserBean;
import com.torsanix.model.zhongbao_entity.PermissionBean;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server (MockWebServer, through the wuliu.server setting) and a device position for tests.
 * A test maps a path part to a JSON answer with answer(); other paths get {"status":1}.
 */
public abstract class AppTestBase {
    protected MockWebServer server;
    /**
     * Keys are path fragments kept in insertion order: when two keys both occur in one path, the
     * earlier-registered one wins. Putting an existing key again replaces its body but keeps its
     * original place.
     */
    protected final Map<String, String> answers = new LinkedHashMap<>();
    /**
     * The server's dispatch thread appends and the test thread reads, so both sides lock on this
     * list.
     */
    protected final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                // First match wins. In HomeTest "currentPage=2" is registered before
                // "queryRecommendInfo", so a page-two path holding both gets the page-two body.
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (request.getPath().contains(e.getKey())) {
                        return new MockResponse().setBody(e.getValue());
                    }
                }
                // Unregistered paths still get a body with status 1, so every request the screens
                // send is answered.
                return new MockResponse().setBody("{\"status\":1}");
            }
        });
        server.start();
        // The property holds the root URL with its trailing slash; stopServer clears it once the
        // server is shut down.
        System.setProperty("wuliu.server", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so location code runs without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // Stamped with the current time rather than left at zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Requests built from this last known position carry latitude 39.9 and longitude 116.4,
        // which tests look for in bodies and paths.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Robolectric gives each test a new Application but keeps static fields: what the app and its
     * libraries hold process-wide is set back here, as in a new process.
     */
    @Before
    public void newProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Nulling these singletons makes the next getDefault or with call build new ones bound to
        // this test's Application.
        ReflectionHelpers.setStaticField(EventBus.class, "sDefault", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // ButterKnife's debounce sets this flag to false on a click until a posted reset runs,
        // which may not happen before a test ends; forcing it back to true keeps the first click
        // of the next test from being dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Utils.init comes before SPStaticUtils.clear, which works on the preferences of the
        // application Utils holds. Clearing with true commits at once.
        Utils.init(app);
        SPStaticUtils.clear(true);
        // Stops any location client a previous test left running before the holder fields below
        // are nulled.
        LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
        ReflectionHelpers.setStaticField(LocationBackgroundUtil.class, "iConfirmView", null);
        ReflectionHelpers.setStaticField(ScreenLockLocation.class, "instance", null);
        AppTools.clearAllCacheDataSource();
        Constant.carNumber = "";
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("wuliu.server");
        server.shutdown();
    }

    /**
     * Calling again with the same key swaps the body mid-flow. BackgroundTest does this to turn an
     * addTrace answer into status 800.
     */
    protected void answer(String pathPart, String json) {
        answers.put(pathPart, json);
    }

    /** The requests whose path holds pathPart, in the order they came. */
    protected List<RecordedRequest> requests(String pathPart) {
        // Copies under the lock, so the caller works on a snapshot while the server keeps
        // appending.
        List<RecordedRequest> out = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getPath().contains(pathPart)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** Consent stored, as after 同意 on an earlier start. */
    protected static void agreed() {
        PermissionBean bean = new PermissionBean();
        bean.setAgree(true);
        new PermissionOperation().setCacheWithoutKey(GsonUtils.parseToString(bean));
    }

    /** A start with consent stored earlier: the application runs its consent-gated set-up. */
    protected static void agreedStart() {
        agreed();
        ((ZdApplication) RuntimeEnvironment.getApplication()).initJpush();
    }

    /** A logged-in user, as LoginPresenter caches it. */
    protected static void loggedIn(String loginName) {
        // The JSON is built by hand: loginName goes in unescaped, so it must hold no quote, and
        // the token becomes "t-" plus the name.
        UserBean user = GsonUtils.parseFromString("{\"status\":1,\"result\":{\"loginName\":\"" + loginName
                + "\",\"userName\":\"司机\",\"token\":\"t-" + loginName + "\"}}", UserBean.class);
        // The login flag is set after parsing because the JSON does not carry it.
        user.setLogin(true);
        UserOpercation.getInstance().setCacheWithoutKey(GsonUtils.parseToString(user));
    }

    /** A tap as a person makes it: a tap within 500 ms of the last one is dropped (AppTools.isFastClick). */
    protected static void tap(View view) throws InterruptedException {
        // 600 ms is longer than the 500 ms window, so back-to-back taps all count; each tap costs
        // 0.6 s of real time.
        Thread.sleep(600);
        view.performClick();
    }

    /** Runs the main looper until condition holds (answers arrive on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s plus idling. It gives up silently when the
        // condition never holds, so the caller's next assertion reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle delivers whatever the callback that made the condition true posted to the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen as the system does, up to resumed and visible. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** One measure and layout pass of a window's root view (an activity's decor view, a dialog's), as on a 1080x1920 screen. */
    protected static void layOut(View root) {
        // EXACTLY specs give the root the full 1080x1920. Without this pass Robolectric views keep
        // width and height 0 and assertTappable fails.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** What a person taps is shown and, after layOut, has a size. */
    protected static void assertTappable(View view) {
        // isShown is true only when this view and every ancestor are visible and attached.
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
    }
}
