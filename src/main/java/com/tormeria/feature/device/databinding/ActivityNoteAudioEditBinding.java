/*
 * Binds one inflated activity_note_audio_edit layout to typed fields: a LinearLayoutCompat root,
 * two more LinearLayoutCompats, a RecyclerView and a MyTitleBar. The inflate overloads create the
 * view tree and pass it to bind. bind looks up the four children in order and either constructs
 * the binding with all of them or throws naming the first ID it could not find.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityNoteAudioEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat llEmpty;

    @NonNull
    public final LinearLayoutCompat llcNoteAudioDel;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final MyTitleBar titleBar;

    private ActivityNoteAudioEditBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat llEmpty,
            @NonNull LinearLayoutCompat llcNoteAudioDel, @NonNull RecyclerView rvContent,
            @NonNull MyTitleBar titleBar) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.llcNoteAudioDel = llcNoteAudioDel;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoteAudioEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoteAudioEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; addView does when asked, so a true attachToParent needs a
        // non-null parent, which also supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_note_audio_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoteAudioEditBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        // id is reassigned before every lookup, so after a break it names the failed child. For
        // example, ll_empty found but llc_note_audio_del absent gives a message ending in
        // id/llc_note_audio_del, and rv_content and titleBar are not checked.
        missingId: {
            id = R.id.ll_empty;
            LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.llc_note_audio_del;
            LinearLayoutCompat llcNoteAudioDel = ViewBindings.findChildViewById(rootView, id);
            if (llcNoteAudioDel == null) {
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

            // The bound view must itself be a LinearLayoutCompat; any other root type throws
            // ClassCastException here after all four children were found.
            return new ActivityNoteAudioEditBinding((LinearLayoutCompat) rootView, llEmpty, llcNoteAudioDel,
                    rvContent, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
