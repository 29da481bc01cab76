/*
 * Drives the account-and-security screens under Robolectric against HTTP answers set per path, and
 * checks both what each screen shows and what it sends. Each test first marks PHONE as logged in
 * and sets answers for the paths it expects. It then builds activities one after another, feeding
 * each the Intent the previous screen started, so extras travel as in the app. After every tap the
 * main looper is idled or the test waits for a condition, and only then are toasts, started
 * intents and recorded requests read. Logging out, cancelling the account, changing the phone and
 * the 998 answer each end with the user logged out and LoginActivity started in a new, cleared
 * task.
 */
package com.bj.zhidian.wuliu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.AccountSecurityActivity;
import com.bj.zhidian.wuliu.activity.ChangePhoneNumberActivity;
import com.bj.zhidian.wuliu.activity.CompleteChangePhoneActivity;
import com.bj.zhidian.wuliu.activity.FindPwdActivity;
import com.bj.zhidian.wuliu.activity.IdCardActivity;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.activity.PhoneNumberActivity;
import com.bj.zhidian.wuliu.activity.SetNewActivity;
import com.bj.zhidian.wuliu.activity.WriteOffActivity;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account and security (设置 → 账号与安全): the overview, changing the bound phone, cancelling the
 * account, logging out and the forced re-login after a 998 answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends AppTestBase {

    /**
     * The logged-in number: screens must show it, requests must carry it as userPhone or phone,
     * and the logout request's token header is expected to be "t-" followed by it.
     */
    private static final String PHONE = "13800000001";
    /**
     * Tests mask a started intent's flags with this and require the result to equal it, so extra
     * flags are allowed but a missing one fails; for example, NEW_TASK alone masks to NEW_TASK,
     * which is unequal.
     */
    private static final int NEW_CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * Runs the tasks already posted to the main looper, so click handlers and posted UI updates
     * finish before the test inspects the screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the main looper run (ButterKnife's click debouncing is reset there). */
    private static void click(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
        idle();
    }

    /**
     * Sets the text directly with no key events; the screen sees it when its button handler reads
     * the field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * RecyclerView binds holders only for positions it lays out, so the list is scrolled and laid
     * out at a fixed 480 by 2000 pixels before the lookup. For an unbound position,
     * findViewHolderForAdapterPosition returns null and this line throws.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a row of a settings list (the tappable part, holding the row's name) and returns the screen it starts. */
    private static Intent clickRow(Activity a, int position) throws InterruptedException {
        // A positive height proves the row really went through layout, and the name view must sit
        // inside the tapped area, so a tap on some other part of the row would not satisfy this.
        View item = row(a.findViewById(R.id.tc_lv), position).findViewById(R.id.lg_ll_wode_item);
        assertTrue(item.getHeight() > 0);
        assertNotNull(item.findViewById(R.id.lg_tv_name));
        tap(item);
        // getNextStartedActivity removes the intent it returns, so each row click is matched with
        // the activity that click started, not an earlier one; if nothing was started, it returns
        // null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * readUtf8 drains the recorded body buffer, so a second call on the same request returns an
     * empty string; each request's body is read once.
     */
    private static String body(RecordedRequest request) {
        return request.getBody().readUtf8();
    }

    /**
     * Goes through the settings screen's first row and builds AccountSecurityActivity from the
     * intent that row started, so it runs with the extras the settings screen supplied.
     */
    private AccountSecurityActivity accountSecurity() throws InterruptedException {
        SetNewActivity set = Robolectric.buildActivity(SetNewActivity.class).setup().get();
        Intent next = clickRow(set, 0);
        assertEquals(AccountSecurityActivity.class.getName(), started(next));
        return Robolectric.buildActivity(AccountSecurityActivity.class, next).setup().get();
    }

    /**
     * The verification badge is row 1's right compound drawable, index 2 of the left, top, right,
     * bottom array.
     */
    private static Drawable badge(Activity a) {
        return ((TextView) row(a.findViewById(R.id.tc_lv), 1).findViewById(R.id.lg_tv_name)).getCompoundDrawables()[2];
    }

    /**
     * Drawables loaded from one resource share a ConstantState, so comparing states tells which
     * resource the badge came from; a null drawable counts as no match.
     */
    private static boolean sameImage(Activity a, Drawable shown, int drawableId) {
        return shown != null && shown.getConstantState().equals(a.getResources().getDrawable(drawableId).getConstantState());
    }

    @Test
    public void accountSecurityFromSettings() throws Exception {
        loggedIn(PHONE);
        answer("user/getInfo", "{\"status\":1,\"result\":{\"name\":\"王师傅\",\"idCard\":\"11010519491231002X\"}}");
        AccountSecurityActivity account = accountSecurity();
        RecyclerView list = account.findViewById(R.id.tc_lv);
        // The list stays hidden until the getInfo answer arrives, and exactly one getInfo request
        // must have been made.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, requests("user/getInfo").size());
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0 shows the account number, and row 1 carries the passed badge because this answer
        // includes an idCard.
        assertEquals("账号：" + PHONE, ((TextView) row(list, 0).findViewById(R.id.lg_tv_name)).getText().toString());
        assertTrue(sameImage(account, badge(account), R.drawable.status_tongguo));
        assertFalse(sameImage(account, badge(account), R.drawable.status_weirenzheng));

        // Rows 2 to 4 open password reset, phone change and cancellation; each clickRow consumes
        // its own started intent.
        assertEquals(FindPwdActivity.class.getName(), started(clickRow(account, 2)));
        assertEquals(ChangePhoneNumberActivity.class.getName(), started(clickRow(account, 3)));
        assertEquals(WriteOffActivity.class.getName(), started(clickRow(account, 4)));

        // no ID card on record: not verified
        answer("user/getInfo", "{\"status\":1,\"result\":{\"name\":\"王师傅\"}}");
        // A fresh screen reads the new answer, and without an idCard the badge switches to the
        // not-verified icon.
        AccountSecurityActivity again = accountSecurity();
        RecyclerView list2 = again.findViewById(R.id.tc_lv);
        waitFor(() -> list2.getVisibility() == View.VISIBLE);
        assertTrue(sameImage(again, badge(again), R.drawable.status_weirenzheng));
    }

    @Test
    public void changePhoneByIdCard() throws Exception {
        loggedIn(PHONE);
        // An idDisplay answer of true is what makes the ID card route visible on the change
        // screen, so the test waits for that before clicking.
        answer("idenDisplay", "{\"status\":1,\"result\":true}");
        answer("user/getInfo", "{\"status\":1,\"result\":{\"name\":\"王师傅\",\"idCard\":\"11010519491231002X\"}}");
        answer("getAuthCode", "{\"status\":1,\"message\":\"验证码已发送\"}");
        ChangePhoneNumberActivity change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        View byIdCard = change.findViewById(R.id.ll_idcard);
        waitFor(() -> byIdCard.getVisibility() == View.VISIBLE);
        click(change, R.id.ll_idcard);
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(IdCardActivity.class.getName(), started(next));

        // The name on the ID card screen comes from the getInfo answer; the form is visible once
        // the name is filled in.
        IdCardActivity idCard = Robolectric.buildActivity(IdCardActivity.class, next).setup().get();
        TextView name = idCard.findViewById(R.id.tv_name);
        waitFor(() -> "王师傅".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, idCard.findViewById(R.id.ll_content).getVisibility());
        // a wrong ID number: told so, nothing sent
        type(idCard, R.id.tc_et_idcard, "110105194912310021");
        click(idCard, R.id.tc_btn);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("checkIden").isEmpty());
        type(idCard, R.id.tc_et_idcard, "11010519491231002X");
        click(idCard, R.id.tc_btn);
        waitFor(() -> shadowOf(idCard).peekNextStartedActivity() != null);
        // checkIden sends its values in the URL query, not the body, so the recorded path is
        // searched; the name appears percent-encoded there.
        String check = requests("checkIden").get(0).getPath();
        assertTrue(check, check.contains("userPhone=" + PHONE) && check.contains("idCard=11010519491231002X"));
        assertTrue(check, check.contains("userName=%E7%8E%8B%E5%B8%88%E5%82%85"));
        next = shadowOf(idCard).getNextStartedActivity();
        assertEquals(CompleteChangePhoneActivity.class.getName(), started(next));

        CompleteChangePhoneActivity complete = Robolectric.buildActivity(CompleteChangePhoneActivity.class, next).setup().get();
        // no new phone: told so, no code asked for
        click(complete, R.id.tv_get_yzm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("getAuthCode").isEmpty());
        type(complete, R.id.tc_et_phone, "13900000002");
        click(complete, R.id.tv_get_yzm);
        TextView getCode = complete.findViewById(R.id.tv_get_yzm);
        // Once a code is sent, the button turns into a countdown whose first tick is 59S, and the
        // server's message is shown as a toast.
        waitFor(() -> "59S".equals(getCode.getText().toString()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(body(requests("getAuthCode").get(0)).contains("phone=13900000002"));

        type(complete, R.id.tc_et_yzm, "123456");
        click(complete, R.id.tc_btn);
        // A successful changePhone logs the user out and shows the re-login dialog; confirming it
        // starts LoginActivity in a new, cleared task.
        waitFor(() -> complete.getSupportFragmentManager().findFragmentByTag("DialogReLoginFragment") != null);
        String sent = body(requests("changePhone").get(0));
        assertTrue(sent, sent.contains("userPhone=13900000002") && sent.contains("checkCode=123456"));
        assertFalse(UserOpercation.getInstance().isLogin());
        DialogFragment reLogin = (DialogFragment) complete.getSupportFragmentManager().findFragmentByTag("DialogReLoginFragment");
        tap(reLogin.getView().findViewById(R.id.lg_tv_yes));
        Intent login = shadowOf(complete).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started(login));
        assertEquals(NEW_CLEAR, login.getFlags() & NEW_CLEAR);
    }

    @Test
    public void changePhoneBySms() throws Exception {
        loggedIn(PHONE);
        answer("idenDisplay", "{\"status\":1,\"result\":false}");
        answer("validatePhone", "{\"status\":1,\"message\":\"验证码已发送\"}");
        ChangePhoneNumberActivity change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        // Here idenDisplay answers false. The test waits until that request has been made and the
        // latest dialog is no longer showing, after which the ID card route must be GONE.
        waitFor(() -> !requests("idenDisplay").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, change.findViewById(R.id.ll_idcard).getVisibility());
        click(change, R.id.ll_phone);
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(PhoneNumberActivity.class.getName(), started(next));

        PhoneNumberActivity byPhone = Robolectric.buildActivity(PhoneNumberActivity.class, next).setup().get();
        // The SMS route verifies the current number, which is shown rather than typed, and
        // validatePhone sends the code to it.
        assertEquals(PHONE, ((TextView) byPhone.findViewById(R.id.tv_phone)).getText().toString());
        click(byPhone, R.id.tv_get_yzm);
        TextView getCode = byPhone.findViewById(R.id.tv_get_yzm);
        waitFor(() -> "59S".equals(getCode.getText().toString()));
        assertTrue(body(requests("validatePhone").get(0)).contains("phone=" + PHONE));
        // no code typed: told so, nothing checked
        click(byPhone, R.id.tc_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("checkPhone").isEmpty());
        type(byPhone, R.id.tc_et_yzm, "654321");
        click(byPhone, R.id.tc_btn);
        waitFor(() -> shadowOf(byPhone).peekNextStartedActivity() != null);
        // Like checkIden, checkPhone carries its values in the query; passing it starts the same
        // CompleteChangePhoneActivity as the ID card route.
        String check = requests("checkPhone").get(0).getPath();
        assertTrue(check, check.contains("userPhone=" + PHONE) && check.contains("checkCode=654321"));
        assertEquals(CompleteChangePhoneActivity.class.getName(), started(shadowOf(byPhone).getNextStartedActivity()));
    }

    @Test
    public void cancelAccount() throws Exception {
        loggedIn(PHONE);
        answer("getCancellationCode", "{\"status\":1,\"message\":\"验证码已发送\"}");
        answer("user/cancellation", "{\"status\":1,\"message\":\"账号已注销\"}");
        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        // The warning text names the account's number, and the code dialog opens with that number
        // already filled in.
        assertTrue(((TextView) writeOff.findViewById(R.id.tv_content)).getText().toString().contains(PHONE));
        click(writeOff, R.id.tc_btn);
        DialogFragment dialog = (DialogFragment) writeOff.getSupportFragmentManager().findFragmentByTag("DialogPhoneCodeWriteOffFragment");
        assertNotNull(dialog);
        View v = dialog.getView();
        assertEquals(PHONE, ((TextView) v.findViewById(R.id.zb_et_phone)).getText().toString());
        // no code typed: told so, nothing sent
        tap(v.findViewById(R.id.lg_tv_yes));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(v.findViewById(R.id.tv_get_yzm));
        TextView getCode = v.findViewById(R.id.tv_get_yzm);
        waitFor(() -> "59S".equals(getCode.getText().toString()));
        assertTrue(body(requests("getCancellationCode").get(0)).contains("phone=" + PHONE));
        assertTrue(requests("user/cancellation").isEmpty());

        ((EditText) v.findViewById(R.id.zb_et_yzm)).setText("1234");
        // With a code typed, the cancellation request carries phone and code. Success shows the
        // server's message, logs the user out and starts LoginActivity in a new, cleared task.
        tap(v.findViewById(R.id.lg_tv_yes));
        waitFor(() -> shadowOf(writeOff).peekNextStartedActivity() != null);
        String sent = body(requests("user/cancellation").get(0));
        assertTrue(sent, sent.contains("phone=" + PHONE) && sent.contains("code=1234"));
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(UserOpercation.getInstance().isLogin());
        Intent login = shadowOf(writeOff).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started(login));
        assertEquals(NEW_CLEAR, login.getFlags() & NEW_CLEAR);
    }

    @Test
    public void logOutFromSettings() throws Exception {
        loggedIn(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        // Location tracking is started first so the test can check that logging out stops it and
        // clears the static client.
        LocationBackgroundUtil.getLocationBackgroundUtil().initLocation(app, null);
        LocationBackgroundUtil.getLocationBackgroundUtil().startLocation();
        assertNotNull(LocationBackgroundUtil.mLocationClient);
        // the third-party OCR host gets no login token, while the backend does
        AskService.createServiceOcr(app).ocr(new HashMap<>()).subscribe(bean -> { }, error -> { });
        waitFor(() -> !requests("iocr").isEmpty());
        assertNull(requests("iocr").get(0).getHeader("token"));
        SetNewActivity set = Robolectric.buildActivity(SetNewActivity.class).setup().get();
        RecyclerView list = set.findViewById(R.id.tc_lv);
        // The logout row is found as the last adapter position rather than at a fixed index.
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("退出登录", ((TextView) row(list, last).findViewById(R.id.lg_tv_name)).getText().toString());
        clickRow(set, last);
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        // Exactly one logOut request is made before LoginActivity starts.
        assertEquals(1, requests("user/logOut").size());
        assertEquals("t-" + PHONE, requests("user/logOut").get(0).getHeader("token"));
        assertFalse(UserOpercation.getInstance().isLogin());
        assertNull(LocationBackgroundUtil.mLocationClient);
        Intent login = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started(login));
        assertEquals(NEW_CLEAR, login.getFlags() & NEW_CLEAR);
    }

    @Test
    public void forcedReLoginOn998() throws Exception {
        loggedIn(PHONE);
        answer("user/getInfo", "{\"status\":998,\"message\":\"您的账号已在其他设备登录\"}");
        Application app = RuntimeEnvironment.getApplication();
        // The 998 answer is handled through the application: the LoginActivity start is recorded
        // on the application's shadow, not on AccountSecurityActivity, and the session is already
        // cleared by then.
        Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(UserOpercation.getInstance().isLogin());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started(next));
        assertEquals(NEW_CLEAR, next.getFlags() & NEW_CLEAR);
        // The server's message travels to the login screen as the DialogMsg extra.
        assertEquals("您的账号已在其他设备登录", next.getStringExtra("DialogMsg"));

        // the login screen shows the message
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        // Building LoginActivity from that intent shows the message in a dialog's content text.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("您的账号已在其他设备登录",
                ((TextView) shown.findViewById(R.id.txt_dialog_content)).getText().toString());
    }
}
