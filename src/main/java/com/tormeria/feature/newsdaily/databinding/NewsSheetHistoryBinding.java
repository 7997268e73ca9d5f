/*
 * Binds the history sheet layout R.layout.news_sheet_history, a LinearLayout root holding an
 * ImageView and a RecyclerView, to typed fields. inflate builds the layout and passes the root to
 * bind. bind finds btnCloseSheet and then rvHistory, and throws NullPointerException naming the
 * first id it cannot find. The root is reachable only through getRoot.
 */
package com.tormeria.feature.newsdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.newsdaily.R;

public final class NewsSheetHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnCloseSheet;

  /**
   * Typed as RecyclerView, so calls such as setAdapter need no cast.
   */
  public final RecyclerView rvHistory;

  private NewsSheetHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseSheet, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.btnCloseSheet = btnCloseSheet;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSheetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSheetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here; attachment happens below only when asked for.
    View root = inflater.inflate(R.layout.news_sheet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSheetHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so if both ids are missing the error names btnCloseSheet and
    // rvHistory is never searched for.
    missingId: {
      id = R.id.btnCloseSheet;
      ImageView btnCloseSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSheet == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups, so a wrong root type surfaces as
      // ClassCastException only when both children exist.
      return new NewsSheetHistoryBinding((LinearLayout) rootView, btnCloseSheet, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
