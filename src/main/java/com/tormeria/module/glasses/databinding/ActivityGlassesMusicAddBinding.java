/*
 * Binds the four required child views of the activity_glasses_music_add layout to final fields,
 * either right after inflating that layout or from a root the caller already inflated. bind checks
 * fl_music_btn_bg, ll_music_btn, rv_music and title_bar in that order and throws, naming the first
 * one it cannot find, so a built object never holds a null view.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

/**
 * Use the {@link #inflate} method to create an instance of this class.
 */
public final class ActivityGlassesMusicAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flMusicBtnBg;

    @NonNull
    public final LinearLayoutCompat llMusicBtn;

    @NonNull
    public final RecyclerView rvMusic;

    @NonNull
    public final MyTitleBar titleBar;

    private ActivityGlassesMusicAddBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flMusicBtnBg, @NonNull LinearLayoutCompat llMusicBtn,
            @NonNull RecyclerView rvMusic, @NonNull MyTitleBar titleBar) {
        this.rootView = rootView;
        this.flMusicBtnBg = flMusicBtnBg;
        this.llMusicBtn = llMusicBtn;
        this.rvMusic = rvMusic;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesMusicAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesMusicAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the returned root is the layout's own view; the
        // parent only supplies layout params until the addView call below.
        View root = inflater.inflate(R.layout.activity_glasses_music_add, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlassesMusicAddBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; for example, if rv_music is absent, id holds R.id.rv_music
        // at the break and title_bar is never searched.
        missingId: {
            id = R.id.fl_music_btn_bg;
            FrameLayout flMusicBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (flMusicBtnBg == null) {
                break missingId;
            }

            id = R.id.ll_music_btn;
            LinearLayoutCompat llMusicBtn = ViewBindings.findChildViewById(rootView, id);
            if (llMusicBtn == null) {
                break missingId;
            }

            id = R.id.rv_music;
            RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
            if (rvMusic == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other type throws
            // ClassCastException after all four lookups succeed.
            return new ActivityGlassesMusicAddBinding((ConstraintLayout) rootView, flMusicBtnBg,
                    llMusicBtn, rvMusic, titleBar);
        }
        // Converts the failed numeric id into its resource name so the exception message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
