/*
 * Holds typed references to the root and eight child views of the dialog_comment_multi_choose
 * layout, so callers reach them without repeated lookups. Both inflate overloads end in bind, and
 * a caller may also pass an already inflated view to bind directly. bind looks up each child in a
 * fixed order and builds the instance only when all eight are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing. The fields are final, so the holder
 * keeps pointing at the same views for as long as it lives.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogCommentMultiChooseBinding implements ViewBinding {
    /**
     * The inflated layout's top view is kept private and returned by getRoot, which narrows the
     * ViewBinding return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lvSpeedContainer;

    @NonNull
    public final AppCompatTextView tvNotInteresting;

    @NonNull
    public final AppCompatTextView tvReport;

    @NonNull
    public final TextView tvSpeed1;

    @NonNull
    public final TextView tvSpeed2;

    @NonNull
    public final TextView tvSpeed3;

    @NonNull
    public final TextView tvSpeed4;

    @NonNull
    public final TextView tvSpeed5;

    private DialogCommentMultiChooseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lvSpeedContainer, @NonNull AppCompatTextView tvNotInteresting, @NonNull AppCompatTextView tvReport, @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed2, @NonNull TextView tvSpeed3, @NonNull TextView tvSpeed4, @NonNull TextView tvSpeed5) {
        this.rootView = rootView;
        this.lvSpeedContainer = lvSpeedContainer;
        this.tvNotInteresting = tvNotInteresting;
        this.tvReport = tvReport;
        this.tvSpeed1 = tvSpeed1;
        this.tvSpeed2 = tvSpeed2;
        this.tvSpeed3 = tvSpeed3;
        this.tvSpeed4 = tvSpeed4;
        this.tvSpeed5 = tvSpeed5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCommentMultiChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to build layout
        // params from, so the caller must place the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentMultiChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it. Passing false makes
        // inflate return the layout's own root instead of parent, which is the view bind needs,
        // and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_comment_multi_choose, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentMultiChooseBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a miss reports the view that was not found.
        int id;
        // A break jumps past the return to the error code after the block, with id still set to
        // the failed lookup. For example, if tv_report is absent, the message names tv_report even
        // though lv_speed_container and tv_not_interesting were found.
        missingId: {
            id = R.id.lv_speed_container;
            LinearLayout lvSpeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (lvSpeedContainer == null) {
                break missingId;
            }

            id = R.id.tv_not_interesting;
            AppCompatTextView tvNotInteresting = ViewBindings.findChildViewById(rootView, id);
            if (tvNotInteresting == null) {
                break missingId;
            }

            id = R.id.tv_report;
            AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_speed_1;
            TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed1 == null) {
                break missingId;
            }

            id = R.id.tv_speed_2;
            TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed2 == null) {
                break missingId;
            }

            id = R.id.tv_speed_3;
            TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed3 == null) {
                break missingId;
            }

            id = R.id.tv_speed_4;
            TextView tvSpeed4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed4 == null) {
                break missingId;
            }

            id = R.id.tv_speed_5;
            TextView tvSpeed5 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed5 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new DialogCommentMultiChooseBinding((LinearLayout) rootView, lvSpeedContainer,
                    tvNotInteresting, tvReport, tvSpeed1, tvSpeed2, tvSpeed3, tvSpeed4, tvSpeed5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
