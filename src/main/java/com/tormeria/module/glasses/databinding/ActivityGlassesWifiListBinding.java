/*
 * Wraps the Wi‑Fi list layout so callers get its views as typed, final fields instead of repeated
 * lookups. Either inflate overload builds the tree from R.layout.activity_glasses_wifi_list and
 * hands the root to bind. bind resolves each required id under that root and builds an instance
 * only when all of them are found. The connected-network entry is wrapped in ItemWifiInfoBinding,
 * so its inner views are reached through viewConnected. If a view is absent, or the root is not a
 * ConstraintLayout, bind throws and returns no binding at all.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

/**
 * Only bind calls the private constructor, so every instance holds a non-null reference for each
 * required view.
 */
public final class ActivityGlassesWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInputSet;

  @NonNull
  public final LinearLayoutCompat llConnected;

  @NonNull
  public final LinearLayoutCompat llHistory;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvWifi;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAvailable;

  @NonNull
  public final ItemWifiInfoBinding viewConnected;

  private ActivityGlassesWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInputSet, @NonNull LinearLayoutCompat llConnected,
      @NonNull LinearLayoutCompat llHistory, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvWifi, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvAvailable, @NonNull ItemWifiInfoBinding viewConnected) {
    this.rootView = rootView;
    this.clInputSet = clInputSet;
    this.llConnected = llConnected;
    this.llHistory = llHistory;
    this.refreshLayout = refreshLayout;
    this.rvHistory = rvHistory;
    this.rvWifi = rvWifi;
    this.titleBar = titleBar;
    this.tvAvailable = tvAvailable;
    this.viewConnected = viewConnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which is a narrower type than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityGlassesWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot derive layout params from a parent, and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching happens
    // below, so bind sees the same root whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_glasses_wifi_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesWifiListBinding bind(@NonNull View rootView) {
    // id is set before each lookup. After a break it still names the lookup that returned null,
    // and that is the view reported below.
    int id;
    // A break leaves this labeled block, skipping the constructor call and landing on the
    // exception. Checks stop at the first absent view: if rv_history is absent, rv_wifi and the
    // later ids are never looked up.
    missingId: {
      id = R.id.cl_input_set;
      ConstraintLayout clInputSet = ViewBindings.findChildViewById(rootView, id);
      if (clInputSet == null) {
        break missingId;
      }

      id = R.id.ll_connected;
      LinearLayoutCompat llConnected = ViewBindings.findChildViewById(rootView, id);
      if (llConnected == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayoutCompat llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_wifi;
      RecyclerView rvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvWifi == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_available;
      AppCompatTextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.view_connected;
      // Looked up as a plain View because it is the root of a nested item binding. Its typed
      // children come from ItemWifiInfoBinding.bind below.
      View viewConnected = ViewBindings.findChildViewById(rootView, id);
      if (viewConnected == null) {
        break missingId;
      }
      ItemWifiInfoBinding binding_viewConnected = ItemWifiInfoBinding.bind(viewConnected);

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityGlassesWifiListBinding((ConstraintLayout) rootView, clInputSet,
          llConnected, llHistory, refreshLayout, rvHistory, rvWifi, titleBar, tvAvailable,
          binding_viewConnected);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/rv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
