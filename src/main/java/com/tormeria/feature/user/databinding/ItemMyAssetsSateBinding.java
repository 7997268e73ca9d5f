/*
 * Holds typed references to the status button, image and three text views of the
 * item_my_assets_sate layout, plus its ConstraintLayout root. Both inflate overloads end in bind,
 * so every instance comes through the one path that checks all five child ids. bind looks them up
 * in declaration order and builds the holder only when all are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.user.R;

public final class ItemMyAssetsSateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStatus;

  @NonNull
  public final ShapeableImageView ivAssets;

  /**
   * Refers to the root layout itself, not to a child, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView tvAssetsDes;

  @NonNull
  public final TextView tvAssetsName;

  @NonNull
  public final TextView tvAssetsValidityPeriod;

  private ItemMyAssetsSateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStatus,
      @NonNull ShapeableImageView ivAssets, @NonNull ConstraintLayout llMain,
      @NonNull TextView tvAssetsDes, @NonNull TextView tvAssetsName,
      @NonNull TextView tvAssetsValidityPeriod) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.ivAssets = ivAssets;
    this.llMain = llMain;
    this.tvAssetsDes = tvAssetsDes;
    this.tvAssetsName = tvAssetsName;
    this.tvAssetsValidityPeriod = tvAssetsValidityPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAssetsSateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAssetsSateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the inflated layout rather than
    // the parent, which is the view bind needs. The parent is used only for layout params unless
    // attachToParent adds the view to it below.
    View root = inflater.inflate(R.layout.item_my_assets_sate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAssetsSateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_status;
      // Example: if btn_status and iv_assets exist but tv_assets_des does not, the block exits on
      // the third lookup and the last two ids are never checked.
      Button btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.iv_assets;
      ShapeableImageView ivAssets = ViewBindings.findChildViewById(rootView, id);
      if (ivAssets == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a ConstraintLayout. It runs
      // before the three text lookups, so that error wins over a missing text view.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.tv_assets_des;
      TextView tvAssetsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsDes == null) {
        break missingId;
      }

      id = R.id.tv_assets_name;
      TextView tvAssetsName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsName == null) {
        break missingId;
      }

      id = R.id.tv_assets_validity_period;
      TextView tvAssetsValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsValidityPeriod == null) {
        break missingId;
      }

      return new ItemMyAssetsSateBinding((ConstraintLayout) rootView, btnStatus, ivAssets, llMain,
          tvAssetsDes, tvAssetsName, tvAssetsValidityPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
