/*
 * Holds typed references to the six required child views of the activity_glasses_preview layout,
 * plus its ConstraintLayout root. The inflate overloads build the tree from that layout and pass
 * the root to bind. bind looks up each child by ID in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first ID it could not find.
 */
package com.tormeria.module.glasses.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayoutCompat llCaseTips;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final AppCompatImageView textureViewBg;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * Receives only views that bind has already found and checked for null.
     */
    private ActivityGlassesPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer,
            @NonNull LinearLayoutCompat llCaseTips, @NonNull TextureView textureView,
            @NonNull AppCompatImageView textureViewBg, @NonNull MyTitleBar titleBar,
            @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.llCaseTips = llCaseTips;
        this.textureView = textureView;
        this.textureViewBg = textureViewBg;
        this.titleBar = titleBar;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root rather than the parent,
        // which bind requires; attaching, if asked for, happens through addView.
        View root = inflater.inflate(R.layout.activity_glasses_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlassesPreviewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the failed ID. Only the
        // return inside the block avoids the throw below.
        missingId: {
        id = R.id.fragment_container;
        // findChildViewById searches below rootView and returns null for an absent ID rather than
        // throwing.
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            break missingId;
        }
        id = R.id.ll_case_tips;
        LinearLayoutCompat llCaseTips = ViewBindings.findChildViewById(rootView, id);
        if (llCaseTips == null) {
            break missingId;
        }
        // If the layout lacked textureView, fragment_container and ll_case_tips would already have
        // been found, yet bind would still throw and report only textureView.
        id = R.id.textureView;
        TextureView textureView = ViewBindings.findChildViewById(rootView, id);
        if (textureView == null) {
            break missingId;
        }
        id = R.id.textureView_bg;
        AppCompatImageView textureViewBg = ViewBindings.findChildViewById(rootView, id);
        if (textureViewBg == null) {
            break missingId;
        }
        id = R.id.title_bar;
        MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            break missingId;
        }
        id = R.id.tv_tips;
        AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
        if (tvTips == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout; any other type fails with ClassCastException even
        // after all six lookups succeed.
        return new ActivityGlassesPreviewBinding((ConstraintLayout) rootView, fragmentContainer, llCaseTips,
                textureView, textureViewBg, titleBar, tvTips);
        }
        // getResourceName turns the stored int into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
