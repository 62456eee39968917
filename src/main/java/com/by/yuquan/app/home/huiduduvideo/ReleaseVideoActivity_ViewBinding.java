/*
 * Connects ReleaseVideoActivity's view fields to the views in its layout, and clears them again.
 * The constructor looks up each id under source and casts it to the field's type;
 * findRequiredViewAsType throws if a view is missing or has another type. The one-argument form
 * searches the whole window through its decor view. unbind drops the target and sets all fourteen
 * bound fields back to null.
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
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  private ReleaseVideoActivity target;

  @UiThread
  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    // Lookups search the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target, View source) {
    this.target = target;

    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarBackIcon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebarBackIcon'", ImageView.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    target.titleBarCloseBtn = Utils.findRequiredViewAsType(source, R.id.titleBar_close_btn, "field 'titleBarCloseBtn'", ImageView.class);
    target.titleBarClose = Utils.findRequiredViewAsType(source, R.id.titleBar_close, "field 'titleBarClose'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightTextLayout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
    target.titleBarContent = Utils.findRequiredViewAsType(source, R.id.titleBar_content, "field 'titleBarContent'", RelativeLayout.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.videoPlace = Utils.findRequiredViewAsType(source, R.id.video_place, "field 'videoPlace'", ImageView.class);
    target.videoEdit = Utils.findRequiredViewAsType(source, R.id.video_edit, "field 'videoEdit'", EditText.class);
    target.videoShopName = Utils.findRequiredViewAsType(source, R.id.video_shop_name, "field 'videoShopName'", TextView.class);
    target.submitVideo = Utils.findRequiredViewAsType(source, R.id.submit_video, "field 'submitVideo'", TextView.class);
    target.vidoe_text_num = Utils.findRequiredViewAsType(source, R.id.vidoe_text_num, "field 'vidoe_text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseVideoActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing them
    // twice.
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
    target.videoPlace = null;
    target.videoEdit = null;
    target.videoShopName = null;
    target.submitVideo = null;
    target.vidoe_text_num = null;
  }
}
