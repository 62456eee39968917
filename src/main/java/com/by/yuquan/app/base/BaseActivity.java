/*
 * Base for the app's screens: each one is a click listener and a Lifeful whose isAlive turns false
 * once it is finishing or destroyed. It also wires the shared title bar and releases a ButterKnife
 * binding on destroy.
 */
package com.by.yuquan.app.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Lifeful {
    /**
     * Set by a subclass that binds views; onDestroy unbinds it once and then clears it.
     */
    protected Unbinder unbinder;

    @Override
    public abstract void onClick(View v);

    /**
     * Titles the common title bar of this screen's layout and lets its back button close the screen.
     */
    public void setTitleName(String title) {
        TextView titleView = findViewById(R.id.titleBar_title);
        // Works with a layout that lacks the title bar: a missing view is simply skipped.
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.titleBar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public boolean isAlive() {
        // False as soon as finish() has been called, not only after onDestroy.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
