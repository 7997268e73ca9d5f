/*
 * Binds a list item layout whose root is a ConstraintLayout. Bind finds four children by id, one
 * of them a second ConstraintLayout searched for beneath the root, and exposes them as final
 * fields. Either inflate overload passes the new tree to bind. Bind throws on the first missing
 * child and otherwise builds the binding through the private constructor.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headset.R;

public final class ItemHeadsetFunBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by the id cl_fun_item among the root's descendants, not taken from the root, so a
     * layout whose only such id is on the root itself fails this lookup.
     */
    @NonNull
    public final ConstraintLayout clFunItem;

    @NonNull
    public final TextView tvFindHeadphone;

    @NonNull
    public final TextView tvFunTitle;

    @NonNull
    public final TextView tvFunVal;

    private ItemHeadsetFunBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFunItem, @NonNull TextView tvFindHeadphone,
            @NonNull TextView tvFunTitle, @NonNull TextView tvFunVal) {
        this.rootView = rootView;
        this.clFunItem = clFunItem;
        this.tvFindHeadphone = tvFindHeadphone;
        this.tvFunTitle = tvFunTitle;
        this.tvFunVal = tvFunVal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadsetFunBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root's layout params are not resolved against a container and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadsetFunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; the addView below does, and it throws a
        // NullPointerException when attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.item_headset_fun, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeadsetFunBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out with id still set to the id just tried, so the error names the
        // first missing view. For example, if only tv_fun_title is absent, the message names it
        // and tv_fun_val is never searched.
        missingId: {
            id = R.id.cl_fun_item;
            ConstraintLayout clFunItem = ViewBindings.findChildViewById(rootView, id);
            if (clFunItem == null) {
                break missingId;
            }

            id = R.id.tv_find_headphone;
            TextView tvFindHeadphone = ViewBindings.findChildViewById(rootView, id);
            if (tvFindHeadphone == null) {
                break missingId;
            }

            id = R.id.tv_fun_title;
            TextView tvFunTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFunTitle == null) {
                break missingId;
            }

            id = R.id.tv_fun_val;
            TextView tvFunVal = ViewBindings.findChildViewById(rootView, id);
            if (tvFunVal == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout; this
            // happens only after all four lookups have succeeded.
            return new ItemHeadsetFunBinding((ConstraintLayout) rootView, clFunItem, tvFindHeadphone, tvFunTitle, tvFunVal);
        }
        // Maps the failing id to its package:id/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
