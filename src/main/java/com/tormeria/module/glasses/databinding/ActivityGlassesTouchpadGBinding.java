/*
 * Gives typed access to an image view, a RecyclerView and a title bar inside the
 * activity_glasses_touchpad_g layout. The inflate methods and a direct call to bind share one
 * path. bind finds each child by ID in the order iv_key_img, rv_keys, titleBar. A null result for
 * any of them ends in a NullPointerException naming that ID, so a returned binding never holds a
 * null view.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesTouchpadGBinding implements ViewBinding {
  /**
   * The same view the children were searched under. bind casts it to LinearLayoutCompat before
   * storing it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivKeyImg;

  @NonNull
  public final RecyclerView rvKeys;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityGlassesTouchpadGBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivKeyImg, @NonNull RecyclerView rvKeys,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.ivKeyImg = ivKeyImg;
    this.rvKeys = rvKeys;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesTouchpadGBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesTouchpadGBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the returned view is the layout's root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_glasses_touchpad_g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesTouchpadGBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_key_img;
      AppCompatImageView ivKeyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyImg == null) {
        break missingId;
      }

      id = R.id.rv_keys;
      RecyclerView rvKeys = ViewBindings.findChildViewById(rootView, id);
      if (rvKeys == null) {
        break missingId;
      }

      // Uses the titleBar form of the ID, as the key settings layout does.
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityGlassesTouchpadGBinding((LinearLayoutCompat) rootView, ivKeyImg, rvKeys,
          titleBar);
    }
    // The failed ID is resolved to a name through rootView's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
