/*
 * Binds the activity_sport_share layout: a LinearLayoutCompat root with a FrameLayout, a
 * TabLayout, a MyTitleBar and a ViewPager2. inflate loads the layout, optionally attaches it to a
 * parent, and passes it to bind. bind resolves the four children by id and returns an instance
 * only if all of them exist.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.sport.R;

public final class ActivitySportShareBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final TabLayout tabLayout;
    public final MyTitleBar titleBar;
    public final ViewPager2 viewPage;
    /**
     * Declared last but passed second to the constructor and looked up first in bind. Declaration
     * order here has no effect; only the constructor's parameter order and the matching call in
     * bind matter.
     */
    public final FrameLayout flContainer;

    private ActivitySportShareBinding(LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, TabLayout tabLayout, MyTitleBar myTitleBar, ViewPager2 viewPager2) {
        this.rootView = linearLayoutCompat;
        this.flContainer = frameLayout;
        this.tabLayout = tabLayout;
        this.titleBar = myTitleBar;
        this.viewPage = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ActivitySportShareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z true attaches the inflated root to viewGroup, which must then be non-null. With z false
     * the parent only lends its layout params to the root.
     */
    public static ActivitySportShareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_sport_share, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySportShareBinding bind(View view) {
        // i tracks the id under lookup. If view_page alone is missing, the first three checks pass
        // and the exception names view_page.
        int i = R.id.fl_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_container);
        if (frameLayout != null) {
            i = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
            if (tabLayout != null) {
                i = R.id.title_bar;
                MyTitleBar myTitleBar = (MyTitleBar) ViewBindings.findChildViewById(view, R.id.title_bar);
                if (myTitleBar != null) {
                    i = R.id.view_page;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_page);
                    if (viewPager2 != null) {
                        // Casting the root to LinearLayoutCompat fails if bind is handed the root
                        // of a different layout.
                        return new ActivitySportShareBinding((LinearLayoutCompat) view, frameLayout, tabLayout, myTitleBar, viewPager2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
