/*
 * Connects MyselfTitleBarV3's annotated fields and click methods to views in a given root, and
 * undoes that link in unbind. The constructor looks up each view, casts it to the declared type
 * and assigns it to the target. For ll_usrifo, fuzhi and btn_join it also keeps the view and
 * attaches a debouncing listener that forwards to onViewClicked. unbind clears the fields and
 * those listeners. It can run only once per instance.
 */
package com.by.yuquan.app.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;

public class MyselfTitleBarV3_ViewBinding implements Unbinder {
  private MyselfTitleBarV3 target;

  /**
   * Holds the ll_usrifo view so unbind can remove its listener; the two fields below do the same
   * for fuzhi and btn_join.
   */
  private View view2131297667;

  private View view2131297023;

  private View view2131296478;

  @UiThread
  public MyselfTitleBarV3_ViewBinding(MyselfTitleBarV3 target) {
    // Uses the target itself as the root to search, which works because MyselfTitleBarV3 inflates
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public MyselfTitleBarV3_ViewBinding(final MyselfTitleBarV3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so a layout change breaks binding at construction rather than later.
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLeveImg = Utils.findRequiredViewAsType(source, R.id.iv_leve_img, "field 'ivLeveImg'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvUserYqm = Utils.findRequiredViewAsType(source, R.id.tv_user_yqm, "field 'tvUserYqm'", TextView.class);
    target.yaoqingmaLayout = Utils.findRequiredViewAsType(source, R.id.yaoqingma_layout, "field 'yaoqingmaLayout'", LinearLayout.class);
    target.yqmLayout = Utils.findRequiredViewAsType(source, R.id.yqm_layout, "field 'yqmLayout'", RelativeLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_usrifo, "field 'llUsrifo' and method 'onViewClicked'");
    target.llUsrifo = Utils.castView(view, R.id.ll_usrifo, "field 'llUsrifo'", LinearLayout.class);
    view2131297667 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so rapid
    // taps do not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUpgrade = Utils.findRequiredViewAsType(source, R.id.rl_upgrade, "field 'rlUpgrade'", RelativeLayout.class);
    target.bingdingweixin_tishi_layout = Utils.findRequiredViewAsType(source, R.id.bingdingweixin_tishi_layout, "field 'bingdingweixin_tishi_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fuzhi, "method 'onViewClicked'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onViewClicked'");
    view2131296478 = view;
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
    MyselfTitleBarV3 target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLogo = null;
    target.tvName = null;
    target.ivLeveImg = null;
    target.tvLevel = null;
    target.llLevel = null;
    target.tvUserYqm = null;
    target.yaoqingmaLayout = null;
    target.yqmLayout = null;
    target.loginLayout = null;
    target.llUsrifo = null;
    target.rlUpgrade = null;
    target.bingdingweixin_tishi_layout = null;

    // Removing the listeners drops their references to the target, whose fields were just nulled.
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
