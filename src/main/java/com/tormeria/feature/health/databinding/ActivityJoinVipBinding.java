/*
 * Gives typed access to the activity_join_vip layout: a ConstraintLayout root with fourteen child
 * views, including back and join controls, a checkbox, a nested constraint group, a guideline, an
 * image, a scroll view, a list, a title row and five text labels. inflate builds the tree and bind
 * resolves each child by id in the order the fields are declared. bind stops at the first missing
 * id and throws a NullPointerException that names it. Otherwise it passes every reference to the
 * private constructor, so the resulting object guarantees all fourteen fields are set.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class ActivityJoinVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clOp;

  /**
   * Declared only as View, so callers get no type-specific methods through this field and need
   * their own cast for them.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat titleBar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUseMembershipCode;

  /**
   * Fifteen positional arguments in the same order as bind's lookups; two same-typed arguments in
   * the wrong place would still compile but point fields at the wrong views.
   */
  private ActivityJoinVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnJoin, @NonNull CheckBox checkBox, @NonNull ConstraintLayout clOp,
      @NonNull View guideline, @NonNull ImageView imageView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat titleBar, @NonNull TextView tvPrice, @NonNull TextView tvProtocol,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull TextView tvUseMembershipCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnJoin = btnJoin;
    this.checkBox = checkBox;
    this.clOp = clOp;
    this.guideline = guideline;
    this.imageView = imageView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvUseMembershipCode = tvUseMembershipCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent whose LayoutParams could interpret the root
    // element's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is always false here, so the view
    // joins a parent only through the addView below.
    View root = inflater.inflate(R.layout.activity_join_vip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a call with attachToParent true and no parent throws
      // NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinVipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each of the fourteen checks breaks to the code after this block on null, so no partial
    // binding is ever built.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      TextView btnJoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clOp;
      ConstraintLayout clOp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOp == null) {
        break missingId;
      }

      id = R.id.guideline;
      // No cast, because the field is typed as View; the null check still applies, so this id must
      // exist in the layout.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Resolved through the same child search as the rest, so a view with this id can sit at any
      // depth inside the root.
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayoutCompat titleBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUseMembershipCode;
      TextView tvUseMembershipCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseMembershipCode == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is what makes the @NonNull annotations
      // on the constructor parameters hold.
      return new ActivityJoinVipBinding((ConstraintLayout) rootView, btnBack, btnJoin, checkBox,
          clOp, guideline, imageView, nestedScrollView, recyclerView, titleBar, tvPrice, tvProtocol,
          tvTitle, tvUnit, tvUseMembershipCode);
    }
    // The resource name shows which id failed; for example, with tvPrice and tvUnit both missing,
    // tvPrice is reached first, so the message names tvPrice and tvUnit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
