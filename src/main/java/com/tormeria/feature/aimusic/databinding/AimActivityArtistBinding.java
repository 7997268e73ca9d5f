/*
 * Typed holder for the views of the aim_activity_artist layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id and passes them all to the
 * private constructor, so an instance exists only when every view was found. The root must be a
 * FrameLayout, and all fields are final once built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

// AI Music ViewBinding - Artist Activity
public final class AimActivityArtistBinding implements ViewBinding {
    /**
     * The layout root, kept private and reachable only through getRoot. It is the same view that
     * was passed to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnPlayAll;

    @NonNull
    public final LinearLayout introRow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final RecyclerView rvSimilar;

    @NonNull
    public final RecyclerView rvSongs;

    @NonNull
    public final LinearLayout songCard;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSimilarTitle;

    @NonNull
    public final TextView tvSongTitle;

    /**
     * Only bind calls this, after every lookup has succeeded. That is what makes the NonNull marks
     * on the public fields hold.
     */
    private AimActivityArtistBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout btnPlayAll,
            @NonNull LinearLayout introRow,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivBackground,
            @NonNull RecyclerView rvSimilar,
            @NonNull RecyclerView rvSongs,
            @NonNull LinearLayout songCard,
            @NonNull TextView tvCount,
            @NonNull TextView tvIntro,
            @NonNull TextView tvName,
            @NonNull TextView tvSimilarTitle,
            @NonNull TextView tvSongTitle) {
        this.rootView = rootView;
        this.btnPlayAll = btnPlayAll;
        this.introRow = introRow;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.rvSimilar = rvSimilar;
        this.rvSongs = rvSongs;
        this.songCard = songCard;
        this.tvCount = tvCount;
        this.tvIntro = tvIntro;
        this.tvName = tvName;
        this.tvSimilarTitle = tvSimilarTitle;
        this.tvSongTitle = tvSongTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout attributes get no parent-generated layout params, and
     * the view is not attached anywhere.
     */
    @NonNull
    public static AimActivityArtistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AimActivityArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent instead of the layout root. So
        // the parent is passed only for layout params, and attaching is done separately, which
        // means bind always receives the layout root.
        View root = inflater.inflate(R.layout.aim_activity_artist, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AimActivityArtistBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it identifies the
        // missing view for the error message.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below. Reaching the
        // return means all twelve children were found.
        missingId: {
            id = R.id.btnPlayAll;
            // findChildViewById searches the root's children, not the root itself. A view with
            // this id but of another class fails this cast with ClassCastException rather than
            // reaching the null check.
            LinearLayout btnPlayAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnPlayAll == null) {
                break missingId;
            }

            id = R.id.introRow;
            LinearLayout introRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (introRow == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.rvSimilar;
            RecyclerView rvSimilar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSimilar == null) {
                break missingId;
            }

            id = R.id.rvSongs;
            RecyclerView rvSongs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSongs == null) {
                break missingId;
            }

            id = R.id.songCard;
            LinearLayout songCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (songCard == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvIntro;
            TextView tvIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSimilarTitle;
            TextView tvSimilarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSimilarTitle == null) {
                break missingId;
            }

            id = R.id.tvSongTitle;
            TextView tvSongTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSongTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, so a root of another type throws
            // ClassCastException after all the lookups have passed.
            return new AimActivityArtistBinding((FrameLayout) rootView, btnPlayAll, introRow, ivBack,
                    ivBackground, rvSimilar, rvSongs, songCard, tvCount, tvIntro, tvName,
                    tvSimilarTitle, tvSongTitle);
        }
        // getResourceName gives the full package:type/entry name of the failing id. bind throws
        // instead of returning null, so callers never get a half-filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
