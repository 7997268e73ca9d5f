/*
 * Binds the mini_capsule_layout layout into typed fields for the capsule, its center view and the
 * close and more controls. inflate builds the tree and passes it to bind, which resolves each
 * child ID in order and throws on the first absent one. The root FrameLayout is exposed twice,
 * through getRoot and through capsuleBar, which hold the same object.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;

public final class MiniCapsuleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout capsule;

  /**
   * Not looked up by ID: bind assigns the root view here, so changes made through capsuleBar
   * affect the whole inflated layout.
   */
  @NonNull
  public final FrameLayout capsuleBar;

  @NonNull
  public final View center;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final RelativeLayout more;

  private MiniCapsuleLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout capsule,
      @NonNull FrameLayout capsuleBar, @NonNull View center, @NonNull RelativeLayout close,
      @NonNull RelativeLayout more) {
    this.rootView = rootView;
    this.capsule = capsule;
    this.capsuleBar = capsuleBar;
    this.center = center;
    this.close = close;
    this.more = more;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniCapsuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniCapsuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_capsule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniCapsuleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because capsuleBar is taken from the root, id is never set for it; only capsule, center,
    // close and more can be reported missing.
    missingId: {
      id = R.id.capsule;
      FrameLayout capsule = ViewBindings.findChildViewById(rootView, id);
      if (capsule == null) {
        break missingId;
      }

      // The root view itself is the capsule bar
      FrameLayout capsuleBar = (FrameLayout) rootView;

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout both for capsuleBar above and here; a root of another type
      // fails with ClassCastException at the first cast, after capsule was already found.
      return new MiniCapsuleLayoutBinding((FrameLayout) rootView, capsule, capsuleBar, center, close,
          more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
