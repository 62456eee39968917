package com.by.yuquan.app.base;

/**
 * The "failed to load" page of a screen. The video feeds only keep a field of this type.
 */
public class LoadViewFailFragment extends BaseFragment {
}
