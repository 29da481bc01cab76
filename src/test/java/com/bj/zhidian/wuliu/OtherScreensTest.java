/*
 * Walks the app's secondary screens under Robolectric: the 航运 waybill flow, TMS shipper following
 * and search, the 云仓 web menu, the drawer rows, the settings subpages, the in-app update with a
 * real download, and the recommendation list's failure views. Navigation follows one pattern
 * throughout. press lays a screen out, checks a view and taps it; opened takes the next started
 * intent and builds the target activity from it, so extras arrive exactly as the app set them.
 * Server answers are registered by path fragment before the screen that fetches them, and sent
 * reads back the latest matching request as a single decoded string. home() stores the built home
 * screen in a field that the drawer helpers and the tests then press on.
 */
package com.bj.zhidian.wuliu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.AboutActivity;
import com.bj.zhidian.wuliu.activity.ChengYunActivity;
import com.bj.zhidian.wuliu.activity.HangYunActivity;
import com.bj.zhidian.wuliu.activity.HangyunHistoryActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.PermissionSetActivity;
import com.bj.zhidian.wuliu.activity.RecommendListActivity;
import com.bj.zhidian.wuliu.activity.SetNewActivity;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.activity.ShowHtml5YunCangActivity;
import com.bj.zhidian.wuliu.activity.TmsMyShipperListActivity;
import com.bj.zhidian.wuliu.activity.TmsMyShipperSearchListActivity;
import com.bj.zhidian.wuliu.activity.TmsShipperListActivity;
import com.bj.zhidian.wuliu.activity.ZhiDianXueYuanActivity;
import com.bj.zhidian.wuliu.activity.ZhiDianXueYuanActivity1;
import com.bj.zhidian.wuliu.dialog.TipDialog;
import com.bj.zhidian.wuliu.util.AppTools;
import com.evnevo.boot.BootPageQS0Activity;
import com.evnevo.boot.HelpActivity;
import com.evnevo.boot.LegalTermsActivity;
import com.evnevo.boot.UserGuideActivity;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other home tiles (航运, TMS 货主, 云仓), the drawer rows (在线客服, 学院, 设置) and what settings
 * leads to (隐私设置, 帮助, 关于 and the update), and the recommendations list's refused/empty answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends AppTestBase {

    /**
     * The home screen most recently built by home(); code that reads it must run after home() has
     * been called in the same test.
     */
    private HomeActivity home;

    @Before
    public void loggedInHome() {
        // Login comes before any screen is built, because each test builds home or another
        // activity at once.
        agreedStart();
        loggedIn("13800000001");
    }

    private HomeActivity home() {
        // A new HomeActivity on every call, replacing the field, so each drawer helper starts from
        // a fresh screen.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    /** Lays the screen out, checks the view can be tapped and taps it. */
    private static void press(Activity screen, View view) throws InterruptedException {
        layOut(screen.getWindow().getDecorView());
        assertTappable(view);
        // Idling the main looper runs pending layout and posted work, so the tap reaches a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        tap(view);
    }

    private static void press(Activity screen, int id) throws InterruptedException {
        press(screen, screen.findViewById(id));
    }

    /** The screen that from started, started with its intent and laid out. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Idling first lets intents started from posted work reach the queue. A missing intent
        // fails on getComponent, and a different target fails the class check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        layOut(screen.getWindow().getDecorView());
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String sent(String pathPart) throws Exception {
        waitFor(() -> !requests(pathPart).isEmpty());
        // The last matching request is used, so a path that is hit again (for example
        // reservedWaybill from the history screen) yields the newest one. The body is cloned so
        // reading it leaves the recorded buffer intact for later reads, and path and body are
        // joined with & and URL-decoded so one contains() can match fields in either part, Chinese
        // text included.
        RecordedRequest r = requests(pathPart).get(requests(pathPart).size() - 1);
        return URLDecoder.decode(r.getPath() + "&" + r.getBody().clone().readUtf8(), "UTF-8");
    }

    /** Row position of the drawer menu, with the drawer opened from the header icon. */
    private View drawerRow(int position) throws InterruptedException {
        // Each call builds a new home screen, so drawerRow also resets the home field.
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        press(home, R.id.iv_header);
        // Up to 100 steps of 16 ms (1.6 s of looper time), each advancing the drawer's slide with
        // computeScroll, until it reports open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        layOut(home.getWindow().getDecorView());
        // findViewHolderForAdapterPosition only returns holders that have been laid out, hence the
        // layOut just above.
        RecyclerView menu = home.findViewById(R.id.left).findViewById(R.id.tc_lv);
        return menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lg_ll_wode_item);
    }

    /** 设置 (the drawer's last row), then its row at position. */
    private SetNewActivity settingsRow(int position) throws InterruptedException {
        // Row 5 is checked to read 设置 before it is pressed, so a reordered menu fails here and not
        // on a later screen.
        View row = drawerRow(5);
        assertEquals("设置", text(row, R.id.lg_tv_name));
        press(home, row);
        SetNewActivity settings = opened(home, SetNewActivity.class);
        RecyclerView rows = settings.findViewById(R.id.tc_lv);
        press(settings, rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lg_ll_wode_item));
        return settings;
    }

    /**
     * The JSON object is left unclosed so callers can append fields: the reserved list closes it
     * straight away, while myWaybill adds shipNumber and callSigal first.
     */
    private static final String SHIP = "{\"id\":7,\"sendCity\":\"上海市\",\"receiveCity\":\"武汉市\",\"totalWeight\":\"300\","
            + "\"projectName\":\"钢材\",\"planDeliveryTime\":\"2026-12-20\",\"finalPrice\":\"9000\"";

    /** 航运 tile → 预约 row → 承运 form → the waybill tab → 送达; 历史 lists the past waybills. */
    @Test
    public void shipTransportFromReservationToDelivery() throws Exception {
        answer("ship/reservedWaybill", "{\"status\":1,\"result\":{\"hasNextPage\":false,\"objList\":[" + SHIP + "}]}}");
        answer("ship/myWaybill", "{\"status\":1,\"result\":" + SHIP + ",\"shipNumber\":\"长江1号\",\"callSigal\":\"BXYZ\"}}");
        press(home(), R.id.tv_qiche);
        HangYunActivity hangyun = opened(home, HangYunActivity.class);
        ListView list = ((PullToRefreshListView) hangyun.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // A single entry from the reserved answer; its button must read 预约.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("预约", text(hangyun.getWindow().getDecorView(), R.id.tv_hangyun_yuyue));
        layOut(hangyun.getWindow().getDecorView());
        press(hangyun, list.findViewById(R.id.ll_item_hangyun));

        ChengYunActivity carry = opened(hangyun, ChengYunActivity.class);
        assertEquals("武汉市", text(carry.getWindow().getDecorView(), R.id.tv_chengyun_receive));
        ((TextView) carry.findViewById(R.id.et_chengyun_chuan_name)).setText("长江1号");
        ((TextView) carry.findViewById(R.id.et_chengyun_huhao)).setText("BXYZ");
        ((TextView) carry.findViewById(R.id.et_chengyun_weight)).setText("280");
        // The date picker is confirmed without choosing a date, and the date it shows is read back
        // from the screen rather than assumed.
        press(carry, R.id.rl_chengyun_time);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog date = ((DialogFragment) carry.getSupportFragmentManager().findFragmentByTag("DialogSelectDateFragment")).getDialog();
        layOut(date.getWindow().getDecorView());
        assertTappable(date.findViewById(R.id.lg_tv_queren));
        tap(date.findViewById(R.id.lg_tv_queren));
        String planned = text(carry.getWindow().getDecorView(), R.id.tv_chengyun_receive_time);
        assertFalse(planned.isEmpty());
        press(carry, R.id.tv_chengyun_confirm);
        // The carry request must carry the fields in this order, including that planned date and
        // the entered weight of 280.
        String carried = sent("ship/carry");
        assertTrue(carried, carried.contains("id=7&shipNumber=长江1号&callSigal=BXYZ&shipPlanDeliveryTime=" + planned
                + "&shipWeight=280&longitude=116.4&latitude=39.9"));
        // The carry form finishes itself after a successful carry.
        waitFor(carry::isFinishing);
        assertTrue(carry.isFinishing());

        // the carried waybill: the screen turns to the 运单 tab and shows it
        View dan = hangyun.findViewById(R.id.ll_content);
        // Back on 航运, the waybill view becomes visible with the carried waybill from the myWaybill
        // answer.
        waitFor(() -> dan.getVisibility() == View.VISIBLE);
        assertEquals("船名：长江1号", text(dan, R.id.tv_hangyun_dan_chuan_name));
        ((TextView) dan.findViewById(R.id.et_hangyun_dan_weight)).setText("279.5");
        press(hangyun, R.id.tv_hangyun_dan_commit);
        // Delivery sends the actual weight typed in (279.5). Afterwards the waybill view hides and
        // its sibling il_empty shows.
        assertTrue(sent("ship/delivery").contains("id=7&shipWeightActual=279.5&longitude=116.4"));
        waitFor(() -> dan.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, ((View) dan.getParent()).findViewById(R.id.il_empty).getVisibility());

        press(hangyun, R.id.my_title_right);
        HangyunHistoryActivity history = opened(hangyun, HangyunHistoryActivity.class);
        ListView past = ((PullToRefreshListView) history.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        waitFor(() -> past.getAdapter().getCount() == 1);
        // sent takes the newest reservedWaybill request, which is the history screen's own, with
        // currentPage=1&type=1.
        assertTrue(sent("ship/reservedWaybill").contains("currentPage=1&type=1"));
    }

    /** 航运 with no waybill carried: the 运单 tab's 送达 sends nothing. */
    @Test
    public void shipDeliveryWithoutWaybill() throws Exception {
        answer("ship/reservedWaybill", "{\"status\":1,\"result\":{\"hasNextPage\":false,\"objList\":[]}}");
        // An answer without a result, so no waybill is loaded into the 运单 tab.
        answer("ship/myWaybill", "{\"status\":1}");
        press(home(), R.id.tv_qiche);
        HangYunActivity hangyun = opened(home, HangYunActivity.class);
        press(hangyun, R.id.rl_hangyun_yundan);
        // A one-slot array lets the lambda store the view it found, since a lambda may only use
        // effectively final locals.
        View[] dan = new View[1];
        waitFor(() -> (dan[0] = hangyun.findViewById(R.id.ll_content)) != null && dan[0].getVisibility() == View.VISIBLE);
        ((TextView) dan[0].findViewById(R.id.et_hangyun_dan_weight)).setText("279.5");
        press(hangyun, R.id.tv_hangyun_dan_commit);
        // Checked right after the press, this shows that the tap itself sent no delivery request.
        assertTrue(requests("ship/delivery").isEmpty());
    }

    /** TMS tile → no followed shipper → + 关注货主 → 货主列表 → follow one with its code; search. */
    @Test
    public void tmsShippersFollowFromTheEmptyList() throws Exception {
        // An empty followed list, which is expected to bring up the empty view with its own add
        // button.
        answer("getAlreadyFollowShipperList", "{\"status\":1,\"result\":[]}");
        answer("getCanFollowShipperList", "{\"status\":1,\"result\":[{\"shipperName\":\"货主乙\","
                + "\"shipperPhone\":\"13900000005\",\"shipperCode\":\"S123456\",\"state\":0}]}");
        answer("updateDriverFollowShipper", "{\"status\":1,\"message\":\"关注成功\"}");
        press(home(), R.id.tv_tms);
        TmsMyShipperListActivity mine = opened(home, TmsMyShipperListActivity.class);
        View empty = mine.findViewById(R.id.il_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        layOut(mine.getWindow().getDecorView());
        assertTappable(mine.findViewById(R.id.iv_add));
        press(mine, empty.findViewById(R.id.tv_add));
        // The next screen's start is waited for, and exactly one follow/getTips request is
        // expected by then.
        waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        assertEquals(1, requests("follow/getTips").size());

        TmsShipperListActivity all = opened(mine, TmsShipperListActivity.class);
        ListView list = ((PullToRefreshListView) all.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 1);
        layOut(all.getWindow().getDecorView());
        TextView follow = list.findViewById(R.id.tv_add);
        // Before following, the row's button reads + 关注, and after the code dialog is confirmed it
        // must read 已关注.
        assertEquals("+ 关注", follow.getText().toString());
        press(all, follow);
        shadowOf(Looper.getMainLooper()).idle();
        // Following asks for a code in DialogAddShipperFragment; the request is expected to carry
        // the shipper's phone and its code S123456.
        DialogFragment code = (DialogFragment) all.getSupportFragmentManager().findFragmentByTag("DialogAddShipperFragment");
        ((TextView) code.getView().findViewById(R.id.et_input)).setText("123456");
        tap(code.getView().findViewById(R.id.tv_confirm));
        assertTrue(sent("updateDriverFollowShipper").contains("shipperPhone=13900000005&shipperCode=S123456"));
        waitFor(() -> "已关注".equals(((TextView) list.findViewById(R.id.tv_add)).getText().toString()));
        assertEquals("已关注", ((TextView) list.findViewById(R.id.tv_add)).getText().toString());

        // the search bar of the followed list: a name typed and searched goes out as param
        press(mine, R.id.tv_search);
        TmsMyShipperSearchListActivity search = opened(mine, TmsMyShipperSearchListActivity.class);
        TextView keyword = search.findViewById(R.id.et_search_2);
        keyword.setText("货主乙");
        // The IME search action on the field starts the search; nothing needs tapping.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The ?param= in the path fragment sets the search request apart from the earlier load of
        // the same endpoint.
        assertTrue(sent("getAlreadyFollowShipperList.action?param=").contains("param=货主乙&currentPage=1"));
    }

    /** 云仓 tile → web page with the menu → 加入云仓 opens its page. */
    @Test
    public void cloudWarehouseMenu() throws Exception {
        press(home(), R.id.tv_gongxiang);
        ShowHtml5YunCangActivity web = opened(home, ShowHtml5YunCangActivity.class);
        assertEquals("返回", text(web.getWindow().getDecorView(), R.id.back));
        press(web, R.id.refresh_web);
        // The menu is a PopupWindow, found through the application shadow as the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        TextView join = menu.getContentView().findViewById(R.id.tv_2);
        assertEquals("加入云仓", join.getText().toString());
        layOut(menu.getContentView());
        tap(join);
        // Tapping an entry dismisses the menu and opens a page whose title extra is the entry's
        // text.
        assertFalse(menu.isShowing());
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals("加入云仓", page.getStringExtra("title"));
    }

    /** 在线客服 hands the chat to Sobot; no screen of the app's own opens, and home stays. */
    @Test
    public void customerServiceFromTheDrawer() throws Exception {
        // Row 2 of the drawer, checked by its label before it is pressed.
        View row = drawerRow(2);
        assertEquals("在线客服", text(row, R.id.lg_tv_name));
        press(home, row);
        // No intent for a screen of this app is queued, and home is not finishing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    /** 司机学院 → 业务认知 (sub-list type 1) → its first page. */
    @Test
    public void academyFromTheDrawer() throws Exception {
        View row3 = drawerRow(3);
        assertEquals("司机学院", text(row3, R.id.lg_tv_name));
        press(home, row3);
        ZhiDianXueYuanActivity academy = opened(home, ZhiDianXueYuanActivity.class);
        RecyclerView rows = academy.findViewById(R.id.tc_lv);
        // Row 1 of the academy list is 业务认知; it opens the sub-list with type extra 1.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("业务认知", text(row, R.id.lg_tv_name));
        press(academy, row.findViewById(R.id.lg_ll_wode_item));
        ZhiDianXueYuanActivity1 sub = opened(academy, ZhiDianXueYuanActivity1.class);
        assertEquals(1, sub.getIntent().getIntExtra("type", 0));
        RecyclerView subRows = sub.findViewById(R.id.tc_lv);
        // The first entry of that sub-list opens ShowHtml5Activity with the title 整体业务介绍.
        press(sub, subRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lg_ll_wode_item));
        Intent page = shadowOf(sub).getNextStartedActivity();
        assertEquals(ShowHtml5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("整体业务介绍", page.getStringExtra("title"));
    }

    /** 设置 → 帮助 → 新手指引 (guide type 1) and 法律条款. */
    @Test
    public void helpFromSettings() throws Exception {
        // Settings row 3 opens 帮助.
        SetNewActivity settings = settingsRow(3);
        HelpActivity help = opened(settings, HelpActivity.class);
        press(help, R.id.tv_guide);
        UserGuideActivity guide = opened(help, UserGuideActivity.class);
        assertEquals(1, guide.getIntent().getIntExtra("type", 0));
        RecyclerView cells = guide.findViewById(R.id.tc_lv);
        press(guide, cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lg_ll_wode_item));
        // Guide cell 0 opens BootPageQS0Activity; after that, help's 法律条款 row opens
        // LegalTermsActivity.
        assertEquals(BootPageQS0Activity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        press(help, R.id.tv_legal);
        assertEquals(LegalTermsActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    /** 设置 → 隐私设置 shows each permission's state; a row opens the app's system settings. */
    @Test
    public void privacySettingsFromSettings() throws Exception {
        // the camera not held (Robolectric holds every permission the app declares)
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The entry is replaced in place in the package's declared list. If CAMERA were not
        // declared, indexOf would give -1 and the array store would throw.
        info.requestedPermissions[Arrays.asList(info.requestedPermissions).indexOf(Manifest.permission.CAMERA)] = "";
        // the system's app details page is on the device
        ResolveInfo details = new ResolveInfo();
        details.activityInfo = new ActivityInfo();
        details.activityInfo.packageName = "com.android.settings";
        details.activityInfo.name = "AppDetails";
        // Registered for the exact action and package: URI, so the app's settings intent resolves
        // to an activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName())), details);
        PermissionSetActivity privacy = opened(settingsRow(2), PermissionSetActivity.class);
        // With the camera entry changed, tv_1 is expected to read 已开启 and tv_2 去设置.
        assertEquals("已开启", text(privacy.getWindow().getDecorView(), R.id.tv_1));
        assertEquals("去设置", text(privacy.getWindow().getDecorView(), R.id.tv_2));
        press(privacy, R.id.ll_v_2);
        // The settings intent is read from the application's shadow, not from the privacy
        // activity's.
        Intent system = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
    }

    // ---------------------------------------------------------------------------------------

    private static final String APK = "apk-bytes";

    /** 设置 → 关于我们 → 检查更新, with the server offering an update; the download service can bind. */
    private Dialog updateOffered(boolean force, String md5) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The downloader's service is built here and its binder registered, so binding to it from
        // the app connects in-process.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // service and app share one process here: the service's handler took the app's receiver of download messages
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Any file left by an earlier test is deleted so the download runs afresh.
        new File(AppTools.createFilePath("apk") + "zdwl.apk").delete();
        answer("/apk/zdwl.apk", APK);
        // force and md5 come from the caller, and the url points at the mock server's path that
        // serves APK.
        answer("appUpdate", "{\"status\":1,\"result\":{\"needUpdate\":true,\"force\":" + force + ",\"updateMsg\":\"修复问题\","
                + "\"md5\":\"" + md5 + "\",\"url\":\"" + server.url("/apk/zdwl.apk") + "\"}}");

        // Settings row 6 leads to 关于我们, whose first row is 检查更新.
        AboutActivity about = opened(settingsRow(6), AboutActivity.class);
        RecyclerView rows = about.findViewById(R.id.tc_lv);
        View check = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lg_ll_wode_item);
        assertEquals("检查更新", text(check, R.id.lg_tv_name));
        press(about, check);
        assertTrue(sent("appUpdate").contains("versionCode=87"));
        // The update offer shows as a TipDialog; waiting on its type skips any other dialog shown
        // before it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        layOut(dialog.getWindow().getDecorView());
        return dialog;
    }

    /** Waits for the download's end: FileDownloader hands its last messages to the main looper with a short delay. */
    private static void downloaded(java.util.function.BooleanSupplier end) throws InterruptedException {
        // Every poll advances the main looper by 20 ms so delayed messages are delivered before
        // the condition is checked again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return end.getAsBoolean();
        });
    }

    /**
     * The MD5 as lowercase hex, two characters per byte (32 in all); a byte 0x0a becomes "0a".
     */
    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** An optional update: 取消/更新; 更新 downloads the file, its md5 matches, the installer opens. */
    @Test
    public void optionalUpdateDownloadsChecksAndInstalls() throws Exception {
        Dialog dialog = updateOffered(false, md5(APK.getBytes()));
        // The optional offer hides the single button and shows a cancel/更新 pair instead.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_single).getVisibility());
        assertTappable(dialog.findViewById(R.id.btn_bottom_cancel));
        TextView update = dialog.findViewById(R.id.btn_bottom_sure);
        assertEquals("更新", update.getText().toString());
        assertTappable(update);
        tap(update);
        Application app = RuntimeEnvironment.getApplication();
        // The installer intent is started from the application context, so it is read from the
        // application's shadow.
        downloaded(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Once the install starts, the update dialog is no longer showing.
        assertFalse(dialog.isShowing());
    }

    /** A forced update has only 更新 and stays up; a file whose md5 differs is not installed. */
    @Test
    public void forcedUpdateWithAWrongFileOffersARetry() throws Exception {
        // The offered md5 is that of "other", which cannot match the served APK bytes.
        Dialog dialog = updateOffered(true, md5("other".getBytes()));
        // A forced offer hides the bottom pair and shows only the single 更新 button; a back press
        // leaves the dialog up.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_dialog_bottom).getVisibility());
        TextView single = dialog.findViewById(R.id.btn_single);
        assertEquals("更新", single.getText().toString());
        assertTappable(single);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        tap(single);
        // After the failed check, the single button turns into a retry button that reads
        // 下载失败,点击重试.
        downloaded(() -> "下载失败,点击重试".equals(single.getText().toString()));
        assertEquals("下载失败,点击重试", single.getText().toString());
        // The file was requested, so the failure came after the download and no install intent
        // follows.
        assertFalse(requests("/apk/zdwl.apk").isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A refused answer shows its message in the fail view; an empty list shows the empty view. */
    @Test
    public void recommendationsRefusedOrEmptyShowTheFailView() throws Exception {
        // A refused answer (status 0); its message must appear in tv_fail_des.
        answer("queryRecommendInfo", "{\"status\":0,\"message\":\"暂不可用\"}");
        press(home(), R.id.home_tv_more);
        RecommendListActivity refused = opened(home, RecommendListActivity.class);
        waitFor(() -> !requests("queryRecommendInfo").isEmpty());
        waitFor(() -> refused.findViewById(R.id.ll_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.ll_fail).getVisibility());
        assertEquals("暂不可用", text(refused.getWindow().getDecorView(), R.id.tv_fail_des));

        // The same path is answered again before a second screen is built directly, this time with
        // an empty orderList.
        answer("queryRecommendInfo", "{\"status\":1,\"result\":{\"type\":2,\"orderList\":[]}}");
        RecommendListActivity empty = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.ll_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_fail).getVisibility());
        // For the empty list the fail view shows, but the reload button stays hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.bt_reload).getVisibility());
    }
}
