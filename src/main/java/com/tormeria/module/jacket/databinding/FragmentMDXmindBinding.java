/*
 * Binds the fragment_m_d_xmind layout: a ConstraintLayout root holding one ConstraintLayout child
 * and two included sub-layouts. bind finds each included view by id and wraps it in its own
 * binding, IncludeXmindBinding or IncludeXmindStateBinding. Callers reach the inner views through
 * those nested objects, for example clXmindLayout.xmindView.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class FragmentMDXmindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * A nested binding rather than a View, built from the view found under cl_xmind_layout.
   */
  @NonNull
  public final IncludeXmindBinding clXmindLayout;

  @NonNull
  public final IncludeXmindStateBinding includeXState;

  private FragmentMDXmindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull IncludeXmindBinding clXmindLayout,
      @NonNull IncludeXmindStateBinding includeXState) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.clXmindLayout = clXmindLayout;
    this.includeXState = includeXState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMDXmindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMDXmindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_m_d_xmind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMDXmindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.cl_xmind_layout;
      // Found as a plain View and handed to the nested bind, which checks its own children. If one
      // of those is absent, that nested bind throws a message naming the inner id, not
      // cl_xmind_layout.
      View clXmindLayout = ViewBindings.findChildViewById(rootView, id);
      if (clXmindLayout == null) {
        break missingId;
      }
      IncludeXmindBinding binding_clXmindLayout = IncludeXmindBinding.bind(clXmindLayout);

      id = R.id.include_x_state;
      View includeXState = ViewBindings.findChildViewById(rootView, id);
      if (includeXState == null) {
        break missingId;
      }
      // As with cl_xmind_layout, an absent inner view surfaces as the exception from
      // IncludeXmindStateBinding.bind, raised before this method reaches its own throw.
      IncludeXmindStateBinding binding_includeXState = IncludeXmindStateBinding.bind(includeXState);

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new FragmentMDXmindBinding((ConstraintLayout) rootView, clLayout,
          binding_clXmindLayout, binding_includeXState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
