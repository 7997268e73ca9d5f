/*
 * Exposes the Wi‑Fi settings form layout as typed final fields: two edit texts, a
 * LinearLayoutCompat container and the title bar. inflate builds the tree from
 * R.layout.activity_glasses_wifi_set and delegates to bind. bind looks up each of the four ids in
 * turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

/**
 * Built only through bind, so every instance has all four views non-null.
 */
public final class ActivityGlassesWifiSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etSsid;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityGlassesWifiSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etPwd, @NonNull AppCompatEditText etSsid,
      @NonNull LinearLayoutCompat llContent, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etSsid = etSsid;
    this.llContent = llContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so one bind path handles both attached and detached roots. A
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_glasses_wifi_set, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesWifiSetBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the exception below, with id still holding the failing
    // lookup. For example, id is R.id.ll_content when only that view is absent.
    missingId: {
      id = R.id.et_pwd;
      AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      AppCompatEditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityGlassesWifiSetBinding((ConstraintLayout) rootView, etPwd, etSsid,
          llContent, titleBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
