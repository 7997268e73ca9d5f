/*
 * Wraps the dialog_comment_report layout, a ConstraintLayout root with six child views, in an
 * object whose public final fields point at those children. The two inflate overloads differ only
 * in whether a parent is supplied, and both finish by calling bind. bind is the single place that
 * resolves ids: it checks them one at a time in field order. Only a complete set produces an
 * instance, and otherwise it raises a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogCommentReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * This is declared as plain View, so bind only checks that some view carries this id, whatever
     * its widget class.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final AppCompatTextView tvCommentCount;

    @NonNull
    public final TextView tvReportReason;

    private DialogCommentReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSubmit,
            @NonNull AppCompatImageView ivClose, @NonNull View line, @NonNull RecyclerView rvItems,
            @NonNull AppCompatTextView tvCommentCount, @NonNull TextView tvReportReason) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivClose = ivClose;
        this.line = line;
        this.rvItems = rvItems;
        this.tvCommentCount = tvCommentCount;
        this.tvReportReason = tvReportReason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; false keeps the returned view as the layout
        // root, and the optional attach happens on the next lines.
        View root = inflater.inflate(R.layout.dialog_comment_report, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentReportBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a miss reports the view that was not found.
        int id;
        // The lookups run in the order btn_submit, iv_close, line, rv_items, tv_comment_count,
        // tv_report_reason, and the first null stops the sequence. Later ids are then never looked
        // up, so one exception reports at most one missing view.
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_report_reason;
            TextView tvReportReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReportReason == null) {
                break missingId;
            }

            // Reaching this line means all six lookups returned non-null, which makes the @NonNull
            // fields hold. The cast requires a ConstraintLayout root.
            return new DialogCommentReportBinding((ConstraintLayout) rootView, btnSubmit, ivClose, line,
                    rvItems, tvCommentCount, tvReportReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
