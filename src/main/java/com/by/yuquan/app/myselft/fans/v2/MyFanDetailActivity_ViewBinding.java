/*
 * Connects MyFanDetailActivity's annotated fields and its onViewClicked handler to the views of
 * the inflated layout, and undoes both in unbind. The constructor looks up each required id in the
 * source view and assigns the nine display views to the activity's fields. It keeps the four
 * clickable views in its own fields so unbind can later detach their listeners. unbind nulls the
 * target first, so a second call fails at once.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;

public class MyFanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyFanDetailActivity target;

  /**
   * Held only so unbind can remove the listener attached to this view.
   */
  private View tvCopyInviteIdView;
  private View tvCopyWxNumView;
  private View tvCopyPhoneNumView;
  private View ivCloseView;

  @UiThread
  public MyFanDetailActivity_ViewBinding(MyFanDetailActivity target) {
    // The activity form uses the window's decor view as the lookup root, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFanDetailActivity_ViewBinding(final MyFanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvLastMonthEstimateProfit = Utils.findRequiredViewAsType(source, R.id.tv_lastMonthEstimateProfit, "field 'tvLastMonthEstimateProfit'", TextView.class);
    target.tvCumulativeEstimateProfit = Utils.findRequiredViewAsType(source, R.id.tv_cumulativeEstimateProfit, "field 'tvCumulativeEstimateProfit'", TextView.class);
    target.tvInviteIdValue = Utils.findRequiredViewAsType(source, R.id.tv_inviteIdValue, "field 'tvInviteIdValue'", TextView.class);
    target.tvWxNumValue = Utils.findRequiredViewAsType(source, R.id.tv_wxNumValue, "field 'tvWxNumValue'", TextView.class);
    target.tvPhoneNumValue = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumValue, "field 'tvPhoneNumValue'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", TextView.class);
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copyInviteId, "method 'onViewClicked'");
    tvCopyInviteIdView = view;
    // ButterKnife's debouncing listener passes the click to onViewClicked, which branches on the
    // view id; all four click targets share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copyWxNum, "method 'onViewClicked'");
    tvCopyWxNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copyPhoneNum, "method 'onViewClicked'");
    tvCopyPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the discarded layout.
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvLastMonthEstimateProfit = null;
    target.tvCumulativeEstimateProfit = null;
    target.tvInviteIdValue = null;
    target.tvWxNumValue = null;
    target.tvPhoneNumValue = null;
    target.tvRegisterTime = null;
    target.rivImg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    tvCopyInviteIdView.setOnClickListener(null);
    tvCopyInviteIdView = null;
    tvCopyWxNumView.setOnClickListener(null);
    tvCopyWxNumView = null;
    tvCopyPhoneNumView.setOnClickListener(null);
    tvCopyPhoneNumView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
