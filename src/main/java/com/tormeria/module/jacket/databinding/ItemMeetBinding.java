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
 * View binding of item_meet: a meeting record row (title, id, time, audio length, text, source badge and its
 * more button).
 */
public final class ItemMeetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView itemMeetTitle;

    @NonNull
    public final AppCompatTextView itemMeetId;

    @NonNull
    public final AppCompatTextView itemMeetTime;

    @NonNull
    public final AppCompatTextView itemMeetAudioT;

    @NonNull
    public final AppCompatTextView itemMeetContent;

    @NonNull
    public final AppCompatImageView itemMeetSource;

    @NonNull
    public final AppCompatTextView itemMeetMore;

    private ItemMeetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView itemMeetTitle, @NonNull AppCompatTextView itemMeetId, @NonNull AppCompatTextView itemMeetTime, @NonNull AppCompatTextView itemMeetAudioT, @NonNull AppCompatTextView itemMeetContent, @NonNull AppCompatImageView itemMeetSource, @NonNull AppCompatTextView itemMeetMore) {
        this.rootView = rootView;
        this.itemMeetTitle = itemMeetTitle;
        this.itemMeetId = itemMeetId;
        this.itemMeetTime = itemMeetTime;
        this.itemMeetAudioT = itemMeetAudioT;
        this.itemMeetContent = itemMeetContent;
        this.itemMeetSource = itemMeetSource;
        this.itemMeetMore = itemMeetMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_meet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_meet_title;
            AppCompatTextView itemMeetTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetTitle == null) {
                break missingId;
            }

            id = R.id.item_meet_id;
            AppCompatTextView itemMeetId = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetId == null) {
                break missingId;
            }

            id = R.id.item_meet_time;
            AppCompatTextView itemMeetTime = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetTime == null) {
                break missingId;
            }

            id = R.id.item_meet_audio_t;
            AppCompatTextView itemMeetAudioT = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetAudioT == null) {
                break missingId;
            }

            id = R.id.item_meet_content;
            AppCompatTextView itemMeetContent = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetContent == null) {
                break missingId;
            }

            id = R.id.item_meet_source;
            AppCompatImageView itemMeetSource = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetSource == null) {
                break missingId;
            }

            id = R.id.item_meet_more;
            AppCompatTextView itemMeetMore = ViewBindings.findChildViewById(rootView, id);
            if (itemMeetMore == null) {
                break missingId;
            }

            return new ItemMeetBinding((LinearLayout) rootView, itemMeetTitle, itemMeetId, itemMeetTime, itemMeetAudioT, itemMeetContent, itemMeetSource, itemMeetMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
