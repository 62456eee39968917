/*
 * Connects the views of a ProfitMainActivity screen to that activity's fields and forwards their
 * clicks to its handlers, then undoes the connection on unbind. The constructor resolves each view
 * by id under a root view and assigns it to the target. It also keeps a private reference to each
 * view that receives a debouncing click listener calling into the target. unbind is valid once per
 * instance: it nulls the target's fields, detaches the listeners and throws if called again.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ProfitMainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it first, so a null value here marks the bindings as already
   * released.
   */
  private ProfitMainActivity target;

  /**
   * These hold only the views given click listeners, so that unbind can reach them to remove the
   * listener; plain field views are not tracked here.
   */
  private View rightTextLayoutView;
  private View tixianBtnView;
  private View tbLayoutView;
  private View jdLayoutView;
  private View pddLayoutView;
  private View remind1View;
  private View remind2View;
  private View remind3View;
  private View remind4View;
  private View remind5View;
  private View remind6View;
  private View remind7View;

  @UiThread
  public ProfitMainActivity_ViewBinding(ProfitMainActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must already be set and
    // must contain every id required below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitMainActivity_ViewBinding(final ProfitMainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw an IllegalStateException whose message includes
    // this description, so a layout error surfaces immediately at bind time.
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'onMingxiBtnClick'");
    // The same view backs both the field and the click handler, so it is found once and then
    // checked to be a LinearLayout; any other class throws.
    target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    rightTextLayoutView = view;
    // The debouncing listener drops a click that comes before the prior click's re-enable has been
    // posted back on the main thread, so rapid taps call onMingxiBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMingxiBtnClick();
      }
    });
    // These views are assigned to the target only, with no listener; findRequiredViewAsType both
    // finds the view and throws if its class differs from the one given.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.credit3 = Utils.findRequiredViewAsType(source, R.id.credit3, "field 'credit3'", TextView.class);
    target.sum_price = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sum_price'", TextView.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
    target.unliquidated = Utils.findRequiredViewAsType(source, R.id.unliquidated, "field 'unliquidated'", TextView.class);
    target.tb_sum_price = Utils.findRequiredViewAsType(source, R.id.tb_sum_price, "field 'tb_sum_price'", TextView.class);
    target.jd_sum_price = Utils.findRequiredViewAsType(source, R.id.jd_sum_price, "field 'jd_sum_price'", TextView.class);
    target.pdd_sum_price = Utils.findRequiredViewAsType(source, R.id.pdd_sum_price, "field 'pdd_sum_price'", TextView.class);
    target.last_month_Settlement = Utils.findRequiredViewAsType(source, R.id.last_month_Settlement, "field 'last_month_Settlement'", TextView.class);
    target.thismonth_settlement = Utils.findRequiredViewAsType(source, R.id.thismonth_settlement, "field 'thismonth_settlement'", TextView.class);
    target.last_month_payment = Utils.findRequiredViewAsType(source, R.id.last_month_payment, "field 'last_month_payment'", TextView.class);
    target.today_payment = Utils.findRequiredViewAsType(source, R.id.today_payment, "field 'today_payment'", TextView.class);
    target.today_payment_share = Utils.findRequiredViewAsType(source, R.id.today_payment_share, "field 'today_payment_share'", TextView.class);
    target.yesterday_payment = Utils.findRequiredViewAsType(source, R.id.yesterday_payment, "field 'yesterday_payment'", TextView.class);
    target.yesterday_share = Utils.findRequiredViewAsType(source, R.id.yesterday_share, "field 'yesterday_share'", TextView.class);
    target.tb_checked = Utils.findRequiredViewAsType(source, R.id.tb_checked, "field 'tb_checked'", LinearLayout.class);
    target.jd_checked = Utils.findRequiredViewAsType(source, R.id.jd_checked, "field 'jd_checked'", LinearLayout.class);
    target.pdd_checked = Utils.findRequiredViewAsType(source, R.id.pdd_checked, "field 'pdd_checked'", LinearLayout.class);
    // The remaining views act purely as click sources, so the target receives no field for them,
    // just the private reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tixianBtn, "method 'onTixianClick'");
    tixianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTixianClick();
      }
    });
    // tb, jd and pdd layouts all call onTbJdPddClick with the clicked view, which lets one handler
    // branch on which layout was tapped.
    view = Utils.findRequiredView(source, R.id.tb_layout, "method 'onTbJdPddClick'");
    tbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbJdPddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jd_layout, "method 'onTbJdPddClick'");
    jdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbJdPddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdd_layout, "method 'onTbJdPddClick'");
    pddLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbJdPddClick(p0);
      }
    });
    // All seven remind views route to onRemindClick, passing the tapped view so the handler can
    // tell which one fired.
    view = Utils.findRequiredView(source, R.id.remind1, "method 'onRemindClick'");
    remind1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind2, "method 'onRemindClick'");
    remind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind3, "method 'onRemindClick'");
    remind3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind4, "method 'onRemindClick'");
    remind4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind5, "method 'onRemindClick'");
    remind5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind6, "method 'onRemindClick'");
    remind6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind7, "method 'onRemindClick'");
    remind7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitMainActivity target = this.target;
    // Capturing and nulling target before the other steps makes a repeated call stop here rather
    // than operate on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields lets the view hierarchy be garbage collected even while
    // the activity object is still referenced.
    target.right_text_layout = null;
    target.right_text = null;
    target.credit3 = null;
    target.sum_price = null;
    target.withdraw = null;
    target.unliquidated = null;
    target.tb_sum_price = null;
    target.jd_sum_price = null;
    target.pdd_sum_price = null;
    target.last_month_Settlement = null;
    target.thismonth_settlement = null;
    target.last_month_payment = null;
    target.today_payment = null;
    target.today_payment_share = null;
    target.yesterday_payment = null;
    target.yesterday_share = null;
    target.tb_checked = null;
    target.jd_checked = null;
    target.pdd_checked = null;

    // Removing each listener drops the anonymous listener's reference to the target, and the
    // stored view is cleared afterwards. None of these views is null at this point, since the
    // constructor assigned all of them and the guard above lets this run only once.
    rightTextLayoutView.setOnClickListener(null);
    rightTextLayoutView = null;
    tixianBtnView.setOnClickListener(null);
    tixianBtnView = null;
    tbLayoutView.setOnClickListener(null);
    tbLayoutView = null;
    jdLayoutView.setOnClickListener(null);
    jdLayoutView = null;
    pddLayoutView.setOnClickListener(null);
    pddLayoutView = null;
    remind1View.setOnClickListener(null);
    remind1View = null;
    remind2View.setOnClickListener(null);
    remind2View = null;
    remind3View.setOnClickListener(null);
    remind3View = null;
    remind4View.setOnClickListener(null);
    remind4View = null;
    remind5View.setOnClickListener(null);
    remind5View = null;
    remind6View.setOnClickListener(null);
    remind6View = null;
    remind7View.setOnClickListener(null);
    remind7View = null;
  }
}
