/*
 * Binds one item of the adapter_select_type_item layout: a ConstraintLayout root holding a plain
 * View, an AppCompatImageView and an AppCompatTextView. inflate loads the layout and hands it to
 * bind. bind looks up the three children by id and returns an instance only when all exist, so its
 * fields are never null.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class AdapterSelectTypeItemBinding implements ViewBinding {
    /**
     * Typed as plain View, so the view with the line id can be of any class without the lookup in
     * bind failing on a cast.
     */
    public final View line;
    private final ConstraintLayout rootView;
    public final AppCompatImageView typeIv;
    public final AppCompatTextView typeTv;

    private AdapterSelectTypeItemBinding(ConstraintLayout constraintLayout, View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.line = view;
        this.typeIv = appCompatImageView;
        this.typeTv = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterSelectTypeItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call. z only decides whether the root is then
     * added to viewGroup by addView, which needs viewGroup to be non-null.
     */
    public static AdapterSelectTypeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.adapter_select_type_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AdapterSelectTypeItemBinding bind(View view) {
        // i is set before each lookup so the exception names the first missing child. With type_iv
        // absent, line passes, type_iv fails and is reported, and type_tv is never looked up.
        int i = R.id.line;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.line);
        if (findChildViewById != null) {
            i = R.id.type_iv;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.type_iv);
            if (appCompatImageView != null) {
                i = R.id.type_tv;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.type_tv);
                if (appCompatTextView != null) {
                    return new AdapterSelectTypeItemBinding((ConstraintLayout) view, findChildViewById, appCompatImageView, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
