/*
 * Typed holder for the item_main_tab layout, a ConstraintLayout root with one image view and two
 * text views. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * icon, text and tv_count in that order and builds an instance whose fields stay fixed. Any
 * missing child stops binding with an exception that names its ID.
 */
package com.tormeria.howear.databinding;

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

import com.tormeria.howear.R;

public final class ItemMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView tvCount;

  private ItemMainTabBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller has to add it to a view group before it can show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so inflation only borrows the parent's
    // layout params, and the addView below does the attaching; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required view is missing.
    int id;
    // id is overwritten before each lookup, so after a break it names the first missing view in
    // the order icon, text, tv_count; if text and tv_count are both absent, only text is reported.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, before any
      // instance is built.
      return new ItemMainTabBinding((ConstraintLayout) rootView, icon, text, tvCount);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not in the app's resources,
    // which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
