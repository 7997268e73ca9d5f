/*
 * Gives typed access to the views of one inflated layout so callers need no id lookups. Both
 * inflate overloads end in bind, which looks up three required children under the root in a fixed
 * order. It then either builds the binding or throws, naming the first id it could not find.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * 自定义铃声
 */
public final class FragmentCustomRingBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and reached through getRoot. bind casts it to
   * ConstraintLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final RecyclerView rvRing;

  @NonNull
  public final LinearLayoutCompat setSelectLl;

  private FragmentCustomRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat emptyLayout, @NonNull RecyclerView rvRing,
      @NonNull LinearLayoutCompat setSelectLl) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvRing = rvRing;
    this.setSelectLl = setSelectLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent. A
    // non-null parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_custom_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomRingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_ring;
      RecyclerView rvRing = ViewBindings.findChildViewById(rootView, id);
      if (rvRing == null) {
        break missingId;
      }

      id = R.id.set_select_ll;
      LinearLayoutCompat setSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (setSelectLl == null) {
        break missingId;
      }

      return new FragmentCustomRingBinding((ConstraintLayout) rootView, emptyLayout, rvRing,
          setSelectLl);
    }
    // Reached only by a break, while id still holds the failed lookup; with rv_ring absent, the
    // message ends with the resource name ending in id/rv_ring.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
