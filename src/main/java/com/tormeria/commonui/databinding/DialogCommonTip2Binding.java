/*
 * Wraps the dialog_common_tip2 layout for code that shows it as a dialog. inflate builds the view
 * tree from the layout and passes its root to bind. bind looks up a close image, cancel and
 * confirm texts, two tip texts and a title under a ConstraintLayout root, and keeps them as
 * fields. An instance exists only after every child has been found, so none of the public fields
 * can be null.
 */
package com.tormeria.commonui.databinding;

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

import com.tormeria.commonui.R;

public final class DialogCommonTip2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvDialogCancel;

    @NonNull
    public final AppCompatTextView tvDialogConfirm;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvTips2;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private so that instances come only from bind, which has already found and type-checked each
     * view passed in.
     */
    private DialogCommonTip2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvDialogCancel,
            @NonNull AppCompatTextView tvDialogConfirm, @NonNull AppCompatTextView tvTips,
            @NonNull AppCompatTextView tvTips2, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogConfirm = tvDialogConfirm;
        this.tvTips = tvTips;
        this.tvTips2 = tvTips2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the layout's own top view, which is the view to set as a dialog's content.
        return rootView;
    }

    @NonNull
    public static DialogCommonTip2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonTip2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root and not the
        // parent. A given parent only supplies layout params, and attaching is done below so that
        // bind still receives the real root.
        View root = inflater.inflate(R.layout.dialog_common_tip2, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonTip2Binding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds the id reported in the error.
        int id;
        missingId: {
            id = R.id.iv_close;
            // Each result is cast to the declared type when assigned, so a view with the right id
            // but another class throws ClassCastException instead of the missing-view error.
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cancel;
            AppCompatTextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_confirm;
            AppCompatTextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_tips_2;
            AppCompatTextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the bound view is not a ConstraintLayout.
            return new DialogCommonTip2Binding((ConstraintLayout) rootView, ivClose, tvDialogCancel,
                    tvDialogConfirm, tvTips, tvTips2, tvTitle);
        }
        // Example: if iv_close and both dialog buttons are found but tv_tips is not, id still
        // holds R.id.tv_tips. getResourceName turns it into a name like package:id/tv_tips for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
