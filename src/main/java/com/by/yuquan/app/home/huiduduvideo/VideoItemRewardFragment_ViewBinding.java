/*
 * ButterKnife binder for VideoItemRewardFragment, VideoFragment's second tab. It sets its recycler
 * view and no-data layout fields from the layout, and unbind nulls them.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class VideoItemRewardFragment_ViewBinding implements Unbinder {
  private VideoItemRewardFragment target;

  @UiThread
  public VideoItemRewardFragment_ViewBinding(VideoItemRewardFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or cannot be cast to the field's type.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerView'", RecyclerView.class);
    target.ll_tuijian_nodata = Utils.findRequiredViewAsType(source, R.id.ll_tuijian_nodata, "field 'll_tuijian_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemRewardFragment target = this.target;
    // target is cleared on the first unbind, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.ll_tuijian_nodata = null;
  }
}
