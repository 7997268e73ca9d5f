package com.tormeria.howear.view.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tormeria.howear.R;

import leo.work.support.base.util.JumpUtil;

/**
 * The web page screen for the app's own H5 pages (courses, membership rules, the lucky draw): as
 * WebActivity, and a page that draws its own header (the lucky draw, opened without a title)
 * shows without the title bar.
 */
public class AgentWebActivity extends WebActivity {

    public static void openByUrl(Activity activity, String title, String url) {
        openByUrl(activity, title, url, false);
    }

    public static void openByUrl(Activity activity, String title, String url, boolean hideTitleBar) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("hideTitleBar", hideTitleBar);
        JumpUtil.go(activity, AgentWebActivity.class, bundle);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent().getBooleanExtra("hideTitleBar", false)) {
            findViewById(R.id.mTopBar).setVisibility(View.GONE);
        }
    }
}
