/*
 * Robolectric tests cover the profile screen, avatar upload, nickname and signature editing, the
 * QR code, a policy web page, the search screen and the tool classes. Native graphics mode makes
 * bitmaps really encode and decode, which the avatar and QR tests depend on. The Gallery provider
 * answers media queries with one row holding a static path that the test sets before delivering
 * the pick result. Server-side effects are checked by logging in again through loginAnswer and by
 * downloading the uploaded file.
 */
package com.fenremex.yiqiyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenremex.yiqiyue.activity.QRCodeActivity;
import com.fenremex.yiqiyue.activity.SettingsActivity;
import com.fenremex.yiqiyue.activity.SouSuoActivity;
import com.fenremex.yiqiyue.activity.UpdateTextActivity;
import com.fenremex.yiqiyue.activity.UserActivity;
import com.fenremex.yiqiyue.activity.UserRegisteredActivity;
import com.fenremex.yiqiyue.activity.WebViewActivity;
import com.fenremex.yiqiyue.tools.EncryptUtil;
import com.fenremex.yiqiyue.tools.UtilList;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {
    /** The gallery's media provider, as the host gives it: the picked image's path in DATA. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before the provider is created; every query returns it,
         * and it is null until set.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order: every query yields one row with
            // only the DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports PNG for any URI.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Reaches the profile through the settings row, so that click's wiring is exercised on the
     * way.
     */
    private static UserActivity openProfile() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings.findViewById(R.id.settings_user_lay));
        return follow(settings, UserActivity.class);
    }

    private static JsonObject loginAnswer(String phone, String password) throws Exception {
        // u2 is the SHA-1 of the password with "EQD" appended, e.g. sha1("secret1EQD"); only the
        // "items" object of the answer is returned.
        String answer = post("User_login1.ashx", "u1=" + phone + "&u2=" + EncryptUtil.sha1(password + "EQD"));
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("items");
    }

    @Test
    public void profileShowsTheUserAndOpensTheQrCode() throws Exception {
        String phone = loggedIn();
        // Committed before the profile opens so the screen reads the signature from preferences
        // when it is created.
        context().getSharedPreferences("loginUsers", 0).edit().putString("signature", "爱爬山").commit();
        UserActivity user = openProfile();
        assertEquals("个人信息", text(user, R.id.title_name));
        assertEquals(phone, text(user, R.id.user_head_name_txt));
        assertEquals(phone, text(user, R.id.user_phone_txt));
        assertEquals("爱爬山", text(user, R.id.user_qianming_txt));
        click(user.findViewById(R.id.user_erweima));
        assertEquals(QRCodeActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarIsPickedCompressedUploadedAndServed() throws Exception {
        String phone = loggedIn();
        File picked = File.createTempFile("picked", ".png");
        // A 1200 by 1600 image has a 3:4 ratio, which the check on the uploaded copy expects to
        // survive compression.
        Bitmap photo = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picked.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Granted up front so the upload is not blocked waiting on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        UserActivity user = openProfile();
        click(user.findViewById(R.id.user_head));
        Intent pick = shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is delivered directly instead of opening a real gallery.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        waitForToast("头像修改成功");

        String iphoto = context().getSharedPreferences("loginUsers", 0).getString("iphoto", "");
        assertTrue(iphoto.startsWith("http://203.0.113.10:8008/upload/"));
        // The stored URL names the app's configured host; the host is swapped for the loopback
        // address so the file is fetched from the local server.
        String local = iphoto.replace("203.0.113.10", "127.0.0.1");
        byte[] served;
        try (InputStream in = new URL(local).openStream()) {
            served = AppServer.readAll(in);
        }
        Bitmap uploaded = BitmapFactory.decodeByteArray(served, 0, served.length);
        // Width at most 600 with width times 4 equal to height times 3, e.g. 600 by 800 from the
        // 1200 by 1600 source.
        assertTrue(uploaded.getWidth() <= 600 && uploaded.getWidth() * 4 == uploaded.getHeight() * 3);
        // The login answer must report the same loopback URL that served the file.
        assertEquals(local, loginAnswer(phone, "secret1").get("iphoto").getAsString());

        // The system recreates the profile while the gallery is open; the pick still uploads.
        ActivityController<UserActivity> again = Robolectric.buildActivity(UserActivity.class).setup();
        click(again.get().findViewById(R.id.user_head));
        pick = shadowOf(again.get()).getNextStartedActivity();
        again.recreate();
        // Clears earlier toasts so the first upload's success toast cannot satisfy the next wait.
        ShadowToast.reset();
        shadowOf(again.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        waitForToast("头像修改成功");
        // The second upload must replace the stored avatar URL.
        assertFalse(iphoto.equals(context().getSharedPreferences("loginUsers", 0).getString("iphoto", "")));
    }

    @Test
    public void nicknameAndSignatureAreSavedAndShown() throws Exception {
        String phone = loggedIn();
        UserActivity user = openProfile();
        // Each case holds the screen title, the counter suffix, the empty-input toast and the new
        // value.
        String[][] cases = {{"修改昵称", "/18", "昵称不能为空", "小明"}, {"修改个性签名", "/40", "个性签名不能为空", "周末见"}};
        int[] rows = {R.id.user_name, R.id.user_qianming};
        int[] edits = {R.id.update_txt_edit_one, R.id.update_txt_edit_two};
        for (int i = 0; i < 2; i++) {
            click(user.findViewById(rows[i]));
            // Peeked rather than taken, so follow can still consume the intent and it can be
            // reused below for the result and the restart.
            Intent open = shadowOf(user).peekNextStartedActivity();
            UpdateTextActivity edit = follow(user, UpdateTextActivity.class);
            assertEquals(cases[i][0], text(edit, R.id.title_name));
            String old = text(edit, edits[i]);
            // The counter reads current length plus the limit suffix, e.g. a two-character value
            // gives "2/18".
            assertEquals(old.length() + cases[i][1], text(edit, R.id.update_txt_num));
            type(edit, edits[i], "");
            click(edit.findViewById(R.id.title_right_txt));
            assertEquals(cases[i][2], ShadowToast.getTextOfLatestToast());
            type(edit, edits[i], cases[i][3]);
            assertEquals(cases[i][3].length() + cases[i][1], text(edit, R.id.update_txt_num));
            click(edit.findViewById(R.id.title_right_txt));
            waitForToast("修改成功");
            assertTrue(edit.isFinishing());
            // The edit screen's result is handed to the profile by hand, which must then show the
            // new value.
            shadowOf(user).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertEquals(cases[i][3], text(user, i == 0 ? R.id.user_head_name_txt : R.id.user_qianming_txt));

            // Reopening with the same intent, typing and leaving through return sends the old text
            // back under "utxt", discarding the edit.
            UpdateTextActivity again = start(UpdateTextActivity.class, open);
            type(again, edits[i], "不保存");
            click(again.findViewById(R.id.title_return));
            assertEquals(old, shadowOf(again).getResultIntent().getStringExtra("utxt"));
        }
        SharedPreferences stored = context().getSharedPreferences("loginUsers", 0);
        assertEquals("小明", stored.getString("upname", ""));
        assertEquals("周末见", stored.getString("signature", ""));
        // Logging in again shows the server kept both values, not only the local preferences.
        JsonObject relogin = loginAnswer(phone, "secret1");
        assertEquals("小明", relogin.get("upname").getAsString());
        assertEquals("周末见", relogin.get("signature").getAsString());
    }

    @Test
    public void qrCodeCarriesTheUser() throws Exception {
        loggedIn();
        SharedPreferences stored = context().getSharedPreferences("loginUsers", 0);
        final QRCodeActivity qr = start(QRCodeActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) qr.findViewById(R.id.qrcode_image)).getDrawable() != null;
            }
        });
        assertEquals(stored.getString("upname", ""), text(qr, R.id.qrcode_username));
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_image)).getDrawable()).getBitmap();
        // The image's pixels are read out and decoded with ZXing to recover the encoded text.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JsonObject json = new JsonParser().parse(content).getAsJsonObject();
        // The payload is JSON with exactly three keys.
        assertEquals(3, json.size());
        assertEquals("2", json.get("type").getAsString());
        assertEquals(stored.getString("guid", ""), json.get("ugid").getAsString());
        assertEquals(stored.getString("upname", ""), json.get("name").getAsString());
    }

    @Test
    public void webPagesAndSearchScreenOpen() {
        // Runs without loggedIn, so these screens open without a stored user.
        UserRegisteredActivity register = start(UserRegisteredActivity.class);
        click(register.findViewById(R.id.regist_yisitiaokuan));
        WebViewActivity web = follow(register, WebViewActivity.class);
        assertEquals("隐私条款", text(web, R.id.title_name));
        assertEquals("http://www.app-host.example/html/PrivacyPolicy.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        click(web.findViewById(R.id.title_return));
        assertTrue(web.isFinishing());

        SouSuoActivity search = start(SouSuoActivity.class);
        // The search screen puts exactly one view into the content frame.
        assertEquals(1, ((ViewGroup) search.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void toolCalls() throws Exception {
        // Installs a signing certificate on the app's package info so the fingerprint helper has a
        // signature to hash; it reports colon-separated uppercase hex.
        PackageInfo info = shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName());
        info.signatures = new Signature[] {new Signature(Base64.decode("MIICCjCCAXOgAwIBAgIUHa4gmDO5RrO51DzDx38TJksDvRIwDQYJKoZIhvcNAQELBQAwFzEVMBMGA1UEAwwMeWlxaXl1ZS10ZXN0MB4XDTI2MTIxNzE1MDc0MloXDTM2MTIxNDE1MDc0MlowFzEVMBMGA1UEAwwMeWlxaXl1ZS10ZXN0MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDRGITlViwoVozbJb2LjyU5wlN6dh39HEVcCLeGDGNWfty5Zg355ylE2fz5pneJAqnEu5x4c5ilrcLtzXp9+3pM8CyeMmUBOETXdDygncqIY0XT7opYgvSE7pOuOBQTtDOy9YvVmPRDvMKst4SeNXtptOpC8mcy5M1+mvl3rV0WSwIDAQABo1MwUTAdBgNVHQ4EFgQUTn+BoAGtp8hw7apTZWVlIhqa5A8wHwYDVR0jBBgwFoAUTn+BoAGtp8hw7apTZWVlIhqa5A8wDwYDVR0TAQH/BAUwAwEB/zANBgkqhkiG9w0BAQsFAAOBgQAfiA0XVxaRWUB00BUQMzJy35dIoLClxrkkAxurFRnz6wlR9b7o7iVRNFx0lT+1/o38IrZPowNx5lU5MM6SM0YLtcb4ex7DJPUVZw+TyO6qE/pFOI6dn4QaoHpvAC4VLXFd1KEVvXROhRlt+lO35S+xufATG4WA2ESbg9IWfX0BUg==", Base64.DEFAULT))};
        assertEquals("FC:1B:DB:21:17:83:3F:4E:74:EB:49:B0:14:D9:4F:19:09:E0:18:C3",
                EncryptUtil.getCertificateSHA1Fingerprint(context()));
        // Both digests come back as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.getMD5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptUtil.sha1("abc"));

        final int[] heights = {30, 40, 50};
        ListView list = new ListView(context());
        // The initial height of 10 must be overwritten by the helper.
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 10));
        list.setDividerHeight(4);
        list.setAdapter(new ArrayAdapter<Integer>(context(), 0, new Integer[] {0, 1, 2}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(getContext());
                row.setMinimumHeight(heights[position]);
                return row;
            }
        });
        UtilList.setListViewHeightBasedOnChildren(list);
        // Row heights plus one divider between each pair: 30 + 40 + 50 + 2 × 4 = 128.
        assertEquals(30 + 40 + 50 + 2 * 4, list.getLayoutParams().height);
    }
}
