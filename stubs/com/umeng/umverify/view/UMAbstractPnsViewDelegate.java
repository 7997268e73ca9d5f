// Stand-in for the Umeng one-click phone sign-in SDK (com.umeng.umverify, not served by any registry):
// sign-in services are not rebuilt, so the sign-in page is never offered; the configuration is kept.
// Written from the app's calls.
package com.umeng.umverify.view;

import android.view.View;

/** Fills the app's own part of the sign-in page once its layout is inflated. */
public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public abstract void onViewCreated(View view);
}
