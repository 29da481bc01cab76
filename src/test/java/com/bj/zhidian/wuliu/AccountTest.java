/*
 * Robolectric tests for the logged-out account flows: loginFromHome clears the stored session and
 * reaches the login screen the way a user would from a home tile, and each test then submits forms
 * against canned server answers. The checks cover validation on the device before any request, the
 * form fields and hashed passwords in recorded request bodies, the session kept in UserOpercation,
 * and the screens started or finished afterwards.
 */
package com.bj.zhidian.wuliu;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.ChangePwdActivity;
import com.bj.zhidian.wuliu.activity.FindPwdActivity;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.activity.RegistActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account screens: log in from the logged-out home screen, register and reset the password from
 * the login screen, and the change-password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /** The logged-out home screen; a tap on a module tile asks for login. */
    private LoginActivity loginFromHome() throws InterruptedException {
        agreed();
        // logged out, as after logout (UserOpercation is a process-wide singleton that outlives a test)
        UserOpercation.getInstance().setCacheWithoutKey("");
        // a start with consent stored earlier: the application runs its consent-gated set-up
        ((ZdApplication) RuntimeEnvironment.getApplication()).initJpush();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // While logged out, a module tile starts the login screen instead of the module.
        tap(home.findViewById(R.id.tv_qishou));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the home screen's own Intent, so any extras it set are
        // kept.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * Sets field text directly, without key events.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void logInFromHome() throws Exception {
        // The answer's loginName and token are what the session must hold after login.
        answer("login.action", "{\"status\":1,\"message\":\"登录成功\",\"result\":{\"loginName\":\"13800000001\","
                + "\"userName\":\"王师傅\",\"token\":\"tok-1\"}}");
        LoginActivity login = loginFromHome();

        // no phone: told so, nothing sent
        type(login, R.id.tc_et_pwd, "secret1");
        tap(login.findViewById(R.id.tc_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A missing phone is caught on the device: a toast and no login request.
        assertTrue(requests("login.action").isEmpty());

        type(login, R.id.tc_et_phone, "13800000001");
        tap(login.findViewById(R.id.tc_login));
        // Waits until the login answer has been stored in the session.
        waitFor(() -> UserOpercation.getInstance().isLogin());
        String body = requests("login.action").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("loginName=13800000001"));
        // The password travels as its MD5 hash, computed with the app's own helper rather than a
        // fixed string.
        assertTrue(body, body.contains("password=" + EncryptUtils.toMD5("secret1")));
        assertEquals("13800000001", UserOpercation.getInstance().getLoginName());
        assertEquals("tok-1", UserOpercation.getInstance().getToken());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Login starts home and finishes itself, so back does not return to it.
        assertTrue(login.isFinishing());

        // after a forced logout (status 998) the server's message is shown over the login screen
        Intent forced = new Intent(login, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("DialogMsg", "账号在其他设备登录");
        // Built by hand with the same flags and extra as the forced-logout start, then checked for
        // the dialog it shows.
        Robolectric.buildActivity(LoginActivity.class, forced).setup();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("账号在其他设备登录",
                ((TextView) tip.findViewById(R.id.txt_dialog_content)).getText().toString());
    }

    @Test
    public void registerFromLogin() throws Exception {
        answer("getAuthCode.action", "{\"status\":1,\"message\":\"验证码已发送\"}");
        answer("register.action", "{\"status\":1,\"message\":\"注册成功\",\"result\":{\"loginName\":\"13800000002\","
                + "\"token\":\"tok-2\"}}");
        LoginActivity login = loginFromHome();
        tap(login.findViewById(R.id.tv_regist));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, next).setup().get();
        TextView getCode = regist.findViewById(R.id.tv_get_yzm);

        // no phone: told so, no code asked for
        tap(getCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The empty phone is caught on the device, before any code request.
        assertTrue(requests("getAuthCode.action").isEmpty());

        type(regist, R.id.tc_et_phone, "13800000002");
        tap(getCode);
        // The countdown text shows the code request was answered; its body must carry the phone
        // and a sign derived from it.
        waitFor(() -> "59S".equals(getCode.getText().toString()));
        assertEquals("59S", getCode.getText().toString());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String codeBody = requests("getAuthCode.action").get(0).getBody().readUtf8();
        assertTrue(codeBody, codeBody.contains("phone=13800000002"));
        assertTrue(codeBody, codeBody.contains("sign=" + EncryptUtils.getSign("13800000002")));

        // submit waits for the agreement box
        TextView submit = regist.findViewById(R.id.tc_regist);
        assertFalse(submit.isEnabled());
        ((CheckBox) regist.findViewById(R.id.id_agree)).setChecked(true);
        // Checking the agreement box enables submit at once, with no looper idle needed.
        assertTrue(submit.isEnabled());
        type(regist, R.id.tc_et_yzm, "4321");
        type(regist, R.id.tc_et_pwd, "secret2");
        tap(submit);
        waitFor(() -> UserOpercation.getInstance().isLogin());
        // Registration sends the login name, the code and the hashed password, and logs in with
        // the answered token.
        String body = requests("register.action").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("loginName=13800000002"));
        assertTrue(body, body.contains("authCode=4321"));
        assertTrue(body, body.contains("password=" + EncryptUtils.toMD5("secret2")));
        assertEquals("tok-2", UserOpercation.getInstance().getToken());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
        assertTrue(regist.isFinishing());
        // finish_login closed the login screen below
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetPasswordFromLogin() throws Exception {
        answer("validatePhone.action", "{\"status\":1,\"message\":\"验证码已发送\"}");
        // The first reset answer is a failure, to check that the server's message is shown and the
        // screen stays open.
        answer("resetPassword.action", "{\"status\":0,\"message\":\"验证码错误\"}");
        LoginActivity login = loginFromHome();
        tap(login.findViewById(R.id.tv_forget_pwd));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, next).setup().get();
        TextView getCode = find.findViewById(R.id.tv_get_yzm);

        type(find, R.id.tc_et_phone, "13800000003");
        tap(getCode);
        waitFor(() -> "59S".equals(getCode.getText().toString()));
        assertEquals("59S", getCode.getText().toString());
        String codeBody = requests("validatePhone.action").get(0).getBody().readUtf8();
        assertTrue(codeBody, codeBody.contains("phone=13800000003"));

        // a wrong code: the server's message, the screen stays
        type(find, R.id.tc_et_yzm, "0000");
        type(find, R.id.tc_et_pwd, "newpass1");
        type(find, R.id.tc_et_pwd1, "newpass1");
        tap(find.findViewById(R.id.tc_complete));
        // The failure toast comes from the server's answer, so it is awaited.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());

        // Later reset requests get a success answer.
        answer("resetPassword.action", "{\"status\":1,\"message\":\"密码修改成功\"}");
        type(find, R.id.tc_et_yzm, "1234");
        tap(find.findViewById(R.id.tc_complete));
        // Success closes the screen, so finishing is the wait condition.
        waitFor(find::isFinishing);
        assertTrue(find.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is the second, successful reset request; the first carried the wrong code.
        String body = requests("resetPassword.action").get(1).getBody().readUtf8();
        assertTrue(body, body.contains("loginName=13800000003"));
        assertTrue(body, body.contains("authCode=1234"));
        // Both new-password fields are sent as MD5 hashes.
        assertTrue(body, body.contains("password1=" + EncryptUtils.toMD5("newpass1")));
        assertTrue(body, body.contains("password2=" + EncryptUtils.toMD5("newpass1")));
        // A password reset does not log the user in.
        assertFalse(UserOpercation.getInstance().isLogin());
    }

    @Test
    public void changePasswordScreenOpens() throws Exception {
        loggedIn("13800000004");
        // Only the screen's fields, its title and the absence of any navigation or finish on
        // confirm are checked.
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        assertNotNull(change.findViewById(R.id.tc_et_pwd_old));
        assertNotNull(change.findViewById(R.id.tc_et_pwd));
        assertNotNull(change.findViewById(R.id.tc_et_pwd1));
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        // its button does nothing yet
        tap(change.findViewById(R.id.tc_confirm_change));
        assertNull(shadowOf(change).getNextStartedActivity());
        assertFalse(change.isFinishing());
    }
}
