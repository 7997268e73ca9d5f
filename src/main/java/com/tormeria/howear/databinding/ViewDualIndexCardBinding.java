/*
 * Binds the view_dual_index_card layout to typed fields whose names pair up into recovery and
 * strain sets, each with a container, a BodyIndexRingView and label, score and max text views. A
 * rings container, a sync-time view and a tip view complete the set. Inflation passes the tree to
 * bind, which looks up all thirteen children in a fixed order and builds the binding only if each
 * is found; the first absent one aborts with its resource name. Callers then fill the public final
 * fields, and getRoot returns the ConstraintLayout root for adding to a hierarchy.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;
import com.tormeria.howear.view.home.device.view.BodyIndexRingView;

public final class ViewDualIndexCardBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llRecovery;

  @NonNull
  public final LinearLayout llRings;

  @NonNull
  public final LinearLayout llStrain;

  /**
   * findChildViewById is generic, so the assignment in bind casts to this project view type; a
   * layout that puts another view class at this id fails there with ClassCastException.
   */
  @NonNull
  public final BodyIndexRingView ringRecovery;

  @NonNull
  public final BodyIndexRingView ringStrain;

  @NonNull
  public final TextView tvRecoveryLabel;

  @NonNull
  public final TextView tvRecoveryMax;

  @NonNull
  public final TextView tvRecoveryScore;

  @NonNull
  public final TextView tvStrainLabel;

  @NonNull
  public final TextView tvStrainMax;

  @NonNull
  public final TextView tvStrainScore;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, once all thirteen lookups have returned views, so every field is
   * non-null.
   */
  private ViewDualIndexCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRecovery, @NonNull LinearLayout llRings, @NonNull LinearLayout llStrain,
      @NonNull BodyIndexRingView ringRecovery, @NonNull BodyIndexRingView ringStrain,
      @NonNull TextView tvRecoveryLabel, @NonNull TextView tvRecoveryMax,
      @NonNull TextView tvRecoveryScore, @NonNull TextView tvStrainLabel,
      @NonNull TextView tvStrainMax, @NonNull TextView tvStrainScore, @NonNull TextView tvSyncTime,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llRecovery = llRecovery;
    this.llRings = llRings;
    this.llStrain = llStrain;
    this.ringRecovery = ringRecovery;
    this.ringStrain = ringStrain;
    this.tvRecoveryLabel = tvRecoveryLabel;
    this.tvRecoveryMax = tvRecoveryMax;
    this.tvRecoveryScore = tvRecoveryScore;
    this.tvStrainLabel = tvStrainLabel;
    this.tvStrainMax = tvStrainMax;
    this.tvStrainScore = tvStrainScore;
    this.tvSyncTime = tvSyncTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent, the root's XML layout_ attributes are not turned into
   * layout params.
   */
  @NonNull
  public static ViewDualIndexCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDualIndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true, the root is added by the addView
    // below instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dual_index_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDualIndexCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Lookups run in field order (containers, rings, then text views), and only the first missing
    // one is reported, even if several are absent.
    missingId: {
      id = R.id.ll_recovery;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root fails at
      // this first lookup and reports ll_recovery.
      LinearLayout llRecovery = ViewBindings.findChildViewById(rootView, id);
      if (llRecovery == null) {
        break missingId;
      }

      id = R.id.ll_rings;
      LinearLayout llRings = ViewBindings.findChildViewById(rootView, id);
      if (llRings == null) {
        break missingId;
      }

      id = R.id.ll_strain;
      LinearLayout llStrain = ViewBindings.findChildViewById(rootView, id);
      if (llStrain == null) {
        break missingId;
      }

      id = R.id.ring_recovery;
      BodyIndexRingView ringRecovery = ViewBindings.findChildViewById(rootView, id);
      if (ringRecovery == null) {
        break missingId;
      }

      id = R.id.ring_strain;
      BodyIndexRingView ringStrain = ViewBindings.findChildViewById(rootView, id);
      if (ringStrain == null) {
        break missingId;
      }

      id = R.id.tv_recovery_label;
      TextView tvRecoveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryLabel == null) {
        break missingId;
      }

      id = R.id.tv_recovery_max;
      TextView tvRecoveryMax = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryMax == null) {
        break missingId;
      }

      id = R.id.tv_recovery_score;
      TextView tvRecoveryScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryScore == null) {
        break missingId;
      }

      id = R.id.tv_strain_label;
      TextView tvStrainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrainLabel == null) {
        break missingId;
      }

      id = R.id.tv_strain_max;
      TextView tvStrainMax = ViewBindings.findChildViewById(rootView, id);
      if (tvStrainMax == null) {
        break missingId;
      }

      id = R.id.tv_strain_score;
      TextView tvStrainScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStrainScore == null) {
        break missingId;
      }

      id = R.id.tv_sync_time;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only with all thirteen views found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewDualIndexCardBinding((ConstraintLayout) rootView, llRecovery, llRings,
          llStrain, ringRecovery, ringStrain, tvRecoveryLabel, tvRecoveryMax, tvRecoveryScore,
          tvStrainLabel, tvStrainMax, tvStrainScore, tvSyncTime, tvTip);
    }
    // For example, a layout lacking tv_tip passes the first twelve lookups and throws with the
    // resource name built from R.id.tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
