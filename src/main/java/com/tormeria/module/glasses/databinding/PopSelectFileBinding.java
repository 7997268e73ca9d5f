/*
 * Wraps a popup layout rooted in a CardView with three image views and two text views. inflate
 * creates the views and hands the root to bind. bind finds the five children by id in declaration
 * order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first one absent.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class PopSelectFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPop;

  @NonNull
  public final AppCompatImageView ivPopClose;

  @NonNull
  public final AppCompatImageView ivPopTime;

  @NonNull
  public final AppCompatTextView tvPopName;

  @NonNull
  public final AppCompatTextView tvPopTime;

  private PopSelectFileBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivPop,
      @NonNull AppCompatImageView ivPopClose, @NonNull AppCompatImageView ivPopTime,
      @NonNull AppCompatTextView tvPopName, @NonNull AppCompatTextView tvPopTime) {
    this.rootView = rootView;
    this.ivPop = ivPop;
    this.ivPopClose = ivPopClose;
    this.ivPopTime = ivPopTime;
    this.tvPopName = tvPopName;
    this.tvPopTime = tvPopTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the CardView detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below attaches once and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectFileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Order matters for the error: when both tv_pop_name and tv_pop_time are absent, the break
      // happens at tv_pop_name, so only that id is reported.
      id = R.id.iv_pop;
      AppCompatImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.iv_pop_close;
      AppCompatImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.iv_pop_time;
      AppCompatImageView ivPopTime = ViewBindings.findChildViewById(rootView, id);
      if (ivPopTime == null) {
        break missingId;
      }

      id = R.id.tv_pop_name;
      AppCompatTextView tvPopName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopName == null) {
        break missingId;
      }

      id = R.id.tv_pop_time;
      AppCompatTextView tvPopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTime == null) {
        break missingId;
      }

      // The CardView cast runs only after all five lookups succeed; a root of another type then
      // throws ClassCastException.
      return new PopSelectFileBinding((CardView) rootView, ivPop, ivPopClose, ivPopTime, tvPopName,
          tvPopTime);
    }
    // id holds the failing lookup's id, which getResourceName turns into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
