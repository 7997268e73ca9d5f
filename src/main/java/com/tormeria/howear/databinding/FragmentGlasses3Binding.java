/*
 * Collects the child views of the fragment_glasses3 layout into one object of typed final fields,
 * so callers can reach each view without repeated id lookups. Callers either inflate the layout
 * through inflate, which hands the new root to bind, or pass a root they already have straight to
 * bind. bind looks up every child by resource id in a fixed order and builds the object only when
 * all of them are found. Otherwise it throws an exception that names the first id it failed to
 * find. The root itself is cast to ConstraintLayout and returned by getRoot.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.GlassesInfoView3;
import com.zhpan.indicator.IndicatorView;
import com.zj.easyfloat.floatingview.FloatingMagnetView;

public final class FragmentGlasses3Binding implements ViewBinding {
    /**
     * Root of the inflated layout, kept apart from the public children because getRoot from
     * ViewBinding must return it; it is itself not looked up by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field below is set once in the constructor, and after bind returns none of them
     * is null, because bind throws rather than building an object with a missing view.
     */
    @NonNull
    public final ConstraintLayout clBtTip;

    @NonNull
    public final ConstraintLayout clShareNetwork;

    @NonNull
    public final FloatingMagnetView flView;

    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final AppCompatImageView ivShareNetworkArrow;

    @NonNull
    public final LinearLayoutCompat llGIssue;

    @NonNull
    public final LinearLayoutCompat llGLog;

    @NonNull
    public final LinearLayoutCompat llGTutorials;

    @NonNull
    public final LinearLayoutCompat llKeepAlive;

    @NonNull
    public final LinearLayoutCompat llRecord;

    @NonNull
    public final LinearLayoutCompat llTouchUp;

    @NonNull
    public final LinearLayoutCompat llVpFeatures;

    @NonNull
    public final RecyclerView rvActivity;

    @NonNull
    public final RecyclerView rvFeatures;

    @NonNull
    public final AppCompatTextView tvActivity;

    @NonNull
    public final AppCompatTextView tvBtConnect;

    @NonNull
    public final AppCompatTextView tvBtTipDesc;

    @NonNull
    public final AppCompatTextView tvBtTipTitle;

    @NonNull
    public final AppCompatTextView tvEditFeatures;

    @NonNull
    public final AppCompatTextView tvGUseSkills;

    @NonNull
    public final AppCompatTextView tvShareNetworkDesc;

    @NonNull
    public final AppCompatTextView tvShareNetworkTitle;

    /**
     * Typed as the app's own GlassesInfoView3, so the element under view_device_info in the layout
     * must be that class or a subclass of it.
     */
    @NonNull
    public final GlassesInfoView3 viewDeviceInfo;

    /**
     * Declared as plain View, so any kind of view under that id is accepted, and callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View viewPlaceholder;

    @NonNull
    public final ViewPager2 vpFeatures;

    /**
     * Private so that bind is the only way to create an instance, which ensures every argument has
     * already passed its null check.
     */
    private FragmentGlasses3Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBtTip,
            @NonNull ConstraintLayout clShareNetwork, @NonNull FloatingMagnetView flView,
            @NonNull IndicatorView indicatorView, @NonNull AppCompatImageView ivRecord,
            @NonNull AppCompatImageView ivShareNetworkArrow, @NonNull LinearLayoutCompat llGIssue,
            @NonNull LinearLayoutCompat llGLog, @NonNull LinearLayoutCompat llGTutorials,
            @NonNull LinearLayoutCompat llKeepAlive, @NonNull LinearLayoutCompat llRecord,
            @NonNull LinearLayoutCompat llTouchUp, @NonNull LinearLayoutCompat llVpFeatures,
            @NonNull RecyclerView rvActivity, @NonNull RecyclerView rvFeatures, @NonNull AppCompatTextView tvActivity,
            @NonNull AppCompatTextView tvBtConnect, @NonNull AppCompatTextView tvBtTipDesc,
            @NonNull AppCompatTextView tvBtTipTitle, @NonNull AppCompatTextView tvEditFeatures,
            @NonNull AppCompatTextView tvGUseSkills, @NonNull AppCompatTextView tvShareNetworkDesc,
            @NonNull AppCompatTextView tvShareNetworkTitle, @NonNull GlassesInfoView3 viewDeviceInfo,
            @NonNull View viewPlaceholder, @NonNull ViewPager2 vpFeatures) {
        this.rootView = rootView;
        this.clBtTip = clBtTip;
        this.clShareNetwork = clShareNetwork;
        this.flView = flView;
        this.indicatorView = indicatorView;
        this.ivRecord = ivRecord;
        this.ivShareNetworkArrow = ivShareNetworkArrow;
        this.llGIssue = llGIssue;
        this.llGLog = llGLog;
        this.llGTutorials = llGTutorials;
        this.llKeepAlive = llKeepAlive;
        this.llRecord = llRecord;
        this.llTouchUp = llTouchUp;
        this.llVpFeatures = llVpFeatures;
        this.rvActivity = rvActivity;
        this.rvFeatures = rvFeatures;
        this.tvActivity = tvActivity;
        this.tvBtConnect = tvBtConnect;
        this.tvBtTipDesc = tvBtTipDesc;
        this.tvBtTipTitle = tvBtTipTitle;
        this.tvEditFeatures = tvEditFeatures;
        this.tvGUseSkills = tvGUseSkills;
        this.tvShareNetworkDesc = tvShareNetworkDesc;
        this.tvShareNetworkTitle = tvShareNetworkTitle;
        this.viewDeviceInfo = viewDeviceInfo;
        this.viewPlaceholder = viewPlaceholder;
        this.vpFeatures = vpFeatures;
    }

    /**
     * Returns the same ConstraintLayout instance on every call, the one bind received and cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root's XML layout parameters have no parent to
     * resolve against and the view is left detached for the caller to place.
     */
    @NonNull
    public static FragmentGlasses3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
     * throws NullPointerException before any binding happens.
     */
    @NonNull
    public static FragmentGlasses3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, because LayoutInflater
        // returns the parent rather than the new view when it attaches itself. Passing parent
        // still lets the inflater build layout params from it.
        View root = inflater.inflate(R.layout.fragment_glasses3, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root as the inflated layout, which is what
            // bind needs in order to find the children beneath it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGlasses3Binding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block and is reported below by its resource name.
        int id;
        // Checks run in field order, so when several views are missing only the first one is
        // reported. For example, if both cl_bt_tip and vp_features were absent, the message would
        // name cl_bt_tip, because id still holds that value when the first break leaves the block.
        missingId: {
            id = R.id.cl_bt_tip;
            // findChildViewById is generic, so the cast to ConstraintLayout happens at this
            // assignment. A view of another class under this id would throw ClassCastException
            // here rather than being reported as missing.
            ConstraintLayout clBtTip = ViewBindings.findChildViewById(rootView, id);
            if (clBtTip == null) {
                break missingId;
            }

            id = R.id.cl_share_network;
            ConstraintLayout clShareNetwork = ViewBindings.findChildViewById(rootView, id);
            if (clShareNetwork == null) {
                break missingId;
            }

            id = R.id.fl_view;
            FloatingMagnetView flView = ViewBindings.findChildViewById(rootView, id);
            if (flView == null) {
                break missingId;
            }

            // Same pattern as the rest: id is updated before each lookup so that a break always
            // leaves behind the id that failed.
            id = R.id.indicatorView;
            IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.iv_record;
            AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.iv_share_network_arrow;
            AppCompatImageView ivShareNetworkArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivShareNetworkArrow == null) {
                break missingId;
            }

            id = R.id.ll_g_issue;
            LinearLayoutCompat llGIssue = ViewBindings.findChildViewById(rootView, id);
            if (llGIssue == null) {
                break missingId;
            }

            id = R.id.ll_g_log;
            LinearLayoutCompat llGLog = ViewBindings.findChildViewById(rootView, id);
            if (llGLog == null) {
                break missingId;
            }

            id = R.id.ll_g_tutorials;
            LinearLayoutCompat llGTutorials = ViewBindings.findChildViewById(rootView, id);
            if (llGTutorials == null) {
                break missingId;
            }

            id = R.id.ll_keep_alive;
            LinearLayoutCompat llKeepAlive = ViewBindings.findChildViewById(rootView, id);
            if (llKeepAlive == null) {
                break missingId;
            }

            id = R.id.ll_record;
            LinearLayoutCompat llRecord = ViewBindings.findChildViewById(rootView, id);
            if (llRecord == null) {
                break missingId;
            }

            id = R.id.ll_touch_up;
            LinearLayoutCompat llTouchUp = ViewBindings.findChildViewById(rootView, id);
            if (llTouchUp == null) {
                break missingId;
            }

            id = R.id.ll_vp_features;
            LinearLayoutCompat llVpFeatures = ViewBindings.findChildViewById(rootView, id);
            if (llVpFeatures == null) {
                break missingId;
            }

            id = R.id.rv_activity;
            RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
            if (rvActivity == null) {
                break missingId;
            }

            id = R.id.rv_features;
            RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
            if (rvFeatures == null) {
                break missingId;
            }

            id = R.id.tv_activity;
            AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
            if (tvActivity == null) {
                break missingId;
            }

            id = R.id.tv_bt_connect;
            AppCompatTextView tvBtConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvBtConnect == null) {
                break missingId;
            }

            id = R.id.tv_bt_tip_desc;
            AppCompatTextView tvBtTipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBtTipDesc == null) {
                break missingId;
            }

            id = R.id.tv_bt_tip_title;
            AppCompatTextView tvBtTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBtTipTitle == null) {
                break missingId;
            }

            id = R.id.tv_edit_features;
            AppCompatTextView tvEditFeatures = ViewBindings.findChildViewById(rootView, id);
            if (tvEditFeatures == null) {
                break missingId;
            }

            id = R.id.tv_g_use_skills;
            AppCompatTextView tvGUseSkills = ViewBindings.findChildViewById(rootView, id);
            if (tvGUseSkills == null) {
                break missingId;
            }

            id = R.id.tv_share_network_desc;
            AppCompatTextView tvShareNetworkDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShareNetworkDesc == null) {
                break missingId;
            }

            id = R.id.tv_share_network_title;
            AppCompatTextView tvShareNetworkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareNetworkTitle == null) {
                break missingId;
            }

            // A view found under view_device_info that is not a GlassesInfoView3 fails the
            // implicit cast at this assignment with ClassCastException, so a null check would not
            // catch it.
            id = R.id.view_device_info;
            GlassesInfoView3 viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewDeviceInfo == null) {
                break missingId;
            }

            // Because the variable is a plain View, this lookup only fails when nothing under the
            // root carries the view_placeholder id.
            id = R.id.view_placeholder;
            View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // Last required lookup. Only when this succeeds does control reach the constructor
            // call below.
            id = R.id.vp_features;
            ViewPager2 vpFeatures = ViewBindings.findChildViewById(rootView, id);
            if (vpFeatures == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a wrong root class
            // surfaces here, and only when no child is missing. The argument order must match the
            // constructor's parameter list exactly, because several parameters share a type and a
            // swap would still compile.
            return new FragmentGlasses3Binding((ConstraintLayout) rootView, clBtTip, clShareNetwork, flView,
                    indicatorView, ivRecord, ivShareNetworkArrow, llGIssue, llGLog, llGTutorials, llKeepAlive,
                    llRecord, llTouchUp, llVpFeatures, rvActivity, rvFeatures, tvActivity, tvBtConnect, tvBtTipDesc,
                    tvBtTipTitle, tvEditFeatures, tvGUseSkills, tvShareNetworkDesc, tvShareNetworkTitle,
                    viewDeviceInfo, viewPlaceholder, vpFeatures);
        }
        // Reached only through a break. getResourceName turns the int id into a readable name of
        // the form package:id/entry, such as a name ending in id/cl_bt_tip, and it throws
        // Resources.NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException rather than a checked exception, so
        // callers of inflate or bind are not forced to handle it and a layout mismatch fails at
        // bind time instead of later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
