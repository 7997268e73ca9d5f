/*
 * Holds typed references to the views of the activity_headset_anc layout so callers can reach them
 * without their own lookups. Both inflate overloads inflate the layout and pass the new root to
 * bind, and bind can also be called on a root inflated elsewhere. bind finds the RecyclerView and
 * the MyTitleBar before it builds the object, so a returned binding never has a null field.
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

public final class ActivityHeadsetAncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hKeyRv;

  @NonNull
  public final MyTitleBar topBar;

  private ActivityHeadsetAncBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityHeadsetAncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so a non-null parent only supplies layout params and the
    // next step does the adding. A true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_headset_anc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetAncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      return new ActivityHeadsetAncBinding((ConstraintLayout) rootView, hKeyRv, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
