/*
 * Gives typed references to two RecyclerViews, a title bar and a text view in the
 * activity_glasses_vp_edit layout under a LinearLayoutCompat root. Instances are built only
 * through bind, reached directly or from either inflate overload. bind returns a binding only when
 * all four IDs resolve; otherwise it throws a NullPointerException naming the first missing one.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesVpEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvVpEdit;

  /**
   * Held separately from rvVpEdit. Each list is resolved under its own ID, and this one uses
   * rv_vp_edit_not.
   */
  @NonNull
  public final RecyclerView rvVpEditNot;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvFunTitle;

  private ActivityGlassesVpEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvVpEdit, @NonNull RecyclerView rvVpEditNot,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvFunTitle) {
    this.rootView = rootView;
    this.rvVpEdit = rvVpEdit;
    this.rvVpEditNot = rvVpEditNot;
    this.titleBar = titleBar;
    this.tvFunTitle = tvFunTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesVpEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesVpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the inflater returns this layout's root and not
    // parent.
    View root = inflater.inflate(R.layout.activity_glasses_vp_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesVpEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The two lists are looked up first, so a layout missing both of them reports rv_vp_edit in
      // the exception.
      id = R.id.rv_vp_edit;
      RecyclerView rvVpEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvVpEdit == null) {
        break missingId;
      }

      id = R.id.rv_vp_edit_not;
      RecyclerView rvVpEditNot = ViewBindings.findChildViewById(rootView, id);
      if (rvVpEditNot == null) {
        break missingId;
      }

      // Uses title_bar, like the camera and power settings layouts.
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fun_title;
      AppCompatTextView tvFunTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. All four children have already
      // been checked to be non-null.
      return new ActivityGlassesVpEditBinding((LinearLayoutCompat) rootView, rvVpEdit, rvVpEditNot,
          titleBar, tvFunTitle);
    }
    // Example: if tv_fun_title is removed from the layout, the first three lookups succeed, id is
    // left at R.id.tv_fun_title, and the message ends with id/tv_fun_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
