/*
 * Binds the activity_m_d_xmind layout: a ConstraintLayout root holding an image view and two views
 * that are wrapped in their own bindings, IncludeXmindBinding and IncludeXmindStateBinding. Fields
 * hold those nested bindings rather than the raw views. inflate builds the tree and defers to
 * bind, which stops at the first missing id and reports it by resource name.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class ActivityMDXmindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeXmindBinding clXmindLayout;

  @NonNull
  public final IncludeXmindStateBinding includeXState;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Private and reached only from bind, once all three lookups have succeeded.
   */
  private ActivityMDXmindBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeXmindBinding clXmindLayout, @NonNull IncludeXmindStateBinding includeXState,
      @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.clXmindLayout = clXmindLayout;
    this.includeXState = includeXState;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMDXmindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMDXmindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout parameters, and attachment
    // happens through addView when requested.
    View root = inflater.inflate(R.layout.activity_m_d_xmind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMDXmindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_xmind_layout;
      View clXmindLayout = ViewBindings.findChildViewById(rootView, id);
      if (clXmindLayout == null) {
        break missingId;
      }
      // The found view goes to IncludeXmindBinding.bind, and only the returned binding is kept.
      // This call runs before include_x_state is looked up, so anything it throws comes before the
      // later checks.
      IncludeXmindBinding binding_clXmindLayout = IncludeXmindBinding.bind(clXmindLayout);

      id = R.id.include_x_state;
      View includeXState = ViewBindings.findChildViewById(rootView, id);
      if (includeXState == null) {
        break missingId;
      }
      // Same pattern as above: the view is wrapped, and the wrapper, not the raw view, is passed
      // to the constructor.
      IncludeXmindStateBinding binding_includeXState = IncludeXmindStateBinding.bind(includeXState);

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element; any other root class throws a
      // ClassCastException here.
      return new ActivityMDXmindBinding((ConstraintLayout) rootView, binding_clXmindLayout,
          binding_includeXState, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
