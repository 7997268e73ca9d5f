/*
 * Binds the views of the activity_glasses_connect layout to typed fields, so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up nine child views by id in a fixed order. It stops at the first one that is absent
 * and throws with that id's resource name; otherwise it hands all nine to the private constructor.
 * Every field is final, so the set of referenced views never changes after bind.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesConnectBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the passed root to ConstraintLayout, so
     * the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentLayout;

    @NonNull
    public final AppCompatImageView ivBleState;

    @NonNull
    public final AppCompatImageView ivConnectState;

    @NonNull
    public final AppCompatImageView ivFlag;

    @NonNull
    public final AppCompatImageView ivGifConnect;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvBleState;

    @NonNull
    public final AppCompatTextView tvStatus;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Only bind calls this, after every lookup has returned non-null, so no field is ever null.
     */
    private ActivityGlassesConnectBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentLayout, @NonNull AppCompatImageView ivBleState,
            @NonNull AppCompatImageView ivConnectState, @NonNull AppCompatImageView ivFlag,
            @NonNull AppCompatImageView ivGifConnect, @NonNull MyTitleBar titleBar,
            @NonNull AppCompatTextView tvBleState, @NonNull AppCompatTextView tvStatus,
            @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.fragmentLayout = fragmentLayout;
        this.ivBleState = ivBleState;
        this.ivConnectState = ivConnectState;
        this.ivFlag = ivFlag;
        this.ivGifConnect = ivGifConnect;
        this.titleBar = titleBar;
        this.tvBleState = tvBleState;
        this.tvStatus = tvStatus;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params from the XML are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityGlassesConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done below with addView, so
        // the inflate call returns the layout root itself rather than the parent. Passing parent
        // still lets the root's layout params be created for that container.
        View root = inflater.inflate(R.layout.activity_glasses_connect, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if tv_status is absent, the first seven lookups succeed, id is left as
     * R.id.tv_status, the break skips the return, and the exception message names that id; tv_tip
     * is then never looked up.
     */
    @NonNull
    public static ActivityGlassesConnectBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below without
        // nesting or repeating the error code.
        missingId: {
            id = R.id.fragment_layout;
            // findChildViewById searches beneath rootView rather than rootView itself, and returns
            // null when no view carries the id.
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            id = R.id.iv_ble_state;
            AppCompatImageView ivBleState = ViewBindings.findChildViewById(rootView, id);
            if (ivBleState == null) {
                break missingId;
            }

            id = R.id.iv_connect_state;
            AppCompatImageView ivConnectState = ViewBindings.findChildViewById(rootView, id);
            if (ivConnectState == null) {
                break missingId;
            }

            id = R.id.iv_flag;
            AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.iv_gif_connect;
            AppCompatImageView ivGifConnect = ViewBindings.findChildViewById(rootView, id);
            if (ivGifConnect == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_ble_state;
            AppCompatTextView tvBleState = ViewBindings.findChildViewById(rootView, id);
            if (tvBleState == null) {
                break missingId;
            }

            id = R.id.tv_status;
            AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // every child was found.
            return new ActivityGlassesConnectBinding((ConstraintLayout) rootView, fragmentLayout,
                    ivBleState, ivConnectState, ivFlag, ivGifConnect, titleBar, tvBleState, tvStatus,
                    tvTip);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
