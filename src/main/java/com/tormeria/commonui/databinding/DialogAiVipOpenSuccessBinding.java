/*
 * Gives typed access to the views of the dialog_ai_vip_open_success resource: a root
 * ConstraintLayout, two ImageViews and six TextViews. Either inflate overload builds the view tree
 * from that resource and forwards its root to bind, and bind may also be called alone on a view
 * already inflated from the layout. bind looks up the eight children by ID in declaration order.
 * It returns an instance holding them in final fields, or throws naming the first ID it could not
 * find.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogAiVipOpenSuccessBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot and cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvBackMain;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMembershipText;

  @NonNull
  public final TextView tvMembershipTitle;

  @NonNull
  public final TextView tvTipHint;

  private DialogAiVipOpenSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTip, @NonNull TextView tvBackMain,
      @NonNull TextView tvExperience, @NonNull TextView tvFeedback,
      @NonNull TextView tvMembershipText, @NonNull TextView tvMembershipTitle,
      @NonNull TextView tvTipHint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.tvBackMain = tvBackMain;
    this.tvExperience = tvExperience;
    this.tvFeedback = tvFeedback;
    this.tvMembershipText = tvMembershipText;
    this.tvMembershipTitle = tvMembershipTitle;
    this.tvTipHint = tvTipHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no parent is touched and the root is
   * returned detached.
   */
  @NonNull
  public static DialogAiVipOpenSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiVipOpenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. The parent only
    // provides layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_ai_vip_open_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiVipOpenSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is reassigned before every lookup and read only after a break, so it always names the
    // lookup that failed. With iv_tip absent, the block exits after ivClose and the message names
    // iv_tip.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_back_main;
      TextView tvBackMain = ViewBindings.findChildViewById(rootView, id);
      if (tvBackMain == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_membership_text;
      TextView tvMembershipText = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipText == null) {
        break missingId;
      }

      id = R.id.tv_membership_title;
      TextView tvMembershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_hint;
      TextView tvTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipHint == null) {
        break missingId;
      }

      // All eight children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogAiVipOpenSuccessBinding((ConstraintLayout) rootView, ivClose, ivTip,
          tvBackMain, tvExperience, tvFeedback, tvMembershipText, tvMembershipTitle, tvTipHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
