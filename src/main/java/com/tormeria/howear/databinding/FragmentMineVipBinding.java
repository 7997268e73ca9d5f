/*
 * Gives typed access to the views of layout fragment_mine_vip, rooted at a ConstraintLayout.
 * inflate builds the view tree and delegates to bind. bind resolves six ids one after another,
 * leaves its labeled block at the first one that is absent, and otherwise builds the binding from
 * the found views. The resulting object only holds references and sets no state on the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class FragmentMineVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final LinearLayoutCompat llFree;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set on it anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView rvFragmentVip;

  /**
   * Its id is written tbOpenVip in camel case, unlike the snake_case ids beside it, so the lookup
   * uses R.id.tbOpenVip.
   */
  @NonNull
  public final TextView tbOpenVip;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipTitle;

  private FragmentMineVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIconVip,
      @NonNull LinearLayoutCompat llFree, @NonNull RecyclerView rvFragmentVip,
      @NonNull TextView tbOpenVip, @NonNull TextView tvVipDesc, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.ivIconVip = ivIconVip;
    this.llFree = llFree;
    this.rvFragmentVip = rvFragmentVip;
    this.tbOpenVip = tbOpenVip;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_vip, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineVipBinding bind(@NonNull View rootView) {
    // The labeled block exits with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon_vip;
      // If ll_free is the first id that cannot be found, id still holds R.id.ll_free at the break,
      // and that name appears in the exception.
      ImageView ivIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.ll_free;
      LinearLayoutCompat llFree = ViewBindings.findChildViewById(rootView, id);
      if (llFree == null) {
        break missingId;
      }

      id = R.id.rv_fragment_vip;
      RecyclerView rvFragmentVip = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentVip == null) {
        break missingId;
      }

      id = R.id.tbOpenVip;
      TextView tbOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tbOpenVip == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentMineVipBinding((ConstraintLayout) rootView, ivIconVip, llFree,
          rvFragmentVip, tbOpenVip, tvVipDesc, tvVipTitle);
    }
    // Turns the failing id into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
