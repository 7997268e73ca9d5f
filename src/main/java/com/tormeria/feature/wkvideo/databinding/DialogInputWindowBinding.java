/*
 * Exposes the text input, send view and count view of the dialog_input_window layout through final
 * typed fields on a ConstraintLayout root. Callers obtain an instance from inflate, which builds
 * the tree and delegates to bind, or from bind on an existing view. bind resolves the three ids in
 * order and throws a NullPointerException naming the first id it cannot find, so no instance ever
 * carries a null field.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogInputWindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is an EditText, unlike the two TextView fields, which matters for callers that read or
     * change its editable content.
     */
    @NonNull
    public final EditText etInput;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvShowCount;

    private DialogInputWindowBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
            @NonNull TextView tvSend, @NonNull TextView tvShowCount) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvSend = tvSend;
        this.tvShowCount = tvShowCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogInputWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to build layout params for the root; attaching, if requested, is
        // done by hand so that bind receives the layout root rather than parent.
        View root = inflater.inflate(R.layout.dialog_input_window, parent, false);
        if (attachToParent) {
            // This throws when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputWindowBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a miss reports the view that was not found.
        int id;
        // The order is et_input, then tv_send, then tv_show_count. A break at any step skips the
        // constructor call and lands on the exception.
        missingId: {
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_show_count;
            TextView tvShowCount = ViewBindings.findChildViewById(rootView, id);
            if (tvShowCount == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DialogInputWindowBinding((ConstraintLayout) rootView, etInput, tvSend,
                    tvShowCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
