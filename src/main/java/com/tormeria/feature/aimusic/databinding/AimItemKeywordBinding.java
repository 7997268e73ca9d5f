/*
 * Wraps the aim_item_keyword layout, whose root is a single TextView with no child views to look
 * up, so bind only checks for null and casts the root. The inflate overloads inflate that layout
 * and delegate to bind, and getRoot returns the TextView.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.aimusic.R;

public final class AimItemKeywordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AimItemKeywordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aim_item_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemKeywordBinding bind(@NonNull View rootView) {
    // The explicit null check gives the exception the message rootView; a root that is not a
    // TextView fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AimItemKeywordBinding((TextView) rootView);
  }
}
