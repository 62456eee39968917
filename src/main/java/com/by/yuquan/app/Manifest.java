/*
 * Holds four custom permission name strings as constants in a nested class, so code can refer to
 * them by field rather than by literal text.
 */
package com.by.yuquan.app;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE1 = "com.muniyakeji.hyqsqqtq.permission.C2D_MESSAGE1";
        public static final String JPUSH_MESSAGE = "com.muniyakeji.hyqsqqtq.permission.JPUSH_MESSAGE";
        public static final String MESSAGE1 = "com.muniyakeji.hyqsqqtq.permission.MESSAGE1";
        public static final String TT_PANGOLIN = "com.muniyakeji.hyqsqqtq.openadsdk.permission.TT_PANGOLIN";
    }
}
