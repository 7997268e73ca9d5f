/*
 * Ties the views of the activity_glasses_main layout to typed, non-null fields so callers can
 * reach them without doing their own lookups. A caller either uses one of the inflate overloads,
 * which inflate the layout and hand the new root to bind, or passes an already inflated root
 * straight to bind. bind looks up each required id under the root in a fixed order. It either
 * builds the object holding all twenty-one child views, or throws as soon as one id is absent.
 * Every field is final, so the object keeps the references found at bind time, and views added or
 * replaced later are not reflected.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;
import com.tormeria.module.glasses.view.H264SurfaceView;

/**
 * Use the {@link #inflate} method to create an instance of this class.
 */
public final class ActivityGlassesMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
     * the root to that type before construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardBottom;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clInputAudio;

    @NonNull
    public final ConstraintLayout clInputText;

    @NonNull
    public final ConstraintLayout clPreview;

    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final FrameLayout flCheckAudio;

    @NonNull
    public final FrameLayout flCheckText;

    @NonNull
    public final FrameLayout flExpand;

    @NonNull
    public final FrameLayout flSend;

    @NonNull
    public final FrameLayout flShow;

    @NonNull
    public final LottieAnimationView lavConning;

    @NonNull
    public final LinearLayoutCompat llBottom;

    @NonNull
    public final LinearLayoutCompat llPreviewLoading;

    @NonNull
    public final LinearLayoutCompat llTouchUp;

    @NonNull
    public final TextureView rtspPlayView;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final H264SurfaceView surfaceView;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvInputAudio;

    @NonNull
    public final AppCompatTextView tvRecordTip;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor itself does no checks and only stores the references.
     */
    private ActivityGlassesMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardBottom, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clInputAudio, @NonNull ConstraintLayout clInputText,
            @NonNull ConstraintLayout clPreview, @NonNull AppCompatEditText etInput,
            @NonNull FrameLayout flCheckAudio, @NonNull FrameLayout flCheckText,
            @NonNull FrameLayout flExpand, @NonNull FrameLayout flSend, @NonNull FrameLayout flShow,
            @NonNull LottieAnimationView lavConning, @NonNull LinearLayoutCompat llBottom,
            @NonNull LinearLayoutCompat llPreviewLoading, @NonNull LinearLayoutCompat llTouchUp,
            @NonNull TextureView rtspPlayView, @NonNull RecyclerView rvContent,
            @NonNull H264SurfaceView surfaceView, @NonNull MyTitleBar titleBar,
            @NonNull AppCompatTextView tvInputAudio, @NonNull AppCompatTextView tvRecordTip) {
        this.rootView = rootView;
        this.cardBottom = cardBottom;
        this.clContent = clContent;
        this.clInputAudio = clInputAudio;
        this.clInputText = clInputText;
        this.clPreview = clPreview;
        this.etInput = etInput;
        this.flCheckAudio = flCheckAudio;
        this.flCheckText = flCheckText;
        this.flExpand = flExpand;
        this.flSend = flSend;
        this.flShow = flShow;
        this.lavConning = lavConning;
        this.llBottom = llBottom;
        this.llPreviewLoading = llPreviewLoading;
        this.llTouchUp = llTouchUp;
        this.rtspPlayView = rtspPlayView;
        this.rvContent = rvContent;
        this.surfaceView = surfaceView;
        this.titleBar = titleBar;
        this.tvInputAudio = tvInputAudio;
        this.tvRecordTip = tvRecordTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call; this is the view a caller must attach
        // itself when it inflated without a parent.
        return rootView;
    }

    @NonNull
    public static ActivityGlassesMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and has no
        // parent-derived layout params until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, because LayoutInflater returns
        // the parent rather than the new view when attaching, and bind needs the layout's own
        // root; passing the parent still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.activity_glasses_main, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it; the
        // root is appended as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the freshly inflated root, so the lookups search only this layout's views
        // and never the parent's other children.
        return bind(root);
    }

    @NonNull
    public static ActivityGlassesMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, which the throw below needs.
        int id;
        // Each null lookup breaks out of this block to the throw, so checking stops at the first
        // absent id; for example, if card_bottom is found but cl_content is not, id equals
        // R.id.cl_content when control leaves and no later id is searched.
        missingId: {
            id = R.id.card_bottom;
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, so a root that carries one of these ids does not satisfy the lookup.
            CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardBottom == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_input_audio;
            ConstraintLayout clInputAudio = ViewBindings.findChildViewById(rootView, id);
            if (clInputAudio == null) {
                break missingId;
            }

            id = R.id.cl_input_text;
            ConstraintLayout clInputText = ViewBindings.findChildViewById(rootView, id);
            if (clInputText == null) {
                break missingId;
            }

            id = R.id.cl_preview;
            ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
            if (clPreview == null) {
                break missingId;
            }

            id = R.id.et_input;
            AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.fl_check_audio;
            FrameLayout flCheckAudio = ViewBindings.findChildViewById(rootView, id);
            if (flCheckAudio == null) {
                break missingId;
            }

            id = R.id.fl_check_text;
            FrameLayout flCheckText = ViewBindings.findChildViewById(rootView, id);
            if (flCheckText == null) {
                break missingId;
            }

            id = R.id.fl_expand;
            FrameLayout flExpand = ViewBindings.findChildViewById(rootView, id);
            if (flExpand == null) {
                break missingId;
            }

            id = R.id.fl_send;
            FrameLayout flSend = ViewBindings.findChildViewById(rootView, id);
            if (flSend == null) {
                break missingId;
            }

            id = R.id.fl_show;
            FrameLayout flShow = ViewBindings.findChildViewById(rootView, id);
            if (flShow == null) {
                break missingId;
            }

            id = R.id.lav_conning;
            LottieAnimationView lavConning = ViewBindings.findChildViewById(rootView, id);
            if (lavConning == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_preview_loading;
            LinearLayoutCompat llPreviewLoading = ViewBindings.findChildViewById(rootView, id);
            if (llPreviewLoading == null) {
                break missingId;
            }

            id = R.id.ll_touch_up;
            LinearLayoutCompat llTouchUp = ViewBindings.findChildViewById(rootView, id);
            if (llTouchUp == null) {
                break missingId;
            }

            id = R.id.rtsp_play_view;
            TextureView rtspPlayView = ViewBindings.findChildViewById(rootView, id);
            if (rtspPlayView == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.surface_view;
            // The result is assigned to a specific view type; if the layout declares a different
            // class under surface_view, this throws ClassCastException instead of reaching the
            // missing-id message.
            H264SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_input_audio;
            AppCompatTextView tvInputAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvInputAudio == null) {
                break missingId;
            }

            id = R.id.tv_record_tip;
            AppCompatTextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTip == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; the cast requires the layout
            // root to be a ConstraintLayout, and any other root type throws ClassCastException
            // here.
            return new ActivityGlassesMainBinding((ConstraintLayout) rootView, cardBottom, clContent,
                    clInputAudio, clInputText, clPreview, etInput, flCheckAudio, flCheckText,
                    flExpand, flSend, flShow, lavConning, llBottom, llPreviewLoading, llTouchUp,
                    rtspPlayView, rvContent, surfaceView, titleBar, tvInputAudio, tvRecordTip);
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name, so the
        // message identifies the view; an id unknown to these resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of both inflate overloads and bind receive it
        // without any throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
