/*
 * Binds a course list item whose root is a ConstraintLayout and exposes its description, icon,
 * icon card, divider line and title as typed fields. Both inflate methods inflate
 * adapter_mine_course and pass the result to bind. bind checks the five children by id in a fixed
 * order and returns a binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class AdapterMineCourseBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CardView iconLayout;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available on it
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private: reached only from bind, after each view has been null-checked.
   */
  private AdapterMineCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desc, @NonNull AppCompatImageView icon,
      @NonNull CardView iconLayout, @NonNull View line, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attach false; the root is added by hand below, so parent is used only for
    // layout parameters. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.adapter_mine_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMineCourseBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that a break out of the block reports the right view.
    int id;
    // Each failed lookup breaks to the throw below; with desc and title both absent, only desc is
    // reported because it is checked first.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      CardView iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new AdapterMineCourseBinding((ConstraintLayout) rootView, desc, icon, iconLayout,
          line, title);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
