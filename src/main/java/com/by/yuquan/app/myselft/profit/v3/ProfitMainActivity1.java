package com.by.yuquan.app.myselft.profit.v3;

/**
 * The earnings screen bound through its own binding (ProfitMainActivity1_ViewBinding).
 */
public class ProfitMainActivity1 extends ProfitMainActivity {
}
