/*
 * Typed access to the item_main_tab_novel layout, a ConstraintLayout root holding two image views,
 * icon and iconFree, and one text view. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child in a fixed order and returns an instance only when all three
 * are found, so every public field is non-null.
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

public final class ItemMainTabNovelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconFree;

  @NonNull
  public final AppCompatTextView text;

  private ItemMainTabNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView iconFree,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconFree = iconFree;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with a null parent and no attach, so the root is returned
    // without container layout params and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose: the parent only supplies layout params during inflation,
    // and the explicit addView performs the attach, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_main_tab_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabNovelBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required view is missing.
    int id;
    // Trace: if icon is found but icon_free is missing, id still holds R.id.icon_free at the
    // break, so the message names icon_free even if text is also missing.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_free;
      AppCompatImageView iconFree = ViewBindings.findChildViewById(rootView, id);
      if (iconFree == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ItemMainTabNovelBinding((ConstraintLayout) rootView, icon, iconFree, text);
    }
    // The resource name of the failed ID goes into the message, for example package:id/icon_free.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
