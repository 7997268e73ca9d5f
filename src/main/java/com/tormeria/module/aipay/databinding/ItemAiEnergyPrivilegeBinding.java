/*
 * Holds typed references to the views of the item_ai_energy_privilege layout, a FrameLayout root
 * with an AppCompatImageView (icon) and an AppCompatTextView (tv_desc). Both inflate overloads end
 * in bind, which resolves the two children by id and returns the holder, or throws a
 * NullPointerException naming the first one absent.
 */
package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.aipay.R;

public final class ItemAiEnergyPrivilegeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView tvDesc;

  private ItemAiEnergyPrivilegeBinding(FrameLayout rootView, AppCompatImageView icon,
      AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvDesc = tvDesc;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemAiEnergyPrivilegeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAiEnergyPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached and added by the next step when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_energy_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiEnergyPrivilegeBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; the cast requires the layout's root element to be
      // a FrameLayout.
      return new ItemAiEnergyPrivilegeBinding((FrameLayout) rootView, icon, tvDesc);
    }
    // With two lookups the message names icon if that is missing, whatever the state of tv_desc,
    // and tv_desc otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
