/*
 * Binds the seven annotated view fields of MyVideoFragment to views looked up by id in the
 * inflated layout, and nulls them again on unbind. The constructor runs from ButterKnife.bind in
 * onCreateView, and unbind is allowed only once.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

public class MyVideoFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can find the fragment, and set to null there to mark the bindings as
   * cleared.
   */
  private MyVideoFragment target;

  @UiThread
  public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // class, and names the field in its message.
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayoutHorizontal.class);
    target.nomessageLayout = Utils.findRequiredViewAsType(source, R.id.nomessage_layout, "field 'nomessageLayout'", LinearLayout.class);
    target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titleBar_title'", TextView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.titleBar_back = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'titleBar_back'", LinearLayout.class);
    target.right_text_layout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.rvRecyclerview = null;
    target.swiperefreshlayout = null;
    target.nomessageLayout = null;
    target.titleBar_title = null;
    target.right_text = null;
    target.titleBar_back = null;
    target.right_text_layout = null;
  }
}
