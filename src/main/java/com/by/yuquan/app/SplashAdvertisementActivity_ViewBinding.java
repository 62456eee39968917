/*
 * Binds the splash activity's two views for ButterKnife: the constructor looks up and casts each
 * view, stores it in the activity's field and gives it a debounced click listener that forwards to
 * onViewClicked. unbind clears those fields and listeners, and a second call throws.
 */
package com.by.yuquan.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.felipecsl.gifimageview.library.GifImageView;

public class SplashAdvertisementActivity_ViewBinding implements Unbinder {
    private SplashAdvertisementActivity target;

    /**
     * Kept here so unbind can remove the listeners after the activity's fields have been set to
     * null.
     */
    private View ivBgView;
    private View tvJumpView;

    @UiThread
    public SplashAdvertisementActivity_ViewBinding(SplashAdvertisementActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAdvertisementActivity_ViewBinding(final SplashAdvertisementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
        target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", GifImageView.class);
        ivBgView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs, so
        // rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
        target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
        tvJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashAdvertisementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the null check above and throws.
        this.target = null;

        target.ivBg = null;
        target.tvJump = null;

        ivBgView.setOnClickListener(null);
        ivBgView = null;
        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
    }

}
