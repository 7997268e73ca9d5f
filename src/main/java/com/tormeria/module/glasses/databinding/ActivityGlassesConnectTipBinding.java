/*
 * Binds the views of the activity_glasses_connect_tip layout to five public fields: an image, a
 * title bar and three text views. Both inflate overloads end in bind, which checks each required
 * child in a fixed order and throws a NullPointerException naming the first absent id. When all
 * five are found, it wraps them with the root in one object whose references are never reassigned.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesConnectTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivTip;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvNext;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatTextView tvTip2;

    /**
     * Called only from bind, once all five lookups have succeeded.
     */
    private ActivityGlassesConnectTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivTip, @NonNull MyTitleBar titleBar,
            @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvTip,
            @NonNull AppCompatTextView tvTip2) {
        this.rootView = rootView;
        this.ivTip = ivTip;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
        this.tvTip = tvTip;
        this.tvTip2 = tvTip2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent; the root is not attached anywhere.
     */
    @NonNull
    public static ActivityGlassesConnectTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesConnectTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the code below, so bind always receives the layout root and
        // never the parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_glasses_connect_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run as iv_tip, title_bar, tv_next, tv_tip, tv_tip2; if, say, tv_next is absent, the
     * message names tv_next and the last two are never checked.
     */
    @NonNull
    public static ActivityGlassesConnectTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_tip;
            AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_next;
            AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            AppCompatTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast fails with ClassCastException.
            return new ActivityGlassesConnectTipBinding((ConstraintLayout) rootView, ivTip,
                    titleBar, tvNext, tvTip, tvTip2);
        }
        // Only reachable via break, with id still set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
