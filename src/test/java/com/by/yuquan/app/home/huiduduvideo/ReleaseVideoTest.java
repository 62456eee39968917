/*
 * Tests publishing a video against a fresh backend with user 13800000001 signed in. setUp writes
 * the fixed VIDEO bytes to clip.mp4 in the cache dir and registers a 16 by 9 frame for that path
 * with Robolectric's media retriever shadow, so a cover image can be made. The cases are release
 * from the video tab's upload button, the description checks and the goods-picker link, a failed
 * upload, picking a file that is not .mp4, and goods chosen across pages and a search being sent
 * with the next release. pick answers the chooser with the file's Uri, and release then adds the
 * description and submits.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import backend.BackendServer;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReleaseVideoTest {
    /**
     * These bytes are compared byte for byte after upload and after picking.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
    private BackendServer server;
    private File video;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000001");
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), VIDEO);
        // Registered at time 1 for this exact path; a path without a frame gets no bitmap from the
        // retriever.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    @Test
    public void releaseFromTheUploadButtonShowsTheVideoInRecommend() throws Exception {
        MainTabAcitivity main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        main.findViewById(R.id.tab_video).performClick();
        idle();
        VideoItemFragment recommend = (VideoItemFragment) find(main, VideoItemFragment.class);
        // The recommend feed must hold its three videos first, so the new video taking index 0
        // later shows that the feed refreshed.
        TestBackend.waitFor(() -> recommend.videoAdapter.getData().size() == 3);
        main.findViewById(R.id.up_vidoe_line).performClick();
        // start also asserts that the upload button opened ReleaseVideoActivity.
        ReleaseVideoActivity release = start(shadowOf(main).getNextStartedActivity(), ReleaseVideoActivity.class);

        release(release, "新视频");
        TestBackend.waitFor(release::isFinishing);
        Map<String, Object> row = server.find("videos", "remark", "新视频");
        // user_id 1 is the signed-in user.
        assertEquals(1, row.get("user_id"));
        // No goods were chosen, so the goods list is empty.
        assertEquals("[]", String.valueOf(row.get("goods")));
        // name keeps the part after /files/, so the link's file key finds the uploaded bytes; a
        // link ending in /files/a.mp4 gives a.mp4.
        assertArrayEquals(VIDEO, server.files.get(name(row.get("link"))));
        // The cover made from the registered frame must not be empty.
        assertTrue(server.files.get(name(row.get("image"))).length > 0);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The recommend list refreshes with the new video first.
        TestBackend.waitFor(() -> row.get("id").equals(recommend.videoAdapter.getData().get(0).get("id")));
    }

    @Test
    public void descriptionIsCountedAndCheckedBeforeTheVideoAndGoodsOpenTheWebPicker() throws Exception {
        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class).setup().get();
        // With an empty description, the description check comes before the video check.
        release.submitVideo.performClick();
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());
        char[] text = new char[60];
        Arrays.fill(text, '好');
        release.videoEdit.setText(new String(text));
        // 60 characters go in, but the field keeps only 50.
        assertEquals(50, release.videoEdit.getText().length());
        assertEquals("50/50", release.vidoe_text_num.getText().toString());
        // 49 characters plus five spaces count as 49, so the trailing spaces are not counted.
        release.videoEdit.setText(new String(text, 0, 49) + "     ");
        assertEquals("49/50", release.vidoe_text_num.getText().toString());
        release.submitVideo.performClick();
        // The missing video is the next error, and no dialog means no upload started.
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        release.videoShopName.performClick();
        Intent web = shadowOf(release).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        // The goods picker is a web page on the backend with a fixed STREAMID.
        assertEquals(server.url() + "/uqWeb/html/live_telecast/select_goodts.html?STREAMID=254", web.getStringExtra("url"));
    }

    @Test
    public void failedUploadShowsItsCodeClosesTheDialogAndRegistersNothing() throws Exception {
        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class).setup().get();
        pick(release);
        // Deleting the picked file makes the upload fail, and the toast then shows the code -1.
        assertTrue(video.delete());
        release.videoEdit.setText("上传不了");
        release.submitVideo.performClick();
        // The progress dialog is up while the upload runs, and the wait below lasts until it
        // closes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发布失败，错误码：-1", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the user can try again.
        assertFalse(release.isFinishing());
        // A failed upload creates no video row.
        assertNull(server.find("videos", "remark", "上传不了"));
    }

    @Test
    public void pickingAVideoThatIsNoMp4KeepsItsBytes() throws Exception {
        File mov = new File(video.getParent(), "clip.mov");
        Files.write(mov.toPath(), VIDEO);
        video = mov;
        ShadowMediaMetadataRetriever.addFrame(mov.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        pick(Robolectric.buildActivity(ReleaseVideoActivity.class).setup().get());
        // Picking a file that is not .mp4 leaves its bytes untouched.
        assertArrayEquals(VIDEO, Files.readAllBytes(mov.toPath()));
    }

    @Test
    public void chosenGoodsFromTwoPagesAndASearchGoUnderTheNextRelease() throws Exception {
        MainTabAcitivity main = TestBackend.mineTab();
        ChoseShopActivity chooser = start(TestBackend.tapMineRow(main, "选择商品"), ChoseShopActivity.class);
        ChoseShopFragment shop = (ChoseShopFragment) find(chooser, ChoseShopFragment.class);
        ChoseShopListFragment taobao = (ChoseShopListFragment) find(chooser, ChoseShopListFragment.class);
        RecyclerView list = taobao.getView().findViewById(R.id.goods_recyclerview);
        // The first load gives 7 items and scrolling to the end brings 11; the item at 9 comes
        // from the second page.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(9);
        idle();
        list.findViewHolderForAdapterPosition(9).itemView.performClick();

        shop.searchEdit.setText("保温杯");
        shop.searchText.performClick();
        // The search narrows the list to a single result, which is tapped as the second choice.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        ((ViewGroup) shop.shakeTablayout.getChildAt(0)).getChildAt(1).performClick();
        idle();
        // getChildAt(0) is the tab strip's title row, so tapping its second child selects page 1.
        assertEquals(1, shop.shakeTablayout.getCurrentItem());
        // Each page is a row of the page RecyclerView, with its own goods list.
        RecyclerView mall = shop.shakeViewpager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.goods_recyclerview);
        TestBackend.waitFor(() -> mall.getAdapter().getItemCount() == 1);
        ((ViewGroup) shop.shakeTablayout.getChildAt(0)).getChildAt(0).performClick();
        idle();
        // Confirming stores the selection and returns RESULT_OK.
        shop.rightTextLayout.performClick();
        // The ids come in the order they were chosen: the second-page item, then the search
        // result.
        assertEquals("303,101", SharedPreferencesUtils.get(chooser, "liveSelectedGoodsArr", ""));
        assertEquals("2", SharedPreferencesUtils.get(chooser, "liveSelectedGoodsNum", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class).setup().get();
        release(release, "带货视频");
        TestBackend.waitFor(release::isFinishing);
        // The next release sends the stored goods.
        assertEquals("[303, 101]", String.valueOf(server.find("videos", "remark", "带货视频").get("goods")));
        assertEquals("发布成功，已添加2件商品", ShadowToast.getTextOfLatestToast());
        // The stored selection is cleared after the release, so it does not carry over to another
        // one.
        assertEquals("", SharedPreferencesUtils.get(chooser, "liveSelectedGoodsArr", ""));
    }

    /** Picks the test's video (the chooser's result) and submits the description. */
    private void release(ReleaseVideoActivity release, String remark) {
        pick(release);
        release.videoEdit.setText(remark);
        release.submitVideo.performClick();
    }

    private void pick(ReleaseVideoActivity release) {
        release.videoPlace.performClick();
        // Takes the chooser intent and delivers the test file's Uri as if the user had chosen it.
        Intent chooser = shadowOf(release).getNextStartedActivityForResult().intent;
        shadowOf(release).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Fragment find(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        // Searches the top-level fragments and their direct children only, one level deep.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String name(Object url) {
        // If /files/ is absent, indexOf gives -1, and the result is the string from index 6.
        return String.valueOf(url).substring(String.valueOf(url).indexOf("/files/") + "/files/".length());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
