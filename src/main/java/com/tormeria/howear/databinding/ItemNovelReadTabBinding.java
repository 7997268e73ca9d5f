/*
 * Gives typed, non-null access to the views of the item_novel_read_tab layout, rooted at a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass the root to bind, which
 * finds three descendant views by id and builds the instance through the private constructor.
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

import com.tormeria.commonui.progress.CircleProgressBar;
import com.tormeria.howear.R;

public final class ItemNovelReadTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A CircleProgressBar from the commonui progress package, so bind needs the view under id
   * novel_progress to be of that class.
   */
  @NonNull
  public final CircleProgressBar novelProgress;

  @NonNull
  public final AppCompatTextView text;

  private ItemNovelReadTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull CircleProgressBar novelProgress,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.novelProgress = novelProgress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelReadTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelReadTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; when attachToParent is true the
    // root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_novel_read_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelReadTabBinding bind(@NonNull View rootView) {
    // Holds the id under search so the exception below can name the first view that was missing.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.novel_progress;
      CircleProgressBar novelProgress = ViewBindings.findChildViewById(rootView, id);
      if (novelProgress == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemNovelReadTabBinding((ConstraintLayout) rootView, icon, novelProgress, text);
    }
    // Only a break reaches here. Example: with icon found but novel_progress missing, the message
    // ends with the full resource name of novel_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
