/*
 * Binds comment rows from a list of string-keyed maps. Each bind reads avatar, nickname, content
 * and created_at from the map at that position and pushes them into the row's round avatar image
 * and three text views. The list given to the constructor is kept in result and is also passed to
 * the base adapter. setData and addData change that same list in place and then redraw every row.
 */
package com.by.yuquan.app.home.huiduduvideo.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.home.shakecoupon.BaseRecAdapter;
import com.by.yuquan.app.home.shakecoupon.BaseRecViewHolder;

import java.util.HashMap;
import java.util.List;

public class VideoCommentAdapter extends BaseRecAdapter<HashMap, VideoCommentAdapter.ViewHolder> {
    private List<HashMap> result = null;

    public VideoCommentAdapter(List<HashMap> data) {
        super(data);
        result = data;
    }

    @Override
    public void onHolder(VideoCommentAdapter.ViewHolder holder, HashMap video, int position) {
        // String.valueOf turns a missing key or null value into the text "null", so an absent
        // field shows as that word instead of failing.
        String avatar = String.valueOf(video.get("avatar"));
        String nickname = String.valueOf(video.get("nickname"));
        String content = String.valueOf(video.get("content"));
        String created_at = String.valueOf(video.get("created_at"));

        Glide.with(context).load(avatar).into(holder.user_icon);
        holder.user_name.setText(nickname);
        holder.comment_content.setText(content);
        holder.comment_time.setText(created_at);
    }

    @Override
    public VideoCommentAdapter.ViewHolder onCreateHolder() {
        return new VideoCommentAdapter.ViewHolder(getViewByRes(R.layout.item_htyp_video_list_comment_list));
    }

    public void setData(List<HashMap> data) {
        // Clearing comes before adding, so passing in the very list returned by getData would
        // empty it and add nothing back.
        result.clear();
        result.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<HashMap> data) {
        result.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<HashMap> getData() {
        return result;
    }

    public class ViewHolder extends BaseRecViewHolder {
        public RoundImageView user_icon;
        public TextView user_name, comment_content, comment_time;

        public ViewHolder(View itemView) {
            super(itemView);
            user_icon = itemView.findViewById(R.id.user_icon);
            user_name = itemView.findViewById(R.id.user_name);
            comment_content = itemView.findViewById(R.id.comment_content);
            comment_time = itemView.findViewById(R.id.comment_time);
        }
    }
}
