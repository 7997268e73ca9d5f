/*
 * Wraps the views of the fragment_watch layout in typed, final fields so callers can use them
 * without their own findViewById calls. Both inflate overloads inflate R.layout.fragment_watch,
 * optionally add the result to a parent, and pass the root to bind. bind looks up 30 required
 * descendants by ID in a fixed order, builds a nested LayoutHealthyDataBinding for the included
 * ll_healthy_data view, and calls the private constructor only if every lookup succeeded. If any
 * ID is absent it throws a NullPointerException naming the resource, so no binding ever holds a
 * null field.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.commonui.view.CommonNotifyView;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceFeatureView;
import com.tormeria.howear.view.device.view.DeviceHelpView;
import com.tormeria.howear.view.device.view.DeviceHomeInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;
import com.tormeria.howear.view.device.view.DeviceThemeView;
import com.tormeria.howear.view.device.view.HealthScoreCircleView;

public final class FragmentWatchBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private and returned through getRoot, and bind requires
     * it to be a LinearLayout because it casts the passed view to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is assigned once by the constructor. The only caller, bind, runs it after
     * all 30 lookups returned non-null, so every field here is non-null for the binding's
     * lifetime.
     */
    @NonNull
    public final CommonNotifyView audioNotifyView;

    @NonNull
    public final FrameLayout flDashboardIcon;

    @NonNull
    public final LinearLayout layoutDashboardActive;

    @NonNull
    public final LinearLayout layoutDashboardNew;

    @NonNull
    public final FrameLayout llHealthDashboard;

    /**
     * Holds a second binding object rather than a view. bind creates it by handing the view found
     * under R.id.ll_healthy_data to LayoutHealthyDataBinding.bind, so that view's own children are
     * resolved by that class.
     */
    @NonNull
    public final LayoutHealthyDataBinding llHealthyData;

    @NonNull
    public final CommonNotifyView notifyView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvActivity;

    @NonNull
    public final RecyclerView rvWonderful;

    @NonNull
    public final AppCompatTextView tvActivity;

    @NonNull
    public final TextView tvDashboardAiTag;

    @NonNull
    public final TextView tvDashboardAiText;

    @NonNull
    public final TextView tvDashboardDetailBadge;

    @NonNull
    public final TextView tvDashboardNewCta;

    @NonNull
    public final TextView tvDashboardNewDesc;

    @NonNull
    public final TextView tvDashboardNewTitle;

    @NonNull
    public final TextView tvDashboardSceneDays;

    @NonNull
    public final TextView tvDashboardSceneIcon;

    @NonNull
    public final TextView tvDashboardSceneName;

    @NonNull
    public final TextView tvDashboardTag;

    @NonNull
    public final AppCompatTextView tvDeleteDevice;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final HealthScoreCircleView viewDashboardScoreCircle;

    @NonNull
    public final DeviceFeatureView viewDeviceFeature;

    @NonNull
    public final DeviceHelpView viewDeviceHelp;

    @NonNull
    public final DeviceHomeInfoView viewDeviceInfo;

    @NonNull
    public final DeviceOtherView viewDeviceOther;

    @NonNull
    public final DeviceThemeView viewDeviceTheme;

    @NonNull
    public final ScenarioBannerView viewScenarioBanner;

    private FragmentWatchBinding(
            @NonNull LinearLayout rootView,
            @NonNull CommonNotifyView audioNotifyView,
            @NonNull FrameLayout flDashboardIcon,
            @NonNull LinearLayout layoutDashboardActive,
            @NonNull LinearLayout layoutDashboardNew,
            @NonNull FrameLayout llHealthDashboard,
            @NonNull LayoutHealthyDataBinding llHealthyData,
            @NonNull CommonNotifyView notifyView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvActivity,
            @NonNull RecyclerView rvWonderful,
            @NonNull AppCompatTextView tvActivity,
            @NonNull TextView tvDashboardAiTag,
            @NonNull TextView tvDashboardAiText,
            @NonNull TextView tvDashboardDetailBadge,
            @NonNull TextView tvDashboardNewCta,
            @NonNull TextView tvDashboardNewDesc,
            @NonNull TextView tvDashboardNewTitle,
            @NonNull TextView tvDashboardSceneDays,
            @NonNull TextView tvDashboardSceneIcon,
            @NonNull TextView tvDashboardSceneName,
            @NonNull TextView tvDashboardTag,
            @NonNull AppCompatTextView tvDeleteDevice,
            @NonNull TextView tvRecord,
            @NonNull HealthScoreCircleView viewDashboardScoreCircle,
            @NonNull DeviceFeatureView viewDeviceFeature,
            @NonNull DeviceHelpView viewDeviceHelp,
            @NonNull DeviceHomeInfoView viewDeviceInfo,
            @NonNull DeviceOtherView viewDeviceOther,
            @NonNull DeviceThemeView viewDeviceTheme,
            @NonNull ScenarioBannerView viewScenarioBanner
    ) {
        // Plain reference stores; the views stay owned by the inflated hierarchy, and the binding
        // reflects whatever state those views are in.
        this.rootView = rootView;
        this.audioNotifyView = audioNotifyView;
        this.flDashboardIcon = flDashboardIcon;
        this.layoutDashboardActive = layoutDashboardActive;
        this.layoutDashboardNew = layoutDashboardNew;
        this.llHealthDashboard = llHealthDashboard;
        this.llHealthyData = llHealthyData;
        this.notifyView = notifyView;
        this.refreshLayout = refreshLayout;
        this.rvActivity = rvActivity;
        this.rvWonderful = rvWonderful;
        this.tvActivity = tvActivity;
        this.tvDashboardAiTag = tvDashboardAiTag;
        this.tvDashboardAiText = tvDashboardAiText;
        this.tvDashboardDetailBadge = tvDashboardDetailBadge;
        this.tvDashboardNewCta = tvDashboardNewCta;
        this.tvDashboardNewDesc = tvDashboardNewDesc;
        this.tvDashboardNewTitle = tvDashboardNewTitle;
        this.tvDashboardSceneDays = tvDashboardSceneDays;
        this.tvDashboardSceneIcon = tvDashboardSceneIcon;
        this.tvDashboardSceneName = tvDashboardSceneName;
        this.tvDashboardTag = tvDashboardTag;
        this.tvDeleteDevice = tvDeleteDevice;
        this.tvRecord = tvRecord;
        this.viewDashboardScoreCircle = viewDashboardScoreCircle;
        this.viewDeviceFeature = viewDeviceFeature;
        this.viewDeviceHelp = viewDeviceHelp;
        this.viewDeviceInfo = viewDeviceInfo;
        this.viewDeviceOther = viewDeviceOther;
        this.viewDeviceTheme = viewDeviceTheme;
        this.viewScenarioBanner = viewScenarioBanner;
    }

    /**
     * Satisfies the ViewBinding contract, returning the same root view that bind received, already
     * typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Callers typically pass this to a fragment or activity as its content view.
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. Layout parameters declared on the
     * root are therefore not resolved against any container.
     */
    @NonNull
    public static FragmentWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static FragmentWatchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false for attachment, so the inflater returns the layout's own
        // root instead of the parent. That root is what bind needs to search and cast; a non-null
        // parent is still used to generate layout parameters for it.
        View root = inflater.inflate(R.layout.fragment_watch, parent, false);
        // Attachment is done by hand after inflation so the returned root stays the layout root in
        // both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view surfaces here as the NullPointerException thrown by bind.
        return bind(root);
    }

    /**
     * Can also be called on a root inflated elsewhere, for example by a fragment's layout ID, as
     * long as it contains every required ID and is a LinearLayout.
     */
    @NonNull
    public static FragmentWatchBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it still holds the last ID tried when a break
        // jumps past the block, and the error message can name it.
        int id;
        // Each lookup breaks out of this block on a null result, skipping the constructor call and
        // falling through to the exception below. Reaching the return inside the block means every
        // view was found.
        missingId: {
        // Lookups run in this order, so if several IDs are missing, only the first one checked is
        // reported. For example, if both tv_record and view_device_help are absent, id ends as
        // R.id.tv_record and only that name appears in the message.
        id = R.id.audio_notify_view;
        // ViewBindings.findChildViewById returns null when no view with this ID is found below
        // rootView. The generic result is cast to the declared type, so a view of another class
        // under the same ID raises ClassCastException instead.
        CommonNotifyView audioNotifyView = ViewBindings.findChildViewById(rootView, id);
        if (audioNotifyView == null) {
            break missingId;
        }

        id = R.id.fl_dashboard_icon;
        FrameLayout flDashboardIcon = ViewBindings.findChildViewById(rootView, id);
        if (flDashboardIcon == null) {
            break missingId;
        }

        id = R.id.layout_dashboard_active;
        LinearLayout layoutDashboardActive = ViewBindings.findChildViewById(rootView, id);
        if (layoutDashboardActive == null) {
            break missingId;
        }

        id = R.id.layout_dashboard_new;
        LinearLayout layoutDashboardNew = ViewBindings.findChildViewById(rootView, id);
        if (layoutDashboardNew == null) {
            break missingId;
        }

        id = R.id.ll_health_dashboard;
        FrameLayout llHealthDashboard = ViewBindings.findChildViewById(rootView, id);
        if (llHealthDashboard == null) {
            break missingId;
        }

        id = R.id.ll_healthy_data;
        // Located as a plain View first, because the nested binding, not this class, decides the
        // root type it needs.
        View viewllHealthyData = ViewBindings.findChildViewById(rootView, id);
        if (viewllHealthyData == null) {
            break missingId;
        }
        // Runs only after the null check above, so the nested bind always receives a real view. If
        // that view lacks its own required children, the nested bind throws its own exception
        // before the rest of this method runs.
        LayoutHealthyDataBinding llHealthyData = LayoutHealthyDataBinding.bind(viewllHealthyData);

        id = R.id.notify_view;
        CommonNotifyView notifyView = ViewBindings.findChildViewById(rootView, id);
        if (notifyView == null) {
            break missingId;
        }

        id = R.id.refresh_layout;
        // The refresh container is looked up like any other child, so it must also sit below
        // rootView rather than be the root itself.
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            break missingId;
        }

        id = R.id.rv_activity;
        RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
        if (rvActivity == null) {
            break missingId;
        }

        id = R.id.rv_wonderful;
        RecyclerView rvWonderful = ViewBindings.findChildViewById(rootView, id);
        if (rvWonderful == null) {
            break missingId;
        }

        id = R.id.tv_activity;
        AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
        if (tvActivity == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_ai_tag;
        TextView tvDashboardAiTag = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardAiTag == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_ai_text;
        TextView tvDashboardAiText = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardAiText == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_detail_badge;
        TextView tvDashboardDetailBadge = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardDetailBadge == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_new_cta;
        TextView tvDashboardNewCta = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardNewCta == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_new_desc;
        TextView tvDashboardNewDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardNewDesc == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_new_title;
        TextView tvDashboardNewTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardNewTitle == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_scene_days;
        TextView tvDashboardSceneDays = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardSceneDays == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_scene_icon;
        TextView tvDashboardSceneIcon = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardSceneIcon == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_scene_name;
        TextView tvDashboardSceneName = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardSceneName == null) {
            break missingId;
        }

        id = R.id.tv_dashboard_tag;
        TextView tvDashboardTag = ViewBindings.findChildViewById(rootView, id);
        if (tvDashboardTag == null) {
            break missingId;
        }

        id = R.id.tv_delete_device;
        AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
        if (tvDeleteDevice == null) {
            break missingId;
        }

        id = R.id.tv_record;
        TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
        if (tvRecord == null) {
            break missingId;
        }

        id = R.id.view_dashboard_score_circle;
        HealthScoreCircleView viewDashboardScoreCircle = ViewBindings.findChildViewById(rootView, id);
        if (viewDashboardScoreCircle == null) {
            break missingId;
        }

        id = R.id.view_device_feature;
        DeviceFeatureView viewDeviceFeature = ViewBindings.findChildViewById(rootView, id);
        if (viewDeviceFeature == null) {
            break missingId;
        }

        id = R.id.view_device_help;
        DeviceHelpView viewDeviceHelp = ViewBindings.findChildViewById(rootView, id);
        if (viewDeviceHelp == null) {
            break missingId;
        }

        id = R.id.view_device_info;
        DeviceHomeInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
        if (viewDeviceInfo == null) {
            break missingId;
        }

        id = R.id.view_device_other;
        DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
        if (viewDeviceOther == null) {
            break missingId;
        }

        id = R.id.view_device_theme;
        DeviceThemeView viewDeviceTheme = ViewBindings.findChildViewById(rootView, id);
        if (viewDeviceTheme == null) {
            break missingId;
        }

        id = R.id.view_scenario_banner;
        ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
        if (viewScenarioBanner == null) {
            break missingId;
        }

        // The cast needs rootView to be a LinearLayout; any other root type throws
        // ClassCastException here, after all 30 lookups have already succeeded.
        return new FragmentWatchBinding((LinearLayout) rootView, audioNotifyView, flDashboardIcon,
                layoutDashboardActive, layoutDashboardNew, llHealthDashboard, llHealthyData,
                notifyView, refreshLayout, rvActivity, rvWonderful, tvActivity, tvDashboardAiTag,
                tvDashboardAiText, tvDashboardDetailBadge, tvDashboardNewCta, tvDashboardNewDesc,
                tvDashboardNewTitle, tvDashboardSceneDays, tvDashboardSceneIcon, tvDashboardSceneName,
                tvDashboardTag, tvDeleteDevice, tvRecord, viewDashboardScoreCircle, viewDeviceFeature,
                viewDeviceHelp, viewDeviceInfo, viewDeviceOther, viewDeviceTheme, viewScenarioBanner);
        }
        // Resources.getResourceName turns the numeric ID into its full "package:type/entry" form,
        // so a missing tv_record yields a name ending in "id/tv_record". The name is read from
        // rootView's own resources, the same resources the layout was inflated with.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used so callers see a null-style failure at bind time, with
        // the missing resource named, rather than a later null dereference on a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
