package com.by.yuquan.base.liftful;

import java.lang.ref.WeakReference;

/**
 * Hands a reply on to its listener only while the activity or fragment that asked for it is still alive.
 */
public class OnLoadLifefulListener<T> implements OnLoadListener<T> {
    private final OnLoadListener<T> listener;
    private final WeakReference<Lifeful> owner;

    public OnLoadLifefulListener(OnLoadListener<T> listener, Lifeful owner) {
        this.listener = listener;
        this.owner = new WeakReference<>(owner);
    }

    private boolean alive() {
        Lifeful lifeful = owner.get();
        return listener != null && lifeful != null && lifeful.isAlive();
    }

    @Override
    public void success(T t) {
        if (alive()) {
            listener.success(t);
        }
    }

    @Override
    public void fail(T t) {
        if (alive()) {
            listener.fail(t);
        }
    }
}
