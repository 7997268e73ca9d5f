/*
 * Binds the activity_glasses_route_plan layout: the inflate overloads create its tree, and bind
 * resolves each required view by ID into public final fields behind a ConstraintLayout root. Most
 * fields are plain views, including a map SDK TextureMapView and a CommonTabLayout. The three
 * route tab entries are different: bind wraps each found view in a LayoutRouteDetailItemBinding
 * and stores that binding instead of the view. Lookups run in a fixed order, and the first one
 * that returns null ends the whole bind with a NullPointerException naming its ID; otherwise all
 * eighteen fields are filled.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.flyco.tablayout.CommonTabLayout;
import com.tormeria.commonui.databinding.LayoutRouteDetailItemBinding;
import com.tormeria.module.glasses.R;

/**
 * The constructor is private, so instances come only from bind, and getRoot returns the
 * ConstraintLayout passed there.
 */
public final class ActivityGlassesRoutePlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final EditText etRouteEnd;

    /**
     * Typed as plain View, so callers get only View methods on it, and the gray_bg lookup accepts
     * a view of any type.
     */
    @NonNull
    public final View grayBg;

    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CardView recyclerViewLayout;

    @NonNull
    public final AppCompatImageView routeEndPoint;

    @NonNull
    public final CardView routeLayout;

    @NonNull
    public final LinearLayoutCompat routeListLayout;

    @NonNull
    public final AppCompatImageView routeStartPoint;

    /**
     * These three fields hold nested bindings rather than views. The view each one wraps is the
     * one bind found under route_tab_layout_1, _2 or _3 and passed to
     * LayoutRouteDetailItemBinding.bind.
     */
    @NonNull
    public final LayoutRouteDetailItemBinding routeTabLayout1;

    @NonNull
    public final LayoutRouteDetailItemBinding routeTabLayout2;

    @NonNull
    public final LayoutRouteDetailItemBinding routeTabLayout3;

    @NonNull
    public final ConstraintLayout startEndLayout;

    @NonNull
    public final AppCompatTextView startNavi;

    @NonNull
    public final ConstraintLayout startNaviLayout;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvRouteStart;

    /**
     * Receives views and nested bindings that bind has already checked for null.
     */
    private ActivityGlassesRoutePlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull EditText etRouteEnd, @NonNull View grayBg,
            @NonNull TextureMapView mapView, @NonNull RecyclerView recyclerView,
            @NonNull CardView recyclerViewLayout, @NonNull AppCompatImageView routeEndPoint,
            @NonNull CardView routeLayout, @NonNull LinearLayoutCompat routeListLayout,
            @NonNull AppCompatImageView routeStartPoint,
            @NonNull LayoutRouteDetailItemBinding routeTabLayout1,
            @NonNull LayoutRouteDetailItemBinding routeTabLayout2,
            @NonNull LayoutRouteDetailItemBinding routeTabLayout3,
            @NonNull ConstraintLayout startEndLayout, @NonNull AppCompatTextView startNavi,
            @NonNull ConstraintLayout startNaviLayout, @NonNull CommonTabLayout tabLayout,
            @NonNull AppCompatTextView tvRouteStart) {
        this.rootView = rootView;
        this.back = back;
        this.etRouteEnd = etRouteEnd;
        this.grayBg = grayBg;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.recyclerViewLayout = recyclerViewLayout;
        this.routeEndPoint = routeEndPoint;
        this.routeLayout = routeLayout;
        this.routeListLayout = routeListLayout;
        this.routeStartPoint = routeStartPoint;
        this.routeTabLayout1 = routeTabLayout1;
        this.routeTabLayout2 = routeTabLayout2;
        this.routeTabLayout3 = routeTabLayout3;
        this.startEndLayout = startEndLayout;
        this.startNavi = startNavi;
        this.startNaviLayout = startNaviLayout;
        this.tabLayout = tabLayout;
        this.tvRouteStart = tvRouteStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesRoutePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view stays the layout root that bind needs. The
        // addView below attaches it only when asked, and the parent otherwise only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_glasses_route_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlassesRoutePlanBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block leaves id at the lookup that failed. The normal path
        // returns from inside the block, so the throw after it runs only for a missing view.
        missingId: {
        id = R.id.back;
        AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            break missingId;
        }
        id = R.id.et_route_end;
        EditText etRouteEnd = ViewBindings.findChildViewById(rootView, id);
        if (etRouteEnd == null) {
            break missingId;
        }
        id = R.id.gray_bg;
        View grayBg = ViewBindings.findChildViewById(rootView, id);
        if (grayBg == null) {
            break missingId;
        }
        id = R.id.mapView;
        // The binding only stores the map view; it does no other work on it.
        TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
            break missingId;
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }
        id = R.id.recyclerView_layout;
        CardView recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewLayout == null) {
            break missingId;
        }
        id = R.id.route_end_point;
        AppCompatImageView routeEndPoint = ViewBindings.findChildViewById(rootView, id);
        if (routeEndPoint == null) {
            break missingId;
        }
        id = R.id.route_layout;
        CardView routeLayout = ViewBindings.findChildViewById(rootView, id);
        if (routeLayout == null) {
            break missingId;
        }
        id = R.id.route_list_layout;
        LinearLayoutCompat routeListLayout = ViewBindings.findChildViewById(rootView, id);
        if (routeListLayout == null) {
            break missingId;
        }
        id = R.id.route_start_point;
        AppCompatImageView routeStartPoint = ViewBindings.findChildViewById(rootView, id);
        if (routeStartPoint == null) {
            break missingId;
        }
        id = R.id.route_tab_layout_1;
        // Found as a plain View and checked for null before the nested bind call, so that call
        // never receives null.
        View routeTabLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (routeTabLayout1 == null) {
            break missingId;
        }
        // Nothing here catches exceptions, so anything LayoutRouteDetailItemBinding.bind throws
        // leaves this method directly rather than through the missing-ID message below.
        LayoutRouteDetailItemBinding binding0 = LayoutRouteDetailItemBinding.bind(routeTabLayout1);
        // id is reassigned only after the first nested bind, so a missing route_tab_layout_2 is
        // reported by that ID, not as route_tab_layout_1.
        id = R.id.route_tab_layout_2;
        View routeTabLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (routeTabLayout2 == null) {
            break missingId;
        }
        LayoutRouteDetailItemBinding binding1 = LayoutRouteDetailItemBinding.bind(routeTabLayout2);
        id = R.id.route_tab_layout_3;
        View routeTabLayout3 = ViewBindings.findChildViewById(rootView, id);
        if (routeTabLayout3 == null) {
            break missingId;
        }
        LayoutRouteDetailItemBinding binding2 = LayoutRouteDetailItemBinding.bind(routeTabLayout3);
        id = R.id.start_end_layout;
        ConstraintLayout startEndLayout = ViewBindings.findChildViewById(rootView, id);
        if (startEndLayout == null) {
            break missingId;
        }
        id = R.id.start_navi;
        AppCompatTextView startNavi = ViewBindings.findChildViewById(rootView, id);
        if (startNavi == null) {
            break missingId;
        }
        id = R.id.start_navi_layout;
        ConstraintLayout startNaviLayout = ViewBindings.findChildViewById(rootView, id);
        if (startNaviLayout == null) {
            break missingId;
        }
        id = R.id.tabLayout;
        CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            break missingId;
        }
        id = R.id.tv_route_start;
        AppCompatTextView tvRouteStart = ViewBindings.findChildViewById(rootView, id);
        if (tvRouteStart == null) {
            break missingId;
        }

        // binding0, binding1 and binding2 fill the routeTabLayout1, 2 and 3 slots in that order.
        // The root cast needs a ConstraintLayout and throws ClassCastException for any other type.
        return new ActivityGlassesRoutePlanBinding((ConstraintLayout) rootView, back, etRouteEnd, grayBg, mapView,
                recyclerView, recyclerViewLayout, routeEndPoint, routeLayout, routeListLayout, routeStartPoint,
                binding0, binding1, binding2, startEndLayout, startNavi, startNaviLayout, tabLayout, tvRouteStart);
        }
        // For example, if only tv_route_start is missing, the seventeen earlier lookups and the
        // three nested binds succeed. id stays R.id.tv_route_start, and the message names it in
        // package:id/tv_route_start form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding object exists unless all eighteen fields are non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
