/*
 * Binds the aim_item_my_playlist layout: a LinearLayout root holding a FrameLayout cover box, a
 * cover placeholder, a cover image, and count and title texts. Both inflate overloads inflate the
 * layout and delegate to bind. bind resolves the five children by id in order, throws for the
 * first missing one, and otherwise passes them with the root to the private constructor.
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

public final class AimItemMyPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain FrameLayout in this layout, so bind looks it up under that type.
   */
  @NonNull
  public final FrameLayout coverBox;

  @NonNull
  public final View coverPlaceholder;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private AimItemMyPlaylistBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout coverBox,
      @NonNull View coverPlaceholder, @NonNull ImageView ivCover, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverBox = coverBox;
    this.coverPlaceholder = coverPlaceholder;
    this.ivCover = ivCover;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemMyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemMyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; addView
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aim_item_my_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemMyPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups use findChildViewById, which searches only below the root. Each break leaves id
    // naming the view that was not found.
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

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All lookups succeeded by this point; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new AimItemMyPlaylistBinding((LinearLayout) rootView, coverBox, coverPlaceholder,
          ivCover, tvCount, tvTitle);
    }
    // For a layout missing tvCount, id holds tvCount's id here, so the message names it and
    // tvTitle is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
