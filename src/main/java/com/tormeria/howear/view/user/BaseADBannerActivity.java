/*
 * Base activity that asks the shared ADHolder singleton to show a banner ad once the superclass
 * onCreate has run. Each later lifecycle event (resume, pause, stop, destroy) is passed to that
 * same holder, always after the superclass has handled it.
 */
package com.tormeria.howear.view.user;

import android.os.Bundle;

import com.tormeria.howear.view.ad.ADHolder;

import leo.work.support.base.activity.BaseActivity;

public abstract class BaseADBannerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is passed as the host, and null and false go to showBannerAD
        // unchanged.
        ADHolder.getInstance().showBannerAD(this,null,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ADHolder.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ADHolder.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ADHolder.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ADHolder.getInstance().onDestroy();
    }
}
