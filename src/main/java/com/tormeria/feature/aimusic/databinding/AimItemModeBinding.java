/*
 * Binds the aim_item_mode layout, whose FrameLayout root holds a FrameLayout cover placeholder, a
 * background image, and hint and title texts. The inflate overloads inflate it and pass the root
 * to bind. bind looks up the four children in order and either builds the instance or throws
 * naming the first one that is absent.
 */
package com.tormeria.feature.aimusic.databinding;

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

import com.tormeria.feature.aimusic.R;

public final class AimItemModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * In this layout coverPlaceholder is typed as a FrameLayout, so bind's lookup assigns the found
   * view to that type.
   */
  @NonNull
  public final FrameLayout coverPlaceholder;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private AimItemModeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout coverPlaceholder,
      @NonNull ImageView ivBg, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverPlaceholder = coverPlaceholder;
    this.ivBg = ivBg;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attachment happens separately below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.aim_item_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemModeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break out of this block leaves the missing view's id
    // for the message below.
    missingId: {
      id = R.id.coverPlaceholder;
      FrameLayout coverPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (coverPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if bind is given any
      // other kind of view.
      return new AimItemModeBinding((FrameLayout) rootView, coverPlaceholder, ivBg, tvHint,
          tvTitle);
    }
    // For a layout lacking tvHint, the message names tvHint, and tvTitle is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
