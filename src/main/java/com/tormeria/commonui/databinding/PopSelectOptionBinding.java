/*
 * Binds the pop_select_option layout, whose root and both looked-up children are
 * LinearLayoutCompat views. inflate inflates the layout unattached, optionally adds it to parent,
 * and passes the root to bind. bind requires both children and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class PopSelectOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llcPopDelete;

  @NonNull
  public final LinearLayoutCompat llcPopShare;

  private PopSelectOptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llcPopDelete, @NonNull LinearLayoutCompat llcPopShare) {
    this.rootView = rootView;
    this.llcPopDelete = llcPopDelete;
    this.llcPopShare = llcPopShare;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the inflated root, not parent, because attachToRoot is false. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.pop_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectOptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.llc_pop_delete;
      // Example: if llc_pop_delete is missing, the break comes before llc_pop_share is searched,
      // so only llc_pop_delete appears in the message.
      LinearLayoutCompat llcPopDelete = ViewBindings.findChildViewById(rootView, id);
      if (llcPopDelete == null) {
        break missingId;
      }

      id = R.id.llc_pop_share;
      LinearLayoutCompat llcPopShare = ViewBindings.findChildViewById(rootView, id);
      if (llcPopShare == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the root is not a LinearLayoutCompat. The
      // children's types are checked separately, when each lookup result is assigned.
      return new PopSelectOptionBinding((LinearLayoutCompat) rootView, llcPopDelete, llcPopShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
