/*
 * Binds the item_arrivekeyboard layout, a LinearLayout root with a single TextView for the key
 * label. inflate builds the tree and passes it to bind, which resolves that one child or throws.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemArrivekeyboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvKey;

    private ItemArrivekeyboardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKey) {
        this.rootView = rootView;
        this.tvKey = tvKey;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArrivekeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArrivekeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true it must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.item_arrivekeyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArrivekeyboardBinding bind(@NonNull View rootView) {
        // With only one required view, no labeled block is needed, so the check and the throw sit
        // inline.
        int id = R.id.tv_key;
        TextView tvKey = ViewBindings.findChildViewById(rootView, id);
        if (tvKey == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
        return new ItemArrivekeyboardBinding((LinearLayout) rootView, tvKey);
    }
}
