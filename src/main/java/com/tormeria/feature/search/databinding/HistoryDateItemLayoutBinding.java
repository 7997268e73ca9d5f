/*
 * Binds history_date_item_layout, a LinearLayout root with one date text view, and exposes that
 * view as tvHistoryDate. Both inflate paths end in bind, which looks up the child by id and throws
 * if it is absent, so a returned binding always has both fields set.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.search.R;

public final class HistoryDateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHistoryDate;

  private HistoryDateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHistoryDate) {
    this.rootView = rootView;
    this.tvHistoryDate = tvHistoryDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_date_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDateItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.tv_history_date;
      AppCompatTextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a LinearLayout. A different root type
      // throws ClassCastException instead of the missing-view error.
      return new HistoryDateItemLayoutBinding((LinearLayout) rootView, tvHistoryDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
