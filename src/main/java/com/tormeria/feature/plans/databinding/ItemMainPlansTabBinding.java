/*
 * Binds the tab layout R.layout.item_main_plans_tab, whose root is a FrameLayout, to three typed
 * child views. inflate creates the layout and hands its root to bind. bind finds flPlansTabButton,
 * ivPlansTabIcon and the view with id tv_count in that order, and throws on the first one missing.
 * flPlansTabButton is a separate FrameLayout found under the root, not the root itself.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

public final class ItemMainPlansTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPlansTabButton;

  @NonNull
  public final ImageView ivPlansTabIcon;

  /**
   * Filled from the id tv_count; the field name differs from the id, so a search for the id must
   * use the R.id spelling.
   */
  @NonNull
  public final TextView tvCount;

  private ItemMainPlansTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPlansTabButton, @NonNull ImageView ivPlansTabIcon,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.flPlansTabButton = flPlansTabButton;
    this.ivPlansTabIcon = ivPlansTabIcon;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPlansTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPlansTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout parameters while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.item_main_plans_tab, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPlansTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.flPlansTabButton;
      FrameLayout flPlansTabButton = ViewBindings.findChildViewById(rootView, id);
      if (flPlansTabButton == null) {
        break missingId;
      }

      id = R.id.ivPlansTabIcon;
      ImageView ivPlansTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlansTabIcon == null) {
        break missingId;
      }

      // The id keeps the snake_case spelling tv_count while the field is tvCount; renaming the id
      // in the layout means this reference must change to match.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast to FrameLayout comes last, after all three children were found, so a wrong root
      // type is reported only then.
      return new ItemMainPlansTabBinding((FrameLayout) rootView, flPlansTabButton, ivPlansTabIcon,
          tvCount);
    }
    // id still holds the failed lookup; getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
