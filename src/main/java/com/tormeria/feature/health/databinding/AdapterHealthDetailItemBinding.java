/*
 * Inflates or wraps the adapter_health_detail_item layout and exposes five identified children
 * under a ConstraintLayout root: three AppCompatTextViews, an AppCompatImageView and a plain View.
 * Both inflate overloads end in bind, which checks each id in order and throws at the first absent
 * one, so a constructed binding always holds all five views.
 */
package com.tormeria.feature.health.databinding;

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

import com.tormeria.feature.health.R;

public final class AdapterHealthDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  /**
   * Declared as a plain View, so any view class under the line id satisfies bind. The typed
   * fields, by contrast, fail with ClassCastException if their view is of another class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView right;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleDesc;

  private AdapterHealthDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull View line, @NonNull AppCompatImageView right,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleDesc) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
    this.right = right;
    this.title = title;
    this.titleDesc = titleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHealthDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout params during inflation; the root is added to it only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static AdapterHealthDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_health_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root containing content, line, right, title and title_desc; a
   * missing id ends in a NullPointerException and a wrong root class ends in a ClassCastException.
   */
  @NonNull
  public static AdapterHealthDetailItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Ids are checked in the order content, line, right, title, title_desc. If both title and
    // title_desc are absent, the message names title, because the break happens there first.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_desc;
      AppCompatTextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      // content, title and titleDesc share one type, so their positions in this call must match
      // the constructor's parameters or the fields are bound to the wrong views without any error.
      return new AdapterHealthDetailItemBinding((ConstraintLayout) rootView, content, line, right,
          title, titleDesc);
    }
    // Only a break reaches here, so id still holds the id that was not found, and getResourceName
    // gives the readable name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
