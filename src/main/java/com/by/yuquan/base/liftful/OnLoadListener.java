package com.by.yuquan.base.liftful;

/**
 * Callback of every service call. success gets the whole reply ({"code":0,"msg":..,"data":..}) as a HashMap;
 * fail gets the reply of a non-zero code, or a map with "msg" when the request itself failed.
 */
public interface OnLoadListener<T> {
    void success(T t);

    void fail(T t);
}
