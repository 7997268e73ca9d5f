/*
 * Binds the dialog_dev_ap_wifi_tip layout. It has the same close frame, content, sure and tip
 * views as the switch dialog, plus a second content text. inflate builds the view tree and defers
 * to bind, which resolves the five children under a ConstraintLayout root in a fixed order. Any
 * missing child stops binding with an exception naming its id, so a returned binding always has
 * every field set.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogDevApWifiTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flClose;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * Present only in this tip layout; bind requires it like the other children, so a layout
     * without tv_content2 cannot be bound here.
     */
    @NonNull
    public final AppCompatTextView tvContent2;

    @NonNull
    public final AppCompatTextView tvSure;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Constructed only by bind once all five lookups have succeeded.
     */
    private DialogDevApWifiTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flClose, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvContent2, @NonNull AppCompatTextView tvSure,
            @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.flClose = flClose;
        this.tvContent = tvContent;
        this.tvContent2 = tvContent2;
        this.tvSure = tvSure;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDevApWifiTipBinding inflate(@NonNull LayoutInflater inflater) {
        // A dialog body normally has no parent at inflation, so this overload supplies null and
        // false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDevApWifiTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the return value the layout root. Attaching is done manually
        // below when requested.
        View root = inflater.inflate(R.layout.dialog_dev_ap_wifi_tip, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDevApWifiTipBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds the id reported in the error.
        int id;
        missingId: {
            id = R.id.fl_close;
            // Results are cast to the local's type on assignment, so a view with a matching id but
            // the wrong class fails with ClassCastException.
            FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
            if (flClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            AppCompatTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to pass.
            return new DialogDevApWifiTipBinding((ConstraintLayout) rootView, flClose, tvContent,
                    tvContent2, tvSure, tvTip);
        }
        // Example: if fl_close and tv_content are found but tv_content2 is absent, id holds
        // R.id.tv_content2. The message then carries that resource name, and tv_sure and tv_tip
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
