/*
 * Wraps the views of the activity_headset_key_define layout: a ConstraintLayout root holding a
 * RecyclerView and a MyTitleBar. Either inflate overload builds the root and hands it to bind.
 * bind looks up each child by id and constructs the binding only when both are present, otherwise
 * throwing with the missing id's resource name.
 */
package com.tormeria.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.bt.headset.R;

public final class ActivityHeadsetKeyDefineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hKeyRv;

  @NonNull
  public final MyTitleBar topBar;

  private ActivityHeadsetKeyDefineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hKeyRv, @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.hKeyRv = hKeyRv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetKeyDefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetKeyDefineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done by
    // hand, so the inflater returns the layout root itself rather than the parent, and a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_headset_key_define, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetKeyDefineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in declaration order, so when both views are absent the message names
    // h_key_rv.
    missingId: {
      id = R.id.h_key_rv;
      RecyclerView hKeyRv = ViewBindings.findChildViewById(rootView, id);
      if (hKeyRv == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityHeadsetKeyDefineBinding((ConstraintLayout) rootView, hKeyRv, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
