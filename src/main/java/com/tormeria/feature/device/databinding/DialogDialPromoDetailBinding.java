/*
 * Binds a promo-detail dialog whose LinearLayout root holds a container and four text views:
 * title, subtitle, summary and a close control. inflate creates the tree and hands it to bind.
 * bind resolves the five children in a fixed order and throws on the first one missing. Callers
 * fill the text views and populate the container.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * This class holds strong references to the views that have IDs in
 * the XML file it was generated from.
 */
public final class DialogDialPromoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container in its own right; bind checks only that it exists and does not inspect or clear
   * its children.
   */
  @NonNull
  public final LinearLayout llPromoLadder;

  @NonNull
  public final TextView tvPromoDialogClose;

  @NonNull
  public final TextView tvPromoDialogSub;

  @NonNull
  public final TextView tvPromoDialogSummary;

  @NonNull
  public final TextView tvPromoDialogTitle;

  private DialogDialPromoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPromoLadder, @NonNull TextView tvPromoDialogClose,
      @NonNull TextView tvPromoDialogSub, @NonNull TextView tvPromoDialogSummary,
      @NonNull TextView tvPromoDialogTitle) {
    this.rootView = rootView;
    this.llPromoLadder = llPromoLadder;
    this.tvPromoDialogClose = tvPromoDialogClose;
    this.tvPromoDialogSub = tvPromoDialogSub;
    this.tvPromoDialogSummary = tvPromoDialogSummary;
    this.tvPromoDialogTitle = tvPromoDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialPromoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialPromoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout parameters only; adding the view happens
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dial_promo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialPromoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ladder, close, sub, summary, title. If ll_promo_ladder and tv_promo_dialog_close
    // are found but tv_promo_dialog_sub is missing, id holds tv_promo_dialog_sub at the break. The
    // summary and title are skipped, and the exception names the subtitle view.
    missingId: {
      id = R.id.ll_promo_ladder;
      LinearLayout llPromoLadder = ViewBindings.findChildViewById(rootView, id);
      if (llPromoLadder == null) {
        break missingId;
      }

      id = R.id.tv_promo_dialog_close;
      TextView tvPromoDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_promo_dialog_sub;
      TextView tvPromoDialogSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDialogSub == null) {
        break missingId;
      }

      id = R.id.tv_promo_dialog_summary;
      TextView tvPromoDialogSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDialogSummary == null) {
        break missingId;
      }

      id = R.id.tv_promo_dialog_title;
      TextView tvPromoDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDialogTitle == null) {
        break missingId;
      }

      // All five children are non-null here; the root must be a LinearLayout for the cast to
      // succeed.
      return new DialogDialPromoDetailBinding((LinearLayout) rootView, llPromoLadder,
          tvPromoDialogClose, tvPromoDialogSub, tvPromoDialogSummary, tvPromoDialogTitle);
    }
    // getResourceName resolves the held ID into a package-qualified name, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
