/*
 * Binds ChoseShopFragment's annotated view fields to views found in an inflated layout and wires
 * three click targets to its onClick. The constructor looks up each required view by ID, failing
 * if one is absent or of the wrong type, and keeps the clickable views so unbind can detach their
 * listeners later. unbind nulls every field and listener and can succeed only once per binding.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.bycc.recyclerpager.PageRecyclerView;
import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;

public class ChoseShopFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private ChoseShopFragment target;

  /**
   * Clickable views are kept here because unbind nulls the target's fields and still needs these
   * to remove the listeners.
   */
  private View titleBarBackView;
  private View rightTextLayoutView;
  private View searchTextView;

  @UiThread
  public ChoseShopFragment_ViewBinding(final ChoseShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarBackIcon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebarBackIcon'", ImageView.class);
    // Clickable views take two steps, find and then cast, so the plain View can be kept for
    // clearing its listener.
    view = Utils.findRequiredView(source, R.id.titleBar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    titleBarBackView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which branches on the view ID.
        target.onClick(p0);
      }
    });
    target.titleBarCloseBtn = Utils.findRequiredViewAsType(source, R.id.titleBar_close_btn, "field 'titleBarCloseBtn'", ImageView.class);
    target.titleBarClose = Utils.findRequiredViewAsType(source, R.id.titleBar_close, "field 'titleBarClose'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'rightTextLayout' and method 'onClick'");
    target.rightTextLayout = Utils.castView(view, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
    rightTextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarContent = Utils.findRequiredViewAsType(source, R.id.titleBar_content, "field 'titleBarContent'", RelativeLayout.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.searchIma = Utils.findRequiredViewAsType(source, R.id.search_ima, "field 'searchIma'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchRela = Utils.findRequiredViewAsType(source, R.id.search_rela, "field 'searchRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onClick'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shakeTablayout = Utils.findRequiredViewAsType(source, R.id.shake_tablayout, "field 'shakeTablayout'", SmartTabLayoutRecyclerView.class);
    target.shakeViewpager = Utils.findRequiredViewAsType(source, R.id.shake_viewpager, "field 'shakeViewpager'", PageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseShopFragment target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.titlebarBackIcon = null;
    target.titleBarBack = null;
    target.titleBarCloseBtn = null;
    target.titleBarClose = null;
    target.rightText = null;
    target.rightTextLayout = null;
    target.titleBarContent = null;
    target.titlebarLayout = null;
    target.searchIma = null;
    target.searchEdit = null;
    target.searchRela = null;
    target.searchText = null;
    target.shakeTablayout = null;
    target.shakeViewpager = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners capture.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    rightTextLayoutView.setOnClickListener(null);
    rightTextLayoutView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
  }
}
