/*
 * Wraps the views of the dialog_gain_rewards layout in typed fields, so callers reach an image,
 * two text views and an inner layout without doing their own lookups. Both inflate overloads end
 * in bind. bind fetches each child by id and stops at the first one it cannot find, throwing an
 * exception; otherwise it passes all four children to the private constructor. A binding therefore
 * only exists with every field set.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class DialogGainRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dialogGainRewardsIv;

  @NonNull
  public final LinearLayoutCompat dialogGainRewardsLayout;

  @NonNull
  public final AppCompatTextView dialogGainRewardsTv;

  @NonNull
  public final AppCompatTextView dialogKnowBtn;

  private DialogGainRewardsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView dialogGainRewardsIv,
      @NonNull LinearLayoutCompat dialogGainRewardsLayout,
      @NonNull AppCompatTextView dialogGainRewardsTv, @NonNull AppCompatTextView dialogKnowBtn) {
    this.rootView = rootView;
    this.dialogGainRewardsIv = dialogGainRewardsIv;
    this.dialogGainRewardsLayout = dialogGainRewardsLayout;
    this.dialogGainRewardsTv = dialogGainRewardsTv;
    this.dialogKnowBtn = dialogKnowBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGainRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGainRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater build the root's layout parameters
    // from the parent while returning the layout root itself, which bind needs. With
    // attachToParent true, a null parent makes the following addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gain_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGainRewardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_gain_rewards_iv;
      AppCompatImageView dialogGainRewardsIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogGainRewardsIv == null) {
        break missingId;
      }

      id = R.id.dialog_gain_rewards_layout;
      LinearLayoutCompat dialogGainRewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogGainRewardsLayout == null) {
        break missingId;
      }

      id = R.id.dialog_gain_rewards_tv;
      AppCompatTextView dialogGainRewardsTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogGainRewardsTv == null) {
        break missingId;
      }

      id = R.id.dialog_know_btn;
      AppCompatTextView dialogKnowBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogKnowBtn == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayoutCompat, or it throws
      // ClassCastException. Each lookup above also casts to its variable's type, so a view with
      // the right id but the wrong class fails there instead of counting as missing.
      return new DialogGainRewardsBinding((LinearLayoutCompat) rootView, dialogGainRewardsIv,
          dialogGainRewardsLayout, dialogGainRewardsTv, dialogKnowBtn);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a layout lacking dialog_know_btn yields a message ending in id/dialog_know_btn. Because the
    // lookups run in field order, only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
