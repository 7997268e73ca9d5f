/*
 * Binds the item_leaderboard layout: a LinearLayout root with two image views (ivAvatar,
 * ivRankBadge) and three text views (tvRank, tvReward, tvUsername). inflate builds the view tree
 * and passes its root to bind. bind resolves the five ids in a fixed order and returns a binding
 * only if all exist. Otherwise it throws a NullPointerException naming the first id that was not
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRankBadge;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvUsername;

  /**
   * Parameters are positional, and the three TextView arguments share a type, so swapping tvRank
   * and tvReward would compile yet bind each field to the other view.
   */
  private ItemLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivRankBadge, @NonNull TextView tvRank, @NonNull TextView tvReward,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRankBadge = ivRankBadge;
    this.tvRank = tvRank;
    this.tvReward = tvReward;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent, leaving the root detached and its layout_
    // attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attachment happens below only on request, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is ivAvatar, ivRankBadge, tvRank, tvReward, tvUsername. With tvRank and tvUsername
    // both absent, the error names tvRank, the third check, not tvUsername, the fifth.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRankBadge;
      ImageView ivRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBadge == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemLeaderboardBinding((LinearLayout) rootView, ivAvatar, ivRankBadge, tvRank,
          tvReward, tvUsername);
    }
    // getResourceName turns the id of the failed lookup into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
