/*
 * Binds the item_device_home_dial layout, exposing its ConstraintLayout root plus dialImg,
 * dialLabel, the dialLabelLayout FrameLayout and dialName. Both inflate paths end in bind, which
 * requires all four children and otherwise throws, so a returned binding has every field set. It
 * uses the same four ids and view types as ItemDeviceHomeStoreBinding and differs only in the
 * layout resource it inflates.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemDeviceHomeDialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialImg;

  @NonNull
  public final AppCompatTextView dialLabel;

  @NonNull
  public final FrameLayout dialLabelLayout;

  @NonNull
  public final AppCompatTextView dialName;

  /**
   * Private constructor: bind is the only caller, after all four lookups succeed.
   */
  private ItemDeviceHomeDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialImg, @NonNull AppCompatTextView dialLabel,
      @NonNull FrameLayout dialLabelLayout, @NonNull AppCompatTextView dialName) {
    this.rootView = rootView;
    this.dialImg = dialImg;
    this.dialLabel = dialLabel;
    this.dialLabelLayout = dialLabelLayout;
    this.dialName = dialName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHomeDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHomeDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it after inflation.
    View root = inflater.inflate(R.layout.item_device_home_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHomeDialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dial_img;
      AppCompatImageView dialImg = ViewBindings.findChildViewById(rootView, id);
      if (dialImg == null) {
        break missingId;
      }

      id = R.id.dial_label;
      AppCompatTextView dialLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialLabel == null) {
        break missingId;
      }

      id = R.id.dial_label_layout;
      FrameLayout dialLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialLabelLayout == null) {
        break missingId;
      }

      id = R.id.dial_name;
      AppCompatTextView dialName = ViewBindings.findChildViewById(rootView, id);
      if (dialName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw, even if all children were
      // found.
      return new ItemDeviceHomeDialBinding((ConstraintLayout) rootView, dialImg, dialLabel,
          dialLabelLayout, dialName);
    }
    // For example, with dial_img and dial_label present but dial_label_layout absent, id is
    // R.id.dial_label_layout here, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
