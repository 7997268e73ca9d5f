/*
 * Holds typed references to the views of the aim_item_home_playlist_card layout. Its LinearLayout
 * root contains a square cover box, a cover placeholder, cover, play and subscribe images, a title
 * row and a title text. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child by id in a fixed order and builds the instance through the private
 * constructor, so every public field is set once and is non-null after construction.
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

public final class AimItemHomePlaylistCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareFrameLayout coverBox;

  @NonNull
  public final View coverPlaceholder;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView tvTitle;

  private AimItemHomePlaylistCardBinding(@NonNull LinearLayout rootView,
      @NonNull SquareFrameLayout coverBox, @NonNull View coverPlaceholder,
      @NonNull ImageView ivCover, @NonNull ImageView ivPlay, @NonNull ImageView ivSubscribe,
      @NonNull LinearLayout titleRow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverBox = coverBox;
    this.coverPlaceholder = coverPlaceholder;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivSubscribe = ivSubscribe;
    this.titleRow = titleRow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller adds it to a hierarchy itself.
   */
  @NonNull
  public static AimItemHomePlaylistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemHomePlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params and
    // attaching happens separately below. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aim_item_home_playlist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemHomePlaylistCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out of this
    // block, id still names the missing view. Lookups run in the listed order, so only the first
    // missing id is reported.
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

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.titleRow;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new AimItemHomePlaylistCardBinding((LinearLayout) rootView, coverBox, coverPlaceholder,
          ivCover, ivPlay, ivSubscribe, titleRow, tvTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies which
    // view is missing, for example tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
