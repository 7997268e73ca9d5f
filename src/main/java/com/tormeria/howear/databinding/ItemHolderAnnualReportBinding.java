/*
 * Binds item_holder_annual_report, whose ConstraintLayout root is also exposed as clAnnualReport
 * and whose one required child is tvItemAnnualText. inflate builds the tree, optionally attaches
 * it, and passes the root to bind. bind checks the single child and throws with its resource name
 * if it is absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemHolderAnnualReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This aliases rootView: both come from the same cast in bind, so changing one's constraints
   * changes the other.
   */
  @NonNull
  public final ConstraintLayout clAnnualReport;

  @NonNull
  public final AppCompatTextView tvItemAnnualText;

  private ItemHolderAnnualReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnnualReport, @NonNull AppCompatTextView tvItemAnnualText) {
    this.rootView = rootView;
    this.clAnnualReport = clAnnualReport;
    this.tvItemAnnualText = tvItemAnnualText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderAnnualReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderAnnualReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_annual_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderAnnualReportBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its ID for the error below.
    ConstraintLayout clAnnualReport = (ConstraintLayout) rootView;

    // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view error.
    int id;
    missingId: {
      id = R.id.tv_item_annual_text;
      AppCompatTextView tvItemAnnualText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnnualText == null) {
        break missingId;
      }

      // With a single lookup, the labelled block has one exit path, and reaching this return means
      // tvItemAnnualText was found.
      return new ItemHolderAnnualReportBinding((ConstraintLayout) rootView, clAnnualReport,
          tvItemAnnualText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
