/*
 * Binds activity_wk_authorized, a ConstraintLayout root with one AppCompatImageView and four
 * AppCompatTextViews, including tvCancel and tvConfirm. inflate builds the tree and calls bind.
 * bind resolves the five children in field order and returns a holder only when all of them are
 * present.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ActivityWkAuthorizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWkAu;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvWkAu;

  @NonNull
  public final AppCompatTextView tvWkAuName;

  /**
   * Private, so a binding can only come from bind after every view has been found.
   */
  private ActivityWkAuthorizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWkAu, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvWkAu,
      @NonNull AppCompatTextView tvWkAuName) {
    this.rootView = rootView;
    this.ivWkAu = ivWkAu;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvWkAu = tvWkAu;
    this.tvWkAuName = tvWkAuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout through a covariant
    // override of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityWkAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWkAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means the returned view is the layout root, which
    // bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wk_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWkAuthorizedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // The layout ids here are snake_case (iv_wk_au, tv_cancel and so on) while the fields are
      // camelCase. Renaming an id in the layout changes the R.id constant used in this lookup.
      id = R.id.iv_wk_au;
      AppCompatImageView ivWkAu = ViewBindings.findChildViewById(rootView, id);
      if (ivWkAu == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_wk_au;
      AppCompatTextView tvWkAu = ViewBindings.findChildViewById(rootView, id);
      if (tvWkAu == null) {
        break missingId;
      }

      id = R.id.tv_wk_au_name;
      AppCompatTextView tvWkAuName = ViewBindings.findChildViewById(rootView, id);
      if (tvWkAuName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found.
      return new ActivityWkAuthorizedBinding((ConstraintLayout) rootView, ivWkAu, tvCancel,
          tvConfirm, tvWkAu, tvWkAuName);
    }
    // For example, a layout without tv_confirm fails with "Missing required view with ID:
    // <package>:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
