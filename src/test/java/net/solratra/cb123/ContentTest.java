/*
 * Drives the content page, ElementDetailActivity, under Robolectric and checks what it shows
 * against the server's own answers, read back with post(...): detail fields, the web page URL,
 * comment rows and counts. open starts the page for a combination id, loaded also waits for the
 * first comment page, rows counts the list, and pull scrolls and drags the refresh layout. Tests
 * set the session first with guest(...) or registered(...), because comment, collect and like act
 * only for a registered user and send a guest to the register screen.
 */
package net.solratra.cb123;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.solratra.cb123.application.App;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.adapter.element.CommentItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ElementDetailActivity, the content page, against the stand-in: read, comments, comment, collect, like. */
public class ContentTest extends StandInTest {

    private static Activity open(long id) {
        // The id travels in the same intent extra the main screen uses; -1 makes the page finish
        // at once.
        Intent intent = new Intent().putExtra("intent_delivery_element_combination_id", id);
        return Robolectric.buildActivity(ElementDetailActivity.class, intent).setup().get();
    }

    /** Opens the page and waits for its first page of comments. */
    private static Activity loaded(long id) {
        Activity a = open(id);
        // The count label starts with 共( only once the first comment page has answered.
        await(() -> text(a, R.id.tv_comment_count).startsWith("共("));
        return a;
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    private static JsonObject page(long id) {
        JsonObject p = new JsonObject();
        p.addProperty("combinationId", id);
        return p;
    }

    /** A tap; the looper then runs once, as butterknife takes no click until its posted re-enable has run. */
    /**
     * The content scrolled to its top (dir 1) or its end (dir -1), then a finger drag over the
     * refresh layout that way: down refreshes, up loads more.
     */
    private static void pull(Activity a, int dir) {
        ViewGroup v = a.findViewById(R.id.mSmartRefreshLayout);
        // The scrollable content is the layout's last child; it is moved to the matching edge
        // first, so that the drag pulls the layout.
        View content = v.getChildAt(v.getChildCount() - 1);
        // 0 is the top; Integer.MAX_VALUE / 2 is far past any end.
        content.scrollTo(0, dir > 0 ? 0 : Integer.MAX_VALUE / 2);
        long t = SystemClock.uptimeMillis();
        // The finger starts at the centre and moves 60 px per step for 10 steps, 20 ms apart,
        // releasing 600 px away: upward for dir -1, downward for dir 1.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dir * i * 60, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dir * 600, 0));
    }

    @Test
    public void communityPageShowsItsDetailWebPageAndComments() throws Exception {
        registered("13900001101");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_bbs));
        // The main screen's community button starts the content page for combination 102.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ElementDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102L, next.getLongExtra("intent_delivery_element_combination_id", -1));
        // The expected values come from the server's own detail answer for the same id.
        JsonObject detail = post("combination/detail", null, page(102)).getAsJsonObject("data");
        Activity a = loaded(102);
        assertEquals("社区/意见反馈", text(a, R.id.tv_title));
        assertEquals(detail.get("author").getAsString(), text(a, R.id.tv_author));
        assertEquals(detail.get("favoriteCount").getAsString(), text(a, R.id.tv_likecount));
        assertEquals(detail.get("collectCount").getAsString(), text(a, R.id.tv_collection));
        // Rows shown at load cannot exceed the first page of 10, so a detail count of 14 would
        // expect 10 here.
        int comments = Math.min(detail.get("commentCount").getAsInt(), 10);
        assertEquals("共(" + comments + ")条", text(a, R.id.tv_comment_count));
        assertEquals(comments, rows(a));
        // The WebView loads the detail's contentUrl, and that URL serves a page with the title as
        // its heading.
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(detail.get("contentUrl").getAsString(), url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>社区/意见反馈</h3>"));
        }
    }

    @Test
    public void loadMoreAppendsFromTheItemOffsetAndRefreshStartsOver() {
        guest("device-content-paging");
        int total = post("combination/detail", null, page(104)).getAsJsonObject("data").get("commentCount").getAsInt();
        // More than 10 comments, so a second page exists to load.
        assertTrue(total > 10);
        Activity a = loaded(104);
        assertEquals(10, rows(a));
        pull(a, -1);
        // Loading more appends up to 10 rows: 14 comments give 14 rows, and 25 would give 20.
        await(() -> rows(a) == Math.min(total, 20));
        // The appended rows are the next ones on the stand-in, not the first page again.
        CommentItemAdapter adapter = (CommentItemAdapter) ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter();
        // Index 10 of the server's list for this id is the first row of page two.
        String eleventh = post("combination/commentList", null, page(104)).getAsJsonArray("data").get(10)
                .getAsJsonObject().get("content").getAsString();
        assertEquals(eleventh, adapter.getList().get(10).content);
        // Pulling down refreshes from the start, leaving the first 10 rows and the label with the
        // full count.
        pull(a, 1);
        await(() -> rows(a) == 10);
        assertEquals("共(" + total + ")条", text(a, R.id.tv_comment_count));
    }

    @Test
    public void unknownPageShowsTheStandInsMessage() {
        registered("13900001110");
        // The refusal message for an unknown id, as the server words it.
        String msg = post("combination/detail", null, page(999)).get("msg").getAsString();
        Activity a = open(999);
        await(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(a));
        // With no detail, the signed-in user's buttons do nothing.
        for (int id : new int[]{R.id.tv_comment, R.id.ll_collection, R.id.ll_like}) {
            click(a.findViewById(id));
        }
        // No dialog opened and like stayed enabled, whereas a sent request disables it, as the
        // like test shows.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.findViewById(R.id.ll_like).isEnabled());
        assertTrue(open(-1).isFinishing());
    }

    @Test
    public void commentIsStoredForTheUserAndTheListReloads() {
        // registered returns the user, whose nickname the new comment must carry.
        String nick = registered("13900001102").nickName;
        Activity a = loaded(101);
        int before = rows(a);
        click(a.findViewById(R.id.tv_comment));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.clear_edittext)).setText("讲得很清楚");
        click(d.findViewById(R.id.tv_published));
        // Success needs both the toast and one extra row, since the list reloads after posting.
        await(() -> "发表成功!".equals(ShadowToast.getTextOfLatestToast()) && rows(a) == before + 1);
        assertFalse(d.isShowing());
        assertEquals("共(" + (before + 1) + ")条", text(a, R.id.tv_comment_count));
        // The newest comment comes first in the server's list.
        JsonObject newest = post("combination/commentList", null, page(101)).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(nick, newest.get("nickName").getAsString());
        assertEquals("讲得很清楚", newest.get("content").getAsString());
    }

    @Test
    public void blankCommentIsRefusedByTheDialog() {
        registered("13900001103");
        Activity a = loaded(103);
        int before = rows(a);
        // The right-hand header icon opens the same comment dialog.
        click(a.findViewById(R.id.iv_right));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.clear_edittext)).setText("   ");
        click(d.findViewById(R.id.tv_published));
        // 500 ms of looper time lets any request run before the server's count is compared.
        idle(500);
        assertEquals("亲输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(before, post("combination/detail", null, page(103)).getAsJsonObject("data").get("commentCount").getAsInt());
    }

    @Test
    public void guestIsSentToRegisterAndThePageReloadsAfterLogin() {
        guest("device-content-gate");
        Activity a = loaded(105);
        ShadowActivity shadow = shadowOf(a);
        // Each of the three buttons sends a guest to the login screen in register mode 17 with
        // request code 200, and none opens a dialog.
        for (int id : new int[]{R.id.tv_comment, R.id.ll_collection, R.id.ll_like}) {
            click(a.findViewById(id));
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            assertEquals(LoginOrRegisterActivity.class.getName(), next.intent.getComponent().getClassName());
            assertEquals(17, next.intent.getIntExtra("intent_code_action", 0));
            assertEquals(200, next.requestCode);
        }
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Registered meanwhile (another user comments too): the login screen returns 17.
        String other = registered("13900001104").token;
        JsonObject p = page(105);
        p.addProperty("content", "第二条");
        // Another user's comment raises the count, so the reload shows up as a larger row count.
        post("combination/comment", other, p);
        registered("13900001105");
        // Delivers the login screen's result 17 as if it had returned, after registered(...) for
        // this phone.
        shadow.receiveResult(new Intent(a, LoginOrRegisterActivity.class), 17, null);
        int total = post("combination/detail", null, page(105)).getAsJsonObject("data").get("commentCount").getAsInt();
        await(() -> rows(a) == total);
        assertTrue(App.getInstance().isReg());
    }

    @Test
    public void collectTogglesAndCountsPerUser() {
        String other = registered("13900001106").token;
        // Another user collects first, so the count starts at 1 while this user's mark is
        // unselected.
        post("combination/collect", other, page(106));
        registered("13900001107");
        Activity a = loaded(106);
        assertEquals("1", text(a, R.id.tv_collection));
        View button = a.findViewById(R.id.ll_collection);
        View mark = a.findViewById(R.id.iv_collection);
        click(button);
        // The button is disabled from the tap until the answer arrives.
        assertFalse(button.isEnabled());
        await(() -> text(a, R.id.tv_collection).equals("2") && button.isEnabled());
        assertTrue(mark.isSelected());
        click(button);
        // A second tap removes only this user's collect: the count is back to 1 and the mark is
        // cleared.
        await(() -> text(a, R.id.tv_collection).equals("1") && button.isEnabled());
        assertFalse(mark.isSelected());
    }

    @Test
    public void likeTogglesAndCountsPerUser() {
        String other = registered("13900001108").token;
        // Same pattern as collect, with likes on combination 107.
        post("combination/favorite", other, page(107));
        registered("13900001109");
        Activity a = loaded(107);
        assertEquals("1", text(a, R.id.tv_likecount));
        View button = a.findViewById(R.id.ll_like);
        View mark = a.findViewById(R.id.iv_likecount);
        click(button);
        assertFalse(button.isEnabled());
        await(() -> text(a, R.id.tv_likecount).equals("2") && button.isEnabled());
        assertTrue(mark.isSelected());
        click(button);
        await(() -> text(a, R.id.tv_likecount).equals("1") && button.isEnabled());
        assertFalse(mark.isSelected());
    }
}
