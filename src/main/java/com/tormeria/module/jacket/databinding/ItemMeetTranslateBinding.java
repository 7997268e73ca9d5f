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
 * View binding of item_meet_translate: a meeting record that waits for its transcription or failed (the state,
 * the cancel or retry button and the delete button).
 */
public final class ItemMeetTranslateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView itemMeetDes;

    @NonNull
    public final AppCompatTextView itemMeetOperate;

    @NonNull
    public final AppCompatTextView itemMeetDelete;

    private ItemMeetTranslateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView itemMeetDes, @NonNull AppCompatTextView itemMeetOperate, @NonNull AppCompatTextView itemMeetDelete) {
        this.rootView = rootView;
        this.itemMeetDes = itemMeetDes;
        this.itemMeetOperate = itemMeetOperate;
        this.itemMeetDelete = itemMeetDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_meet_translate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetTranslateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_meet_des;
            AppCompatTextView itemMeetDes = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetDes == null) {
                break missingId;
            }

            id = R.id.item_meet_operate;
            AppCompatTextView itemMeetOperate = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetOperate == null) {
                break missingId;
            }

            id = R.id.item_meet_delete;
            AppCompatTextView itemMeetDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetDelete == null) {
                break missingId;
            }

            return new ItemMeetTranslateBinding((LinearLayout) rootView, itemMeetDes, itemMeetOperate, itemMeetDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
