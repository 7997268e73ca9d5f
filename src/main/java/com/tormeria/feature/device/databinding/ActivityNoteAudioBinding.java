/*
 * Holds typed references into one inflated activity_note_audio layout: a LinearLayoutCompat root,
 * a second LinearLayoutCompat, a RecyclerView, a MyTitleBar and an AppCompatTextView. Both inflate
 * overloads funnel into bind. bind checks the four children in a fixed order and builds the
 * binding only when all are present; otherwise it throws with the missing ID's resource name.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityNoteAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat llEmpty;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvSync;

    private ActivityNoteAudioBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat llEmpty,
            @NonNull RecyclerView rvContent, @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvSync) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
        this.tvSync = tvSync;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoteAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoteAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params of the parent's type. Attaching
        // happens through addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_note_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoteAudioBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        // id is overwritten before each lookup, so after a break it names exactly the absent
        // child. For example, with ll_empty and rv_content found but titleBar missing, the message
        // carries the name for id/titleBar.
        missingId: {
            id = R.id.ll_empty;
            LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.titleBar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_sync;
            AppCompatTextView tvSync = ViewBindings.findChildViewById(rootView, id);
            if (tvSync == null) {
                break missingId;
            }

            // Casting the bound view itself means bind also requires a LinearLayoutCompat root; a
            // different root type ends in ClassCastException rather than the missing-view message.
            return new ActivityNoteAudioBinding((LinearLayoutCompat) rootView, llEmpty, rvContent, titleBar, tvSync);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
