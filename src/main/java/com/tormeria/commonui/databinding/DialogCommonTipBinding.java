/*
 * Wraps the dialog_common_tip layout, whose root is a LinearLayout. It holds a title bar, a title,
 * a content text and two texts named for blue and red. inflate creates the tree and always
 * delegates to bind, which resolves each child by id in a fixed order. The constructor runs only
 * when all five children are present.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogCommonTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvBlue;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvRed;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, so each argument here has already passed its null check.
     */
    private DialogCommonTipBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvBlue, @NonNull TextView tvContent,
            @NonNull TextView tvRed, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rlTitle = rlTitle;
        this.tvBlue = tvBlue;
        this.tvContent = tvContent;
        this.tvRed = tvRed;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves the new root without a parent or container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so the returned view is always the layout
        // root. Attaching happens in the next step, only when requested.
        View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonTipBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds the id reported in the error.
        int id;
        missingId: {
            id = R.id.rl_title;
            // The search covers the views below rootView. A child whose id matches but whose class
            // is not RelativeLayout fails the assignment with ClassCastException.
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tvBlue;
            TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
            if (tvBlue == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvRed;
            TextView tvRed = ViewBindings.findChildViewById(rootView, id);
            if (tvRed == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type fails at this cast, even after
            // all children were found.
            return new DialogCommonTipBinding((LinearLayout) rootView, rlTitle, tvBlue, tvContent,
                    tvRed, tvTitle);
        }
        // Example: if rl_title and tvBlue are found but tv_content is absent, the break leaves id
        // at R.id.tv_content, and that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
