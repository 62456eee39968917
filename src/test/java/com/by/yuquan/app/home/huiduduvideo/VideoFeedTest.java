/*
 * Robolectric tests that drive the app's video feeds against a local test backend and check rows,
 * playback, likes, follows, collections, comments, sharing and paging against the server's tables.
 * Each test starts the server, logs a user in and builds the main tab activity, then reaches a
 * feed through the video tab or through a row of the mine page. Replies land only when the main
 * looper runs, so most checks pair TestBackend.waitFor with idle(). ids() turns a feed's rows into
 * a space-separated id string, and the tests compare it with exact expected orders.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    /**
     * Started fresh for each test and stopped in tearDown; tests both read its tables and change
     * them directly to set up cases the app has not made itself.
     */
    private BackendServer server;
    private MainTabAcitivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started and the user logged in before the activity is built, so the
        // activity's first requests find both in place.
        server = TestBackend.start();
        TestBackend.login(server, "13800000001");
        main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    @Test
    public void recommendFeedLoadsPageOneAndPagesOn() throws Exception {
        // recommend() returns only once the first page "7 6 5 " is bound.
        VideoItemFragment recommend = recommend();
        VideoItemFragment.HtypVideoListAdapter.VideoViewHolder first = row(recommend.rvRecyclerView, 0);
        assertEquals("小周", text(first.user_name));
        // Starting and then completing the player should leave a play row for video 7 on the
        // server.
        first.mp_video.startVideo();
        first.mp_video.onAutoCompletion();
        TestBackend.waitFor(() -> has("video_plays", "video_id", 7));

        // Two end-of-list swipes; the test then expects exactly one more page, "4 3 2", and no
        // duplicate rows from the second swipe.
        settleOnLastRow(recommend.rvRecyclerView, 2);
        assertRowsStay(recommend.videoAdapter::getData, "7 6 5 4 3 2 ");
    }

    @Test
    public void rewardPagesOnAgainAfterAReloadThatFollowsItsEnd() throws Exception {
        VideoItemFragment recommend = recommend();
        VideoFragment tab = (VideoFragment) recommend.getParentFragment();
        VideoItemRewardFragment reward = find(tab.getChildFragmentManager(), VideoItemRewardFragment.class);
        // Title 1 of the tab strip is the reward page.
        tab.shakeTablayout.getTitleView(1).performClick();
        TestBackend.waitFor(() -> ids(reward.videoAdapter.getData()).equals("7 5 "));
        // Runs before the swipe, while the reward rows are freshly bound.
        assertGoodsGapsStayAfterARebind(reward.rvRecyclerView);
        // One swipe on "7 5 " pages on but finds nothing more, so the feed has reached its end.
        settleOnLastRow(reward.rvRecyclerView, 1);

        // The follow is written straight into the table with no app call, so only a reload can
        // pick it up.
        server.table("video_follows").add(new HashMap<>(Map.of("user_id", 1, "author_id", 201)));
        TestBackend.waitFor(() -> ids(recommend.videoAdapter.getData()).equals("7 6 5 "));
        idle();
        ((VideoItemFragment.HtypVideoListAdapter.VideoViewHolder) row(recommend.rvRecyclerView, 0)).like_line.performClick();
        TestBackend.waitFor(() -> ids(reward.videoAdapter.getData()).equals("7 5 4 "));
        // After the reload one swipe appends video 1, which shows the end state from before was
        // cleared.
        settleOnLastRow(reward.rvRecyclerView, 1);
        TestBackend.waitFor(() -> ids(reward.videoAdapter.getData()).equals("7 5 4 1 "));
        // Rebuilding both pages' views must not throw after paging.
        buildViewAgain(recommend);
        buildViewAgain(reward);
    }

    @Test
    public void recommendPlaysByItselfAndHidingTheVideoTabPausesTheShownPage() throws Exception {
        VideoItemFragment recommend = recommend();
        VideoItemFragment.HtypVideoListAdapter.VideoViewHolder first = row(recommend.rvRecyclerView, 0);
        // The first row starts playing without a tap.
        assertSame(first.mp_video, Jzvd.CURRENT_JZVD);
        assertHidingPausesAndShowingResumes(first.mp_video);

        VideoFragment tab = (VideoFragment) recommend.getParentFragment();
        VideoItemRewardFragment reward = find(tab.getChildFragmentManager(), VideoItemRewardFragment.class);
        tab.shakeTablayout.getTitleView(1).performClick();
        TestBackend.waitFor(() -> ids(reward.videoAdapter.getData()).equals("7 5 "));
        idle();
        // Moving to the reward page pauses the recommend player, so its start button shows again.
        assertEquals(View.VISIBLE, first.mp_video.startButton.getVisibility());
        VideoItemRewardFragment.HtypVideoListAdapter.VideoViewHolder rewardFirst = row(reward.rvRecyclerView, 0);
        assertSame(rewardFirst.mp_video, Jzvd.CURRENT_JZVD);
        assertHidingPausesAndShowingResumes(rewardFirst.mp_video);
    }

    /**
     * Treats the start button as the play indicator: INVISIBLE while playing, VISIBLE once paused;
     * leaving the video tab must pause the player and coming back must resume it.
     */
    private void assertHidingPausesAndShowingResumes(JzvdStd player) {
        assertEquals(View.INVISIBLE, player.startButton.getVisibility());
        main.findViewById(R.id.tab_home).performClick();
        idle();
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
        main.findViewById(R.id.tab_video).performClick();
        idle();
        assertEquals(View.INVISIBLE, player.startButton.getVisibility());
    }

    @Test
    public void goodsUnderAVideoOpenTheirDetailScreenByType() throws Exception {
        RecyclerView feed = recommend().rvRecyclerView;
        // Checked first because the rebind happens before any goods are tapped.
        assertGoodsGapsStayAfterARebind(feed);
        VideoItemFragment.HtypVideoListAdapter.VideoViewHolder first = row(feed, 0);
        RecyclerView goods = first.itemView.findViewById(R.id.good_recycle_view);
        assertEquals(2, goods.getAdapter().getItemCount());
        // The first good opens the Taobao detail screen and passes the good's map, id 101, as the
        // "good" extra; the second good opens the Pdd screen.
        goods.getChildAt(0).performClick();
        Intent taobao = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), taobao.getComponent().getClassName());
        assertEquals(101, ((Map) taobao.getSerializableExtra("good")).get("id"));
        goods.getChildAt(1).performClick();
        assertEquals(ShopPddInfoactivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The close button hides the whole goods strip of that row.
        first.itemView.findViewById(R.id.close_ima).performClick();
        assertEquals(View.GONE, goods.getVisibility());
    }

    @Test
    public void rewardTabOfTheVideoScreenShowsTheVideosOfFollowedAuthorsAndBackLeavesFullscreenFirst() throws Exception {
        // "视频" on the mine page opens the video screen as its own activity, with a visible back
        // button.
        FragmentActivity screen = open("视频");
        VideoFragment tab = find(screen.getSupportFragmentManager(), VideoFragment.class);
        VideoItemRewardFragment reward = find(screen.getSupportFragmentManager(), VideoItemRewardFragment.class);
        tab.shakeTablayout.getTitleView(1).performClick();
        idle();
        assertEquals(1, tab.shakeViewpager.getCurrentItem());
        TestBackend.waitFor(() -> ids(reward.videoAdapter.getData()).equals("7 5 "));
        idle();
        JzvdStd player = ((VideoItemRewardFragment.HtypVideoListAdapter.VideoViewHolder) row(reward.rvRecyclerView, 0)).mp_video;
        // Back while fullscreen only returns the player to normal size; the activity keeps
        // running.
        player.gotoScreenFullscreen();
        screen.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        assertFalse(screen.isFinishing());

        assertEquals(View.VISIBLE, tab.titleBarBack.getVisibility());
        // The title back button is what finishes the screen.
        tab.onClick(tab.titleBarBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void likeTogglesOnTheServerAndTheOtherFeedsReload() throws Exception {
        VideoItemFragment recommend = recommend();
        VideoItemRewardFragment reward = find(recommend.getParentFragment().getChildFragmentManager(), VideoItemRewardFragment.class);
        VideoItemFragment.HtypVideoListAdapter.VideoViewHolder row = row(recommend.rvRecyclerView, 0);
        // Video 7 starts with 2 likes.
        assertEquals("2", text(row.like_num));

        // The first tap likes: the count goes to 3, the icon is selected, a like row is stored for
        // user 1, and the reward feed reloads video 7 with like "1" and likes 3.
        row.like_line.performClick();
        TestBackend.waitFor(() -> "3".equals(text(row.like_num)));
        assertTrue(row.like_ima.isSelected());
        assertTrue(has("video_likes", "video_id", 7));
        TestBackend.waitFor(() -> "1".equals(reward.videoAdapter.getData().get(0).get("like")));
        assertEquals("3", String.valueOf(reward.videoAdapter.getData().get(0).get("likes")));

        // A second tap unlikes, bringing the count back to 2 and deleting the server row.
        row.like_line.performClick();
        TestBackend.waitFor(() -> "2".equals(text(row.like_num)));
        assertFalse(has("video_likes", "video_id", 7));
    }

    @Test
    public void followTogglesEveryRowOfTheAuthor() throws Exception {
        VideoItemFragment recommend = recommend();
        VideoItemRewardFragment reward = find(recommend.getParentFragment().getChildFragmentManager(), VideoItemRewardFragment.class);
        // Waits for the reward feed's two rows so its later empty state comes from the unfollow.
        TestBackend.waitFor(() -> reward.videoAdapter.getData().size() == 2);
        VideoItemFragment.HtypVideoListAdapter.VideoViewHolder row = row(recommend.rvRecyclerView, 0);
        assertTrue(row.focus_user_icon.isSelected());

        // Tapping the author area unfollows: the follow of author 203 is removed, every shown row
        // ends with focus "0", and the reward feed, left with no followed authors, shows its
        // no-data view.
        row.user_rela.performClick();
        TestBackend.waitFor(() -> !row.focus_user_icon.isSelected());
        assertFalse(has("video_follows", "author_id", 203));
        List<HashMap> rows = recommend.videoAdapter.getData();
        assertEquals("0 0 0", rows.get(0).get("focus") + " " + rows.get(1).get("focus") + " " + rows.get(2).get("focus"));
        TestBackend.waitFor(() -> reward.ll_tuijian_nodata.getVisibility() == View.VISIBLE);
    }

    @Test
    public void collectedFeedGainsAndLosesTheVideo() throws Exception {
        VideoItemFragment recommend = recommend();
        VideoItemFragment.HtypVideoListAdapter.VideoViewHolder row = row(recommend.rvRecyclerView, 0);
        // Collecting raises video 7's count from 1 to 2 and selects the icon.
        row.collection_line.performClick();
        TestBackend.waitFor(() -> "2".equals(text(row.collection_num)));
        assertTrue(row.collection_ima.isSelected());

        // The collected feed then holds 7 ahead of 4, the video user 1 had already collected.
        VideoItemCollectionFragment collected = feed(open("我的收藏视频"), VideoItemCollectionFragment.class);
        TestBackend.waitFor(() -> ids(collected.videoAdapter.getData()).equals("7 4 "));
        idle();
        VideoItemCollectionFragment.HtypVideoListAdapter.VideoViewHolder collectedRow = row(collected.rvRecyclerView, 0);
        // Uncollecting from inside the collected feed drops 7 from that list and from the server,
        // and the recommend feed's row for 7 reads collection "0".
        collectedRow.collection_line.performClick();
        TestBackend.waitFor(() -> ids(collected.videoAdapter.getData()).equals("4 "));
        assertFalse(has("video_collections", "video_id", 7));
        idle();
        // The holder is fetched again because position 0 now shows video 4, whose intro is
        // checked.
        collectedRow = row(collected.rvRecyclerView, 0);
        assertEquals("好物开箱", text(collectedRow.video_intro));
        assertEquals("0", recommend.videoAdapter.getData().get(0).get("collection"));
    }

    @Test
    public void commentsListAndPost() throws Exception {
        VideoItemFragment recommend = recommend();
        VideoItemFragment.HtypVideoListAdapter.VideoViewHolder row = row(recommend.rvRecyclerView, 0);
        // Opens the comment popup; its list loads two comments, newest first.
        row.comment_line.performClick();
        View pop = popup().getContentView();
        RecyclerView comments = pop.findViewById(R.id.recycler_view);
        waitWithAnimations(() -> comments.getChildCount() == 2);
        assertEquals("这是哪里的海边？", firstComment(comments));

        EditText edit = pop.findViewById(R.id.comment_edit);
        // A blank comment is refused with a toast and nothing is sent.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // A real comment raises the row's count from 2 to 3, is stored for user 1, and then heads
        // the reloaded list.
        edit.setText("真好看");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestBackend.waitFor(() -> "3".equals(text(row.comment_num)));
        assertTrue(has("video_comments", "content", "真好看"));
        waitWithAnimations(() -> comments.getAdapter().getItemCount() == 3 && "真好看".equals(firstComment(comments)));
    }

    @Test
    public void shareReportsSuccessAndToastsFailure() throws Exception {
        VideoItemFragment recommend = recommend();
        VideoItemFragment.HtypVideoListAdapter.VideoViewHolder row = row(recommend.rvRecyclerView, 0);
        row.share_line.performClick();
        TestBackend.waitFor(() -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        // A share to the first target raises video 7's share count on the server to 4.
        pop.findViewById(R.id.wecha_line).performClick();
        TestBackend.waitFor(() -> "4".equals(String.valueOf(server.find("videos", "id", 7).get("shares"))));

        // With invite.png gone from the server's files, the next share fails with a toast and the
        // count stays at 4.
        server.files.remove("invite.png");
        pop.findViewById(R.id.pyq_line).performClick();
        TestBackend.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.find("videos", "id", 7).get("shares"));
    }

    @Test
    public void collectedAndFollowedFeedsLoad() throws Exception {
        // Before any change, user 1's collected feed holds only video 4, and its first row plays
        // by itself.
        VideoItemCollectionFragment collected = feed(open("我的收藏视频"), VideoItemCollectionFragment.class);
        TestBackend.waitFor(() -> ids(collected.videoAdapter.getData()).equals("4 "));
        idle();
        VideoItemCollectionFragment.HtypVideoListAdapter.VideoViewHolder row = row(collected.rvRecyclerView, 0);
        assertSame(row.mp_video, Jzvd.CURRENT_JZVD);
        assertGoodsGapsStayAfterARebind(collected.rvRecyclerView);

        // Following author 201 lets the followed feed show 7, 5 and 4, then page on to 1 and stop
        // there after two end-of-list swipes.
        server.table("video_follows").add(new HashMap<>(Map.of("user_id", 1, "author_id", 201)));
        VideoItemFocusFragment followed = feed(open("我的关注视频"), VideoItemFocusFragment.class);
        TestBackend.waitFor(() -> ids(followed.videoAdapter.getData()).equals("7 5 4 "));
        idle();
        VideoItemFocusFragment.HtypVideoListAdapter.VideoViewHolder first = row(followed.rvRecyclerView, 0);
        assertSame(first.mp_video, Jzvd.CURRENT_JZVD);
        assertGoodsGapsStayAfterARebind(followed.rvRecyclerView);
        settleOnLastRow(followed.rvRecyclerView, 2);
        assertRowsStay(followed.videoAdapter::getData, "7 5 4 1 ");
        // Rebuilding both views must not throw.
        buildViewAgain(collected);
        buildViewAgain(followed);
    }

    /** Settles the list on its last row as a swipe that ends there does, the given times in a row, then lets replies in. */
    private static void settleOnLastRow(RecyclerView list, int times) throws Exception {
        // scrollToPosition alone changes no scroll state, so the state changes a finished swipe
        // makes are fed to the list through the private setScrollState; each DRAGGING then IDLE
        // pair reaches the scroll listeners as one swipe that ended on the last row. The sleep
        // gives the backend time to answer, and idle() delivers the replies.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        for (int i = 0; i < times; i++) {
            state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
            state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        }
        Thread.sleep(500);
        idle();
    }

    /** Waits for the rows, then lets any later reply in; the rows stay these. */
    private static void assertRowsStay(Supplier<List<HashMap>> rows, String expected) throws InterruptedException {
        // The sleep and idle after the first match let any extra or duplicate reply arrive, so the
        // final assert sees rows that changed late.
        TestBackend.waitFor(() -> ids(rows.get()).equals(expected));
        Thread.sleep(500);
        idle();
        assertEquals(expected, ids(rows.get()));
    }

    /** Binds the rows again; the goods strip of the first row keeps its one gap. */
    private static void assertGoodsGapsStayAfterARebind(RecyclerView feed) {
        // notifyDataSetChanged binds every row again; if each bind added a spacing decoration, the
        // first row's goods strip would report 2 here instead of 1.
        feed.getAdapter().notifyDataSetChanged();
        idle();
        RecyclerView goods = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.good_recycle_view);
        assertEquals(1, goods.getItemDecorationCount());
    }

    /** Destroys the page's view and builds it again, as a pager does with a page it keeps. */
    private static void buildViewAgain(Fragment page) {
        // commitNow on detach then attach runs at once, destroying the view and calling
        // onCreateView again on the same fragment instance.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
    }

    /** Waits for replies while the clock runs on, for what animates (the comments' pull to refresh). */
    private static void waitWithAnimations(BooleanSupplier condition) throws InterruptedException {
        // Each poll moves the clock 200 ms, so animations such as pull to refresh finish and their
        // posted work runs.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static void idle() {
        // Moves the main looper's clock 3 seconds and runs every post that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private VideoItemFragment recommend() throws Exception {
        VideoItemFragment recommend = find(videoTab().getChildFragmentManager(), VideoItemFragment.class);
        TestBackend.waitFor(() -> ids(recommend.videoAdapter.getData()).equals("7 6 5 "));
        idle();
        return recommend;
    }

    @SuppressWarnings("unchecked")
    private static <H> H row(RecyclerView list, int position) {
        // Unchecked cast to whatever holder type the caller declares; returns null when the
        // position has no laid-out row.
        return (H) list.findViewHolderForAdapterPosition(position);
    }

    private static String firstComment(RecyclerView comments) {
        // Child 0 is the top visible comment.
        return text(comments.getChildAt(0).findViewById(R.id.comment_content));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private boolean has(String table, String field, Object value) {
        // Matches only rows of user 1, and compares as strings so an id stored as 7 or as "7"
        // matches either.
        return server.table(table).stream().anyMatch(r -> "1".equals(String.valueOf(r.get("user_id")))
                && String.valueOf(value).equals(String.valueOf(r.get(field))));
    }

    private static PopupWindow popup() {
        // The most recent popup the app has shown, whichever row opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of the mine page and starts the screen it opens. */
    private FragmentActivity open(String name) throws Exception {
        // The mine tab has to be shown before its rows can be tapped.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = TestBackend.tapMineRow(main, name);
        // Builds the activity from the started intent and runs it through setup, which in this
        // test runner does not happen when the intent is started.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentActivity) activity;
    }

    private static <T extends Fragment> T feed(FragmentActivity activity, Class<T> type) {
        // Collected and followed screens hold their feed inside a VideoFeedHostFragment, so the
        // search goes one level down.
        return find(find(activity.getSupportFragmentManager(), VideoFeedHostFragment.class).getChildFragmentManager(), type);
    }

    private VideoFragment videoTab() {
        main.findViewById(R.id.tab_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(main.getSupportFragmentManager(), VideoFragment.class);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Looks only at the manager's own fragments, not nested ones, and returns the first match
        // in list order.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Each id is followed by a space, so rows 7, 6, 5 give "7 6 5 " and an empty list gives "".
     */
    static String ids(List<HashMap> rows) {
        StringBuilder s = new StringBuilder();
        for (HashMap row : rows) {
            s.append(row.get("id")).append(' ');
        }
        return s.toString();
    }
}
