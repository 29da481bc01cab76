/*
 * Robolectric tests drive the qualification screens through their real activities, fragments and
 * dialogs. Server replies are stubbed with answer() before the screen that asks for them is built,
 * and requests() and body() read back what was sent. Each test waits for content to show and lays
 * out the window so isShown and taps act on measured views. It then types into fields, taps, and
 * checks the toast, the started intent or the request body. Before every test, setup logs a user
 * in and stubs truck/upload, so every photo upload in this class gets the same stored path back.
 */
package com.bj.zhidian.wuliu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.AuthenticationActivity;
import com.bj.zhidian.wuliu.activity.AuthenticationDetailActivity;
import com.bj.zhidian.wuliu.activity.CarInfoActivity;
import com.bj.zhidian.wuliu.activity.DriverLicense2Activity;
import com.bj.zhidian.wuliu.activity.DriverStatus2Activity;
import com.bj.zhidian.wuliu.activity.DriverStatusActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.IdentityInfoActivity;
import com.bj.zhidian.wuliu.activity.ShortDriverStatusActivity;
import com.bj.zhidian.wuliu.fragment.Authentication1Fragment;
import com.bj.zhidian.wuliu.fragment.Authentication2Fragment;
import com.bj.zhidian.wuliu.fragment.AuthenticationFragment;
import com.bj.zhidian.wuliu.presenter.CarTypeLengthPresenter;
import com.torsanix.ui.wheel.wheelView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Qualification (入驻认证): the form a new user fills from a home tile, the review status with its way
 * back into the form, the older onboarding screens and the date picker the forms share.
 */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest extends AppTestBase {
    /**
     * One value serves as the typed driver number and inside stubbed replies, so prefilled fields
     * and sent bodies can be compared with it.
     */
    private static final String ID = "11010519491231002X";

    @Before
    public void loggedInUser() {
        agreedStart();
        loggedIn("13800000001");
        // Every upload answers with the path up/1.jpg, which is why the submit assertions expect
        // that path in several image fields.
        answer("truck/upload", "{\"status\":1,\"result\":{\"path\":\"up/1.jpg\"}}");
    }

    /** 大宗 tile, nothing submitted → the form; licence, ID photos, 无车提交, SMS code → settled/submit. */
    @Test
    public void newUserQualifiesFromHomeTile() throws Exception {
        // driverStatus 0 and truckStatus 0 from the status reply lead the home screen to start the
        // form, as the next assertion checks.
        Intent next = tile(R.id.tv_gengduo, "truck/getStatus", "{\"driverStatus\":0,\"truckStatus\":0}");
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // Stubbed before the activity is built, so a request made while setup() runs finds a
        // reply.
        answer("user/getInfo", "{\"status\":1,\"result\":{}}");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        View content = auth.findViewById(R.id.ll_content);
        // The content only becomes shown once the screen's data has loaded; the layout pass after
        // it gives views a size so isShown and tap are meaningful.
        waitFor(content::isShown);
        layOut(auth.getWindow().getDecorView());
        View page = fragment(auth, AuthenticationFragment.class).getView();
        assertEquals("驾驶证", text(page, R.id.tv_zhengjian));
        assertTrue(page.findViewById(R.id.ll_license).isShown());
        type(page, R.id.zb_et_name, "张三");
        type(page, R.id.zb_et_num, ID);
        type(page, R.id.zb_select_2, "C1");
        type(page, R.id.zb_select_2_1, "北京市交管局");

        // no photo yet: the marks start hidden, so the form asks for one
        View noCar = page.findViewById(R.id.tv_wuchetijiao);
        assertEquals("无车提交", text(page, R.id.tv_wuchetijiao));
        assertTappable(noCar);
        tap(noCar);
        // The first tap is refused at the first missing photo, and no settled/submit request is
        // recorded, so validation stops before any network call.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("settled/submit").isEmpty());

        Fragment form = fragment(auth, AuthenticationFragment.class);
        // Four cells are filled, two per document; each call waits until that cell's mark is shown
        // after the stubbed upload answers.
        photo(auth, form, R.id.zb_rl_select_zm_idcard_idcard, R.id.zb_iv_zm_idcard);
        photo(auth, form, R.id.zb_rl_select_fm_idcard_idcard, R.id.zb_iv_fm_idcard);
        photo(auth, form, R.id.zb_rl_select_zm_idcard, R.id.zb_iv_zm);
        photo(auth, form, R.id.zb_rl_select_fm_idcard, R.id.zb_iv_fm);

        // Both replies are stubbed before the tap that triggers them.
        answer("settled/submit", "{\"status\":1,\"message\":\"提交成功\"}");
        answer("validatePhone", "{\"status\":1,\"message\":\"验证码已发送\"}");
        tap(noCar);
        waitFor(() -> auth.getSupportFragmentManager().findFragmentByTag("DialogPhoneCodeFragment") != null);
        // The first submit after all photos are in carries checkIden 1 and ends in the code
        // dialog. The later submit with the code carries checkIden 0.
        assertTrue(body(requests("settled/submit").get(0)).contains("\"checkIden\":\"1\""));
        DialogFragment code = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("DialogPhoneCodeFragment");
        View dialog = code.getDialog().getWindow().getDecorView();
        layOut(dialog);
        TextView getCode = dialog.findViewById(R.id.tv_get_yzm);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTappable(getCode);
        tap(getCode);
        // The label turns into a countdown ending in S only after the code request is sent, so
        // this waits for validation, the request and the timer.
        waitFor(() -> getCode.getText().toString().endsWith("S"));
        assertTrue(body(requests("validatePhone").get(0)).contains("phone=13800000001"));
        type(dialog, R.id.zb_et_yzm, "8888");
        assertEquals("确定", text(dialog, R.id.lg_tv_yes));
        tap(dialog.findViewById(R.id.lg_tv_yes));
        // Confirming the code opens a second confirmation dialog, and only its yes button sends
        // the second submit.
        waitFor(() -> auth.getSupportFragmentManager().findFragmentByTag("DialogAuthenSubmitFragment") != null);
        DialogFragment sure = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("DialogAuthenSubmitFragment");
        tap(sure.getView().findViewById(R.id.lg_tv_yes));
        waitFor(() -> requests("settled/submit").size() == 2);
        String sent = body(requests("settled/submit").get(1));
        // Both image fields hold up/1.jpg because every upload was stubbed to that path.
        // moudleType changtu comes from entering through this tile.
        for (String field : new String[]{"\"checkCode\":\"8888\"", "\"checkIden\":\"0\"", "\"ideaOrlicense\":\"2\"",
                "\"licenseLevel\":\"C1\"", "\"driverMechanism\":\"北京市交管局\"", "\"idCardImg2\":\"up/1.jpg\"",
                "\"driverLicenseImg1\":\"up/1.jpg\"", "\"moudleType\":\"changtu\""}) {
            assertTrue(field + " in " + sent, sent.contains(field));
        }
        // After the accepted submit the form closes itself and starts the status screen.
        waitFor(() -> auth.isFinishing());
        assertEquals(AuthenticationDetailActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    /** In review → 认证信息 (no truck: its button still has a word) → 前往修改 → the form filled → settled/update. */
    @Test
    public void userInReviewSeesStatusAndFixesIt() throws Exception {
        // This tile queries shortDriver/getStatus, and driverStatus 4 sends the user to the status
        // screen instead of the form.
        Intent next = tile(R.id.tv_tongcheng, "shortDriver/getStatus", "{\"driverStatus\":4,\"truckStatus\":0}");
        assertEquals(AuthenticationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The reply carries an error message for the name and four image paths but no truck
        // fields, which is why the vehicle licence section stays hidden below.
        answer("settled/truckdetail", "{\"status\":1,\"result\":{\"driverName\":\"张三\",\"driverNameErrorMsg\":\"姓名与证件不符\","
                + "\"ideaOrlicense\":\"2\",\"driverLicenseNo\":\"" + ID + "\",\"licenseLevel\":\"C1\",\"driverMechanism\":\"北京市交管局\","
                + "\"idCardImg1\":\"a.jpg\",\"idCardImg2\":\"b.jpg\",\"driverLicenseImg1\":\"c.jpg\",\"driverLicenseImg2\":\"d.jpg\"}}");
        AuthenticationDetailActivity detail = Robolectric.buildActivity(AuthenticationDetailActivity.class, next).setup().get();
        TextView commit = detail.findViewById(R.id.tv_commit);
        waitFor(commit::isShown);
        layOut(detail.getWindow().getDecorView());
        // The detail request from this tile carries moudleType=duantu, unlike the changtu sent
        // from the other tile.
        assertTrue(requests("settled/truckdetail").get(0).getPath().contains("moudleType=duantu"));
        assertEquals("姓名与证件不符", text(detail.findViewById(R.id.ll_1), R.id.zb_tv_error_1));
        assertFalse(detail.findViewById(R.id.ll_xingshizheng_all).isShown());
        assertTrue(detail.findViewById(R.id.ll_image_2).isShown());
        assertEquals("前往修改", commit.getText().toString());
        assertTappable(commit);
        tap(commit);

        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), edit.getComponent().getClassName());
        answer("user/getInfo", "{\"status\":1,\"result\":{}}");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, edit).setup().get();
        waitFor(auth.findViewById(R.id.ll_content)::isShown);
        layOut(auth.getWindow().getDecorView());
        // Opened for editing, the form hides its top block.
        assertFalse(auth.findViewById(R.id.ll_top_content).isShown());
        View page = fragment(auth, AuthenticationFragment.class).getView();
        // The name comes prefilled from the detail reply rather than typed.
        assertEquals("张三", text(page, R.id.zb_et_name));
        TextView submit = page.findViewById(R.id.tv_next);
        assertEquals("提交", submit.getText().toString());
        assertTappable(submit);
        tap(submit);
        waitFor(() -> auth.getSupportFragmentManager().findFragmentByTag("DialogPhoneCodeFragment") != null);
        DialogFragment code = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("DialogPhoneCodeFragment");
        View dialog = code.getDialog().getWindow().getDecorView();
        type(dialog, R.id.zb_et_yzm, "6666");
        tap(dialog.findViewById(R.id.lg_tv_yes));
        waitFor(() -> !requests("settled/update").isEmpty());
        String sent = body(requests("settled/update").get(0));
        // idCardImg1 still carries a.jpg from the detail reply, so unchanged photos are sent
        // without a new upload.
        assertTrue(sent, sent.contains("\"licenseLevel\":\"C1\"") && sent.contains("\"checkCode\":\"6666\"")
                && sent.contains("\"idCardImg1\":\"a.jpg\""));
    }

    /** The older screens open with their title and fragment; the licence form goes on to 车辆信息. */
    @Test
    public void olderOnboardingScreensOpenAndWork() throws Exception {
        answer("user/getInfo", "{\"status\":1,\"result\":{\"name\":\"李四\",\"idCard\":\"" + ID + "\"}}");
        IdentityInfoActivity identity = Robolectric.buildActivity(IdentityInfoActivity.class).setup().get();
        // The reply fills the name field asynchronously, so the test waits for it before laying
        // out.
        waitFor(() -> "李四".equals(text(identity.getWindow().getDecorView(), R.id.zb_et_name)));
        View root = identity.getWindow().getDecorView();
        layOut(root);
        assertEquals("司机信息", text(root, R.id.title));
        assertEquals("司机姓名：", text(root, R.id.tv_name_1));
        // Each cell opens a picker for a result; it is answered with a list under select_result
        // holding the path of a small PNG written to the cache dir.
        for (int cell : new int[]{R.id.zb_rl_select_zm_idcard, R.id.zb_rl_select_fm_idcard}) {
            assertTappable(root.findViewById(cell));
            tap(root.findViewById(cell));
            Intent pick = shadowOf(identity).getNextStartedActivityForResult().intent;
            ArrayList<String> picked = new ArrayList<>();
            picked.add(image(new File(identity.getCacheDir(), "pick.png")).getPath());
            shadowOf(identity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        }
        TextView next = root.findViewById(R.id.tv_next);
        assertEquals("下一步", next.getText().toString());
        assertTappable(next);
        tap(next);
        // 下一步 starts CarInfoActivity carrying the number from the reply as driverNum and a stored
        // image path as driverLicenseImageBakPath.
        Intent car = shadowOf(identity).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(ID, car.getStringExtra("driverNum"));
        assertNotNull(car.getStringExtra("driverLicenseImageBakPath"));

        // This screen is only checked for its title.
        DriverLicense2Activity licence = Robolectric.buildActivity(DriverLicense2Activity.class).setup().get();
        assertEquals("驾驶证信息", text(licence.getWindow().getDecorView(), R.id.title));
        answer("driver/detail", "{\"status\":1,\"result\":{\"name\":\"李四\",\"status\":4}}");
        DriverStatusActivity status = Robolectric.buildActivity(DriverStatusActivity.class).setup().get();
        // status 4 in driver/detail is shown as 审核中, and the name is prefixed with its label.
        waitFor(() -> "审核中".equals(text(status.getWindow().getDecorView(), R.id.tv_driver_status)));
        assertEquals("姓名：李四", text(status.getWindow().getDecorView(), R.id.tv_driver_name));
    }

    /** A driver whose truck is not confirmed asks the owner's code and authorizes with it. */
    @Test
    public void driverAuthorizesOwnersTruckByCode() throws Exception {
        // truckStatus 4 in this reply keeps the authorization block shown; the same JSON is edited
        // below to move the truck on.
        String detail = "{\"status\":1,\"result\":{\"driverId\":\"D1\",\"truckId\":\"T1\",\"driverName\":\"李四\","
                + "\"driverStatus\":2,\"truckStatus\":4,\"vehicleLicenseNo\":\"京A12345\"}}";
        answer("truck/detail", detail);
        DriverStatus2Activity screen = Robolectric.buildActivity(DriverStatus2Activity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root.findViewById(R.id.ll_authorization)::isShown);
        layOut(root);
        assertEquals("专线司机认证", text(root, R.id.title));
        assertEquals("车牌号：京A12345", text(root, R.id.tv_car_num));
        TextView getCode = root.findViewById(R.id.tv_get_code);
        assertEquals("获取授权码", getCode.getText().toString());
        assertTappable(getCode);
        tap(getCode);
        // The button turns disabled once the code request is sent, which starts its countdown.
        waitFor(() -> !getCode.isEnabled());
        assertTrue(body(requests("truck/sendAuthorization").get(0)).contains("truckId=T1"));

        // Restubbed before authorizing, so the refresh after it reads truckStatus 2, shown as
        // 审核通过, with the authorization block hidden.
        answer("truck/detail", detail.replace("\"truckStatus\":4", "\"truckStatus\":2"));
        type(root, R.id.et_code, "520");
        TextView authorize = root.findViewById(R.id.tv_authorization);
        assertEquals("确认授权", authorize.getText().toString());
        assertTappable(authorize);
        tap(authorize);
        waitFor(() -> "审核通过".equals(text(root, R.id.tv_car_status)));
        assertTrue(body(requests("truck/authorizationTruckInfo").get(0)).contains("authorizationCode=520"));
        assertFalse(root.findViewById(R.id.ll_authorization).isShown());

        // The same reply, answered for shortDriver/detail, fills the 同城 variant of the status
        // screen.
        answer("shortDriver/detail", detail);
        ShortDriverStatusActivity same = Robolectric.buildActivity(ShortDriverStatusActivity.class).setup().get();
        waitFor(() -> "司机姓名：李四".equals(text(same.getWindow().getDecorView(), R.id.tv_driver_name)));
        assertEquals("同城司机认证", text(same.getWindow().getDecorView(), R.id.title));
    }

    /** The date picker opens on today's month, and again on the month picked (the callers keep the real month). */
    @Test
    public void datePickerOpensOnTodaysMonth() throws Exception {
        answer("user/getInfo", "{\"status\":1,\"result\":{}}");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Fragment page = fragment(auth, Authentication1Fragment.class);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added for the displayed month, while the wheel
        // below is compared with the zero-based value directly.
        String shown = String.format("%04d年%02d月%02d日", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        // Opened twice: the second pass checks the wheel still starts on the current month after a
        // date has been confirmed.
        for (int open = 0; open < 2; open++) {
            page.getView().findViewById(R.id.zb_select_7).performClick();
            // The click is made directly, so the main looper is idled here to let the dialog
            // transaction run.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            waitFor(() -> page.getChildFragmentManager().findFragmentByTag("DialogSelectDateFragment") != null);
            DialogFragment picker = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("DialogSelectDateFragment");
            View dialog = picker.getDialog().getWindow().getDecorView();
            layOut(dialog);
            // The month wheel's item index is compared with the zero-based Calendar month, so
            // index 0 is the first month.
            assertEquals(today.get(Calendar.MONTH), ((WheelView) dialog.findViewById(R.id.wheel_month)).getCurrentItem());
            assertEquals("确定", text(dialog, R.id.lg_tv_queren));
            assertTappable(dialog.findViewById(R.id.lg_tv_queren));
            tap(dialog.findViewById(R.id.lg_tv_queren));
            // Waits for the dialog to be removed before reading the field it writes to.
            waitFor(() -> page.getChildFragmentManager().findFragmentByTag("DialogSelectDateFragment") == null);
            assertEquals(shown, text(page.getView(), R.id.zb_select_7));
        }
    }

    /** The vehicle-licence page asks for its photos: their marks start hidden, as the page reads them. */
    @Test
    public void vehiclePageAsksForLicencePhotos() throws Exception {
        answer("user/getInfo", "{\"status\":1,\"result\":{}}");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // The fragment is looked up among the activity's fragments directly, without moving to its
        // page first.
        View page = fragment(auth, Authentication2Fragment.class).getView();
        type(page, R.id.zb_et_n_1, "LSV123");
        type(page, R.id.zb_et_n_2, "北京市交管局");
        assertEquals("提交", text(page, R.id.tv_next));
        page.findViewById(R.id.tv_next).performClick();
        // The refusal names the first missing vehicle licence photo.
        assertEquals("请上传行驶证主页", ShadowToast.getTextOfLatestToast());
        // The typed vehicle number is kept in the static myMaps under vehicleNo even though the
        // submit was refused.
        assertEquals("LSV123", AuthenticationActivity.myMaps.get("vehicleNo"));
    }

    /** Slip: the vehicle-type reply is parsed as the type its handler takes, so a good reply is kept. */
    @Test
    public void vehicleTypeReplyIsHandled() throws Exception {
        answer("driver/detail", "{\"status\":1,\"result\":{}}");
        DriverStatusActivity host = Robolectric.buildActivity(DriverStatusActivity.class).setup().get();
        List<Object> got = new ArrayList<>();
        // The callback records the first element of whatever it is handed, so waiting for a
        // non-empty list detects that the reply was delivered.
        CarTypeLengthPresenter presenter = new CarTypeLengthPresenter(host, host, obj -> got.add(obj[0]));
        answer("driver/queryVehicleInfoInfo", "{\"status\":1,\"result\":[{\"typeName\":\"厢式货车\"}]}");
        // The static field is cleared before and after, so a value left by another test can
        // neither pass nor spoil this one.
        CarTypeLengthPresenter.vehicleInfoBean = null;
        presenter.queryVehicleInfoInfo();
        waitFor(() -> !got.isEmpty());
        assertNotNull(CarTypeLengthPresenter.vehicleInfoBean);
        assertEquals(1, CarTypeLengthPresenter.vehicleInfoBean.getResult().size());
        presenter.onDestroy();
        CarTypeLengthPresenter.vehicleInfoBean = null;
    }

    // ---------------------------------------------------------------------------------------

    /** Taps a home module tile with its status answer; returns the screen started. */
    private Intent tile(int id, String statusPath, String result) throws InterruptedException {
        // The status reply is stubbed before the home screen is built, so the request made by the
        // tap finds it.
        answer(statusPath, "{\"status\":1,\"result\":" + result + "}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(id));
        // A one-slot array lets the lambda store the intent it polls for, since it cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A photo by camera: the cell's 拍照, the capture intent answered with a small image the camera "wrote", the upload. */
    private void photo(FragmentActivity activity, Fragment form, int cell, int mark) throws Exception {
        // Both permissions are granted up front, so the capture path is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        // A fake camera is registered for ACTION_IMAGE_CAPTURE so the capture intent resolves to a
        // handler and gets started.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        View view = form.getView().findViewById(cell);
        assertTappable(view);
        tap(view);
        waitFor(() -> form.getChildFragmentManager().findFragmentByTag("DialogSelectPicFragment") != null);
        DialogFragment choose = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("DialogSelectPicFragment");
        tap(choose.getView().findViewById(R.id.tv_take_pic));
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The output Uri's last segment names the file the screen expects; a small image is
        // written under that name in the cacheDir folder cameraCahce before the result is
        // returned.
        android.net.Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(new File(activity.getCacheDir(), "cameraCahce"), out.getLastPathSegment()));
        // RESULT_OK with an empty intent, because the photo is read from the file written above,
        // not from the result data.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        waitFor(form.getView().findViewById(mark)::isShown);
        assertTrue(form.getView().findViewById(mark).isShown());
    }

    /** ButterKnife drops a click until the main looper has run the reset of the one before. */
    protected static void tap(View view) throws InterruptedException {
        // Idling before the click lets the reset from an earlier click run first; idling after
        // runs the click's own posted work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestBase.tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static File image(File file) throws Exception {
        // An 8×8 RGB image saved as PNG, just enough for the screens to read and upload as a
        // photo.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Returns the first fragment of the type among the activity's top-level fragments; if none is
     * attached the AssertionError fails the test naming the type.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String text(View root, int id) {
        // The id must belong to a TextView or a subclass, else the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String body(RecordedRequest request) {
        // readUtf8 consumes the buffer it reads. The text is then URL-decoded so form-encoded
        // fields compare as plain text; if decoding throws, the raw body is returned.
        String s = request.getBody().readUtf8();
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
