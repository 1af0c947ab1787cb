/*
 * Base class for the screen tests. It starts the local AppServer once per JVM and copies each line
 * of standard output into a buffer so tests can read SMS codes the server prints. It also gives
 * helpers that tap, type and read views, start activities from the intents they fire, and spin the
 * main looper until asynchronous network answers arrive. Phone numbers come from one JVM-wide
 * counter, so accounts never clash between tests.
 */
package com.fenremex.yiqiyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fenremex.yiqiyue.activity.LoginActivity;
import com.fenremex.yiqiyue.tools.EncryptUtil;

import stubserver.AppServer;

/** Starts the server stand-in once and drives screens the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Everything printed to System.out since the first test class ran; smsCode searches it.
     */
    private static final StringBuffer console = new StringBuffer();
    /**
     * Guards against a second start from this class's own copy; other sandboxes load their own
     * copy and are caught by the BindException below.
     */
    private static boolean started;

    @BeforeClass
    public static void startServer() throws Exception {
        if (started) {
            return;
        }
        started = true;
        final PrintStream out = System.out;
        // Tees standard output: bytes collect until a newline, then the whole line is decoded as
        // UTF-8, appended to console and forwarded to the real output. Decoding whole lines keeps
        // multi-byte characters intact, but text with no newline yet is not visible to smsCode.
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                line.write(b);
                if (b == '\n') {
                    String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
                    console.append(text);
                    out.print(text);
                    line.reset();
                }
            }
        }, true, "UTF-8"));
        try {
            AppServer.start();
        } catch (BindException alreadyRunning) {
            // another sandbox of this JVM started it
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone number that no other test of this run has used, counted in the JVM that every sandbox shares. */
    protected static String newPhone() {
        // System.class and system properties are shared by every sandbox in the JVM, so locking on
        // it keeps two tests from taking the same number.
        synchronized (System.class) {
            // The first call seeds the counter from the clock so separate runs start apart. For
            // example, a time whose seconds end in 1234 gives 12340000, so the first number is
            // 13912340001 and the next is 13912340002.
            int n = Integer.getInteger("yiqiyue.test.phones", (int) (System.currentTimeMillis() / 1000 % 10000) * 10000) + 1;
            System.setProperty("yiqiyue.test.phones", String.valueOf(n));
            return "139" + String.format("%08d", n);
        }
    }

    /** The code that the stand-in "sent" to tel, as the phone would show it. */
    protected static String smsCode(String tel) {
        // The last match wins, so if a code was requested twice for one phone, the newest is
        // returned; the result is null if none was printed.
        Matcher matcher = Pattern.compile("SMS " + tel + " (\\d{6})").matcher(console);
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    protected static void idle() {
        // Runs every task already queued on the main looper, including callbacks posted there by
        // network code.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as network answers arrive. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows up to 15 seconds of real time for the server round trip.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles before each check so results posted to the main thread are handled and can
            // change the condition.
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Sleeping briefly gives the IO threads time to finish the request.
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares only the latest toast, so it returns at once if that text is already
                // showing from an earlier step.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void click(View view) {
        // performClick returns true only when a click listener ran, so this fails for a view with
        // no handler bound.
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are bound and
        // visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(context(), cls));
    }

    /** An account made on the stand-in as the registration screen makes it. */
    protected static String createAccount(String password) throws Exception {
        String phone = newPhone();
        // Same two requests the registration screen sends: ask for a code, then register. The
        // password is hashed with the same suffix the app uses.
        post("jsms/JSendMessages.ashx", "tel=" + phone + "&type=0");
        post("register.ashx", "u1=" + phone + "&password=" + EncryptUtil.sha1(password + "EQD"));
        return phone;
    }

    /** Logs in through the login screen; returns it once it has opened the home screen. */
    protected static LoginActivity login(String phone, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        // Each call removes one queued start, so the loop empties the queue; the login below then
        // finds only its own start.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // earlier screens' starts are not this login's
        }
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login.findViewById(R.id.login_button));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the home screen's start in the queue for the caller to inspect.
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        return login;
    }

    /** A new account, logged in: the profile is in "loginUsers". */
    protected static String loggedIn() throws Exception {
        String phone = createAccount("secret1");
        // Removes the home screen's start so later follow calls see the intents of their own
        // steps.
        shadowOf(login(phone, "secret1")).getNextStartedActivity();
        return phone;
    }

    protected static String post(String path, String form) throws Exception {
        // Port 8008 is where AppServer listens; setDoOutput makes HttpURLConnection send a POST
        // with the form as its body.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8008/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(AppServer.readAll(in), StandardCharsets.UTF_8);
        }
    }

    /** The visible view under root that shows text. */
    protected static View withText(View root, String text) {
        // Depth-first search that returns the first view in child order whose whole text matches,
        // or null if none matches; visibility is not checked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View latestDialog() {
        // The decor view is the dialog window's root, so findViewById on it reaches the dialog's
        // own buttons.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Starts the screen that activity opened last, checking that it is of cls. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity activity, Class<T> cls) {
        // Removes the queued intent and starts the same intent as cls, so the extras the screen
        // passed are kept; the call throws if nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }
}
