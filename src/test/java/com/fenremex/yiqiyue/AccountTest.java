/*
 * Robolectric tests that drive the account screens through their views against the local
 * AppServer. They cover registration and its agreement dialog, rejected registration steps, login
 * storing the profile, the login screen's own controls, forgotten-password reset and password
 * change from settings. Each test uses fresh phone numbers from newPhone or createAccount, reads
 * SMS codes from the server's console output, and waits for toasts because server replies arrive
 * asynchronously.
 */
package com.fenremex.yiqiyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenremex.yiqiyue.activity.LoginActivity;
import com.fenremex.yiqiyue.activity.MainHomeActivity;
import com.fenremex.yiqiyue.activity.SettingsActivity;
import com.fenremex.yiqiyue.activity.UpdatePwdActivity;
import com.fenremex.yiqiyue.activity.UserRegisteredActivity;
import com.fenremex.yiqiyue.activity.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {
    /**
     * Taps the register link on a new login screen and starts the registration screen it launched.
     */
    private static UserRegisteredActivity openRegistration() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.login_zhuce));
        return follow(login, UserRegisteredActivity.class);
    }

    /**
     * Taps the send-code button and blocks until the server's success toast appears; the code
     * itself is then read with smsCode.
     */
    private static void requestCode(UpdatePwdActivity screen) throws Exception {
        click(screen.findViewById(R.id.update_pwd_code_fasong));
        waitForToast("验证码发送成功");
    }

    @Test
    public void registerMakesAnAccountAndRemembersThePhone() throws Exception {
        UserRegisteredActivity register = openRegistration();
        // Opening registration shows the agreement dialog, so it is the latest dialog at this
        // point.
        View agreement = latestDialog();
        click(agreement.findViewById(R.id.usertishi_userxieyi));
        // getNextStartedActivity removes the intent from the queue, so the next check sees only
        // the privacy link's start.
        Intent page = shadowOf(register).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户服务协议", page.getStringExtra("title"));
        click(agreement.findViewById(R.id.usertishi_yinsizhengce));
        assertEquals("隐私条款", shadowOf(register).getNextStartedActivity().getStringExtra("title"));
        // Declining only shows a toast; the dialog must stay open until the user agrees.
        click(agreement.findViewById(R.id.usertishi_button_no));
        assertEquals("亲，不同意您将无法获得更多内容奥", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Agreeing closes the dialog and records the "welcome" flag in the "regEQD" preferences.
        click(agreement.findViewById(R.id.usertishi_button_yes));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(context().getSharedPreferences("regEQD", 0).getBoolean("welcome", false));

        String phone = newPhone();
        type(register, R.id.update_pwd_edit_phone, phone);
        click(register.findViewById(R.id.update_pwd_code_fasong));
        waitForToast("验证码发送成功");
        // Advances the main looper by one simulated second so the countdown on the send button
        // ticks once, to 59 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("倒计时 59 秒", text(register, R.id.update_pwd_code_fasong));
        // The code is read from the server's console line for this phone, just as a user would
        // read it from the SMS.
        type(register, R.id.update_pwd_code_edit, smsCode(phone));
        type(register, R.id.update_pwd_xin, "secret1");
        ((CheckBox) register.findViewById(R.id.regist_checkbox)).setChecked(true);
        // In this screen the title bar's right-hand text acts as the submit button.
        click(register.findViewById(R.id.title_right_txt));
        waitForToast("注册成功,快去登录吧");
        assertTrue(register.isFinishing());
        // Successful registration stores the phone in the "zhanghao" preferences, which the login
        // screen uses to pre-fill its phone field.
        assertEquals(phone, context().getSharedPreferences("zhanghao", 0).getString("phone", ""));
        login(phone, "secret1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationRefusesEachMissingOrWrongStep() throws Exception {
        UserRegisteredActivity register = openRegistration();
        click(register.findViewById(R.id.update_pwd_code_fasong));
        waitForToast("手机号不能为空");

        // With code and password both empty, the code is reported first, so the code must be
        // filled before the password check can show.
        click(register.findViewById(R.id.title_right_txt));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.update_pwd_code_edit, "000000");
        click(register.findViewById(R.id.title_right_txt));
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        type(register, R.id.update_pwd_edit_phone, phone);
        type(register, R.id.update_pwd_xin, "secret1");
        click(register.findViewById(R.id.update_pwd_code_fasong));
        waitForToast("验证码发送成功");
        String code = smsCode(phone);
        // Picks a six-digit code that surely differs from the real one: "111111" if the server
        // happened to send "000000", otherwise "000000".
        type(register, R.id.update_pwd_code_edit, code.equals("000000") ? "111111" : "000000");
        click(register.findViewById(R.id.title_right_txt));
        waitForToast("验证码错误");
        type(register, R.id.update_pwd_code_edit, code);
        click(register.findViewById(R.id.title_right_txt));
        // Phone, code and password are all valid here, so the unticked checkbox is the only
        // remaining reason for refusal, and the screen stays open.
        waitForToast("请先阅读并同意用户协议与隐私条款");
        assertFalse(register.isFinishing());

        UserRegisteredActivity again = openRegistration();
        // A phone that createAccount has already registered is refused when the code is requested,
        // before any code is sent.
        type(again, R.id.update_pwd_edit_phone, createAccount("secret1"));
        click(again.findViewById(R.id.update_pwd_code_fasong));
        waitForToast("该手机号已注册");
    }

    @Test
    public void loginStoresTheProfileAndOpensHome() throws Exception {
        String phone = createAccount("secret1");
        // Stores the phone as registration would, to check that the login screen pre-fills it.
        context().getSharedPreferences("zhanghao", 0).edit().putString("phone", phone).commit();
        LoginActivity login = start(LoginActivity.class);
        assertEquals(phone, text(login, R.id.login_phone));

        type(login, R.id.login_password, "wrong12");
        click(login.findViewById(R.id.login_button));
        waitForToast("账号或密码错误");
        // A failed login must not open another screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.login_password, "secret1");
        click(login.findViewById(R.id.login_button));
        waitForToast("登录成功");
        // Success opens the home screen and saves the profile to "loginUsers"; the server returns
        // the phone as both uname and upname and gives a non-empty guid.
        assertEquals(MainHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences user = context().getSharedPreferences("loginUsers", 0);
        assertEquals(phone, user.getString("uname", ""));
        assertEquals(phone, user.getString("upname", ""));
        assertFalse(user.getString("guid", "").isEmpty());
    }

    @Test
    public void loginScreenControls() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        int grey = context().getResources().getColor(R.color.text_color);
        int white = context().getResources().getColor(R.color.white);
        // Five characters leave the button text grey, and a tap does nothing, not even a toast.
        type(login, R.id.login_password, "12345");
        assertEquals(grey, loginButtonColor(login));
        click(login.findViewById(R.id.login_button));
        assertNull(ShadowToast.getTextOfLatestToast());
        // At six characters the text turns white and a tap runs the checks, which report the empty
        // phone first.
        type(login, R.id.login_password, "123456");
        assertEquals(white, loginButtonColor(login));
        click(login.findViewById(R.id.login_button));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        EditText password = login.findViewById(R.id.login_password);
        // The eye icon swaps between plain and masked password text on each tap.
        click(login.findViewById(R.id.login_pwd_image));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.login_pwd_image));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.login_phone, "13900000000");
        // Each delete icon clears only its own field.
        click(login.findViewById(R.id.login_phonetxt_delete));
        click(login.findViewById(R.id.login_pwdtxt_delete));
        assertEquals("", text(login, R.id.login_phone));
        assertEquals("", text(login, R.id.login_password));

        // Back is consumed with a prompt to log in, and the screen does not finish.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    private static int loginButtonColor(LoginActivity login) {
        return ((Button) login.findViewById(R.id.login_button)).getCurrentTextColor();
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        String phone = createAccount("oldpass1");
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.login_zhaohuimima));
        UpdatePwdActivity forgot = follow(login, UpdatePwdActivity.class);
        // UpdatePwdActivity serves both flows; opened from login, it shows the forgotten-password
        // title and requires the phone to be typed.
        assertEquals("忘记密码", text(forgot, R.id.title_name));
        type(forgot, R.id.update_pwd_edit_phone, phone);
        requestCode(forgot);
        type(forgot, R.id.update_pwd_code_edit, smsCode(phone));
        type(forgot, R.id.update_pwd_xin, "newpass1");
        click(forgot.findViewById(R.id.title_right_txt));
        waitForToast("密码修改成功,请重新登录");

        // Success opens a new login screen with the phone already filled in.
        LoginActivity again = follow(forgot, LoginActivity.class);
        assertEquals(phone, text(again, R.id.login_phone));
        type(again, R.id.login_password, "oldpass1");
        click(again.findViewById(R.id.login_button));
        waitForToast("账号或密码错误");
        type(again, R.id.login_password, "newpass1");
        click(again.findViewById(R.id.login_button));
        waitForToast("登录成功");
    }

    @Test
    public void changePasswordLogsOut() throws Exception {
        String phone = loggedIn();
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings.findViewById(R.id.settings_pwd_lay));
        UpdatePwdActivity change = follow(settings, UpdatePwdActivity.class);
        assertEquals("修改密码", text(change, R.id.title_name));
        // Opened from settings, the screen shows the logged-in phone, so no phone is typed before
        // requesting a code.
        assertEquals("手机号：" + phone, text(change, R.id.update_pwd_phone));
        requestCode(change);
        type(change, R.id.update_pwd_code_edit, smsCode(phone));
        type(change, R.id.update_pwd_xin, "changed1");
        click(change.findViewById(R.id.title_right_txt));
        waitForToast("密码修改成功,请重新登录");
        // The saved guid is cleared, so the user is logged out before the login screen opens.
        assertEquals("", context().getSharedPreferences("loginUsers", 0).getString("guid", ""));
        assertNotNull(follow(change, LoginActivity.class));
        login(phone, "changed1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
