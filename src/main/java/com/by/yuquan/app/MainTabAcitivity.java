/*
 * Builds the three bottom tabs once in onCreate and switches their fragments inside one container.
 * A fragment is added on its first selection and from then on only hidden and shown, so none is
 * rebuilt. The current index is shared by switchTab and the tab highlighting, and it starts at -1
 * so that the first call opens tab 0 without hiding anything.
 */
package com.by.yuquan.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.huiduduvideo.VideoFragment;
import com.by.yuquan.app.home.search.HomeTabLayoutSearchFragment;
import com.by.yuquan.app.myselft.MyselfFragment;

/**
 * The main screen: 首页, 视频 and 我的 as bottom tabs. A tab is hidden, not removed, when another is chosen, so the
 * tabs keep their state and learn of it through onHiddenChanged.
 */
public class MainTabAcitivity extends BaseActivity {
    /**
     * Indexed like tabs: position i of both arrays is the same tab, and switchTab relies on that
     * pairing.
     */
    private final BaseFragment[] fragments = new BaseFragment[3];
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, and switchTab then has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_video), findViewById(R.id.tab_mine)};
        fragments[0] = new HomeTabLayoutSearchFragment();
        fragments[1] = VideoFragment.getInstance();
        fragments[2] = new MyselfFragment();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
        }
        switchTab(0);
    }

    public void switchTab(int index) {
        // A second tap on the current tab does nothing, so its fragment is never added twice.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        // Commits even after the activity's state is saved, so a switch made at that point may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    /**
     * Required by BaseActivity; each tab has its own listener, so this is empty.
     */
    @Override
    public void onClick(View v) {
    }
}
