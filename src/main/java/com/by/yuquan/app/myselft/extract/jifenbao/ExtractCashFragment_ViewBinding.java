/*
 * Wires a fragment's view fields and click handlers to a view tree that the caller passes in. The
 * constructor looks up each view by resource id, casts it to the field's type, and stores it in
 * the fragment's fields. For five clickable views it attaches a debounced listener that calls the
 * matching fragment method. unbind() undoes this by nulling the fragment's fields and removing
 * those listeners, and it may be called only once per binding.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ExtractCashFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(). Null afterwards, which also marks the binding as
   * cleared.
   */
  private ExtractCashFragment target;

  /**
   * These views are kept only so that unbind() can remove their click listeners. Three of them
   * (submit, tiquAll_layout, zhifu_layout) have no matching fragment field.
   */
  private View rightTextLayoutView;
  private View changedZhiFuTypeView;
  private View submitView;
  private View tiquAllLayoutView;
  private View zhifuLayoutView;

  /**
   * Must run on the UI thread. Each lookup fails with an exception naming the quoted field or
   * method if the id is missing from the source view or the view has the wrong type.
   */
  @UiThread
  public ExtractCashFragment_ViewBinding(final ExtractCashFragment target, View source) {
    this.target = target;

    View view;
    // This view serves both as a field and as a click target. It is found once, cast for the
    // field, and reused for the listener, so both always refer to the same view.
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'right_text_layout' and method 'right_text_layout'");
    target.right_text_layout = Utils.castView(view, R.id.right_text_layout, "field 'right_text_layout'", LinearLayout.class);
    rightTextLayoutView = view;
    // Debouncing drops repeat clicks that arrive before the previous click has been handled, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_text_layout();
      }
    });
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.jifenbaoNum = Utils.findRequiredViewAsType(source, R.id.jifenbaoNum, "field 'jifenbaoNum'", TextView.class);
    target.ketixian = Utils.findRequiredViewAsType(source, R.id.ketixian, "field 'ketixian'", TextView.class);
    target.tixianzhong = Utils.findRequiredViewAsType(source, R.id.tixianzhong, "field 'tixianzhong'", TextView.class);
    target.zhifubao_logo = Utils.findRequiredViewAsType(source, R.id.zhifubao_logo, "field 'zhifubao_logo'", ImageView.class);
    target.zhifuName = Utils.findRequiredViewAsType(source, R.id.zhifuName, "field 'zhifuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changedZhiFuType, "field 'changedZhiFuType' and method 'changedZhiFuType'");
    target.changedZhiFuType = Utils.castView(view, R.id.changedZhiFuType, "field 'changedZhiFuType'", TextView.class);
    changedZhiFuTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changedZhiFuType();
      }
    });
    target.tixian_guize = Utils.findRequiredViewAsType(source, R.id.tixian_guize, "field 'tixian_guize'", TextView.class);
    target.tishi_guize = Utils.findRequiredViewAsType(source, R.id.tishi_guize, "field 'tishi_guize'", TextView.class);
    target.zhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'zhanghao'", TextView.class);
    target.tixian_edt = Utils.findRequiredViewAsType(source, R.id.tixian_edt, "field 'tixian_edt'", EditText.class);
    target.jifenbaoNum_txt = Utils.findRequiredViewAsType(source, R.id.jifenbaoNum_txt, "field 'jifenbaoNum_txt'", TextView.class);
    target.ketixian_txt = Utils.findRequiredViewAsType(source, R.id.ketixian_txt, "field 'ketixian_txt'", TextView.class);
    target.tixianzhong_txt = Utils.findRequiredViewAsType(source, R.id.tixianzhong_txt, "field 'tixianzhong_txt'", TextView.class);
    // Bound only for its click, so no fragment field is assigned. Only the local reference keeps
    // the view reachable for unbind().
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiquAll_layout, "method 'onAllClick'");
    tiquAllLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_layout, "method 'zhifuLayoutClick'");
    zhifuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhifuLayoutClick();
      }
    });
  }

  /**
   * Subclasses that override this must call super so the listeners are still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtractCashFragment target = this.target;
    // A second call fails here rather than running the nulling steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the nulling steps means the binding no longer points at the
    // fragment once unbind() starts.
    this.target = null;

    target.right_text_layout = null;
    target.right_text = null;
    target.jifenbaoNum = null;
    target.ketixian = null;
    target.tixianzhong = null;
    target.zhifubao_logo = null;
    target.zhifuName = null;
    target.changedZhiFuType = null;
    target.tixian_guize = null;
    target.tishi_guize = null;
    target.zhanghao = null;
    target.tixian_edt = null;
    target.jifenbaoNum_txt = null;
    target.ketixian_txt = null;
    target.tixianzhong_txt = null;

    // Removing each listener drops the anonymous handler that captured the fragment. This stops a
    // view that outlives the fragment from still calling into it.
    rightTextLayoutView.setOnClickListener(null);
    rightTextLayoutView = null;
    changedZhiFuTypeView.setOnClickListener(null);
    changedZhiFuTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    tiquAllLayoutView.setOnClickListener(null);
    tiquAllLayoutView = null;
    zhifuLayoutView.setOnClickListener(null);
    zhifuLayoutView = null;
  }
}
