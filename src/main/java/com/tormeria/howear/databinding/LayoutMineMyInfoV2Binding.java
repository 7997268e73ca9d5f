/*
 * Wraps the LinearLayoutCompat root of layout_mine_my_info_v2 and six required children, all
 * LinearLayoutCompat apart from one TextView. It uses the same IDs as LayoutMineMyInfoBinding but
 * expects different container types, so each layout has to be bound with its own class. inflate
 * hands the new tree to bind, which checks every child before calling the private constructor.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMineMyInfoV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed LinearLayoutCompat here, while the ll_authentication lookup in LayoutMineMyInfoBinding
   * expects a ConstraintLayout. Binding the wrong layout therefore fails with ClassCastException
   * in bind.
   */
  @NonNull
  public final LinearLayoutCompat llAuthentication;

  @NonNull
  public final LinearLayoutCompat llMyAssets;

  @NonNull
  public final LinearLayoutCompat llMyInfoContent;

  @NonNull
  public final LinearLayoutCompat llMyIssue;

  @NonNull
  public final LinearLayoutCompat llMyOrder;

  @NonNull
  public final TextView myInfoTv;

  private LayoutMineMyInfoV2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAuthentication, @NonNull LinearLayoutCompat llMyAssets,
      @NonNull LinearLayoutCompat llMyInfoContent, @NonNull LinearLayoutCompat llMyIssue,
      @NonNull LinearLayoutCompat llMyOrder, @NonNull TextView myInfoTv) {
    this.rootView = rootView;
    this.llAuthentication = llAuthentication;
    this.llMyAssets = llMyAssets;
    this.llMyInfoContent = llMyInfoContent;
    this.llMyIssue = llMyIssue;
    this.llMyOrder = llMyOrder;
    this.myInfoTv = myInfoTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Narrowed to LinearLayoutCompat, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static LayoutMineMyInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineMyInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout parameters from it. The optional attach
    // happens on the next lines, and with attachToParent true a null parent throws.
    View root = inflater.inflate(R.layout.layout_mine_my_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineMyInfoV2Binding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is in progress. If the first five views exist but my_info_tv does
    // not, the break leaves id set to R.id.my_info_tv and the exception names it.
    missingId: {
      id = R.id.ll_authentication;
      LinearLayoutCompat llAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (llAuthentication == null) {
        break missingId;
      }

      id = R.id.ll_my_assets;
      LinearLayoutCompat llMyAssets = ViewBindings.findChildViewById(rootView, id);
      if (llMyAssets == null) {
        break missingId;
      }

      id = R.id.ll_myInfoContent;
      LinearLayoutCompat llMyInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llMyInfoContent == null) {
        break missingId;
      }

      id = R.id.ll_my_issue;
      LinearLayoutCompat llMyIssue = ViewBindings.findChildViewById(rootView, id);
      if (llMyIssue == null) {
        break missingId;
      }

      id = R.id.ll_my_order;
      LinearLayoutCompat llMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrder == null) {
        break missingId;
      }

      id = R.id.my_info_tv;
      TextView myInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (myInfoTv == null) {
        break missingId;
      }

      // The unchecked cast requires the root passed to bind to be a LinearLayoutCompat.
      return new LayoutMineMyInfoV2Binding((LinearLayoutCompat) rootView, llAuthentication,
          llMyAssets, llMyInfoContent, llMyIssue, llMyOrder, myInfoTv);
    }
    // The message carries the resource name rather than the raw integer, in package:type/entry
    // form such as com.tormeria.howear:id/ll_my_issue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
