/*
 * Holds typed references to the four children of the drama favorite item layout under its
 * ConstraintLayout root: a card, a cover image and two text views. Callers get an instance from
 * inflate or bind. inflate always ends in bind, which resolves each child by id in a fixed order
 * and refuses to build the binding if any child is absent.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class AdapterDramaFavorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvTitle;

  private AdapterDramaFavorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull ImageView ivCover, @NonNull TextView tvEpisode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.ivCover = ivCover;
    this.tvEpisode = tvEpisode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDramaFavorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the item unattached; use the three-argument form when the container's
    // layout params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDramaFavorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, so the
    // call still returns the item root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_drama_favor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDramaFavorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cardCover, ivCover, tvEpisode, tvTitle, and the first null one breaks out with
    // id still set to it. If both ivCover and tvTitle are missing, only ivCover is reported.
    missingId: {
      id = R.id.cardCover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvEpisode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterDramaFavorItemBinding((ConstraintLayout) rootView, cardCover, ivCover,
          tvEpisode, tvTitle);
    }
    // For a missing ivCover, the message becomes the prefix plus its full resource name in
    // package:type/entry form, ending in id/ivCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
