/*
 * Shows goods cards under a video and opens a detail screen when a card is tapped. Each bind sizes
 * the card from the item count, loads the thumbnail, and fills the title and price from the map at
 * that position. It also sets a click listener that picks the target screen from the map's type
 * value. Native detail screens receive the whole map, while every other type only passes the id
 * inside a web page address.
 */
package com.by.yuquan.app.home.huiduduvideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.home.shakecoupon.BaseRecAdapter;
import com.by.yuquan.app.home.shakecoupon.BaseRecViewHolder;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ScreenTools;

import java.util.HashMap;
import java.util.List;

public class VideoGoodsAdapter extends BaseRecAdapter<HashMap, VideoGoodsAdapter.ViewHolder> {

    public VideoGoodsAdapter(List<HashMap> data) {
        super(data);
    }

    @Override
    public void onHolder(VideoGoodsAdapter.ViewHolder holder, HashMap video, int position) {
        String title = String.valueOf(video.get("title"));
        String thumb = String.valueOf(video.get("thumb"));
        String origin_price = String.valueOf(video.get("origin_price"));
        String type = String.valueOf(video.get("type"));
        String id = String.valueOf(video.get("id"));

        // The row view's context is captured here, and the click listener later uses it to start
        // the chosen screen.
        Context mcontext=holder.itemView.getContext();
        ScreenTools screentools= ScreenTools.instance(holder.itemView.getContext());
        ViewGroup.LayoutParams param = holder.good_single_line.getLayoutParams(); //取控件当前的布局参数
        // With more than one item, 160 dp is taken off the screen width; a single item loses only
        // 100 dp. For example, on a 1080 px screen where dip2px(160) returns 480, the card is 600
        // px wide.
        if (getData().size()>1){
            param.width = screentools.getScreenWidth()-screentools.dip2px(160);
        }else {
            param.width = screentools.getScreenWidth()-screentools.dip2px(100);
        }
        holder.good_single_line.setLayoutParams(param);

        Glide.with(context).load(thumb).into(holder.good_ima);
        holder.good_title.setText(title);
        holder.money_txt.setText(origin_price);

        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Type 11 or 12 opens ShopTaobaoInfoactivity, 21 opens ShopJingDongInfoactivity and 31
            // opens ShopPddInfoactivity, each with the map as the good extra. A missing type reads
            // as "null" and, like any other value, falls through to the web view with the id in
            // the address.
            if ("12".equals(type) || "11".equals(type)) {
                intent.setClass(mcontext, ShopTaobaoInfoactivity.class);
                intent.putExtra("good", video);
            } else if ("21".equals(type)) {
                intent.setClass(mcontext, ShopJingDongInfoactivity.class);
                intent.putExtra("good", video);
            } else if ("31".equals(type)) {
                intent.setClass(mcontext, ShopPddInfoactivity.class);
                intent.putExtra("good", video);
            } else {
                intent.setClass(mcontext, AutoWebViewActivity1.class);
                intent.putExtra("url", "https://mall.example/uqWeb/html/mall/mallDetails.html?id=" + id);
            }
            mcontext.startActivity(intent);
        });
    }

    @Override
    public VideoGoodsAdapter.ViewHolder onCreateHolder() {
        return new VideoGoodsAdapter.ViewHolder(getViewByRes(R.layout.item_htyp_video_list_good_list));
    }

    public class ViewHolder extends BaseRecViewHolder {
        private ImageView good_ima;
        private LinearLayout good_single_line;
        private TextView good_title, money_txt;

        public ViewHolder(View itemView) {
            super(itemView);
            good_ima = itemView.findViewById(R.id.good_ima);
            good_single_line = itemView.findViewById(R.id.good_single_line);
            good_title = itemView.findViewById(R.id.good_title);
            money_txt = itemView.findViewById(R.id.money_txt);
        }
    }
}
