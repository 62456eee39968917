package com.by.yuquan.base.liftful;

/**
 * A screen whose callbacks are only wanted while it is alive (BaseActivity, BaseFragment).
 */
public interface Lifeful {
    boolean isAlive();
}
