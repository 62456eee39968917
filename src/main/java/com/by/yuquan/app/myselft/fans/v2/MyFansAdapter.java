/*
 * Fills each item_my_fans row from one fan map, turning created_at into text through DateUtils and
 * loading the avatar with Glide. context is the RecyclerView's context, which BaseRecAdapter sets
 * when holders are created, so binding runs only after onCreateViewHolder.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.home.shakecoupon.BaseRecAdapter;
import com.by.yuquan.app.home.shakecoupon.BaseRecViewHolder;
import com.by.yuquan.base.DateUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the fans lists: avatar, name, level, phone number, registration time, earnings and orders. A tap opens the
 * fan's detail (MyFanDetailActivity with int "uid").
 */
public class MyFansAdapter extends BaseRecAdapter<HashMap, BaseRecViewHolder> {

    public MyFansAdapter(List<HashMap> data) {
        super(data);
    }

    @Override
    public BaseRecViewHolder onCreateHolder() {
        // getViewByRes inflates against the RecyclerView that onCreateViewHolder recorded.
        return new BaseRecViewHolder(getViewByRes(R.layout.item_my_fans));
    }

    @Override
    public void onHolder(BaseRecViewHolder holder, HashMap fan, int position) {
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.fans_name)).setText(String.valueOf(fan.get("nickname")));
        ((TextView) item.findViewById(R.id.fans_level)).setText(String.valueOf(fan.get("level_name")));
        ((TextView) item.findViewById(R.id.fans_mobile)).setText(String.valueOf(fan.get("mobile")));
        ((TextView) item.findViewById(R.id.fans_time)).setText(DateUtils.longToString(
                Long.valueOf(String.valueOf(fan.get("created_at"))), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        ((TextView) item.findViewById(R.id.fans_money)).setText("总赚 " + fan.get("moneyed"));
        ((TextView) item.findViewById(R.id.fans_orders)).setText("订单 " + fan.get("orders"));
        // The error drawable shows the logo when the image cannot be loaded.
        Glide.with(context)
                .load(String.valueOf(fan.get("avatar")))
                .fallback(R.mipmap.logo)
                .error(R.mipmap.logo)
                .into((ImageView) item.findViewById(R.id.fans_avatar));
        // The listener is set again on every bind, so a recycled row opens the fan it now shows.
        item.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyFanDetailActivity.class);
            // id is parsed through its text, so it must be a plain integer.
            intent.putExtra("uid", Integer.parseInt(String.valueOf(fan.get("id"))));
            context.startActivity(intent);
        });
    }
}
