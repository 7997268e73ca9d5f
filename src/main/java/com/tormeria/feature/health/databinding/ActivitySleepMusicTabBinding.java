/*
 * Wraps the inflated sleep-music tab layout and hands out its sliding tab strip, title bar and
 * view pager as typed, non-null fields. Both inflate methods end in bind, and callers that already
 * hold a view can call bind directly. bind looks up the three children by id in a fixed order and
 * builds the object only when all of them are found. If one is absent, it throws a
 * NullPointerException that names the first missing id.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivitySleepMusicTabBinding implements ViewBinding {
    /**
     * The view passed to bind is cast to LinearLayoutCompat, so the layout's root element must be
     * that type or bind throws a ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final SlidingTabLayout slidingTabLayout;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final ViewPager viewpage;

    /**
     * The constructor is private, so every instance comes from bind, which checks that each
     * argument is non-null before calling it.
     */
    private ActivitySleepMusicTabBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull SlidingTabLayout slidingTabLayout, @NonNull MyTitleBar titleBar,
            @NonNull ViewPager viewpage) {
        this.rootView = rootView;
        this.slidingTabLayout = slidingTabLayout;
        this.titleBar = titleBar;
        this.viewpage = viewpage;
    }

    @NonNull
    public static ActivitySleepMusicTabBinding bind(@NonNull View view) {
        // Holds the id currently being looked up, so that after a break out of the labelled block
        // the error message can name the view that was not found.
        int id;
        // Each failed lookup breaks to the throw below; because the checks run in order, only the
        // first absent view is reported even when several are missing.
        missingId: {
            id = R.id.slidingTabLayout;
            SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(view, id);
            if (slidingTabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewpage;
            ViewPager viewpage = ViewBindings.findChildViewById(view, id);
            if (viewpage == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed.
            return new ActivitySleepMusicTabBinding((LinearLayoutCompat) view, slidingTabLayout,
                    titleBar, viewpage);
        }
        // getResourceName turns the numeric id into its resource name, which makes the message
        // readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySleepMusicTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepMusicTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false and attached by hand afterwards,
        // so parent only supplies layout parameters here. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_sleep_music_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
