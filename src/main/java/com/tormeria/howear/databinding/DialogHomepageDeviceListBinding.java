/*
 * Binds the dialog_homepage_device_list layout, a FrameLayout root, to five typed fields. These
 * are a linear layout, a RecyclerView, a MaterialCardView, a text view and a plain view. Both
 * inflate methods build the tree and pass its root to bind, which also serves callers holding a
 * root inflated elsewhere. bind resolves all five IDs in declaration order and creates the binding
 * only if every one is found.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormeria.howear.R;

public final class DialogHomepageDeviceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout deviceListLayout;

  @NonNull
  public final RecyclerView deviceRecyclerList;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView subtitleDeviceList;

  /**
   * Typed as a plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View viewClick;

  private DialogHomepageDeviceListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout deviceListLayout, @NonNull RecyclerView deviceRecyclerList,
      @NonNull MaterialCardView materialCardView, @NonNull TextView subtitleDeviceList,
      @NonNull View viewClick) {
    this.rootView = rootView;
    this.deviceListLayout = deviceListLayout;
    this.deviceRecyclerList = deviceRecyclerList;
    this.materialCardView = materialCardView;
    this.subtitleDeviceList = subtitleDeviceList;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomepageDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomepageDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout root, which bind requires. Attaching,
    // when requested, happens separately below.
    View root = inflater.inflate(R.layout.dialog_homepage_device_list, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomepageDeviceListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On the first null lookup, break jumps to the throw with id naming that view. For example, a
    // missing materialCardView stops the search before subtitle_device_list and view_click are
    // tried.
    missingId: {
      id = R.id.device_list_layout;
      LinearLayout deviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceListLayout == null) {
        break missingId;
      }

      id = R.id.device_recycler_list;
      RecyclerView deviceRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerList == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      // findChildViewById casts its result to the declared type, so a view with this ID that is
      // not a MaterialCardView throws ClassCastException instead of being reported as missing.
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.subtitle_device_list;
      TextView subtitleDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDeviceList == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups pass, and fails with
      // ClassCastException for any other root type.
      return new DialogHomepageDeviceListBinding((FrameLayout) rootView, deviceListLayout,
          deviceRecyclerList, materialCardView, subtitleDeviceList, viewClick);
    }
    // getResourceName makes the message show the view's resource name instead of its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
