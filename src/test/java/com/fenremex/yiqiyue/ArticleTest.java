/*
 * Robolectric tests drive the home feed, article details, likes, comments and the liked and
 * collected lists against the backend reached through the base class's post helper. The paging
 * helpers build on each other: pull fakes a finger drag on a refresh layout, loadMore runs pending
 * looper work, scrolls to the list's end and drags upward, and pageThrough chains load-more,
 * refresh and load-more to check the page boundaries. waitForItems polls for an exact row count,
 * so each step waits for its own load to finish. Several assertions compare the screen with JSON
 * fetched from the server at that moment rather than with fixed strings.
 */
package com.fenremex.yiqiyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenremex.yiqiyue.activity.HomeDetailsActivity;
import com.fenremex.yiqiyue.activity.MainHomeActivity;
import com.fenremex.yiqiyue.activity.SCRecyclerActivity;
import com.fenremex.yiqiyue.activity.SettingsActivity;
import com.fenremex.yiqiyue.activity.WebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ArticleTest extends AppTestBase {
    /**
     * Polls through waitFor until an adapter is attached and reports exactly count rows; an
     * adapter holding more rows than expected also keeps it waiting.
     */
    private static void waitForItems(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** A finger drags the refresh layout by dy pixels. */
    private static void pull(View layout, int dy) {
        // All four events share one down time and step their event times by 50 ms; negative dy
        // drags upward (load more), positive dy drags downward (refresh).
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // The midpoint move lands halfway, e.g. dy = 400 gives y = 500 here and y = 700 at the
        // end.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /**
     * Requires the list's direct parent to be a NestedScrollView; scrolling to the child's full
     * height puts the list's last row in reach.
     */
    private static void scrollToEnd(Activity screen, int listId) {
        NestedScrollView scroll = (NestedScrollView) screen.findViewById(listId).getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idle();
    }

    private static void loadMore(Activity screen, View smart, int listId) {
        // Runs any main-looper work scheduled within the next three seconds first, so the
        // load-more drag follows the previous load rather than overlapping it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        scrollToEnd(screen, listId);
        pull(smart, -400);
    }

    /** Loads the next page, refreshes back to page 0, then pages on to the end (six articles, five a page). */
    private static void pageThrough(Activity screen, int smartId, int listId) throws Exception {
        View smart = screen.findViewById(smartId);
        RecyclerView list = screen.findViewById(listId);
        loadMore(screen, smart, listId);
        waitForItems(list, 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((View) list.getParent()).scrollTo(0, 0);
        pull(smart, 400);
        // Checked right after the drag, before the reload is let run: no holder at position 0
        // means the rows were cleared rather than the page appended again.
        assertNull("the cleared list still offers its old rows", list.findViewHolderForAdapterPosition(0));
        waitForItems(list, 5);
        loadMore(screen, smart, listId);
        waitForItems(list, 6);
        idle();
        // Position 5 is the only row of the second page.
        assertEquals("周末去爬山", itemText(list, 5, R.id.home_items_title));
        loadMore(screen, smart, listId);
        // A third request adds nothing; the toast plus the unchanged count of 6 confirm it.
        waitForToast("已加载全部");
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /**
     * Throws NullPointerException when the position has no laid-out holder, which is why callers
     * idle before reading rows.
     */
    private static String itemText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Compares constant states, so two drawables decoded separately from the same mipmap still
     * count as equal.
     */
    private static boolean showsIcon(ImageView view, int mipmap) {
        return view.getDrawable().getConstantState().equals(context().getResources().getDrawable(mipmap).getConstantState());
    }

    @Test
    public void homeFeedPagesRefreshesAndOpensScreens() throws Exception {
        loggedIn();
        MainHomeActivity home = start(MainHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.home_recycler);
        waitForItems(list, 5);
        idle();
        // The first item of page 0 is fetched straight from the server so row 0 can be matched
        // field by field with live data.
        JsonObject newest = new JsonParser().parse(post("Articles/getArticleByHome.ashx", "page=0")).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(newest.get("title").getAsString(), itemText(list, 0, R.id.home_items_title));
        // The content row shows the text with two tab characters prepended.
        assertEquals("\t\t" + newest.get("textContent").getAsString(), itemText(list, 0, R.id.home_items_content));
        assertEquals(newest.get("createTime").getAsString(), itemText(list, 0, R.id.home_items_times));
        assertEquals(newest.get("browseCount").getAsString(), itemText(list, 0, R.id.home_items_yd));
        assertEquals(newest.get("commentCount").getAsString(), itemText(list, 0, R.id.home_items_pl));
        assertEquals(newest.get("zanCount").getAsString(), itemText(list, 0, R.id.home_items_zan));
        // Row 0 hides its image view while row 1 shows one, so visibility follows each item rather
        // than being fixed.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_items_image).getVisibility());
        assertEquals("城市骑行路线", itemText(list, 1, R.id.home_items_title));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.home_items_image).getVisibility());

        pageThrough(home, R.id.main_home_smart, R.id.home_recycler);

        // After paging, row 1 still opens details with its article id in the "ids" extra, here 5.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.home_items_lay).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5, details.getIntExtra("ids", 0));

        click(home.findViewById(R.id.home_headimage));
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.home_add));
        Intent publish = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("发布文章", publish.getStringExtra("title"));
        String guid = context().getSharedPreferences("loginUsers", 0).getString("guid", "");
        // The publish page's URL must end with the stored guid followed by companyId=0.
        assertTrue(publish.getStringExtra("url").endsWith("&userGuid=" + guid + "&companyId=0"));

        // The first back press only toasts and starts nothing; the second, with the same event,
        // starts an intent in the home category.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Returns only once the comment adapter is attached and the title has text, so callers can
     * read both straight away.
     */
    private static HomeDetailsActivity openDetails(int id) throws Exception {
        final HomeDetailsActivity details = start(HomeDetailsActivity.class,
                new Intent(context(), HomeDetailsActivity.class).putExtra("ids", id));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ExpandableListView) details.findViewById(R.id.homedetails_recycler)).getExpandableListAdapter() != null
                        && text(details, R.id.homedetails_title).length() > 0;
            }
        });
        return details;
    }

    private static String groupText(ExpandableListView list, int group, int id) {
        // Builds a fresh group view with no view to reuse, so groups can be read whether or not
        // they are on screen.
        View view = list.getExpandableListAdapter().getGroupView(group, true, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheArticleAndItsComments() throws Exception {
        loggedIn();
        HomeDetailsActivity details = openDetails(1);
        assertEquals("文章详情", text(details, R.id.title_name));
        assertEquals("周末去爬山", text(details, R.id.homedetails_title));
        assertEquals("林小雨", text(details, R.id.homedetails_username));
        assertEquals("2026-11-02 09:30", text(details, R.id.homedetails_txt));
        String content = new JsonParser().parse(post("Articles/Get_Article_ById.ashx", "articleId=1")).getAsJsonObject()
                .getAsJsonObject("items").get("content").getAsString();
        // The content contains a percent sign, and the next assertion requires the WebView to
        // receive it unchanged.
        assertTrue(content.contains("30%"));
        assertEquals(content, shadowOf((android.webkit.WebView) details.findViewById(R.id.homedetails_webview))
                .getLastLoadDataWithBaseURL().data);
        // Article 1 starts with the love_yes icon, the one the like test expects again after a
        // like is withdrawn.
        assertTrue(showsIcon((ImageView) details.findViewById(R.id.home_details_love), R.mipmap.love_yes));

        ExpandableListView comments = details.findViewById(R.id.homedetails_recycler);
        ExpandableListAdapter adapter = comments.getExpandableListAdapter();
        // The checked comment is the last group, which must already be expanded with its reply as
        // child 0.
        int last = adapter.getGroupCount() - 1;
        assertEquals("周一鸣", groupText(comments, last, R.id.pinglun_prentitem_name));
        assertEquals("下次叫上我！", groupText(comments, last, R.id.pinglun_prentitem_content));
        assertTrue(comments.isGroupExpanded(last));
        View reply = adapter.getChildView(last, 0, true, null, comments);
        // A reply renders as replier, the fixed joining word, the replied-to name, a colon and the
        // text, with the parent-item section hidden.
        assertEquals("林小雨回复周一鸣: 好的，一起去。", ((TextView) reply.findViewById(R.id.items_pltxt)).getText().toString());
        assertEquals(View.GONE, reply.findViewById(R.id.pinglun_prentitem).getVisibility());
        click(details.findViewById(R.id.title_return));
        assertTrue(details.isFinishing());
    }

    /**
     * Searches only page 0 of the home feed and throws AssertionError when the id is absent, so
     * the article must sit on that page.
     */
    private static int zanCount(int id) throws Exception {
        for (JsonElement item : new JsonParser().parse(post("Articles/getArticleByHome.ashx", "page=0")).getAsJsonObject().getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject().get("zanCount").getAsInt();
            }
        }
        throw new AssertionError("no article " + id);
    }

    @Test
    public void likeTogglesOnTheServerAndReloads() throws Exception {
        loggedIn();
        final HomeDetailsActivity details = openDetails(2);
        final ImageView love = details.findViewById(R.id.home_details_love);
        int likes = zanCount(2);
        // Liking switches the icon to love_no and adds one on the server; the second click
        // reverses both, leaving the count where it started.
        click(love);
        waitForToast("点赞成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showsIcon(love, R.mipmap.love_no);
            }
        });
        assertEquals(likes + 1, zanCount(2));

        click(love);
        waitForToast("取消点赞成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showsIcon(love, R.mipmap.love_yes);
            }
        });
        assertEquals(likes, zanCount(2));
    }

    @Test
    public void commentIsSentAndShownAfterReload() throws Exception {
        String phone = loggedIn();
        final HomeDetailsActivity details = openDetails(3);
        click(details.findViewById(R.id.home_details_pinglun_lay));
        // The popup is taken from the application shadow; later checks reuse this same instance,
        // so reopening must show the same popup object.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Tapping the outer area dismisses the popup.
        click(content.findViewById(R.id.pinglun_pop_lay));
        assertFalse(popup.isShowing());
        click(details.findViewById(R.id.home_details_pinglun_lay));
        assertTrue(popup.isShowing());
        // Sending with an empty edit box only toasts an error.
        click(content.findViewById(R.id.pinglun_pop_button));
        assertEquals("内容不能为空！！！", ShadowToast.getTextOfLatestToast());

        ((TextView) content.findViewById(R.id.pinglun_pop_edit)).setText("算我一个");
        // The counter reports the number of characters typed, four here.
        assertEquals("共 4 个字", ((TextView) content.findViewById(R.id.pinglun_pop_editnum)).getText().toString());
        click(content.findViewById(R.id.pinglun_pop_button));
        waitForToast("评论成功");
        assertFalse(popup.isShowing());
        final ExpandableListView comments = details.findViewById(R.id.homedetails_recycler);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The new comment must appear as group 0, so the reloaded list shows the newest
                // comment first.
                return comments.getExpandableListAdapter().getGroupCount() > 0
                        && groupText(comments, 0, R.id.pinglun_prentitem_content).equals("算我一个");
            }
        });
        // The comment's author is shown as the phone that loggedIn returned.
        assertEquals(phone, groupText(comments, 0, R.id.pinglun_prentitem_name));
    }

    @Test
    public void likedAndCollectedListsShowTheUsersLikes() throws Exception {
        loggedIn();
        String guid = context().getSharedPreferences("loginUsers", 0).getString("guid", "");
        // Posts one like per article, ids 1 through 6, all with objectType 2, so the liked list
        // holds six entries to page through.
        for (int id = 1; id <= 6; id++) {
            post("zan/setZan.ashx", "userGuid=" + guid + "&objectId=" + id + "&objectType=2");
        }
        SettingsActivity settings = start(SettingsActivity.class);
        // The collected list is only checked for its title.
        click(settings.findViewById(R.id.settings_shoucang_lay));
        assertEquals("我收藏的", text(follow(settings, SCRecyclerActivity.class), R.id.title_name));
        click(settings.findViewById(R.id.settings_love_lay));
        SCRecyclerActivity loved = follow(settings, SCRecyclerActivity.class);
        assertEquals("我喜欢的", text(loved, R.id.title_name));
        RecyclerView list = loved.findViewById(R.id.screcycler_recyclers);
        waitForItems(list, 5);
        idle();
        assertEquals("摄影小组招新", itemText(list, 0, R.id.home_items_title));

        pageThrough(loved, R.id.screcycler_smart, R.id.screcycler_recyclers);

        // The sixth row of the liked list opens article 1.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.home_items_lay).performClick();
        assertEquals(1, shadowOf(loved).getNextStartedActivity().getIntExtra("ids", 0));
    }
}
