/*
 * ButterKnife binder for VideoFragment: the constructor looks up five views in the inflated
 * layout, stores them in the fragment's fields, and routes clicks on titleBarBack and upVidoeLine
 * to VideoFragment.onClick. unbind reverses this exactly once.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View titleBarBackClickView;

  private View upVidoeLineClickView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titlebarBackIcon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebarBackIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    titleBarBackClickView = view;
    // A DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not finish the activity or open ReleaseVideoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shakeTablayout = Utils.findRequiredViewAsType(source, R.id.shake_tablayout, "field 'shakeTablayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.up_vidoe_line, "field 'upVidoeLine' and method 'onClick'");
    target.upVidoeLine = Utils.castView(view, R.id.up_vidoe_line, "field 'upVidoeLine'", LinearLayout.class);
    upVidoeLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shakeViewpager = Utils.findRequiredViewAsType(source, R.id.shake_viewpager, "field 'shakeViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // target is nulled before the views are cleared, so a second unbind call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarBackIcon = null;
    target.titleBarBack = null;
    target.shakeTablayout = null;
    target.upVidoeLine = null;
    target.shakeViewpager = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // hold through target.
    titleBarBackClickView.setOnClickListener(null);
    titleBarBackClickView = null;
    upVidoeLineClickView.setOnClickListener(null);
    upVidoeLineClickView = null;
  }
}
