/*
 * Binds one item of the adapter_sport_list_detail_item layout: a ConstraintLayout root with
 * thirteen children by id. These are six AppCompatTextViews (distance, its unit, duration, pace,
 * start time and type), four AppCompatImageViews, a LinearLayoutCompat, a RelativeLayout and a
 * plain View. inflate turns the layout into views and calls bind. bind fetches the children one by
 * one and builds an instance only after every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id not found. The constructor is private and all fields
 * are final, so a returned binding exposes every child as non-null.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class AdapterSportListDetailItemBinding implements ViewBinding {
    /**
     * bind finds this by searching below the root, not only among its direct children, and casts
     * it to LinearLayoutCompat.
     */
    public final LinearLayoutCompat iconLayout;
    /**
     * Plain View type, so any widget can carry the line id without a cast failing in bind.
     */
    public final View line;
    private final ConstraintLayout rootView;
    public final AppCompatImageView sportDeviceRepeatedIv;
    public final AppCompatImageView sportDeviceTypeIv;
    public final AppCompatImageView sportDeviceUnusuallyIv;
    public final AppCompatTextView sportDistance;
    public final AppCompatTextView sportDistanceUnit;
    public final AppCompatTextView sportDuration;
    public final AppCompatTextView sportPace;
    public final AppCompatTextView sportStartTime;
    public final AppCompatImageView sportTypeIv;
    public final RelativeLayout sportTypeLayout;
    public final AppCompatTextView sportTypeTv;

    /**
     * Six AppCompatTextView and four AppCompatImageView parameters sit side by side here. Swapping
     * two of them in the call from bind would compile and quietly put views in the wrong fields,
     * so keep the call in this exact order.
     */
    private AdapterSportListDetailItemBinding(ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatImageView appCompatImageView4, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView6) {
        this.rootView = constraintLayout;
        this.iconLayout = linearLayoutCompat;
        this.line = view;
        this.sportDeviceRepeatedIv = appCompatImageView;
        this.sportDeviceTypeIv = appCompatImageView2;
        this.sportDeviceUnusuallyIv = appCompatImageView3;
        this.sportDistance = appCompatTextView;
        this.sportDistanceUnit = appCompatTextView2;
        this.sportDuration = appCompatTextView3;
        this.sportPace = appCompatTextView4;
        this.sportStartTime = appCompatTextView5;
        this.sportTypeIv = appCompatImageView4;
        this.sportTypeLayout = relativeLayout;
        this.sportTypeTv = appCompatTextView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterSportListDetailItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false during inflation. Only z true adds the root to viewGroup, which
     * then must not be null.
     */
    public static AdapterSportListDetailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.adapter_sport_list_detail_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AdapterSportListDetailItemBinding bind(View view) {
        // Lookups go from icon_layout through sport_type_tv, each guarded by a null check. i
        // always holds the id just tried, so the error message points at the first missing one.
        int i = R.id.icon_layout;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.icon_layout);
        if (linearLayoutCompat != null) {
            i = R.id.line;
            // The only lookup without a cast, matching the plain View type of the line field.
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.line);
            if (findChildViewById != null) {
                i = R.id.sport_device_repeated_iv;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sport_device_repeated_iv);
                if (appCompatImageView != null) {
                    i = R.id.sport_device_type_iv;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sport_device_type_iv);
                    if (appCompatImageView2 != null) {
                        i = R.id.sport_device_unusually_iv;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sport_device_unusually_iv);
                        if (appCompatImageView3 != null) {
                            i = R.id.sport_distance;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sport_distance);
                            if (appCompatTextView != null) {
                                i = R.id.sport_distance_unit;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sport_distance_unit);
                                if (appCompatTextView2 != null) {
                                    i = R.id.sport_duration;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sport_duration);
                                    if (appCompatTextView3 != null) {
                                        i = R.id.sport_pace;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sport_pace);
                                        if (appCompatTextView4 != null) {
                                            i = R.id.sport_start_time;
                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sport_start_time);
                                            if (appCompatTextView5 != null) {
                                                i = R.id.sport_type_iv;
                                                // Ten children have been found by this point. If
                                                // sport_type_iv is absent, the message names it, and
                                                // sport_type_layout and sport_type_tv are never
                                                // looked up.
                                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sport_type_iv);
                                                if (appCompatImageView4 != null) {
                                                    i = R.id.sport_type_layout;
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.sport_type_layout);
                                                    if (relativeLayout != null) {
                                                        i = R.id.sport_type_tv;
                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sport_type_tv);
                                                        if (appCompatTextView6 != null) {
                                                            // The view itself is cast to ConstraintLayout, so
                                                            // bind needs the item's root, not one of its
                                                            // children. A root of another type throws
                                                            // ClassCastException.
                                                            return new AdapterSportListDetailItemBinding((ConstraintLayout) view, linearLayoutCompat, findChildViewById, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatImageView4, relativeLayout, appCompatTextView6);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after a null lookup. getResourceName turns i into the id's resource name for
        // the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
