/*
 * Typed holder for the aim_activity_lyrics layout, whose root is a FrameLayout. inflate builds the
 * tree and hands the root to bind. bind finds twelve required children by id and takes lyricsRoot
 * directly from the root, then builds the instance. The first missing child stops binding with a
 * NullPointerException naming its id, so no instance ever has a null field.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

// AI Music ViewBinding - Lyrics Activity
public final class AimActivityLyricsBinding implements ViewBinding {
    /**
     * The layout root given to bind, returned by getRoot. lyricsRoot refers to the same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View blurScrim;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBlurBg;

    @NonNull
    public final ImageView ivCover;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it is the same object as
     * rootView.
     */
    @NonNull
    public final FrameLayout lyricsRoot;

    @NonNull
    public final RecyclerView rvLyrics;

    @NonNull
    public final NestedScrollView svAsmrText;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvAsmrBody;

    @NonNull
    public final TextView tvNoLyrics;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind once every child lookup has returned non-null.
     */
    private AimActivityLyricsBinding(@NonNull FrameLayout rootView,
            @NonNull View blurScrim,
            @NonNull ImageView btnPlay,
            @NonNull LinearLayout headerRow,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivBlurBg,
            @NonNull ImageView ivCover,
            @NonNull FrameLayout lyricsRoot,
            @NonNull RecyclerView rvLyrics,
            @NonNull NestedScrollView svAsmrText,
            @NonNull TextView tvArtist,
            @NonNull TextView tvAsmrBody,
            @NonNull TextView tvNoLyrics,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.blurScrim = blurScrim;
        this.btnPlay = btnPlay;
        this.headerRow = headerRow;
        this.ivBack = ivBack;
        this.ivBlurBg = ivBlurBg;
        this.ivCover = ivCover;
        this.lyricsRoot = lyricsRoot;
        this.rvLyrics = rvLyrics;
        this.svAsmrText = svAsmrText;
        this.tvArtist = tvArtist;
        this.tvAsmrBody = tvAsmrBody;
        this.tvNoLyrics = tvNoLyrics;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root receives no parent layout
     * params.
     */
    @NonNull
    public static AimActivityLyricsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AimActivityLyricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value. With true, the parent
        // would come back and bind would receive the wrong view.
        View root = inflater.inflate(R.layout.aim_activity_lyrics, parent, false);
        // parent must be non-null on this path, because addView is called on it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AimActivityLyricsBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks here, to the throw after the block, with id holding the id that
        // failed.
        missingId: {
            id = R.id.blurScrim;
            // blurScrim is kept as a plain View with no cast, so any view type carrying this id
            // will bind.
            View blurScrim = ViewBindings.findChildViewById(rootView, id);
            if (blurScrim == null) {
                break missingId;
            }

            id = R.id.btnPlay;
            ImageView btnPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.headerRow;
            LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBlurBg;
            ImageView ivBlurBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBlurBg == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // findChildViewById searches only the root's children. lyricsRoot is therefore taken
            // from the root itself, so it can never be missing, but the root must be a FrameLayout
            // or this cast throws ClassCastException.
            FrameLayout lyricsRoot = (FrameLayout) rootView;

            id = R.id.rvLyrics;
            RecyclerView rvLyrics = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLyrics == null) {
                break missingId;
            }

            id = R.id.svAsmrText;
            // The view with this id must be a NestedScrollView, or the cast fails with
            // ClassCastException before the null test.
            NestedScrollView svAsmrText = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svAsmrText == null) {
                break missingId;
            }

            id = R.id.tvArtist;
            TextView tvArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.tvAsmrBody;
            TextView tvAsmrBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAsmrBody == null) {
                break missingId;
            }

            id = R.id.tvNoLyrics;
            TextView tvNoLyrics = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoLyrics == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and lyricsRoot are passed as the same object after the root was cast to
            // FrameLayout.
            return new AimActivityLyricsBinding((FrameLayout) rootView, blurScrim, btnPlay, headerRow, ivBack,
                    ivBlurBg, ivCover, lyricsRoot, rvLyrics, svAsmrText, tvArtist, tvAsmrBody, tvNoLyrics,
                    tvTitle);
        }
        // Builds the message from the full resource name of the missing id. The exception ends
        // binding instead of returning a partial result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
