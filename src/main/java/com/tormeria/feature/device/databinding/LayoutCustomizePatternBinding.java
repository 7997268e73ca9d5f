/*
 * Binds the layout_customize_pattern layout: a LinearLayoutCompat root holding one RecyclerView.
 * The inflate methods create the tree and pass it to bind, which resolves the RecyclerView once
 * into a public final field or throws a NullPointerException naming it.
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

import com.tormeria.feature.device.R;

public final class LayoutCustomizePatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvStyle;

  private LayoutCustomizePatternBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvStyle) {
    this.rootView = rootView;
    this.rvStyle = rvStyle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizePatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizePatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching, if requested, is done by hand so that bind gets the
    // root.
    View root = inflater.inflate(R.layout.layout_customize_pattern, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizePatternBinding bind(@NonNull View rootView) {
    // With only one child, id is assigned once and serves both the lookup and the message.
    int id = R.id.rv_style;
    RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
    if (rvStyle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires a LinearLayoutCompat root; anything else throws ClassCastException.
    return new LayoutCustomizePatternBinding((LinearLayoutCompat) rootView, rvStyle);
  }
}
