/*
 * Robolectric tests of the two share screens that a goods detail screen opens, each run against a
 * fresh backend. They cover the image picker with its count and select-all box, the share text
 * built from the checked boxes, copying to the clipboard, share targets, saving images to the
 * app's pictures folder, and the auto-send queue kept by the backend. share() reuses
 * ShopInfoActivityTest's helpers to open a detail screen, tap a button and build whichever screen
 * the started intent names. clip() reads the clipboard's first item.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import backend.BackendServer;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /** Opens the detail screen of a good from its goods strip, taps the button and opens the share screen it starts. */
    private <T extends ShareActivity_2> T share(Class<? extends BaseShopInfoActivity> detailClass, int id, int button) throws Exception {
        BaseShopInfoActivity detail = ShopInfoActivityTest.open(detailClass, ShopInfoActivityTest.stripGood(server, id));
        detail.findViewById(button).performClick();
        ShopInfoActivityTest.idle();
        Intent intent = ShopInfoActivityTest.next(detail);
        // The class comes from the started intent, so one helper covers ShareActivity_2 and
        // ShareActivityV3_2; the unchecked cast lets the caller choose the type.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits until the image list has items, then drains the main looper again before the
        // test's first tap.
        TestBackend.waitFor(() -> activity.listView.getAdapter().getItemCount() > 0);
        ShopInfoActivityTest.idle();
        return activity;
    }

    static String clip(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails if nothing has been copied yet, because getPrimaryClip then gives null.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void imagesSelectAllAndTheCount() throws Exception {
        ShareActivity_2 activity = share(ShopTaobaoInfoactivity.class, 101, R.id.share_layout);
        // One image starts selected. Tapping the third row adds one more, yet select-all stays off
        // until all three are chosen.
        assertEquals("已选1张", activity.selectImg_txt.getText().toString());

        activity.listView.getChildAt(2).performClick();
        assertEquals("已选2张", activity.selectImg_txt.getText().toString());
        assertFalse(activity.quanxuan_box.isChecked());

        activity.quanxuan_box.performClick();
        assertEquals("已选3张", activity.selectImg_txt.getText().toString());
        assertEquals(3, activity.chosenImages().size());
        // A second tap on select-all clears every choice, so the count drops to 0.
        activity.quanxuan_box.performClick();
        assertEquals("已选0张", activity.selectImg_txt.getText().toString());
    }

    @Test
    public void theCheckBoxesChangeTheTextAndCopyCopiesIt() throws Exception {
        ShareActivity_2 activity = share(ShopTaobaoInfoactivity.class, 101, R.id.share_layout);
        String text = activity.getShareText();
        // The default text is the title and price lines, then the tkl, the download link and the
        // recommendation text, with no estimated earnings line.
        assertTrue(text, text.startsWith("加厚保温杯 316不锈钢 500ml\n原价：¥69.00\n券后价：¥49.00"));
        assertTrue(text.contains("￥Yq7kP2mXa9F￥") && text.contains("下载APP：" + server.url() + "/download")
                && text.contains("淘宝好物推荐") && !text.contains("预估收益"));

        ((android.widget.CheckBox) activity.findViewById(R.id.show_shouyi_box)).setChecked(true);
        ((android.widget.CheckBox) activity.findViewById(R.id.show_tkl_box)).setChecked(false);
        ((android.widget.CheckBox) activity.findViewById(R.id.show_path_box)).setChecked(false);
        ((android.widget.CheckBox) activity.findViewById(R.id.show_tjwa_box)).setChecked(false);
        // With earnings turned on and the tkl, path and tjwa boxes off, the text is exactly the
        // three price lines followed by 预估收益.
        assertEquals("加厚保温杯 316不锈钢 500ml\n原价：¥69.00\n券后价：¥49.00\n预估收益：¥5.88", activity.getShareText());

        activity.findViewById(R.id.copy_wenan_button).performClick();
        assertEquals(activity.getShareText(), clip(activity));
        assertEquals("文案复制成功", ShadowToast.getTextOfLatestToast());
        // Idles between the two copy buttons so the second tap is not dropped as a repeat of the
        // first.
        ShopInfoActivityTest.idle();
        activity.cope_tkl.performClick();
        assertEquals("￥Yq7kP2mXa9F￥", clip(activity));
        assertEquals("淘口令复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodWithoutTklSharesItsCouponLink() throws Exception {
        ShareActivity_2 activity = share(ShopJingDongInfoactivity.class, 201, R.id.share_layout);
        // Good 201 has no tkl, so its checkbox row and copy button are hidden, and the text
        // carries the coupon link instead.
        assertEquals(View.GONE, activity.tkl_checkbox_layout.getVisibility());
        assertEquals(View.GONE, activity.cope_tkl.getVisibility());
        assertTrue(activity.getShareText().contains("领券下单：" + server.url() + "/coupon/201"));
    }

    @Test
    public void shareTargetsGoThroughTheShareManager() throws Exception {
        ShareActivity_2 activity = share(ShopPddInfoactivity.class, 302, R.id.share_layout);
        activity.findViewById(R.id.weinxin_layout).performClick();
        TestBackend.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat succeeds with the preselected image. After two taps on select-all nothing is
        // chosen, and the moments target reports 分享失败.
        activity.quanxuan_box.performClick();
        activity.quanxuan_box.performClick();
        activity.findViewById(R.id.pyq_layout).performClick();
        TestBackend.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveKeepsTheChosenImages() throws Exception {
        ShareActivity_2 activity = share(ShopPddInfoactivity.class, 302, R.id.share_layout);
        activity.quanxuan_box.performClick();
        activity.findViewById(R.id.bc_layout).performClick();
        TestBackend.waitFor(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (String name : new String[]{"goods_green.png", "goods_blue.png", "goods_red.png"}) {
            // Each saved file must have the same length as the backend's bytes for that name,
            // showing the whole image was written.
            assertEquals(server.files.get(name).length, new File(dir, name).length());
        }
    }

    @Test
    public void autoSendQueuesOnTheServer() throws Exception {
        // Auto-send is refused when signed out, so this test logs in first.
        TestBackend.login(server, "13800000001");
        // For good 103, the auto_send_chadui_iv button opens ShareActivityV3_2 with its queue
        // panel shown and the chadui option preselected.
        ShareActivityV3_2 activity = share(ShopTaobaoInfoactivity.class, 103, R.id.auto_send_chadui_iv);
        assertEquals(View.VISIBLE, activity.fadan_layout.getVisibility());
        assertTrue(activity.findViewById(R.id.auto_send_chadui_layout).isSelected());
        // table returns the backend's stored list, so later assertions see the rows the app adds.
        List<Map<String, Object>> queue = server.table("goods_send_queue");

        activity.findViewById(R.id.auto_send_paidui_layout).performClick();
        TestBackend.waitFor(() -> "已加入发单队列，第1位发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getShareText(), queue.get(0).get("content"));
        // The queued images are full addresses on this backend, for the one chosen file.
        assertEquals(server.url() + "/files/goods_blue.png", queue.get(0).get("images"));
        ShopInfoActivityTest.idle();
        activity.findViewById(R.id.auto_send_paidui_layout).performClick();
        TestBackend.waitFor(() -> "已加入发单队列，第2位发送".equals(ShadowToast.getTextOfLatestToast()));
        ShopInfoActivityTest.idle();
        activity.findViewById(R.id.auto_send_chadui_layout).performClick();
        TestBackend.waitFor(() -> "已插队，第1位发送".equals(ShadowToast.getTextOfLatestToast()));
        // Rows 1 and 2 were appended at the end; the chadui send puts row 3 at the head, ahead of
        // both.
        assertEquals(3, queue.get(0).get("id"));
        ShopInfoActivityTest.idle();
        activity.findViewById(R.id.auto_send_pyq_layout).performClick();
        TestBackend.waitFor(() -> "已加入朋友圈队列，第1位发送".equals(ShadowToast.getTextOfLatestToast()));
        // The moments send becomes the fourth row, with target moments and a queue position of its
        // own, 1.
        assertEquals("moments", queue.get(3).get("target"));
    }

    @Test
    public void autoSendSignedOutIsRefused() throws Exception {
        ShareActivityV3_2 activity = share(ShopPddInfoactivity.class, 301, R.id.auto_send_pyq_iv);
        activity.findViewById(R.id.auto_send_pyq_layout).performClick();
        TestBackend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request left the queue table empty.
        assertTrue(server.table("goods_send_queue").isEmpty());
    }
}
