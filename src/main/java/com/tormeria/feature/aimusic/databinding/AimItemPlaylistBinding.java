/*
 * Binds the views of one playlist row layout to typed references. inflate builds the view tree
 * from R.layout.aim_item_playlist and passes its root to bind. bind looks up each required child
 * by id and stops at the first one it cannot find. The resulting object holds the root and nine
 * child views in final fields, so callers reach the views through it instead of searching the tree
 * again. The constructor is private, so instances come only from bind.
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

public final class AimItemPlaylistBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout coverBox;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvCoverInitial;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout wave;

  /**
   * wave0 to wave2 are bound as plain View, so a view of any type with these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View wave0;

  @NonNull
  public final View wave1;

  @NonNull
  public final View wave2;

  private AimItemPlaylistBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout coverBox,
      @NonNull ImageView ivCover, @NonNull TextView tvArtist, @NonNull TextView tvCoverInitial,
      @NonNull TextView tvName, @NonNull LinearLayout wave, @NonNull View wave0,
      @NonNull View wave1, @NonNull View wave2) {
    this.rootView = rootView;
    this.coverBox = coverBox;
    this.ivCover = ivCover;
    this.tvArtist = tvArtist;
    this.tvCoverInitial = tvCoverInitial;
    this.tvName = tvName;
    this.wave = wave;
    this.wave0 = wave0;
    this.wave1 = wave1;
    this.wave2 = wave2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached to anything and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false means a given parent only supplies layout params here, and attaching
    // happens in the addView below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.aim_item_playlist, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. For example, if coverBox is found but ivCover is not, id holds R.id.ivCover
    // when the block is left.
    missingId: {
      id = R.id.coverBox;
      FrameLayout coverBox = ViewBindings.findChildViewById(rootView, id);
      if (coverBox == null) {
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

      id = R.id.tvCoverInitial;
      TextView tvCoverInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverInitial == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wave;
      LinearLayout wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      id = R.id.wave0;
      View wave0 = ViewBindings.findChildViewById(rootView, id);
      if (wave0 == null) {
        break missingId;
      }

      id = R.id.wave1;
      View wave1 = ViewBindings.findChildViewById(rootView, id);
      if (wave1 == null) {
        break missingId;
      }

      id = R.id.wave2;
      View wave2 = ViewBindings.findChildViewById(rootView, id);
      if (wave2 == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new AimItemPlaylistBinding((LinearLayout) rootView, coverBox, ivCover, tvArtist,
          tvCoverInitial, tvName, wave, wave0, wave1, wave2);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
