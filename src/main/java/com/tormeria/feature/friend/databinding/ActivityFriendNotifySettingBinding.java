/*
 * Holds typed references to the five views of activity_friend_notify_setting beneath its
 * LinearLayoutCompat root. Both inflate methods inflate without attaching, optionally add the root
 * to the parent, and end in bind. bind looks up each child in turn and throws with the first
 * missing resource name. Otherwise it creates the binding, whose fields are fixed from then on.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityFriendNotifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clIn;

  @NonNull
  public final ConstraintLayout clOut;

  @NonNull
  public final Switch switch01;

  @NonNull
  public final Switch switch02;

  @NonNull
  public final MyTitleBar topBar;

  /**
   * Private, so construction only happens in bind once all five views are known to be non-null.
   */
  private ActivityFriendNotifySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clIn, @NonNull ConstraintLayout clOut, @NonNull Switch switch01,
      @NonNull Switch switch02, @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.clIn = clIn;
    this.clOut = clOut;
    this.switch01 = switch01;
    this.switch02 = switch02;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is the layout root itself. Attaching afterwards by
    // hand requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendNotifySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its search so that, after a break, the message names the failing
      // view. Only the first miss is reported: without switch01, the error names id/switch01 and
      // switch02 and topBar are not searched.
      id = R.id.clIn;
      ConstraintLayout clIn = ViewBindings.findChildViewById(rootView, id);
      if (clIn == null) {
        break missingId;
      }

      id = R.id.clOut;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      id = R.id.switch01;
      Switch switch01 = ViewBindings.findChildViewById(rootView, id);
      if (switch01 == null) {
        break missingId;
      }

      id = R.id.switch02;
      Switch switch02 = ViewBindings.findChildViewById(rootView, id);
      if (switch02 == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ActivityFriendNotifySettingBinding((LinearLayoutCompat) rootView, clIn, clOut,
          switch01, switch02, topBar);
    }
    // Converts the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
