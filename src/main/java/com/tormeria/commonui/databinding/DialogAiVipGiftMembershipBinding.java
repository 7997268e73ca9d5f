/*
 * Gives typed access to the views of the dialog_ai_vip_gift_membership resource: a root
 * ConstraintLayout, one ImageView and five TextViews. inflate turns the resource into a view tree
 * and passes its root to bind, which may also be used directly on an already inflated copy of that
 * layout. bind finds the six children by ID in order and constructs the instance only when all
 * exist; otherwise it throws with the missing ID's name.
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

public final class DialogAiVipGiftMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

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

  private DialogAiVipGiftMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvExperience, @NonNull TextView tvFeedback,
      @NonNull TextView tvMembershipText, @NonNull TextView tvMembershipTitle,
      @NonNull TextView tvTipHint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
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

  @NonNull
  public static DialogAiVipGiftMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned standalone without layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiVipGiftMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, which bind needs as its argument; attaching happens separately.
    View root = inflater.inflate(R.layout.dialog_ai_vip_gift_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiVipGiftMembershipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup stores its ID in id before checking the result, so the break carries the failing
    // ID out. For example, a layout lacking tv_feedback stops here after iv_close and
    // tv_experience succeed and reports tv_feedback.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The cast to ConstraintLayout throws ClassCastException if the root view is some other
      // type.
      return new DialogAiVipGiftMembershipBinding((ConstraintLayout) rootView, ivClose, tvExperience,
          tvFeedback, tvMembershipText, tvMembershipTitle, tvTipHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
