/*
 * Provides typed fields for the item_film_topic layout: a ConstraintLayout root with two AppCompat
 * image views and an AppCompat text view. inflate creates the view tree and passes it to bind, and
 * bind may also be called on a view tree built elsewhere. Either way, an instance exists only when
 * all three children are found by id.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ItemFilmTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatImageView ivTopicBg;

  @NonNull
  public final AppCompatTextView tvTopicName;

  private ItemFilmTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatImageView ivTopicBg,
      @NonNull AppCompatTextView tvTopicName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivTopicBg = ivTopicBg;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilmTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its layout_width
    // and layout_height attributes have no effect until a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilmTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_film_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilmTopicBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after this block can report which one failed.
    // The checks run as ivSelected, ivTopicBg, tvTopicName, so the earliest missing one in that
    // order is reported.
    missingId: {
      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_topic_bg;
      AppCompatImageView ivTopicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicBg == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      AppCompatTextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new ItemFilmTopicBinding((ConstraintLayout) rootView, ivSelected, ivTopicBg,
          tvTopicName);
    }
    // Reached only through a break. The exception carries the resource name of the missing view,
    // such as the full name of iv_topic_bg when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
