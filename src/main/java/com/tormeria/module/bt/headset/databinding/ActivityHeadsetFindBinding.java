/*
 * Holds typed references to the views of the activity_headset_find layout: an image, a
 * LinearLayoutCompat, a MyTitleBar and three AppCompatTextView fields. Either inflate overload
 * inflates the layout and hands its root to bind, which looks up the six views in a fixed order.
 * Only when every lookup succeeds is the private constructor called, so a returned binding has no
 * null field. Otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.tormeria.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.bt.headset.R;

public final class ActivityHeadsetFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFind;

  @NonNull
  public final LinearLayoutCompat llFind;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final AppCompatTextView tvFind;

  @NonNull
  public final AppCompatTextView tvFindDesc;

  @NonNull
  public final AppCompatTextView tvFindTitle;

  private ActivityHeadsetFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFind, @NonNull LinearLayoutCompat llFind,
      @NonNull MyTitleBar topBar, @NonNull AppCompatTextView tvFind,
      @NonNull AppCompatTextView tvFindDesc, @NonNull AppCompatTextView tvFindTitle) {
    this.rootView = rootView;
    this.ivFind = ivFind;
    this.llFind = llFind;
    this.topBar = topBar;
    this.tvFind = tvFind;
    this.tvFindDesc = tvFindDesc;
    this.tvFindTitle = tvFindTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so a parent only shapes the layout params.
    // Adding is done by the next step, which throws a NullPointerException when the flag is true
    // and the parent is null.
    View root = inflater.inflate(R.layout.activity_headset_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetFindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // When several views are absent, the reported one is the first in this order. For example,
      // with ll_find and tv_find both missing, id is R.id.ll_find when the block is left.
      id = R.id.iv_find;
      AppCompatImageView ivFind = ViewBindings.findChildViewById(rootView, id);
      if (ivFind == null) {
        break missingId;
      }

      id = R.id.ll_find;
      LinearLayoutCompat llFind = ViewBindings.findChildViewById(rootView, id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_find;
      AppCompatTextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tv_find_desc;
      AppCompatTextView tvFindDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFindDesc == null) {
        break missingId;
      }

      id = R.id.tv_find_title;
      AppCompatTextView tvFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTitle == null) {
        break missingId;
      }

      // The three text views share one type, so the constructor matches them by position only. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHeadsetFindBinding((ConstraintLayout) rootView, ivFind, llFind, topBar,
          tvFind, tvFindDesc, tvFindTitle);
    }
    // For example, a missing tv_find_desc yields a message ending in ":id/tv_find_desc", the entry
    // part of the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
