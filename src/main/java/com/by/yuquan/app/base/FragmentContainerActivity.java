/*
 * Hosts any fragment by class name. start packs the class name and the argument bundle into the
 * intent, and onCreate instantiates that class and places it in the layout's content view.
 */
package com.by.yuquan.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.by.yuquan.app.R;

/**
 * Shows one fragment, named by its class in the extra "fragment", with the arguments of the extra "args".
 */
public class FragmentContainerActivity extends BaseActivity {

    public static void start(Context context, Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("fragment", fragment.getName());
        intent.putExtra("args", args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htyp_mine_video);
        // Only on a fresh start: after a restore, the fragment manager brings back the fragment
        // already there, and a new one would throw away its restored state.
        if (savedInstanceState == null) {
            // The named class needs a public no-argument constructor; args is null when the caller
            // passed none.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"),
                    getIntent().getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction().replace(R.id.content_view, fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
