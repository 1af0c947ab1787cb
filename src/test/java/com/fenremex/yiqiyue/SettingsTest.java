/*
 * Robolectric tests check that the settings screen shows the logged-in user, that each row opens
 * the expected screen with its "ptypes" extra, and that logout asks for confirmation first. tap
 * clicks a view and takes the intent it started, or null when nothing started. A confirmed logout
 * empties the "loginUsers" preferences and opens login with the phone saved under "zhanghao" and
 * the clear-task flag set.
 */
package com.fenremex.yiqiyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.fenremex.yiqiyue.activity.LoginActivity;
import com.fenremex.yiqiyue.activity.QRCodeActivity;
import com.fenremex.yiqiyue.activity.SCRecyclerActivity;
import com.fenremex.yiqiyue.activity.SettingsActivity;
import com.fenremex.yiqiyue.activity.UpdatePwdActivity;
import com.fenremex.yiqiyue.activity.UserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {
    /**
     * Taking each intent off the queue keeps the next check from reading a stale one.
     */
    private static Intent tap(SettingsActivity settings, int id) {
        click(settings.findViewById(id));
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsTheProfileAndOpensEachRow() throws Exception {
        String phone = loggedIn();
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals(phone, text(settings, R.id.settings_username));
        // A fresh login has an empty signature.
        assertEquals("", text(settings, R.id.settings_userqianming));

        assertEquals(UserActivity.class.getName(), tap(settings, R.id.settings_user_lay).getComponent().getClassName());
        assertEquals(QRCodeActivity.class.getName(), tap(settings, R.id.settings_qrcode).getComponent().getClassName());
        Intent love = tap(settings, R.id.settings_love_lay);
        assertEquals(SCRecyclerActivity.class.getName(), love.getComponent().getClassName());
        // ptypes 1 opens the liked list and 2 the collected list; the password row also passes 1.
        assertEquals(1, love.getIntExtra("ptypes", 0));
        assertEquals(2, tap(settings, R.id.settings_shoucang_lay).getIntExtra("ptypes", 0));
        Intent pwd = tap(settings, R.id.settings_pwd_lay);
        assertEquals(UpdatePwdActivity.class.getName(), pwd.getComponent().getClassName());
        assertEquals(1, pwd.getIntExtra("ptypes", 0));
        click(settings.findViewById(R.id.settings_return));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logoutAsksFirstThenClearsTheUser() throws Exception {
        String phone = loggedIn();
        // Saving the phone here lets logout pass it on to login as "mphone".
        context().getSharedPreferences("zhanghao", 0).edit().putString("phone", phone).commit();
        SettingsActivity settings = start(SettingsActivity.class);
        SharedPreferences user = context().getSharedPreferences("loginUsers", 0);

        click(settings.findViewById(R.id.settings_loginout_button));
        assertTrue(withText(latestDialog(), "你确认要退出登录吗?") != null);
        // Cancelling closes the dialog, keeps the guid and starts nothing.
        click(withText(latestDialog(), "我点错了"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(user.getString("guid", "").isEmpty());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        click(settings.findViewById(R.id.settings_loginout_button));
        click(withText(latestDialog(), "确认"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Confirming empties the whole "loginUsers" file, not just the guid.
        assertTrue(user.getAll().isEmpty());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(phone, intent.getStringExtra("mphone"));
        assertEquals("the logged-in screens stay under the login", Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
