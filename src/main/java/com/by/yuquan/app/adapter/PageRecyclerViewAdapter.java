package com.by.yuquan.app.adapter;

/** TEMP placeholder: the choose-goods issue brings the real adapter (VideoFragment only declares a field of it). */
public class PageRecyclerViewAdapter {
}
