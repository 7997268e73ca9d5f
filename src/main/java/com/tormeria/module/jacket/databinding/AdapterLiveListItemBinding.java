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
 * View binding of adapter_live_list_item: a saved live call in the history list (its icon, name and time, the
 * rename and delete buttons).
 */
public final class AdapterLiveListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clContainer;

    @NonNull
    public final AppCompatImageView ivLiveHistoryIcon;

    @NonNull
    public final AppCompatTextView tvLiveHistoryTitle;

    @NonNull
    public final AppCompatTextView tvLiveHistoryContent;

    @NonNull
    public final AppCompatTextView btnShare;

    @NonNull
    public final AppCompatTextView btnDelete;

    private AdapterLiveListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clContainer, @NonNull AppCompatImageView ivLiveHistoryIcon, @NonNull AppCompatTextView tvLiveHistoryTitle, @NonNull AppCompatTextView tvLiveHistoryContent, @NonNull AppCompatTextView btnShare, @NonNull AppCompatTextView btnDelete) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivLiveHistoryIcon = ivLiveHistoryIcon;
        this.tvLiveHistoryTitle = tvLiveHistoryTitle;
        this.tvLiveHistoryContent = tvLiveHistoryContent;
        this.btnShare = btnShare;
        this.btnDelete = btnDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLiveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_live_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLiveListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_container;
            LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_live_history_icon;
            AppCompatImageView ivLiveHistoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveHistoryIcon == null) {
                break missingId;
            }

            id = R.id.tv_live_history_title;
            AppCompatTextView tvLiveHistoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveHistoryTitle == null) {
                break missingId;
            }

            id = R.id.tv_live_history_content;
            AppCompatTextView tvLiveHistoryContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveHistoryContent == null) {
                break missingId;
            }

            id = R.id.btn_share;
            AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            return new AdapterLiveListItemBinding((LinearLayout) rootView, clContainer, ivLiveHistoryIcon, tvLiveHistoryTitle, tvLiveHistoryContent, btnShare, btnDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
