/*
 * Maps the activity_glasses_key_define layout to typed fields for an image, a key list and a title
 * bar. Unlike its sibling bindings, this layout's root is a LinearLayoutCompat, and getRoot
 * returns that type. Callers inflate through either inflate overload or call bind on an existing
 * root, and bind requires all three views.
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

public final class ActivityGlassesKeyDefineBinding implements ViewBinding {
  /**
   * Declared as LinearLayoutCompat because bind casts the root to that type; a ConstraintLayout
   * root would fail there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivKeyImg;

  @NonNull
  public final RecyclerView rvKeys;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Private, so a constructed instance always carries the three views bind has already verified.
   */
  private ActivityGlassesKeyDefineBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityGlassesKeyDefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesKeyDefineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glasses_key_define, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesKeyDefineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order image, list, title bar; the first absent one leaves the block with
    // id set to its value.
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

      // This layout names the title bar id titleBar, not title_bar, so R.id.title_bar would not
      // resolve it here.
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat fails with ClassCastException if bind is handed a root of
      // some other layout type.
      return new ActivityGlassesKeyDefineBinding((LinearLayoutCompat) rootView, ivKeyImg, rvKeys,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:id/entry name of the missing view, for example one ending in
    // id/rv_keys.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
