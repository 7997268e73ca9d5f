/*
 * Holds typed references to the dialog_approve_follow layout: a LinearLayout root with a button, a
 * background View, a close image, a shapeable icon and six text views. inflate builds the tree,
 * optionally adds it to a parent, and passes it to bind, which resolves the ten children in
 * declaration order. All ten must be found. The first absent id is named in a
 * NullPointerException, so a partly filled holder is never returned.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class DialogApproveFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFollow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View contentBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowPlayCount;

  @NonNull
  public final TextView tvFollowTip;

  @NonNull
  public final TextView tvFollowUpdateCount;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Takes the ten children in the same order bind finds them. Adding a view means changing the
   * field list, this parameter list and bind together.
   */
  private DialogApproveFollowBinding(@NonNull LinearLayout rootView, @NonNull Button btFollow,
      @NonNull View contentBg, @NonNull ImageView ivClose, @NonNull ShapeableImageView ivIcon,
      @NonNull TextView tvFollowCount, @NonNull TextView tvFollowPlayCount,
      @NonNull TextView tvFollowTip, @NonNull TextView tvFollowUpdateCount,
      @NonNull TextView tvPlayTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.btFollow = btFollow;
    this.contentBg = contentBg;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowPlayCount = tvFollowPlayCount;
    this.tvFollowTip = tvFollowTip;
    this.tvFollowUpdateCount = tvFollowUpdateCount;
    this.tvPlayTime = tvPlayTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApproveFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApproveFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays unattached so this returns the layout's own root, while parent, if given,
    // still supplies layout params. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_approve_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApproveFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so when a break fires, id names exactly the missing
    // child. For example, a layout lacking only tv_play_time passes eight lookups and reports
    // tv_play_time.
    missingId: {
      id = R.id.bt_follow;
      Button btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_play_count;
      TextView tvFollowPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_tip;
      TextView tvFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTip == null) {
        break missingId;
      }

      id = R.id.tv_follow_update_count;
      TextView tvFollowUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUpdateCount == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Casts to LinearLayout; a root of another type throws ClassCastException.
      return new DialogApproveFollowBinding((LinearLayout) rootView, btFollow, contentBg, ivClose,
          ivIcon, tvFollowCount, tvFollowPlayCount, tvFollowTip, tvFollowUpdateCount, tvPlayTime,
          tvTotalTime);
    }
    // If the id is not among the resources of rootView, getResourceName throws
    // Resources.NotFoundException instead of producing a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
