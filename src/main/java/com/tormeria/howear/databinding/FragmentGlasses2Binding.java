/*
 * Wraps the views of the fragment_glasses2 layout in one object with a typed final field per view,
 * so callers avoid repeated id lookups and casts. The inflate overloads inflate the layout without
 * attaching it, add it to the parent when asked, and then hand the root to bind. bind looks up 38
 * required children by id in a fixed order and builds a nested binding for the included file
 * layout. It passes everything to the private constructor. If any lookup comes back null, bind
 * throws instead of returning, naming the first id that was not found.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.GlassesInfoView2;
import com.tormeria.module.glasses.databinding.LayoutGlassesFileBinding;
import com.zhpan.indicator.IndicatorView;
import com.zj.easyfloat.floatingview.FloatingMagnetView;

/**
 * Instances exist only through bind, so a constructed binding always has every field set to a
 * non-null view.
 */
public final class FragmentGlasses2Binding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed view to
     * ConstraintLayout only after all child lookups succeed, so a root of another type fails with
     * ClassCastException at that last step.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAiView;

    @NonNull
    public final ConstraintLayout clBtTip;

    @NonNull
    public final ConstraintLayout clPreview;

    @NonNull
    public final ConstraintLayout clShareNetwork;

    @NonNull
    public final FrameLayout flPreviewClose;

    @NonNull
    public final FloatingMagnetView flView;

    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final AppCompatImageView ivAiViewRobot;

    @NonNull
    public final AppCompatImageView ivChatHistory;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final AppCompatImageView ivShareNetworkArrow;

    @NonNull
    public final LottieAnimationView lavConning;

    /**
     * Unlike the other fields, this holds a nested binding rather than a view; the included
     * layout's own children are reached through that binding's fields.
     */
    @NonNull
    public final LayoutGlassesFileBinding layoutGlassesFile;

    @NonNull
    public final LinearLayoutCompat llGIssue;

    @NonNull
    public final LinearLayoutCompat llGLog;

    @NonNull
    public final LinearLayoutCompat llGTutorials;

    @NonNull
    public final LinearLayoutCompat llKeepAlive;

    @NonNull
    public final LinearLayoutCompat llPreviewLoading;

    @NonNull
    public final LinearLayoutCompat llRecord;

    @NonNull
    public final LinearLayoutCompat llTouchUp;

    @NonNull
    public final LinearLayoutCompat llVpFeatures;

    @NonNull
    public final TextureView rtspPlayView;

    @NonNull
    public final RecyclerView rvActivity;

    @NonNull
    public final RecyclerView rvFeatures;

    @NonNull
    public final AppCompatTextView tvActivity;

    @NonNull
    public final AppCompatTextView tvAiViewDesc;

    @NonNull
    public final AppCompatTextView tvAiViewStart;

    @NonNull
    public final AppCompatTextView tvAiViewTitle;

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
     * Typed as the app's own custom view class, so the layout entry with this id must be that
     * class or a subclass, or the lookup's cast fails.
     */
    @NonNull
    public final GlassesInfoView2 viewDeviceInfo;

    /**
     * Typed as plain View, so only View methods are available without a further cast.
     */
    @NonNull
    public final View viewPlaceholder;

    @NonNull
    public final ViewPager2 vpFeatures;

    /**
     * Private so the only way in is bind, which has already checked every argument for null.
     * Parameter order must match the argument order in bind. Many parameters share a type, so
     * swapping two of them still compiles but wires the wrong views.
     */
    private FragmentGlasses2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAiView, @NonNull ConstraintLayout clBtTip,
            @NonNull ConstraintLayout clPreview, @NonNull ConstraintLayout clShareNetwork,
            @NonNull FrameLayout flPreviewClose, @NonNull FloatingMagnetView flView,
            @NonNull IndicatorView indicatorView, @NonNull AppCompatImageView ivAiViewRobot,
            @NonNull AppCompatImageView ivChatHistory, @NonNull AppCompatImageView ivRecord,
            @NonNull AppCompatImageView ivShareNetworkArrow,
            @NonNull LottieAnimationView lavConning,
            @NonNull LayoutGlassesFileBinding layoutGlassesFile, @NonNull LinearLayoutCompat llGIssue,
            @NonNull LinearLayoutCompat llGLog, @NonNull LinearLayoutCompat llGTutorials,
            @NonNull LinearLayoutCompat llKeepAlive, @NonNull LinearLayoutCompat llPreviewLoading,
            @NonNull LinearLayoutCompat llRecord, @NonNull LinearLayoutCompat llTouchUp,
            @NonNull LinearLayoutCompat llVpFeatures, @NonNull TextureView rtspPlayView,
            @NonNull RecyclerView rvActivity, @NonNull RecyclerView rvFeatures,
            @NonNull AppCompatTextView tvActivity, @NonNull AppCompatTextView tvAiViewDesc,
            @NonNull AppCompatTextView tvAiViewStart, @NonNull AppCompatTextView tvAiViewTitle,
            @NonNull AppCompatTextView tvBtConnect, @NonNull AppCompatTextView tvBtTipDesc,
            @NonNull AppCompatTextView tvBtTipTitle, @NonNull AppCompatTextView tvEditFeatures,
            @NonNull AppCompatTextView tvGUseSkills, @NonNull AppCompatTextView tvShareNetworkDesc,
            @NonNull AppCompatTextView tvShareNetworkTitle,
            @NonNull GlassesInfoView2 viewDeviceInfo, @NonNull View viewPlaceholder,
            @NonNull ViewPager2 vpFeatures) {
        // Each assignment copies one lookup result. Adding a view to the binding means adding a
        // field, a parameter, an assignment here, a lookup in bind and an argument in the
        // constructor call.
        this.rootView = rootView;
        this.clAiView = clAiView;
        this.clBtTip = clBtTip;
        this.clPreview = clPreview;
        this.clShareNetwork = clShareNetwork;
        this.flPreviewClose = flPreviewClose;
        this.flView = flView;
        this.indicatorView = indicatorView;
        this.ivAiViewRobot = ivAiViewRobot;
        this.ivChatHistory = ivChatHistory;
        this.ivRecord = ivRecord;
        this.ivShareNetworkArrow = ivShareNetworkArrow;
        this.lavConning = lavConning;
        this.layoutGlassesFile = layoutGlassesFile;
        this.llGIssue = llGIssue;
        this.llGLog = llGLog;
        this.llGTutorials = llGTutorials;
        this.llKeepAlive = llKeepAlive;
        this.llPreviewLoading = llPreviewLoading;
        this.llRecord = llRecord;
        this.llTouchUp = llTouchUp;
        this.llVpFeatures = llVpFeatures;
        this.rtspPlayView = rtspPlayView;
        this.rvActivity = rvActivity;
        this.rvFeatures = rvFeatures;
        this.tvActivity = tvActivity;
        this.tvAiViewDesc = tvAiViewDesc;
        this.tvAiViewStart = tvAiViewStart;
        this.tvAiViewTitle = tvAiViewTitle;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root on every call, which is the view a fragment would hand back as its
        // content.
        return rootView;
    }

    @NonNull
    public static FragmentGlasses2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The inflater then has no parent to build layout params from, so
        // layout_* attributes on the layout's root element do not take effect.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGlasses2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent, which is what bind needs. Attachment, when requested, is done by hand
        // on the next lines.
        View root = inflater.inflate(R.layout.fragment_glasses2, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true; with a null
            // parent this line throws NullPointerException before any binding is attempted.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGlasses2Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // missing, which the error message after the block relies on.
        int id;
        // Labeled block used as a single exit for failures: every null lookup breaks out past the
        // return statement and lands on the throw below.
        missingId: {
            id = R.id.cl_ai_view;
            // findChildViewById searches rootView's descendants and yields null when none has this
            // id. The generic result is cast to the declared type on assignment, so a view of a
            // different class with the same id fails with ClassCastException rather than a null.
            ConstraintLayout clAiView = ViewBindings.findChildViewById(rootView, id);
            if (clAiView == null) {
                break missingId;
            }

            id = R.id.cl_bt_tip;
            ConstraintLayout clBtTip = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first missing view; later ids are never checked, so only one
            // missing view is reported per failure.
            if (clBtTip == null) {
                break missingId;
            }

            id = R.id.cl_preview;
            ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
            if (clPreview == null) {
                break missingId;
            }

            id = R.id.cl_share_network;
            ConstraintLayout clShareNetwork = ViewBindings.findChildViewById(rootView, id);
            if (clShareNetwork == null) {
                break missingId;
            }

            id = R.id.fl_preview_close;
            FrameLayout flPreviewClose = ViewBindings.findChildViewById(rootView, id);
            if (flPreviewClose == null) {
                break missingId;
            }

            id = R.id.fl_view;
            FloatingMagnetView flView = ViewBindings.findChildViewById(rootView, id);
            if (flView == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.iv_ai_view_robot;
            AppCompatImageView ivAiViewRobot = ViewBindings.findChildViewById(rootView, id);
            if (ivAiViewRobot == null) {
                break missingId;
            }

            id = R.id.iv_chat_history;
            AppCompatImageView ivChatHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivChatHistory == null) {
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

            id = R.id.lav_conning;
            // A LottieAnimationView comes from the Lottie library, so that library must be on the
            // classpath for this binding to load.
            LottieAnimationView lavConning = ViewBindings.findChildViewById(rootView, id);
            if (lavConning == null) {
                break missingId;
            }

            id = R.id.layout_glasses_file;
            // Looked up as a plain View because the nested binding's bind method takes the
            // included layout's root as a View.
            View layoutGlassesFile = ViewBindings.findChildViewById(rootView, id);
            if (layoutGlassesFile == null) {
                break missingId;
            }
            // The nested binding is built here, between lookups. Any exception it raises surfaces
            // before the remaining ids in this method are checked.
            LayoutGlassesFileBinding binding_layoutGlassesFile = LayoutGlassesFileBinding.bind(layoutGlassesFile);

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

            id = R.id.ll_preview_loading;
            LinearLayoutCompat llPreviewLoading = ViewBindings.findChildViewById(rootView, id);
            if (llPreviewLoading == null) {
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

            // A TextureView is bound here; its drawing surface is only usable once the view is
            // attached and its surface is available, which is outside this binding's job.
            id = R.id.rtsp_play_view;
            TextureView rtspPlayView = ViewBindings.findChildViewById(rootView, id);
            if (rtspPlayView == null) {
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

            id = R.id.tv_ai_view_desc;
            AppCompatTextView tvAiViewDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAiViewDesc == null) {
                break missingId;
            }

            id = R.id.tv_ai_view_start;
            AppCompatTextView tvAiViewStart = ViewBindings.findChildViewById(rootView, id);
            if (tvAiViewStart == null) {
                break missingId;
            }

            id = R.id.tv_ai_view_title;
            AppCompatTextView tvAiViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAiViewTitle == null) {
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

            id = R.id.view_device_info;
            GlassesInfoView2 viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewDeviceInfo == null) {
                break missingId;
            }

            id = R.id.view_placeholder;
            View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            id = R.id.vp_features;
            // Last lookup; reaching the return below means all 38 child views were found.
            ViewPager2 vpFeatures = ViewBindings.findChildViewById(rootView, id);
            if (vpFeatures == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups pass. Arguments follow the
            // constructor's parameter order exactly, with the nested binding passed where the
            // constructor expects layoutGlassesFile, not the raw included view.
            return new FragmentGlasses2Binding((ConstraintLayout) rootView, clAiView, clBtTip,
                    clPreview, clShareNetwork, flPreviewClose, flView, indicatorView, ivAiViewRobot,
                    ivChatHistory, ivRecord, ivShareNetworkArrow, lavConning, binding_layoutGlassesFile,
                    llGIssue, llGLog, llGTutorials, llKeepAlive, llPreviewLoading, llRecord,
                    llTouchUp, llVpFeatures, rtspPlayView, rvActivity, rvFeatures, tvActivity,
                    tvAiViewDesc, tvAiViewStart, tvAiViewTitle, tvBtConnect, tvBtTipDesc,
                    tvBtTipTitle, tvEditFeatures, tvGUseSkills, tvShareNetworkDesc,
                    tvShareNetworkTitle, viewDeviceInfo, viewPlaceholder, vpFeatures);
        }
        // Turns the numeric id into a readable resource name of the form package:id/entry. For
        // example, if cl_ai_view is found but cl_bt_tip is not, id was set to R.id.cl_bt_tip just
        // before the break. The message then ends in ":id/cl_bt_tip".
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing means callers never receive a partially bound object; a layout edit that drops
        // or renames any of these ids shows up as this exception at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
