/*
 * Binds the activity_blindbox layout. inflate creates the view tree and passes its root to bind,
 * which finds the container LinearLayout and the title bar by ID and wraps them with the root in
 * final fields. A layout without either view makes bind throw a NullPointerException naming the
 * missing ID.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityBlindboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyTitleBar mTopBar;

  private ActivityBlindboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.container = container;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlindboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlindboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this call returns the root itself. It is attached
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_blindbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlindboxBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the failure path below reports the first view found
    // missing, with container checked before mTopBar.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityBlindboxBinding((LinearLayout) rootView, container, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
