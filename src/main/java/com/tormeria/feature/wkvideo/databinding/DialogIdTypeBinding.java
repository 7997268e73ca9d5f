/*
 * Binds the dialog_id_type layout: a ConstraintLayout root holding two LinearLayout children,
 * exposed as final fields. Inflation through either overload ends in bind. bind looks up both
 * children and returns a holder only when both exist. If either id is absent, it throws a
 * NullPointerException whose message carries that id's resource name.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogIdTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout lyRealNameCertId;

    @NonNull
    public final LinearLayout lyRealNameCertPassport;

    private DialogIdTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout lyRealNameCertId, @NonNull LinearLayout lyRealNameCertPassport) {
        this.rootView = rootView;
        this.lyRealNameCertId = lyRealNameCertId;
        this.lyRealNameCertPassport = lyRealNameCertPassport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogIdTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIdTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent here yields layout params without attaching. Passing false keeps the
        // layout root as the return value that bind inspects.
        View root = inflater.inflate(R.layout.dialog_id_type, parent, false);
        if (attachToParent) {
            // The caller must pass a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIdTypeBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a miss reports the view that was not found.
        int id;
        // ly_real_name_cert_id is checked before ly_real_name_cert_passport, so if both are
        // missing the message names ly_real_name_cert_id.
        missingId: {
            id = R.id.ly_real_name_cert_id;
            LinearLayout lyRealNameCertId = ViewBindings.findChildViewById(rootView, id);
            if (lyRealNameCertId == null) {
                break missingId;
            }

            id = R.id.ly_real_name_cert_passport;
            LinearLayout lyRealNameCertPassport = ViewBindings.findChildViewById(rootView, id);
            if (lyRealNameCertPassport == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, and both children are already known to be
            // non-null here.
            return new DialogIdTypeBinding((ConstraintLayout) rootView, lyRealNameCertId,
                    lyRealNameCertPassport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
