/*
 * Wraps an inflated item layout whose CardView root holds an image and a title text view, exposing
 * both as typed fields. The inflate overloads create the view tree and pass it to bind. bind
 * checks each required child in order and constructs the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class ItemTopAndBottomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemHorizontalIv;

  /**
   * Refers to the same CardView as rootView; bind fills it by casting the root view.
   */
  @NonNull
  public final CardView itemHorizontalLayout;

  @NonNull
  public final TextView itemHorizontalTitle;

  private ItemTopAndBottomBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView itemHorizontalIv, @NonNull CardView itemHorizontalLayout,
      @NonNull TextView itemHorizontalTitle) {
    this.rootView = rootView;
    this.itemHorizontalIv = itemHorizontalIv;
    this.itemHorizontalLayout = itemHorizontalLayout;
    this.itemHorizontalTitle = itemHorizontalTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopAndBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopAndBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_top_and_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopAndBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this block early, skipping the constructor and landing
    // on the throw after it.
    missingId: {
      id = R.id.item_horizontal_iv;
      AppCompatImageView itemHorizontalIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalIv == null) {
        break missingId;
      }

      CardView itemHorizontalLayout = (CardView) rootView;

      // id is reassigned before each lookup, so if the image was found but the title is missing,
      // the exception reports the title's ID rather than the image's.
      id = R.id.item_horizontal_title;
      TextView itemHorizontalTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalTitle == null) {
        break missingId;
      }

      return new ItemTopAndBottomBinding((CardView) rootView, itemHorizontalIv, itemHorizontalLayout,
          itemHorizontalTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
