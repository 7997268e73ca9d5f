/*
 * Wraps the layout_ai_vip layout, whose root is a ConstraintLayout, and holds its icon, its
 * LinearLayoutCompat container and its two text views in public final fields. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes a
 * root it already has straight to bind. bind looks up each child by id and either returns a full
 * binding or throws, so every field of an instance is non-null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutAiVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final LinearLayoutCompat llFragmentVip;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Private, so instances come only from bind, after each child view has been found.
   */
  private LayoutAiVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIconVip,
      @NonNull LinearLayoutCompat llFragmentVip, @NonNull TextView tvVipDesc,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.ivIconVip = ivIconVip;
    this.llFragmentVip = llFragmentVip;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params; attaching is done
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon_vip;
      // findChildViewById searches the views under rootView, and a null result means none of them
      // carries this id.
      ImageView ivIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.ll_fragment_vip;
      LinearLayoutCompat llFragmentVip = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentVip == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given one of the children instead of the layout root.
      return new LayoutAiVipBinding((ConstraintLayout) rootView, ivIconVip, llFragmentVip,
          tvVipDesc, tvVipTitle);
    }
    // For a missing tv_vip_title, the message ends in a name of the form
    // "com.tormeria.howear:id/tv_vip_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the first id in lookup order that was not found,
    // and the ids after it were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
