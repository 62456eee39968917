/*
 * Tests the user's video list opened from the mine tab's row. It covers skeleton rows while the
 * first reply is held, paging as the list scrolls, the empty layout, deleting in edit mode on the
 * device and on the server, and opening the player at a tapped position. setUp signs in user
 * 13800000001 and copies video 3 into ids 8 to 11, so the list spans two pages with a third, empty
 * page after them. The list's data comes from the fragment's adapter by reflection, and rows are
 * compared as id strings built by VideoFeedTest.ids, each id followed by one space.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.BackendServer;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyVideoFragmentTest {
    /** Page 1 (three videos in two columns) fills it, so more videos load only when the list is scrolled. */
    private static final String SHORT_SCREEN = "h280dp";
    private BackendServer server;
    private FragmentContainerActivity host;
    private MyVideoFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000001");
        // Besides video 3, four more of the signed-in user: newest first, three a page, they are 11 10 9 | 8 3.
        for (int id = 8; id <= 11; id++) {
            // A shallow copy, so the new rows share every field of video 3, owner included, except
            // their id.
            Map<String, Object> video = new LinkedHashMap<>(server.find("videos", "id", 3));
            video.put("id", id);
            server.table("videos").add(video);
        }
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    private void open() {
        // Reached through the real mine row, so the fragment receives the same intent the app
        // would send. FragmentContainerActivity places it in content_view.
        host = Robolectric.buildActivity(FragmentContainerActivity.class, TestBackend.tapMineRow(TestBackend.mineTab(), "我的视频")).setup().get();
        fragment = (MyVideoFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_view);
        idle();
    }

    private void openWithPageOne() throws Exception {
        open();
        pageOne();
    }

    private void pageOne() throws Exception {
        // Page 1 has arrived once the ids begin with 11 10 9; the trailing space keeps 1 from
        // matching 11.
        TestBackend.waitFor(() -> ids().startsWith("11 10 9 "));
        idle();
    }

    /** The rows of the list (the fragment keeps its adapter to itself). */
    @SuppressWarnings("unchecked")
    private List<HashMap> data() {
        try {
            Field adapter = MyVideoFragment.class.getDeclaredField("mAdapter");
            adapter.setAccessible(true);
            // Reflection depends on the field name mAdapter; if it is missing, the lookup fails
            // with IllegalStateException.
            return ((MyCommonAdapter<HashMap>) adapter.get(fragment)).getData();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String ids() {
        return VideoFeedTest.ids(data());
    }

    private View row(int position, int id) {
        RecyclerView.ViewHolder holder = fragment.rvRecyclerview.findViewHolderForAdapterPosition(position);
        // A holder is null when the row is not laid out, for example when it is off screen or not
        // yet bound.
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView.findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMineRowLoadsPageOneOverTheSkeletonAndLoadsMoreAtTheEnd() throws Exception {
        // The lock is on the server object itself, and the first reply stays held until this block
        // ends.
        synchronized (server) {
            // The backend holds the first reply: ten skeleton rows, which keep the load-more footer out of view.
            open();
            // The ten rows are placeholders, not videos.
            assertEquals(10, data().size());
            // The skeleton thumbnail carries a background that the real row no longer has.
            assertNotNull(row(0, R.id.thumb_1).getBackground());
        }
        pageOne();
        assertNull(row(0, R.id.thumb_1).getBackground());
        assertEquals("我的视频", fragment.titleBar_title.getText().toString());

        // Scrolling to the footer after three videos triggers the load of page 2.
        fragment.rvRecyclerview.scrollToPosition(3);
        TestBackend.waitFor(() -> ids().equals("11 10 9 8 3 "));
        // Position 5 follows the five videos, so it is the footer, and reaching it asks for page
        // 3.
        fragment.rvRecyclerview.scrollToPosition(5);
        idle();
        // row asserts that positions 3 and 4 are bound, meaning page 2's videos are drawn.
        row(3, R.id.vidoe_thum);
        row(4, R.id.vidoe_thum);
        // Page 3 is empty: the footer says there is no more, and the list keeps each video once.
        TestBackend.waitFor(() -> fragment.rvRecyclerview.findViewHolderForAdapterPosition(5) != null
                && fragment.rvRecyclerview.getAdapter().getItemViewType(5) != fragment.rvRecyclerview.getAdapter().getItemViewType(0));
        // The empty third page leaves the five ids unchanged, with no repeats.
        assertEquals("11 10 9 8 3 ", ids());
    }

    @Test
    public void noVideosShowTheEmptyLayoutAndBackCloses() throws Exception {
        // A second login replaces the token; this user has no videos, so the empty layout should
        // appear.
        TestBackend.login(server, "13800000002");
        open();
        TestBackend.waitFor(() -> fragment.nomessageLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.rvRecyclerview.getVisibility());

        // Back must close the host activity, not just the fragment.
        fragment.titleBar_back.performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    @Config(qualifiers = SHORT_SCREEN)
    public void editModeDeletesMyVideoHereAndOnTheServer() throws Exception {
        // The likes, collections and comments tied to video 10 check that deleting it also removes
        // them on the server.
        server.table("video_likes").add(Map.of("user_id", 2, "video_id", 10));
        server.table("video_collections").add(Map.of("user_id", 2, "video_id", 10));
        server.table("video_comments").add(Map.of("id", 9, "video_id", 10, "user_id", 2, "content", "好看", "created_at", "2026-03-08 10:00"));
        openWithPageOne();
        // The delete icons stay hidden until edit mode is on.
        assertEquals(View.GONE, row(0, R.id.close_ima).getVisibility());
        fragment.right_text_layout.performClick();
        idle();
        assertEquals("完成", fragment.right_text.getText().toString());
        assertEquals(View.VISIBLE, row(0, R.id.close_ima).getVisibility());

        // Row 1 is video 10.
        row(1, R.id.close_ima).performClick();
        // Only 11 and 9 remain, because the short screen never scrolled far enough to load page
        // 2's 8 and 3.
        TestBackend.waitFor(() -> ids().equals("11 9 "));
        assertNull(server.find("videos", "id", 10));
        assertNull(server.find("video_likes", "video_id", 10));
        assertNull(server.find("video_collections", "video_id", 10));
        assertNull(server.find("video_comments", "video_id", 10));

        // Signed in as another user now: the server refuses to delete a video that is not theirs.
        TestBackend.login(server, "13800000002");
        // The new token takes effect on the next request.
        idle();
        // Row 0 is video 11, which belongs to user 1, not to the newly signed-in user.
        row(0, R.id.close_ima).performClick();
        TestBackend.waitFor(() -> "只能删除自己的视频".equals(ShadowToast.getTextOfLatestToast()));
        // A refused delete leaves the list as it was.
        assertEquals("11 9 ", ids());
        assertNotNull(server.find("videos", "id", 11));

        // A second tap leaves edit mode and hides the icons again.
        fragment.right_text_layout.performClick();
        idle();
        assertEquals("编辑", fragment.right_text.getText().toString());
        assertEquals(View.GONE, row(0, R.id.close_ima).getVisibility());
    }

    @Test
    @Config(qualifiers = SHORT_SCREEN)
    public void aTappedVideoPlaysFromThatPositionAndTheListGoesOn() throws Exception {
        openWithPageOne();
        // Clears the ClickUtils gate so the row tap is not dropped as too fast.
        TestBackend.readyForClick();
        row(1, R.id.item_layout).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The player gets the tapped index and page 2, the next page the list had not loaded yet.
        assertEquals(1, intent.getIntExtra("currentPosition", -1));
        assertEquals(2, intent.getIntExtra("page", -1));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoItemFragment feed = (VideoItemFragment) player.getSupportFragmentManager().findFragmentById(R.id.content_view);
        // The player loads its own feed and must reach all five videos.
        TestBackend.waitFor(() -> VideoFeedTest.ids(feed.videoAdapter.getData()).equals("11 10 9 8 3 "));
        idle();
        assertNotNull(feed.rvRecyclerView.findViewHolderForAdapterPosition(1));
        // The first laid-out child is position 1, so the player opened at the tapped video.
        assertEquals(1, feed.rvRecyclerView.getChildAdapterPosition(feed.rvRecyclerView.getChildAt(0)));
    }
}
