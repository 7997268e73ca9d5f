package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.jacket.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of adapter_face_trans_left_item: a left-side utterance of the face-to-face translation (what was
 * said, its translation, the play button, the waiting animation and the failure note).
 */
public final class AdapterFaceTransLeftItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvBefore;

    @NonNull
    public final AppCompatTextView tvAfter;

    @NonNull
    public final AppCompatImageView ivTalkPlay;

    @NonNull
    public final LottieAnimationView ivLoading;

    @NonNull
    public final AppCompatTextView llError;

    private AdapterFaceTransLeftItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvBefore, @NonNull AppCompatTextView tvAfter, @NonNull AppCompatImageView ivTalkPlay, @NonNull LottieAnimationView ivLoading, @NonNull AppCompatTextView llError) {
        this.rootView = rootView;
        this.tvBefore = tvBefore;
        this.tvAfter = tvAfter;
        this.ivTalkPlay = ivTalkPlay;
        this.ivLoading = ivLoading;
        this.llError = llError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterFaceTransLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterFaceTransLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_face_trans_left_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterFaceTransLeftItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_before;
            AppCompatTextView tvBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvBefore == null) {
                break missingId;
            }

            id = R.id.tv_after;
            AppCompatTextView tvAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvAfter == null) {
                break missingId;
            }

            id = R.id.iv_talk_play;
            AppCompatImageView ivTalkPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivTalkPlay == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ll_error;
            AppCompatTextView llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            return new AdapterFaceTransLeftItemBinding((LinearLayout) rootView, tvBefore, tvAfter, ivTalkPlay, ivLoading, llError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
