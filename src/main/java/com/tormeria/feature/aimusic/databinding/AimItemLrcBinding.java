/*
 * Wraps the aim_item_lrc layout, a lone TextView that serves as both the root and the tvLrc field.
 * inflate delegates to bind, which null-checks the root and casts it, so no child lookup is
 * needed.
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

public final class AimItemLrcBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLrc;

  private AimItemLrcBinding(@NonNull TextView rootView, @NonNull TextView tvLrc) {
    this.rootView = rootView;
    this.tvLrc = tvLrc;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aim_item_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated TextView; attaching through addView needs a non-null
    // parent.
    return bind(root);
  }

  @NonNull
  public static AimItemLrcBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLrc and rootView are the same object, so changes made through either field affect the one
    // TextView returned by getRoot.
    TextView tvLrc = (TextView) rootView;

    return new AimItemLrcBinding((TextView) rootView, tvLrc);
  }
}
