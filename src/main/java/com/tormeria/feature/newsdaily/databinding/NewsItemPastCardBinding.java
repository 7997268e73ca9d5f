/*
 * Binds the past-card row layout R.layout.news_item_past_card to typed fields. inflate creates the
 * view tree and hands its root to bind, which can also be called on an existing root. bind casts
 * the root to LinearLayout first and exposes it as itemRoot, then requires the four child views in
 * a fixed order. It throws on the first absent id, naming it by its resource name, and getRoot and
 * itemRoot return the same LinearLayout.
 */
package com.tormeria.feature.newsdaily.databinding;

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

import com.tormeria.feature.newsdaily.R;

public final class NewsItemPastCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the private root; bind assigns the cast root to both.
   */
  public final LinearLayout itemRoot;

  public final ImageView ivCardCover;

  public final TextView tvCardDate;

  public final TextView tvCardFixed;

  public final TextView tvCardTitle;

  private NewsItemPastCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot,
      @NonNull ImageView ivCardCover, @NonNull TextView tvCardDate, @NonNull TextView tvCardFixed,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivCardCover = ivCardCover;
    this.tvCardDate = tvCardDate;
    this.tvCardFixed = tvCardFixed;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemPastCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemPastCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the card root that bind expects and
    // not the parent.
    View root = inflater.inflate(R.layout.news_item_past_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemPastCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // even if every child id is present.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.ivCardCover;
      ImageView ivCardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCardCover == null) {
        break missingId;
      }

      id = R.id.tvCardDate;
      TextView tvCardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDate == null) {
        break missingId;
      }

      id = R.id.tvCardFixed;
      TextView tvCardFixed = ViewBindings.findChildViewById(rootView, id);
      if (tvCardFixed == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new NewsItemPastCardBinding((LinearLayout) rootView, itemRoot, ivCardCover, tvCardDate,
          tvCardFixed, tvCardTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
