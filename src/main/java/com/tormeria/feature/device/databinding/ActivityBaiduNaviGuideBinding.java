/*
 * Wraps one inflated layout (R.layout.activity_baidu_navi_guide) as typed, non-null references to
 * seventeen of its views. The static inflate methods create the view tree and pass it to bind, and
 * bind can also be used alone on a tree built elsewhere. bind checks each id in a fixed sequence
 * and gives up at the first one that is absent. Every instance it constructs therefore has all
 * fields populated.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ActivityBaiduNaviGuideBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot; it is cast from the inflated view
     * instead of being found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgIv;

    @NonNull
    public final RelativeLayout bikenavBottomBarLayout;

    @NonNull
    public final TextView bikenaviBtnLookover;

    @NonNull
    public final LinearLayout bikenaviBtnOverview;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnLocation;

    /**
     * Although this field is a ConstraintLayout like the root, it is found by id beneath the root,
     * so it is a descendant and never the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView guidanceBottomTv;

    @NonNull
    public final ImageView guidanceIcon;

    @NonNull
    public final TextView guidanceTopTv;

    @NonNull
    public final AppCompatImageView mapTranTipIv;

    @NonNull
    public final ConstraintLayout mapTranTipLayout;

    @NonNull
    public final AppCompatTextView mapTranTipTv;

    @NonNull
    public final LinearLayout rlBikeTopGuide;

    @NonNull
    public final TextView totalDistance;

    @NonNull
    public final LinearLayout totalDistanceTime;

    @NonNull
    public final TextView totalDuration;

    private ActivityBaiduNaviGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bgIv, @NonNull RelativeLayout bikenavBottomBarLayout,
            @NonNull TextView bikenaviBtnLookover, @NonNull LinearLayout bikenaviBtnOverview,
            @NonNull ImageView btnBack, @NonNull ImageView btnLocation,
            @NonNull ConstraintLayout container, @NonNull TextView guidanceBottomTv,
            @NonNull ImageView guidanceIcon, @NonNull TextView guidanceTopTv,
            @NonNull AppCompatImageView mapTranTipIv, @NonNull ConstraintLayout mapTranTipLayout,
            @NonNull AppCompatTextView mapTranTipTv, @NonNull LinearLayout rlBikeTopGuide,
            @NonNull TextView totalDistance, @NonNull LinearLayout totalDistanceTime,
            @NonNull TextView totalDuration) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.bikenavBottomBarLayout = bikenavBottomBarLayout;
        this.bikenaviBtnLookover = bikenaviBtnLookover;
        this.bikenaviBtnOverview = bikenaviBtnOverview;
        this.btnBack = btnBack;
        this.btnLocation = btnLocation;
        this.container = container;
        this.guidanceBottomTv = guidanceBottomTv;
        this.guidanceIcon = guidanceIcon;
        this.guidanceTopTv = guidanceTopTv;
        this.mapTranTipIv = mapTranTipIv;
        this.mapTranTipLayout = mapTranTipLayout;
        this.mapTranTipTv = mapTranTipTv;
        this.rlBikeTopGuide = rlBikeTopGuide;
        this.totalDistance = totalDistance;
        this.totalDistanceTime = totalDistanceTime;
        this.totalDuration = totalDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaiduNaviGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container supplies layout parameters and the inflated root is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaiduNaviGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters;
        // attachment happens below through addView, so bind receives the layout's own root in
        // either case.
        View root = inflater.inflate(R.layout.activity_baidu_navi_guide, parent, false);
        // Setting attachToParent with a null parent throws a NullPointerException at addView, so a
        // parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaiduNaviGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each break in this labeled block skips the constructor and falls through to the throw,
        // with id still naming the view that was not found.
        missingId: {
            id = R.id.bg_iv;
            // findChildViewById searches the root's descendants only, so a view missing from the
            // tree gives null here instead of an exception, and the check below turns that into a
            // break.
            AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.bikenav_bottom_bar_layout;
            RelativeLayout bikenavBottomBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (bikenavBottomBarLayout == null) {
                break missingId;
            }

            id = R.id.bikenavi_btn_lookover;
            TextView bikenaviBtnLookover = ViewBindings.findChildViewById(rootView, id);
            if (bikenaviBtnLookover == null) {
                break missingId;
            }

            id = R.id.bikenavi_btn_overview;
            LinearLayout bikenaviBtnOverview = ViewBindings.findChildViewById(rootView, id);
            if (bikenaviBtnOverview == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_location;
            ImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnLocation == null) {
                break missingId;
            }

            id = R.id.container;
            // Because this lookup goes through the root's descendants, a layout whose only element
            // with this id is the root itself would fail here and report container as missing.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.guidance_bottom_tv;
            TextView guidanceBottomTv = ViewBindings.findChildViewById(rootView, id);
            if (guidanceBottomTv == null) {
                break missingId;
            }

            id = R.id.guidance_icon;
            ImageView guidanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (guidanceIcon == null) {
                break missingId;
            }

            id = R.id.guidance_top_tv;
            TextView guidanceTopTv = ViewBindings.findChildViewById(rootView, id);
            if (guidanceTopTv == null) {
                break missingId;
            }

            id = R.id.map_tran_tip_iv;
            AppCompatImageView mapTranTipIv = ViewBindings.findChildViewById(rootView, id);
            if (mapTranTipIv == null) {
                break missingId;
            }

            id = R.id.map_tran_tip_layout;
            ConstraintLayout mapTranTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapTranTipLayout == null) {
                break missingId;
            }

            id = R.id.map_tran_tip_tv;
            AppCompatTextView mapTranTipTv = ViewBindings.findChildViewById(rootView, id);
            if (mapTranTipTv == null) {
                break missingId;
            }

            id = R.id.rl_bike_top_guide;
            LinearLayout rlBikeTopGuide = ViewBindings.findChildViewById(rootView, id);
            if (rlBikeTopGuide == null) {
                break missingId;
            }

            id = R.id.total_distance;
            TextView totalDistance = ViewBindings.findChildViewById(rootView, id);
            if (totalDistance == null) {
                break missingId;
            }

            id = R.id.total_distance_time;
            LinearLayout totalDistanceTime = ViewBindings.findChildViewById(rootView, id);
            if (totalDistanceTime == null) {
                break missingId;
            }

            id = R.id.total_duration;
            TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
            if (totalDuration == null) {
                break missingId;
            }

            // This line is reached only once all seventeen lookups have returned views; the cast
            // throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityBaiduNaviGuideBinding((ConstraintLayout) rootView, bgIv,
                    bikenavBottomBarLayout, bikenaviBtnLookover, bikenaviBtnOverview, btnBack,
                    btnLocation, container, guidanceBottomTv, guidanceIcon, guidanceTopTv,
                    mapTranTipIv, mapTranTipLayout, mapTranTipTv, rlBikeTopGuide, totalDistance,
                    totalDistanceTime, totalDuration);
        }
        // getResourceName expands id to its full "package:type/entry" name. For example, if
        // total_distance were absent, the lookups before it would succeed, the loop would break at
        // that id, and the exception would name total_distance while later ids go unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
