/*
 * Binds the aim_item_home_recent_song layout, whose LinearLayout root holds a FrameLayout cover
 * box with a placeholder and a cover image, plus artist and title texts. inflate passes the
 * inflated root to bind, which resolves each child by id and stops at the first one it cannot
 * find. The private constructor then stores the root and all five children in final fields.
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

import com.tormeria.feature.aimusic.R;

public final class AimItemHomeRecentSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout coverBox;

  @NonNull
  public final View coverPlaceholder;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  private AimItemHomeRecentSongBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout coverBox, @NonNull View coverPlaceholder, @NonNull ImageView ivCover,
      @NonNull TextView tvArtist, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverBox = coverBox;
    this.coverPlaceholder = coverPlaceholder;
    this.ivCover = ivCover;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemHomeRecentSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemHomeRecentSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent shape the root's layout
    // params, while addView runs only when the caller's flag asks for it.
    View root = inflater.inflate(R.layout.aim_item_home_recent_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemHomeRecentSongBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search only the root's descendants through ViewBindings.findChildViewById. Each
    // break leaves id holding the missing view's id, which the code after the block turns into the
    // exception message.
    missingId: {
      id = R.id.coverBox;
      FrameLayout coverBox = ViewBindings.findChildViewById(rootView, id);
      if (coverBox == null) {
        break missingId;
      }

      id = R.id.coverPlaceholder;
      View coverPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (coverPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new AimItemHomeRecentSongBinding((LinearLayout) rootView, coverBox, coverPlaceholder,
          ivCover, tvArtist, tvTitle);
    }
    // Reached only when a break fired. A layout missing tvArtist, for instance, fails here after
    // coverBox, coverPlaceholder and ivCover were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
