/*
 * Binds the views of a MyFansListFragment_v3 layout to the fragment's fields, wires five clickable
 * views to the fragment's single onViewClickLister handler, and undoes both on unbind. The
 * constructor looks up each view under the given source view and throws if one is absent or of the
 * wrong type. It keeps the five clickable views in its own fields so that unbind can detach their
 * listeners later. The target reference is the shared state: the constructor sets it and unbind
 * clears it first, so a second unbind call throws. Both run on the UI thread.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

public class MyFansListFragment_v3_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MyFansListFragment_v3 target;

  /**
   * Each of these five fields holds one clickable view found in the constructor, kept only so
   * unbind can remove its listener and drop the reference.
   */
  private View view2131296338;

  private View view2131297442;

  private View view2131299500;

  private View view2131297712;

  private View view2131298379;

  /**
   * Must run once the fragment's layout exists, before the fragment reads any bound field, because
   * every field starts out unset until this assigns it.
   */
  @UiThread
  public MyFansListFragment_v3_ViewBinding(final MyFansListFragment_v3 target, View source) {
    this.target = target;

    // Scratch variable reused for each click target; each value is copied into its own view field
    // before the next lookup overwrites it.
    View view;
    target.fans_listview = Utils.findRequiredViewAsType(source, R.id.fans_listview, "field 'fans_listview'", RecyclerView.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.titlebar_back_icon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebar_back_icon'", ImageView.class);
    target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayoutHorizontal.class);
    // The appbarlayout field is filled from the titleBarLayout id.
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'appbarlayout'", AppBarLayout.class);
    target.search_fans_tishi_layout = Utils.findRequiredViewAsType(source, R.id.search_fans_tishi_layout, "field 'search_fans_tishi_layout'", LinearLayout.class);
    target.fans_user_info_layout = Utils.findRequiredViewAsType(source, R.id.fans_user_info_layout, "field 'fans_user_info_layout'", LinearLayout.class);
    target.user_logo_layout = Utils.findRequiredViewAsType(source, R.id.user_logo_layout, "field 'user_logo_layout'", RelativeLayout.class);
    target.myfans_all = Utils.findRequiredViewAsType(source, R.id.myfans_all, "field 'myfans_all'", TextView.class);
    target.myfans_zhitui = Utils.findRequiredViewAsType(source, R.id.myfans_zhitui, "field 'myfans_zhitui'", TextView.class);
    target.myfans_jiantui = Utils.findRequiredViewAsType(source, R.id.myfans_jiantui, "field 'myfans_jiantui'", TextView.class);
    target.search_value_edt = Utils.findRequiredViewAsType(source, R.id.search_value_edt, "field 'search_value_edt'", EditText.class);
    target.ivNodataLogo = Utils.findRequiredViewAsType(source, R.id.iv_nodata_logo, "field 'ivNodataLogo'", ImageView.class);
    target.tvNodataTxt = Utils.findRequiredViewAsType(source, R.id.tv_nodata_txt, "field 'tvNodataTxt'", TextView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'userLogo'", RoundImageView.class);
    target.fanstop_layout = Utils.findRequiredViewAsType(source, R.id.fanstop_layout, "field 'fanstop_layout'", RelativeLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.recentcontactsfragment_layout = Utils.findRequiredViewAsType(source, R.id.recentcontactsfragment_layout, "field 'recentcontactsfragment_layout'", FrameLayout.class);
    // All five click targets call the same fragment method with the clicked view, so the fragment
    // tells them apart by that view; the debouncing listener drops rapid repeat taps on these
    // views.
    view = Utils.findRequiredView(source, R.id.all_fan, "method 'onViewClickLister'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickLister(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhishu_fans_layout, "method 'onViewClickLister'");
    view2131299500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickLister(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiantui_fans_layout, "method 'onViewClickLister'");
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickLister(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_myreferrer_layout, "method 'onViewClickLister'");
    view2131297712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickLister(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_fans_btn, "method 'onViewClickLister'");
    view2131298379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickLister(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the target first, then the fragment's view fields, then
   * the click listeners, so neither the fragment nor this binding keeps the views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFansListFragment_v3 target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the fragment reads null, so fragment code touching
    // them after unbind gets a NullPointerException.
    target.fans_listview = null;
    target.titlebarLayout = null;
    target.titlebar_back_icon = null;
    target.titleBar_title = null;
    target.swiperefreshlayout = null;
    target.appbarlayout = null;
    target.search_fans_tishi_layout = null;
    target.fans_user_info_layout = null;
    target.user_logo_layout = null;
    target.myfans_all = null;
    target.myfans_zhitui = null;
    target.myfans_jiantui = null;
    target.search_value_edt = null;
    target.ivNodataLogo = null;
    target.tvNodataTxt = null;
    target.nodataLayout = null;
    target.userLogo = null;
    target.fanstop_layout = null;
    target.root_layout = null;
    target.recentcontactsfragment_layout = null;

    // Listeners are removed before each field is nulled, since the field is the only handle on the
    // view; the anonymous listeners capture target, so leaving them would keep the fragment
    // reachable from the views.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131299500.setOnClickListener(null);
    view2131299500 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
    view2131298379.setOnClickListener(null);
    view2131298379 = null;
  }
}
