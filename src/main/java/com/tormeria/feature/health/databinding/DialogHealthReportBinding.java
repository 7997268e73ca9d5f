/*
 * Binds the dialog_health_report layout to a typed holder. inflate builds the view tree and passes
 * the root to bind, which looks up eight required children in a fixed order and stops at the first
 * one missing; when all are present the private constructor keeps them in public final fields.
 * Callers reach the two buttons, the image, the pair container, the RecyclerView, the two tip
 * texts and the image called tvTitle through those fields, and show getRoot() as dialog content.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

/**
 * A holder only exists after bind has found every child, so no field needs a null check at the
 * call site.
 */
public final class DialogHealthReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGoCheckData;

  @NonNull
  public final Button btGoGenerateReport;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llPair;

  /**
   * Only the view is located here; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  /**
   * Typed as ImageView despite its name, so callers set an image on it rather than text.
   */
  @NonNull
  public final ImageView tvTitle;

  private DialogHealthReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGoCheckData, @NonNull Button btGoGenerateReport,
      @NonNull ImageView ivImage, @NonNull LinearLayout llPair,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvTips, @NonNull TextView tvTips2,
      @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.btGoCheckData = btGoCheckData;
    this.btGoGenerateReport = btGoGenerateReport;
    this.ivImage = ivImage;
    this.llPair = llPair;
    this.mRecyclerView = mRecyclerView;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast, not a new view.
    return rootView;
  }

  @NonNull
  public static DialogHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the addView below, so a
    // true attachToParent with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_go_check_data;
      Button btGoCheckData = ViewBindings.findChildViewById(rootView, id);
      if (btGoCheckData == null) {
        break missingId;
      }

      id = R.id.bt_go_generate_report;
      Button btGoGenerateReport = ViewBindings.findChildViewById(rootView, id);
      if (btGoGenerateReport == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_pair;
      LinearLayout llPair = ViewBindings.findChildViewById(rootView, id);
      if (llPair == null) {
        break missingId;
      }

      // This ID is named mRecyclerView, the same as the field, unlike the snake_case IDs around
      // it; renaming it in the layout changes R.id.mRecyclerView here.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogHealthReportBinding((LinearLayout) rootView, btGoCheckData,
          btGoGenerateReport, ivImage, llPair, mRecyclerView, tvTips, tvTips2, tvTitle);
    }
    // For example, with bt_go_check_data present but bt_go_generate_report absent, id is
    // R.id.bt_go_generate_report and the message ends in id/bt_go_generate_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
