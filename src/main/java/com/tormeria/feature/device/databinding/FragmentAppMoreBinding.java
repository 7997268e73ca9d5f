/*
 * Binds the fragment_app_more layout, a LinearLayoutCompat root with a RecyclerView and a
 * MyTitleBar below it, to two final fields. Both inflate methods end in bind, which looks each
 * view up beneath the root before any object is built. If a view is absent, bind throws an error
 * naming the first one missing, so an instance never lacks a view.
 */
package com.tormeria.feature.device.databinding;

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
import com.tormeria.feature.device.R;

@SuppressWarnings("ALL")
public final class FragmentAppMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final MyTitleBar titleBar;

  private FragmentAppMoreBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvApp,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.rvApp = rvApp;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root. parent only lends
    // layout params, and it gets the root added by hand when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_app_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rv_app is checked before title_bar, so when both are missing only rv_app is reported.
      id = R.id.rv_app;
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentAppMoreBinding((LinearLayoutCompat) rootView, rvApp, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
