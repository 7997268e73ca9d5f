/*
 * Binds the aim_item_home_song_card layout: a LinearLayout root with a square cover box, a cover
 * placeholder, a cover image, and genre and title texts. The inflate overloads inflate the layout
 * and pass the root to bind. bind finds each child by id in a fixed order, throwing for the first
 * missing one, and otherwise hands all of them to the private constructor for storage in final
 * fields.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;
import com.tormeria.feature.aimusic.widget.SquareFrameLayout;

public final class AimItemHomeSongCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareFrameLayout coverBox;

  @NonNull
  public final View coverPlaceholder;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvTitle;

  private AimItemHomeSongCardBinding(@NonNull LinearLayout rootView,
      @NonNull SquareFrameLayout coverBox, @NonNull View coverPlaceholder,
      @NonNull ImageView ivCover, @NonNull TextView tvGenre, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverBox = coverBox;
    this.coverPlaceholder = coverPlaceholder;
    this.ivCover = ivCover;
    this.tvGenre = tvGenre;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemHomeSongCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemHomeSongCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added with
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.aim_item_home_song_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemHomeSongCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break out of this labeled block carries the
    // id of the view that was not found to the exception code below.
    missingId: {
      id = R.id.coverBox;
      SquareFrameLayout coverBox = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded, so none of the stored fields is
      // null; the root must also be a LinearLayout or the cast throws.
      return new AimItemHomeSongCardBinding((LinearLayout) rootView, coverBox, coverPlaceholder,
          ivCover, tvGenre, tvTitle);
    }
    // For a layout without tvGenre, id holds tvGenre's id at this point and the message names it;
    // tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
