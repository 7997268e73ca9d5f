/*
 * Binds the views of the activity_becomevip layout, whose root is a ConstraintLayout, to nineteen
 * typed final fields. It shares most ids with ActivityAiVipBinding in this package, but it lacks
 * lvInfo, tvExperience, tvMembershipCancel and tvRenewPay, and adds tvTip2 and tvUnbindAlipay. The
 * inflate overloads inflate the layout, optionally add the root to a parent, and then call bind.
 * bind resolves each child in a fixed order and throws, naming the first missing id, unless all
 * nineteen are present. The fields are fixed at construction, so one binding describes one view
 * tree.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityBecomevipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required TextView under R.id.des. The same id is bound in ActivityAiVipBinding, but each class
   * looks it up only inside its own root.
   */
  @NonNull
  public final TextView des;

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
   * Looked up as a ConstraintLayout despite the ll prefix. The view under ll_renew_tip must be
   * that class.
   */
  @NonNull
  public final ConstraintLayout llRenewTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvClickMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  /**
   * tvTip, tvTip1 and tvTip2 are three separate required TextViews. Each needs its own id in the
   * layout.
   */
  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvUnbindAlipay;

  @NonNull
  public final TextView tvUseMembershipCode;

  /**
   * Private, so bind is the only way to build an instance. It passes views that have all been
   * found and null-checked.
   */
  private ActivityBecomevipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
      @NonNull RecyclerView gridView, @NonNull RecyclerView gridViewTwo,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivRenew,
      @NonNull ImageView ivSelected, @NonNull ImageView ivVip,
      @NonNull LinearLayoutCompat llMembershipInterests, @NonNull ConstraintLayout llRenewTip,
      @NonNull RecyclerView recyclerView, @NonNull MyTitleBar topBar, @NonNull TextView tvClickMore,
      @NonNull TextView tvName, @NonNull TextView tvPay, @NonNull TextView tvTip,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvUnbindAlipay,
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
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvClickMore = tvClickMore;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvUnbindAlipay = tvUnbindAlipay;
    this.tvUseMembershipCode = tvUseMembershipCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, which is the inflated layout root when created
    // through inflate.
    return rootView;
  }

  @NonNull
  public static ActivityBecomevipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBecomevipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than parent. The
    // parent, if any, only provides LayoutParams.
    View root = inflater.inflate(R.layout.activity_becomevip, parent, false);
    // A true attachToParent requires a non-null parent. The root is added before bind checks the
    // children, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBecomevipBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the throw can name it after a break.
    int id;
    // Any missing view breaks to the exception below. The return is reached only when all nineteen
    // lookups succeed.
    missingId: {
      id = R.id.des;
      // findChildViewById returns null when no descendant of rootView has this id. A view of
      // another class under the id causes a ClassCastException on assignment instead.
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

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

      // The id is spelled tv_click_more in the layout, while the field is camel-cased as
      // tvClickMore.
      id = R.id.tv_click_more;
      TextView tvClickMore = ViewBindings.findChildViewById(rootView, id);
      if (tvClickMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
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

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Underscored layout id mapped to the camel-cased field tvUnbindAlipay. It is checked after
      // tvTip2 and before tvUseMembershipCode.
      id = R.id.tv_unbind_alipay;
      TextView tvUnbindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindAlipay == null) {
        break missingId;
      }

      id = R.id.tvUseMembershipCode;
      TextView tvUseMembershipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUseMembershipCode == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ActivityBecomevipBinding((ConstraintLayout) rootView, des, gridView, gridViewTwo,
          ivAvatar, ivRenew, ivSelected, ivVip, llMembershipInterests, llRenewTip, recyclerView,
          topBar, tvClickMore, tvName, tvPay, tvTip, tvTip1, tvTip2, tvUnbindAlipay,
          tvUseMembershipCode);
    }
    // Resolves the failed id to its resource name. If des is missing, the message ends with
    // ":id/des", whatever else is also absent, because des is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with an exception so that no partly built binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
