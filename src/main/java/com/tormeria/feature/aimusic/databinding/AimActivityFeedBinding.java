/*
 * Typed holder for the views of the aim_activity_feed layout. inflate creates the tree and passes
 * its root to bind. bind resolves eleven required children by id, in a fixed order, and builds the
 * instance only when all are present. A missing view aborts with a NullPointerException naming its
 * id, and the root must be a FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.feature.aimusic.R;

// AI Music ViewBinding - Feed Activity
public final class AimActivityFeedBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed through getRoot. It is cast from the view given to
     * bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnMode;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final View headerEndBalance;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMine;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LinearLayout playlistHeader;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvPlayingLabel;

    @NonNull
    public final TextView tvPlaylistName;

    /**
     * Private, so bind is the only way to build an instance. Every argument has already been
     * checked for null there.
     */
    private AimActivityFeedBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout btnMode,
            @NonNull LinearLayout header,
            @NonNull View headerEndBalance,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivMine,
            @NonNull ViewPager2 pager,
            @NonNull LinearLayout playlistHeader,
            @NonNull TextView tvEmpty,
            @NonNull TextView tvMode,
            @NonNull TextView tvPlayingLabel,
            @NonNull TextView tvPlaylistName) {
        this.rootView = rootView;
        this.btnMode = btnMode;
        this.header = header;
        this.headerEndBalance = headerEndBalance;
        this.ivBack = ivBack;
        this.ivMine = ivMine;
        this.pager = pager;
        this.playlistHeader = playlistHeader;
        this.tvEmpty = tvEmpty;
        this.tvMode = tvMode;
        this.tvPlayingLabel = tvPlayingLabel;
        this.tvPlaylistName = tvPlaylistName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root is neither attached nor given layout params from a
     * parent.
     */
    @NonNull
    public static AimActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AimActivityFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root and not the parent.
        // Attaching, when requested, happens in the next step.
        View root = inflater.inflate(R.layout.aim_activity_feed, parent, false);
        // parent is marked Nullable, but this branch calls addView on it, so attachToParent true
        // needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AimActivityFeedBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks to the code after this block, with id still set to the failed
        // lookup. Only a complete set reaches the constructor.
        missingId: {
            id = R.id.btnMode;
            LinearLayout btnMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnMode == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerEndBalance;
            // headerEndBalance is typed as a plain View, so no cast is done and any view class
            // with this id is accepted.
            View headerEndBalance = ViewBindings.findChildViewById(rootView, id);
            if (headerEndBalance == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivMine;
            ImageView ivMine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMine == null) {
                break missingId;
            }

            id = R.id.pager;
            // The view with this id must be a ViewPager2, or the cast throws ClassCastException
            // before the null check is reached.
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.playlistHeader;
            LinearLayout playlistHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (playlistHeader == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvMode;
            TextView tvMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tvPlayingLabel;
            TextView tvPlayingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlayingLabel == null) {
                break missingId;
            }

            id = R.id.tvPlaylistName;
            TextView tvPlaylistName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaylistName == null) {
                break missingId;
            }

            // The root cast to FrameLayout happens last, so a wrongly typed root is reported only
            // after all eleven children were found.
            return new AimActivityFeedBinding((FrameLayout) rootView, btnMode, header, headerEndBalance, ivBack,
                    ivMine, pager, playlistHeader, tvEmpty, tvMode, tvPlayingLabel, tvPlaylistName);
        }
        // The message carries the full resource name of the missing id, taken from the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
