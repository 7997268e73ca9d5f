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
 * View binding of layout_one_trans_float_window: the one-to-one translation's floating window (translate and
 * original switches, the listening animation, the voice switch, close, and the text).
 */
public final class LayoutOneTransFloatWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTrans;

    @NonNull
    public final AppCompatTextView tvSource;

    @NonNull
    public final LottieAnimationView ivLoading;

    @NonNull
    public final AppCompatImageView ivVoice;

    @NonNull
    public final AppCompatTextView ivClose;

    @NonNull
    public final AppCompatTextView tvOneTranWindowContent;

    private LayoutOneTransFloatWindowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTrans, @NonNull AppCompatTextView tvSource, @NonNull LottieAnimationView ivLoading, @NonNull AppCompatImageView ivVoice, @NonNull AppCompatTextView ivClose, @NonNull AppCompatTextView tvOneTranWindowContent) {
        this.rootView = rootView;
        this.tvTrans = tvTrans;
        this.tvSource = tvSource;
        this.ivLoading = ivLoading;
        this.ivVoice = ivVoice;
        this.ivClose = ivClose;
        this.tvOneTranWindowContent = tvOneTranWindowContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOneTransFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOneTransFloatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_one_trans_float_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOneTransFloatWindowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_trans;
            AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
            if (tvTrans == null) {
                break missingId;
            }

            id = R.id.tv_source;
            AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatTextView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_one_tran_window_content;
            AppCompatTextView tvOneTranWindowContent = ViewBindings.findChildViewById(rootView, id);
            if (tvOneTranWindowContent == null) {
                break missingId;
            }

            return new LayoutOneTransFloatWindowBinding((LinearLayout) rootView, tvTrans, tvSource, ivLoading, ivVoice, ivClose, tvOneTranWindowContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
