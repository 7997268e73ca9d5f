/*
 * Binds the layout_mine_vip tree and exposes its icon, list and two text views as final fields.
 * Inflation goes through bind, which looks up the four ids in order and builds the object only
 * when all of them exist. Otherwise bind throws a NullPointerException that names the first absent
 * id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMineVipBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final RecyclerView rvFragmentVip;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipTitle;

  private LayoutMineVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIconVip,
      @NonNull RecyclerView rvFragmentVip, @NonNull TextView tvVipDesc,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.ivIconVip = ivIconVip;
    this.rvFragmentVip = rvFragmentVip;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root. The addView below attaches it
    // only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineVipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // The lookup order fixes which id is reported. If iv_icon_vip is missing, the search stops
    // there even when others are also absent.
    missingId: {
      id = R.id.iv_icon_vip;
      ImageView ivIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.rv_fragment_vip;
      RecyclerView rvFragmentVip = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all fields are non-null.
      return new LayoutMineVipBinding((ConstraintLayout) rootView, ivIconVip, rvFragmentVip,
          tvVipDesc, tvVipTitle);
    }
    // The message gets the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
