/*
 * Binds the dialog_custom_common layout, a ConstraintLayout frame with a title, a content area, a
 * spacer view and two background views. The dialog body and its image are included. inflate
 * produces the view tree and bind extracts six children by id. It either returns a fully populated
 * binding or throws naming the first id it could not find. Callers that already own an inflated
 * root can call bind directly and skip inflation.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogCustomCommonBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers reach the top view through the
     * ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat commonContentArea;

    @NonNull
    public final FrameLayout dialogCommonGifBg;

    @NonNull
    public final LinearLayout dialogCommonLayout;

    /**
     * Declared as a plain View, so any view class with this id satisfies bind.
     */
    @NonNull
    public final View dialogCommonSpace;

    @NonNull
    public final AppCompatTextView dialogCommonTitle;

    @NonNull
    public final AppCompatImageView dialogGifBg;

    /**
     * Private so that construction goes through bind, which guarantees non-null arguments in this
     * order.
     */
    private DialogCustomCommonBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat commonContentArea, @NonNull FrameLayout dialogCommonGifBg,
            @NonNull LinearLayout dialogCommonLayout, @NonNull View dialogCommonSpace,
            @NonNull AppCompatTextView dialogCommonTitle,
            @NonNull AppCompatImageView dialogGifBg) {
        this.rootView = rootView;
        this.commonContentArea = commonContentArea;
        this.dialogCommonGifBg = dialogCommonGifBg;
        this.dialogCommonLayout = dialogCommonLayout;
        this.dialogCommonSpace = dialogCommonSpace;
        this.dialogCommonTitle = dialogCommonTitle;
        this.dialogGifBg = dialogGifBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the root's size then comes
        // only from the layout's own attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root. Because attachToRoot is
        // false, the returned view is the layout root, which bind expects.
        View root = inflater.inflate(R.layout.dialog_custom_common, parent, false);
        // When this is true, the caller must pass a non-null parent or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomCommonBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds the id reported in the error.
        int id;
        missingId: {
            // The lookups run in a fixed order, so with several ids missing, the error names the
            // earliest one in this sequence.
            id = R.id.common_content_area;
            LinearLayoutCompat commonContentArea = ViewBindings.findChildViewById(rootView, id);
            if (commonContentArea == null) {
                break missingId;
            }

            id = R.id.dialog_common_gif_bg;
            FrameLayout dialogCommonGifBg = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonGifBg == null) {
                break missingId;
            }

            id = R.id.dialog_common_layout;
            LinearLayout dialogCommonLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonLayout == null) {
                break missingId;
            }

            id = R.id.dialog_common_space;
            // Each assignment carries an implicit cast to the local's type. A view with the right
            // id but a different class throws ClassCastException rather than reaching the null
            // check.
            View dialogCommonSpace = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonSpace == null) {
                break missingId;
            }

            id = R.id.dialog_common_title;
            AppCompatTextView dialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonTitle == null) {
                break missingId;
            }

            id = R.id.dialog_gif_bg;
            AppCompatImageView dialogGifBg = ViewBindings.findChildViewById(rootView, id);
            if (dialogGifBg == null) {
                break missingId;
            }

            // If rootView is not a ConstraintLayout, this cast throws ClassCastException after all
            // six lookups have succeeded.
            return new DialogCustomCommonBinding((ConstraintLayout) rootView, commonContentArea,
                    dialogCommonGifBg, dialogCommonLayout, dialogCommonSpace, dialogCommonTitle,
                    dialogGifBg);
        }
        // Example: if the first four children are found but dialog_common_title is missing, id is
        // R.id.dialog_common_title here. The exception message then ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
