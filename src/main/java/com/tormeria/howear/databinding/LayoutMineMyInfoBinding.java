/*
 * Wraps the ConstraintLayout root of layout_mine_my_info and six required children: four
 * ConstraintLayouts, one LinearLayoutCompat and a TextView. inflate builds the view tree and
 * passes it to bind. bind resolves the children by ID in a fixed order, throws on the first one
 * missing, and otherwise hands all of them to the private constructor.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMineMyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llAuthentication;

  @NonNull
  public final ConstraintLayout llMyAssets;

  /**
   * The only LinearLayoutCompat among the children. Because findChildViewById is generic, a view
   * of another type under ll_myInfoContent fails with ClassCastException at the assignment in bind
   * rather than being reported as missing.
   */
  @NonNull
  public final LinearLayoutCompat llMyInfoContent;

  @NonNull
  public final ConstraintLayout llMyIssue;

  @NonNull
  public final ConstraintLayout llMyOrder;

  @NonNull
  public final TextView myInfoTv;

  private LayoutMineMyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llAuthentication, @NonNull ConstraintLayout llMyAssets,
      @NonNull LinearLayoutCompat llMyInfoContent, @NonNull ConstraintLayout llMyIssue,
      @NonNull ConstraintLayout llMyOrder, @NonNull TextView myInfoTv) {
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
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutMineMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is attached to nothing and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout parameters. It is added to separately, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineMyInfoBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order written. The first null one breaks out of the block with id
    // set to the ID that was not found.
    missingId: {
      id = R.id.ll_authentication;
      ConstraintLayout llAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (llAuthentication == null) {
        break missingId;
      }

      id = R.id.ll_my_assets;
      ConstraintLayout llMyAssets = ViewBindings.findChildViewById(rootView, id);
      if (llMyAssets == null) {
        break missingId;
      }

      id = R.id.ll_myInfoContent;
      LinearLayoutCompat llMyInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llMyInfoContent == null) {
        break missingId;
      }

      id = R.id.ll_my_issue;
      ConstraintLayout llMyIssue = ViewBindings.findChildViewById(rootView, id);
      if (llMyIssue == null) {
        break missingId;
      }

      id = R.id.ll_my_order;
      ConstraintLayout llMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrder == null) {
        break missingId;
      }

      id = R.id.my_info_tv;
      TextView myInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (myInfoTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A rootView that is not a ConstraintLayout makes
      // this cast throw.
      return new LayoutMineMyInfoBinding((ConstraintLayout) rootView, llAuthentication, llMyAssets,
          llMyInfoContent, llMyIssue, llMyOrder, myInfoTv);
    }
    // getResourceName turns the integer into its package:type/entry form for the message, for
    // example com.tormeria.howear:id/ll_my_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
