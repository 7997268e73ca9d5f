/*
 * Binds the four child views of the sound-feature item layout under a FrameLayout root. inflate
 * builds R.layout.adapter_shate_sound_feature_item and passes it to bind. bind resolves ivIcon,
 * rlMain, tvDesc and tvName by id before calling the private constructor, so a returned binding
 * never holds a null view.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class AdapterShateSoundFeatureItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private AdapterShateSoundFeatureItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout rlMain,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlMain = rlMain;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShateSoundFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShateSoundFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_shate_sound_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, not the parent, so getRoot returns the item's own FrameLayout
    // even when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static AdapterShateSoundFeatureItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The lookup order decides which id is reported: a layout lacking only tv_desc and tv_name
    // reports tv_desc.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_main;
      // The result is cast to ConstraintLayout on assignment, so a view with this id of another
      // type throws ClassCastException instead of reaching the missing-view path.
      ConstraintLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the four lookups
      // succeed.
      return new AdapterShateSoundFeatureItemBinding((FrameLayout) rootView, ivIcon, rlMain, tvDesc,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
