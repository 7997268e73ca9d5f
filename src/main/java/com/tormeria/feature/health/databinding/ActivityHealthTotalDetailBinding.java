/*
 * Binds the activity_health_total_detail layout, a LinearLayoutCompat root holding a title bar and
 * a RecyclerView. inflate creates the view tree and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind returns an instance only when both child views are
 * found; otherwise it throws a NullPointerException naming the missing ID.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityHealthTotalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private, so both fields are guaranteed to be filled by bind before any caller can see them.
   */
  private ActivityHealthTotalDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar mTopBar, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthTotalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthTotalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than the inflater's attach flag. With that flag the
    // inflater would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_health_total_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthTotalDetailBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order. If mTopBar is missing, recyclerview is never searched and id
    // still holds R.id.mTopBar when the block is left.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayoutCompat.
      return new ActivityHealthTotalDetailBinding((LinearLayoutCompat) rootView, mTopBar,
          recyclerview);
    }
    // Names the missing view in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
