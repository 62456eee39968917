/*
 * Builds a share of one good. It shows the good's share data fetched from the backend, lets the
 * user pick pictures and choose which text parts to keep, then sends pictures and text to a chat
 * app through ShareManager, copies the text, or downloads the pictures into the app's folder. The
 * share text is read back from the views at tap time, so what is visible is what gets sent. The
 * pictures live in images and the picks in selected. The adapter, the select-all box and fill all
 * change these, then redraw the list and the count.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.home.shakecoupon.BaseRecAdapter;
import com.by.yuquan.app.home.shakecoupon.BaseRecViewHolder;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.xu.my_library.ShareManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Shares the good of the extra "good": its pictures (chosen from the list) and a text made of the parts the four
 * check boxes keep, to the chat apps through ShareManager, or saved and copied.
 */
public class ShareActivity_2 extends BaseActivity {
    RecyclerView listView;
    TextView title;
    TextView tv_before_price;
    TextView tv_after_price;
    TextView tishi;
    TextView coupon_money_txt;
    RelativeLayout top_coupon_money_layout;
    TextView zaisheng_left_txt;
    TextView zaisheng_txt;
    Button cope_tkl;
    TextView downloadpath_left_txt;
    TextView downloadpath_txt;
    LinearLayout show_path_box_layout;
    TextView lingquan_txt;
    TextView tuijian_txt;
    LinearLayout zaisheng_layout;
    LinearLayout downloadpath_layout;
    LinearLayout tishi_layout;
    LinearLayout tuijian_layout;
    LinearLayout quanxuan_layout;
    CheckBox quanxuan_box;
    ScrollView scrollview_layout;
    LinearLayout tkl_checkbox_layout;
    LinearLayout show_tjwa_box_layout;
    TextView selectImg_txt;

    /**
     * The good as passed in. Only its id and type are read here, and the subclass reads them again
     * when sending.
     */
    HashMap good;
    /**
     * The 淘口令 from the last answer, copied by cope_tkl.
     */
    private String tkl = "";
    /**
     * The list handed to the adapter when it is built. fill refills this same object in place and
     * then notifies the adapter.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Picked picture addresses. Because this is a set, a picture listed twice is picked or dropped
     * as one.
     */
    private final HashSet<String> selected = new HashSet<>();
    /**
     * Created in onCreate on the main thread, so fill runs there when an answer is posted.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before the list and box are
        // used.
        setContentView(R.layout.activity_share_goods);
        unbinder = ButterKnife.bind(this);
        setTitleName("分享商品");
        good = (HashMap) getIntent().getSerializableExtra("good");
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is set before any data arrives, so the list stays empty until fill.
        listView.setAdapter(new ImageAdapter());
        quanxuan_box.setOnClickListener(this);
        initHandler();
        // Runs after initHandler, since the answer is posted to the handler.
        initData();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    fill((HashMap) msg.obj);
                }
                return false;
            }
        });
    }

    private void initData() {
        GoodService.getInstance(this).getGoodsShareInfo(String.valueOf(good.get("id")), String.valueOf(good.get("type")),
                new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap map) {
                        // The data map goes through the handler so that fill runs on the main
                        // thread.
                        handler.sendMessage(handler.obtainMessage(0, map.get("data")));
                    }

                    @Override
                    public void fail(HashMap map) {
                        ToastUtils.show(ShareActivity_2.this, String.valueOf(map.get("msg")));
                    }
                }, this));
    }

    private void fill(HashMap info) {
        title.setText(String.valueOf(info.get("title")));
        tv_before_price.setText("原价：¥" + info.get("origin_price"));
        tv_after_price.setText("券后价：¥" + info.get("price"));
        // Only the text "0" hides the coupon tag; for example, a coupon_money of 5 shows "5元券".
        boolean coupon = !"0".equals(String.valueOf(info.get("coupon_money")));
        top_coupon_money_layout.setVisibility(coupon ? View.VISIBLE : View.GONE);
        coupon_money_txt.setText(info.get("coupon_money") + "元券");
        zaisheng_txt.setText("¥" + info.get("commission"));
        downloadpath_txt.setText(String.valueOf(info.get("download_url")));
        tuijian_txt.setText(String.valueOf(info.get("recommend")));
        tkl = String.valueOf(info.get("tkl"));
        // Goods without a 淘口令 are bought through their coupon link, which the text then always holds.
        boolean hasTkl = !tkl.isEmpty();
        tkl_checkbox_layout.setVisibility(hasTkl ? View.VISIBLE : View.GONE);
        cope_tkl.setVisibility(hasTkl ? View.VISIBLE : View.GONE);
        // With a 淘口令 the line wraps it in copy instructions; without one it carries the
        // coupon_url.
        lingquan_txt.setText(hasTkl ? "复制这条信息" + tkl + "，打开【手机淘宝】即可领券下单" : "领券下单：" + info.get("coupon_url"));
        images.clear();
        // The answer's images must be an ArrayList of addresses, and their order is kept for
        // chosenImages.
        images.addAll((ArrayList<String>) info.get("images"));
        selected.clear();
        // The first picture starts picked, so a share sends one picture unless the user changes
        // it; for example, 4 images show 已选1张 with select-all off.
        if (!images.isEmpty()) {
            selected.add(images.get(0));
        }
        listView.getAdapter().notifyDataSetChanged();
        showSelected();
    }

    private void showSelected() {
        selectImg_txt.setText("已选" + selected.size() + "张");
        // Checked only when there is at least one picture and the pick count equals the picture
        // count, so an empty list never shows select-all as checked.
        quanxuan_box.setChecked(!images.isEmpty() && selected.size() == images.size());
    }

    /** The chosen pictures in the order of the list. */
    ArrayList<String> chosenImages() {
        // Walks images instead of the set, so the result follows list order, and a picked address
        // listed twice appears twice.
        ArrayList<String> chosen = new ArrayList<>();
        for (String image : images) {
            if (selected.contains(image)) {
                chosen.add(image);
            }
        }
        return chosen;
    }

    /** The share text: the shown parts of the text area. */
    String getShareText() {
        // The title and both prices always lead. Each optional part is added, on its own line,
        // only while its view is visible.
        StringBuilder text = new StringBuilder().append(title.getText()).append('\n').append(tv_before_price.getText())
                .append('\n').append(tv_after_price.getText());
        if (zaisheng_layout.getVisibility() == View.VISIBLE) {
            text.append('\n').append(zaisheng_left_txt.getText()).append(zaisheng_txt.getText());
        }
        if (lingquan_txt.getVisibility() == View.VISIBLE) {
            text.append('\n').append(lingquan_txt.getText());
        }
        if (downloadpath_layout.getVisibility() == View.VISIBLE) {
            text.append('\n').append(downloadpath_left_txt.getText()).append(downloadpath_txt.getText());
        }
        if (tuijian_layout.getVisibility() == View.VISIBLE) {
            text.append('\n').append(tuijian_txt.getText());
        }
        return text.toString();
    }

    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    void cope_tkl() {
        copy(tkl);
        ToastUtils.showCenter(this, "淘口令复制成功");
    }

    void onFuzhiClick() {
        copy(getShareText());
        ToastUtils.showCenter(this, "文案复制成功");
    }

    /** 收益, 下载地址, 淘口令 and 推荐文案 each show or hide their part of the text. */
    void onCheckBoxCheckedChanged(CompoundButton button, boolean checked) {
        // Each box only toggles a view's visibility, and getShareText reads that visibility back,
        // so no separate flags are kept.
        int visibility = checked ? View.VISIBLE : View.GONE;
        switch (button.getId()) {
            case R.id.show_shouyi_box:
                zaisheng_layout.setVisibility(visibility);
                break;
            case R.id.show_path_box:
                downloadpath_layout.setVisibility(visibility);
                break;
            case R.id.show_tkl_box:
                lingquan_txt.setVisibility(visibility);
                break;
            case R.id.show_tjwa_box:
                tuijian_layout.setVisibility(visibility);
                break;
        }
    }

    void shareLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.bc_layout:
                // Saves the chosen pictures without copying any text.
                saveImages("图片已保存");
                break;
            case R.id.down_copy_wenan_layout:
                // Copies the text at once on the main thread, then saves the pictures in the
                // background.
                copy(getShareText());
                saveImages("图片已保存，文案已复制");
                break;
            case R.id.weinxin_layout:
                // The row chooses both the scene and the platform: 0 for the weinxin and qq rows,
                // 1 for the pyq and qqkongjian rows.
                share(0, "wchat");
                break;
            case R.id.pyq_layout:
                share(1, "wchat");
                break;
            case R.id.qq_layout:
                share(0, "qq");
                break;
            case R.id.qqkongjian_layout:
                share(1, "qq");
                break;
        }
    }

    private void share(int scene, String platform) {
        // Takes the chosen pictures and the current text at tap time; the outcome only produces a
        // toast.
        new ShareManager(this).setShareImage(scene, chosenImages(), getShareText(), platform, new ShareManager.ShareLister() {
            @Override
            public void success() {
                ToastUtils.show(ShareActivity_2.this, "分享成功");
            }

            @Override
            public void fail() {
                ToastUtils.show(ShareActivity_2.this, "分享失败");
            }
        });
    }

    /** Saves the chosen pictures into the app's pictures folder. */
    private void saveImages(final String done) {
        // The chosen list and the folder are read on the main thread before the worker starts, so
        // later taps do not change this save.
        final ArrayList<String> chosen = chosenImages();
        final File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With nothing chosen, the save reports 保存失败.
                boolean ok = !chosen.isEmpty();
                byte[] buffer = new byte[8192];
                for (String image : chosen) {
                    // Each file is named by the address after its last '/', so ".../a/b.jpg" is
                    // saved as b.jpg; two addresses with the same ending write to the same file.
                    File file = new File(dir, image.substring(image.lastIndexOf('/') + 1));
                    try (InputStream in = new URL(image).openStream(); OutputStream out = new FileOutputStream(file)) {
                        // Copies 8192 bytes at a time until the stream reports its end.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } catch (IOException e) {
                        // One failed picture marks the whole save as failed, but the loop goes on
                        // with the rest.
                        ok = false;
                    }
                }
                ToastUtils.show(ShareActivity_2.this, ok ? done : "保存失败");
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Sets the picks to all or none from the box's new state, which drops any partial choice.
        if (v.getId() == R.id.quanxuan_box) {
            selected.clear();
            if (quanxuan_box.isChecked()) {
                selected.addAll(images);
            }
            listView.getAdapter().notifyDataSetChanged();
            showSelected();
        }
    }

    class ImageAdapter extends BaseRecAdapter<String, ImageAdapter.ViewHolder> {
        ImageAdapter() {
            // The adapter gets the images list itself, the same list that fill refills.
            super(images);
        }

        @Override
        public void onHolder(ViewHolder holder, final String image, int position) {
            Glide.with(context).load(image).into(holder.share_img);
            // The box mirrors the set for the bound picture; every tap redraws all items.
            holder.share_img_box.setChecked(selected.contains(image));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the pick: remove succeeds when the picture is already picked, and
                    // otherwise the picture is added.
                    if (!selected.remove(image)) {
                        selected.add(image);
                    }
                    // The whole list and the count are redrawn, so a duplicate address and the
                    // select-all box stay in step.
                    notifyDataSetChanged();
                    showSelected();
                }
            });
        }

        @Override
        public ViewHolder onCreateHolder() {
            return new ViewHolder(getViewByRes(R.layout.item_share_goods_image));
        }

        class ViewHolder extends BaseRecViewHolder {
            private ImageView share_img;
            private CheckBox share_img_box;

            ViewHolder(View itemView) {
                super(itemView);
                share_img = itemView.findViewById(R.id.share_img);
                share_img_box = itemView.findViewById(R.id.share_img_box);
            }
        }
    }
}
