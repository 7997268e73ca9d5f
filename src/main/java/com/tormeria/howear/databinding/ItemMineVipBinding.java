/*
 * Binds the item_mine_vip layout, a ConstraintLayout root with a logo image, a LinearLayoutCompat
 * and a title text. The inflate overloads inflate the layout and pass the root to bind. bind
 * treats the root itself as clRoot and looks up the other three children by ID. As a result,
 * getRoot() and clRoot return the same object. Any missing child throws with its ID name.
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

public final class ItemMineVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot always refers to the same object as rootView, so changes made through either reference
   * apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat llRedNew;

  @NonNull
  public final TextView tvTitle;

  private ItemMineVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivLogo,
      @NonNull LinearLayoutCompat llRedNew, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivLogo = ivLogo;
    this.llRedNew = llRedNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and the addView below attaches; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_mine_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineVipBinding bind(@NonNull View rootView) {
    // The root view itself is the clRoot layout.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Jumps to the error below as soon as a required view is missing.
    int id;
    // The cast to ConstraintLayout above runs before any lookup, so a wrong root type fails with
    // ClassCastException before any missing-view check.
    missingId: {
      // This and R.id.tvTitle are camelCase IDs while R.id.ll_red_new uses underscores; the
      // lookups rely on the exact names.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_red_new;
      LinearLayoutCompat llRedNew = ViewBindings.findChildViewById(rootView, id);
      if (llRedNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clRoot, so both fields share one
      // object.
      return new ItemMineVipBinding((ConstraintLayout) rootView, clRoot, ivLogo, llRedNew,
          tvTitle);
    }
    // id names the first failed lookup in the order ivLogo, ll_red_new, tvTitle; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
