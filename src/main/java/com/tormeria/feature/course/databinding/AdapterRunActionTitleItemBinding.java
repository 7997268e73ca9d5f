/*
 * Binds the adapter_run_action_title_item layout, holding a plain view and a text view under a
 * ConstraintLayout root. The inflate overloads produce the root and delegate to bind. bind finds
 * space and then title and fails on the first one that is missing.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class AdapterRunActionTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under the space id satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView title;

  private AdapterRunActionTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull View space,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRunActionTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRunActionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root itself is returned. Attaching happens
    // below only when requested.
    View root = inflater.inflate(R.layout.adapter_run_action_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRunActionTitleItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If space is missing, id stays set to space and title is never looked up. If only title is
    // missing, id holds title.
    missingId: {
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdapterRunActionTitleItemBinding((ConstraintLayout) rootView, space, title);
    }
    // The missing id's resource name is used for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
