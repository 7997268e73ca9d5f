/*
 * Holds typed references into one inflated activity_nucleic_acid_code layout. The layout has a
 * RelativeLayout root and six required children: an AppCompatButton, an ImageView, a MyTitleBar, a
 * nested RelativeLayout, a TextView and an AppCompatTextView. Both inflate overloads feed bind,
 * which resolves the children in a fixed order. The private constructor runs only when all six
 * exist; otherwise bind throws with the first missing ID's resource name.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityNucleicAcidCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final MyTitleBar mTopBar;

    @NonNull
    public final RelativeLayout rlImage;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final AppCompatTextView tvClickMe;

    /**
     * Private, so every instance comes through bind with all six arguments already checked for
     * null.
     */
    private ActivityNucleicAcidCodeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnNext,
            @NonNull ImageView ivQr, @NonNull MyTitleBar mTopBar, @NonNull RelativeLayout rlImage,
            @NonNull TextView tv1, @NonNull AppCompatTextView tvClickMe) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.ivQr = ivQr;
        this.mTopBar = mTopBar;
        this.rlImage = rlImage;
        this.tv1 = tv1;
        this.tvClickMe = tvClickMe;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNucleicAcidCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNucleicAcidCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false; addView attaches when asked, and the parent otherwise only
        // supplies layout params, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_nucleic_acid_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNucleicAcidCodeBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        // Because id is set before each lookup, a break leaves it naming the child that was
        // absent. For example, btn_next and iv_qr found but mTopBar missing yields a message
        // ending in id/mTopBar.
        missingId: {
            id = R.id.btn_next;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.iv_qr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.rl_image;
            // findChildViewById searches beneath the root, so this returns the nested
            // RelativeLayout, not the root of the same type.
            RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_click_me;
            AppCompatTextView tvClickMe = ViewBindings.findChildViewById(rootView, id);
            if (tvClickMe == null) {
                break missingId;
            }

            // The cast requires the bound view to be a RelativeLayout; another root type throws
            // ClassCastException here.
            return new ActivityNucleicAcidCodeBinding((RelativeLayout) rootView, btnNext, ivQr, mTopBar, rlImage,
                    tv1, tvClickMe);
        }
        // getResourceName gives the package:type/entry form, and the result is appended to a fixed
        // prefix to build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
