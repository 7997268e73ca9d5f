/*
 * Binds the item_dial_list_group_v2 layout, resolving six children under a ConstraintLayout root:
 * a nested ConstraintLayout, an ImageView, a RecyclerView, two TextViews and a plain View. inflate
 * builds the tree from that resource and hands its root to bind, which checks each id in turn and
 * throws on the first one missing. bind only collects references; it sets no adapter, text or
 * listener, so callers configure rvDial and the rest after binding.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemDialListGroupV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMore;

    @NonNull
    public final ImageView ivMoreDial;

    @NonNull
    public final RecyclerView rvDial;

    @NonNull
    public final TextView tvDialTypeName;

    @NonNull
    public final TextView tvMore;

    /**
     * Typed as plain View, so any view class carrying v_accent satisfies the lookup.
     */
    @NonNull
    public final View vAccent;

    private ItemDialListGroupV2Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMore,
            @NonNull ImageView ivMoreDial,
            @NonNull RecyclerView rvDial,
            @NonNull TextView tvDialTypeName,
            @NonNull TextView tvMore,
            @NonNull View vAccent) {
        this.rootView = rootView;
        this.clMore = clMore;
        this.ivMoreDial = ivMoreDial;
        this.rvDial = rvDial;
        this.tvDialTypeName = tvDialTypeName;
        this.tvMore = tvMore;
        this.vAccent = vAccent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialListGroupV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false mean the root is returned unattached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialListGroupV2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout params; attaching through it would make it
        // return the parent instead of the root that bind needs.
        View root = inflater.inflate(R.layout.item_dial_list_group_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialListGroupV2Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Looked up first, so a missing cl_more is reported even if later ids are also absent.
            id = R.id.cl_more;
            ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
            if (clMore == null) {
                break missingId;
            }

            id = R.id.iv_more_dial;
            ImageView ivMoreDial = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreDial == null) {
                break missingId;
            }

            // The typed local casts the lookup result, so a view with id rv_dial that is not a
            // RecyclerView throws ClassCastException instead of reaching the missing-id message.
            id = R.id.rv_dial;
            RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
            if (rvDial == null) {
                break missingId;
            }

            id = R.id.tv_dial_type_name;
            TextView tvDialTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvDialTypeName == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // Last required id; if everything else exists and v_accent does not, id still holds
            // R.id.v_accent when the block is left, and the exception names it.
            id = R.id.v_accent;
            View vAccent = ViewBindings.findChildViewById(rootView, id);
            if (vAccent == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point; the root must be a ConstraintLayout or the
            // cast throws.
            return new ItemDialListGroupV2Binding((ConstraintLayout) rootView, clMore, ivMoreDial, rvDial,
                    tvDialTypeName, tvMore, vAccent);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
