/*
 * Binds the dialog_publish_video_setting layout, a LinearLayoutCompat root with a confirm button,
 * a back image, a RecyclerView and a title, to final typed fields. Both inflate overloads produce
 * the view tree and hand it to bind. bind is the only path to the private constructor: it resolves
 * the four ids in order and throws a NullPointerException naming the first one missing. Because of
 * this, a returned instance has every field set to the view found under the root.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogPublishVideoSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * bind finds this RecyclerView by id, but adapters and layout managers are left to the caller.
     */
    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogPublishVideoSettingBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivBack,
            @NonNull RecyclerView rvData, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivBack = ivBack;
        this.rvData = rvData;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPublishVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPublishVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; false keeps the layout root as the result, and
        // attaching happens below when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_publish_video_setting, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublishVideoSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a miss reports the view that was not found.
        int id;
        // The lookup order is btnConfirm, ivBack, rvData, tvTitle. If rvData is absent, for
        // example, two views have been found when the block exits, and the exception names rvData.
        missingId: {
            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rvData;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every lookup succeeded by this point; the cast then requires the inflated root to be
            // a LinearLayoutCompat.
            return new DialogPublishVideoSettingBinding((LinearLayoutCompat) rootView, btnConfirm,
                    ivBack, rvData, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
