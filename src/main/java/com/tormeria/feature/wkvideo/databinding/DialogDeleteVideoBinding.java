/*
 * Gives typed access to the title, content and two action text views of the dialog_delete_video
 * layout, which is rooted in a LinearLayoutCompat. The inflate overloads create the view tree and
 * pass it to bind. bind resolves the four children in a fixed order and constructs the holder only
 * when every one is present. If one is missing, bind throws with that child's resource name, so
 * the failure points at the exact id rather than at a later null dereference.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogDeleteVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The constructor is private, so every instance comes through bind and has passed all four
     * null checks.
     */
    private DialogDeleteVideoBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDeleteVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a shorthand for inflating without a parent and without attaching, so the
        // returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back detached even when a parent is given; it is added only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_delete_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteVideoBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a miss reports the view that was not found.
        int id;
        // The ids in this layout use camelCase names such as R.id.tvCancel, and the lookups use
        // them exactly as declared. If tvContent is absent, for instance, the block exits after
        // two successful lookups and the exception names tvContent.
        missingId: {
            id = R.id.tvCancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, so bind is only valid on views inflated from
            // a layout with that root type.
            return new DialogDeleteVideoBinding((LinearLayoutCompat) rootView, tvCancel, tvConfirm,
                    tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
