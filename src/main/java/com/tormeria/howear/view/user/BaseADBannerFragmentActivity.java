/*
 * Same banner-ad behaviour as the plain activity base, but for fragment-hosting screens. It shows
 * the banner through the ADHolder singleton in onCreate, then forwards resume, pause, stop and
 * destroy to it after each super call.
 */
package com.tormeria.howear.view.user;

import android.os.Bundle;

import com.tormeria.howear.view.ad.ADHolder;

import leo.work.support.base.activity.BaseFragmentActivity;

public abstract class BaseADBannerFragmentActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base class has finished its own setup before the ad is
        // requested.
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
