/*
 * Robolectric tests drive the splash screen's countdown by advancing the main looper clock through
 * tick. Without a stored guid the countdown ends on login; with any guid it ends on the home
 * screen. The skip label goes at once and stops the countdown, the splash area opens a homepage in
 * the browser, and going back then destroying the screen prevents any later launch.
 */
package com.fenremex.yiqiyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenremex.yiqiyue.activity.LoginActivity;
import com.fenremex.yiqiyue.activity.MainActivity;
import com.fenremex.yiqiyue.activity.MainHomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countdownOpensLoginWithoutStoredUser() {
        MainActivity splash = start(MainActivity.class);
        // One second in the label reads 3s; two more seconds bring it to 1s while the screen has
        // already finished and opened login, so navigation fires at the three-second mark.
        tick(1);
        assertEquals("跳过 3s", text(splash, R.id.qidong_time));
        assertNull(shadowOf(splash).getNextStartedActivity());
        tick(2);
        assertEquals("跳过 1s", text(splash, R.id.qidong_time));
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownOpensHomeWithStoredGuid() {
        // Any non-empty guid, such as "g-1", sends the countdown to the home screen.
        context().getSharedPreferences("loginUsers", 0).edit().putString("guid", "g-1").commit();
        MainActivity splash = start(MainActivity.class);
        tick(3);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipGoesAtOnceAndSplashAreaOpensHomepage() {
        MainActivity splash = start(MainActivity.class);
        // Tapping the splash area starts an ACTION_VIEW intent for the homepage URL.
        click(splash.findViewById(R.id.main_qidongye));
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.homepage.example", browser.getDataString());

        click(splash.findViewById(R.id.qidong_time));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Five more seconds start nothing further, so the skip also stopped the countdown.
        tick(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backDuringCountdownOpensNothing() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onBackPressed();
        // Going back and tearing the screen down before the countdown ends leaves nothing started,
        // even after five seconds.
        controller.pause().stop().destroy();
        tick(5);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
