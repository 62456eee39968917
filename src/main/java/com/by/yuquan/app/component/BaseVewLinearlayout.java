package com.by.yuquan.app.component;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A part of a page that the page builds in code and may redraw from a server-configured item.
 */
public abstract class BaseVewLinearlayout extends LinearLayout {

    public BaseVewLinearlayout(Context context) {
        super(context);
    }

    public abstract void updateView(LinkedTreeMap config) throws Exception;
}
