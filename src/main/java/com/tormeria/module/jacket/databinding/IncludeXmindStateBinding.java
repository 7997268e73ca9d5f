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
import com.tormeria.module.jacket.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of include_xmind_state: the mind map's state panel (generating, failed, unreadable) with its
 * picture, its text and the try-again button. The root carries cl_state_root, which an include overrides, so
 * it is bound as the root itself.
 */
public final class IncludeXmindStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clStateRoot;

    @NonNull
    public final AppCompatImageView ivGenerateState;

    @NonNull
    public final AppCompatTextView tvGenerate;

    @NonNull
    public final AppCompatTextView tvAgain;

    private IncludeXmindStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clStateRoot,
            @NonNull AppCompatImageView ivGenerateState, @NonNull AppCompatTextView tvGenerate,
            @NonNull AppCompatTextView tvAgain) {
        this.rootView = rootView;
        this.clStateRoot = clStateRoot;
        this.ivGenerateState = ivGenerateState;
        this.tvGenerate = tvGenerate;
        this.tvAgain = tvAgain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeXmindStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeXmindStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_xmind_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeXmindStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayout clStateRoot = (LinearLayout) rootView;

            id = R.id.iv_generate_state;
            AppCompatImageView ivGenerateState = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateState == null) {
                break missingId;
            }

            id = R.id.tv_generate;
            AppCompatTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate == null) {
                break missingId;
            }

            id = R.id.tv_again;
            AppCompatTextView tvAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvAgain == null) {
                break missingId;
            }

            return new IncludeXmindStateBinding((LinearLayout) rootView, clStateRoot, ivGenerateState, tvGenerate,
                    tvAgain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
