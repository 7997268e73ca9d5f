/*
 * Binds the adapter_run_action_content_item layout, exposing four text views and one plain view
 * under a ConstraintLayout root. Both inflate overloads create the root and pass it to bind. bind
 * resolves desc, duration, rest, space and title in that order and throws on the first id it
 * cannot find. A binding therefore always holds all five children of a single root.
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

public final class AdapterRunActionContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView rest;

  /**
   * Declared as a plain View, so any view class placed under the space id is accepted. The text
   * view fields, by contrast, must hold AppCompatTextView instances.
   */
  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView title;

  private AdapterRunActionContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desc, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView rest, @NonNull View space, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.duration = duration;
    this.rest = rest;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRunActionContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRunActionContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because the layout is inflated unattached
    // and is added below only on request.
    View root = inflater.inflate(R.layout.adapter_run_action_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRunActionContentItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each id is recorded before its lookup, so a break reports the first missing view. For
    // example, if rest is absent, desc and duration were found, the error names rest, and space
    // and title are never searched.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.rest;
      AppCompatTextView rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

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

      // The cast requires a ConstraintLayout root and is reached only after all five lookups
      // succeed.
      return new AdapterRunActionContentItemBinding((ConstraintLayout) rootView, desc, duration,
          rest, space, title);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
