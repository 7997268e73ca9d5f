package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.jacket.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of adapter_live_chat_left_item: a sentence of a live call said on the left side (what was said
 * and its translation).
 */
public final class AdapterLiveChatLeftItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvSource;

    @NonNull
    public final AppCompatTextView tvTrans;

    private AdapterLiveChatLeftItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvSource, @NonNull AppCompatTextView tvTrans) {
        this.rootView = rootView;
        this.tvSource = tvSource;
        this.tvTrans = tvTrans;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterLiveChatLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLiveChatLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_live_chat_left_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLiveChatLeftItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_source;
            AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            id = R.id.tv_trans;
            AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
            if (tvTrans == null) {
                break missingId;
            }

            return new AdapterLiveChatLeftItemBinding((LinearLayout) rootView, tvSource, tvTrans);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
