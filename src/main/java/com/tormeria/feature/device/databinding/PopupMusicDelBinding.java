/*
 * Wraps the popup_music_del layout, whose root view is itself the only bound element, so binding
 * needs no id lookup.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.device.R;

public final class PopupMusicDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDelete;

  private PopupMusicDelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDelete) {
    this.rootView = rootView;
    this.llDelete = llDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMusicDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMusicDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_music_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMusicDelBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming the argument before the cast below
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llDelete is the root itself, so both fields refer to one object. A root that is not a
    // LinearLayout makes this cast throw ClassCastException.
    LinearLayout llDelete = (LinearLayout) rootView;

    return new PopupMusicDelBinding((LinearLayout) rootView, llDelete);
  }
}
