/*
 * Binds a layout whose single referenced view is its FrameLayout root. bind performs no searches
 * and stores that root in both fields.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.device.R;

public final class LayoutDialMemberFreeDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMemberFreeDownload;

  private LayoutDialMemberFreeDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMemberFreeDownload) {
    this.rootView = rootView;
    this.flMemberFreeDownload = flMemberFreeDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialMemberFreeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialMemberFreeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dial_member_free_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialMemberFreeDownloadBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a null root would end up in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flMemberFreeDownload is the root itself, the same object as rootView; a root that is not a
    // FrameLayout fails this cast.
    FrameLayout flMemberFreeDownload = (FrameLayout) rootView;

    return new LayoutDialMemberFreeDownloadBinding((FrameLayout) rootView, flMemberFreeDownload);
  }
}
