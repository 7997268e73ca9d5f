/*
 * Binds the views of one song row layout to typed references. inflate builds the tree from
 * R.layout.aim_item_song and passes its root to bind. bind finds the six required children by id
 * and throws at the first one it cannot find. The fields are final and set once in the private
 * constructor, so a binding always refers to views that were present when bind ran.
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

public final class AimItemSongBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as LinearLayout, which matches the cast applied in bind.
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
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  private AimItemSongBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout coverBox,
      @NonNull ImageView ivCover, @NonNull TextView tvArtist, @NonNull TextView tvCoverInitial,
      @NonNull TextView tvIndex, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.coverBox = coverBox;
    this.ivCover = ivCover;
    this.tvArtist = tvArtist;
    this.tvCoverInitial = tvCoverInitial;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps only its own layout attributes and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told never to attach, so attaching is done by the addView below and bind receives
    // the row root rather than the parent.
    View root = inflater.inflate(R.layout.aim_item_song, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookup order fixes which id is reported. For example, if the first four views exist and
    // tvIndex does not, id equals R.id.tvIndex at the break, and the message names that resource.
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

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new AimItemSongBinding((LinearLayout) rootView, coverBox, ivCover, tvArtist,
          tvCoverInitial, tvIndex, tvName);
    }
    // The numeric id from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
