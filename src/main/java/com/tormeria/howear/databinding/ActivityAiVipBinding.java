/*
 * Binds the views of the activity_ai_vip layout to typed final fields, so callers can reach them
 * without their own findViewById calls. An instance comes from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or from calling bind directly on a hierarchy that
 * already exists. bind looks up each of the twenty-one child views by id in a fixed order. It
 * builds the object only when every lookup succeeds; otherwise it throws, naming the first id it
 * could not find. Every field is set once in the private constructor, so a binding stays tied to
 * one view tree.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityAiVipBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and returned by getRoot. bind casts whatever root
   * it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView des;

  /**
   * gridView and gridViewTwo are separate RecyclerViews, resolved from the ids gridView and
   * gridView_two.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final RecyclerView gridViewTwo;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivRenew;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayoutCompat llMembershipInterests;

  /**
   * Named like a linear layout, but declared and looked up as a ConstraintLayout. The layout's
   * view under ll_renew_tip must be of that class.
   */
  @NonNull
  public final ConstraintLayout llRenewTip;

  @NonNull
  public final LinearLayout lvInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as MyTitleBar, so the view found under R.id.topBar must be that class or a subclass of
   * it.
   */
  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvClickMore;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvMembershipCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRenewPay;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvUseMembershipCode;

  /**
   * Private, so instances come only from bind. That means every argument is a non-null view found
   * under the same rootView.
   */
  private ActivityAiVipBinding(@NonNull LinearLayout rootView, @NonNull TextView des,
      @NonNull RecyclerView gridView, @NonNull RecyclerView gridViewTwo,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivRenew,
      @NonNull ImageView ivSelected, @NonNull ImageView ivVip,
      @NonNull LinearLayoutCompat llMembershipInterests, @NonNull ConstraintLayout llRenewTip,
      @NonNull LinearLayout lvInfo, @NonNull RecyclerView recyclerView,
      @NonNull MyTitleBar topBar, @NonNull TextView tvClickMore, @NonNull TextView tvExperience,
      @NonNull TextView tvMembershipCancel, @NonNull TextView tvName, @NonNull TextView tvPay,
      @NonNull TextView tvRenewPay, @NonNull TextView tvTip, @NonNull TextView tvTip1,
      @NonNull TextView tvUseMembershipCode) {
    this.rootView = rootView;
    this.des = des;
    this.gridView = gridView;
    this.gridViewTwo = gridViewTwo;
    this.ivAvatar = ivAvatar;
    this.ivRenew = ivRenew;
    this.ivSelected = ivSelected;
    this.ivVip = ivVip;
    this.llMembershipInterests = llMembershipInterests;
    this.llRenewTip = llRenewTip;
    this.lvInfo = lvInfo;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvClickMore = tvClickMore;
    this.tvExperience = tvExperience;
    this.tvMembershipCancel = tvMembershipCancel;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvRenewPay = tvRenewPay;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvUseMembershipCode = tvUseMembershipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was passed to bind. When the binding came from inflate, this is
    // the view inflated from activity_ai_vip.
    return rootView;
  }

  @NonNull
  public static ActivityAiVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and is attached
    // nowhere. The caller must place it, for example as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent. A non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_ai_vip, parent, false);
    // Attaching is a separate step after inflation. A true attachToParent requires a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityAiVipBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks straight to the throw below it and skips the
    // constructor. Only passing every check reaches the return.
    missingId: {
      id = R.id.des;
      // findChildViewById searches below rootView and returns null when no view has this id. The
      // result is assigned to the declared type without a check, so a view of another class under
      // this id throws ClassCastException here instead of reporting it as missing.
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The field name is camel-cased, but the R.id constant keeps the XML spelling with an
      // underscore. The constant must match the id in the layout.
      id = R.id.gridView_two;
      RecyclerView gridViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (gridViewTwo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_renew;
      ImageView ivRenew = ViewBindings.findChildViewById(rootView, id);
      if (ivRenew == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_membership_interests;
      LinearLayoutCompat llMembershipInterests = ViewBindings.findChildViewById(rootView, id);
      if (llMembershipInterests == null) {
        break missingId;
      }

      id = R.id.ll_renew_tip;
      ConstraintLayout llRenewTip = ViewBindings.findChildViewById(rootView, id);
      if (llRenewTip == null) {
        break missingId;
      }

      id = R.id.lv_info;
      LinearLayout lvInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_click_more;
      TextView tvClickMore = ViewBindings.findChildViewById(rootView, id);
      if (tvClickMore == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tvMembershipCancel;
      TextView tvMembershipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The order of the checks decides the message. If tvPay and tvTip are both missing, only
      // tvPay is reported, because it is checked first.
      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvRenewPay;
      TextView tvRenewPay = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewPay == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvUseMembershipCode;
      TextView tvUseMembershipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUseMembershipCode == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityAiVipBinding((LinearLayout) rootView, des, gridView, gridViewTwo, ivAvatar,
          ivRenew, ivSelected, ivVip, llMembershipInterests, llRenewTip, lvInfo, recyclerView,
          topBar, tvClickMore, tvExperience, tvMembershipCancel, tvName, tvPay, tvRenewPay, tvTip,
          tvTip1, tvUseMembershipCode);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads like
    // "Missing required view with ID: …:id/tvPay".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
