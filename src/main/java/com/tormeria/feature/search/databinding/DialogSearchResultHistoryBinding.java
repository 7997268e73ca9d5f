/*
 * Wraps the dialog_search_result_history layout, whose ConstraintLayout root holds a LinearLayout
 * row, a RecyclerView and a close text view. inflate creates the tree and defers to bind, which
 * resolves the three children in a fixed order. The binding is built only when all three are
 * found, and callers then reach the views through the public final fields and getRoot.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.search.R;

public final class DialogSearchResultHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSearchHistoryText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvClose;

  private DialogSearchResultHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSearchHistoryText, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.llSearchHistoryText = llSearchHistoryText;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchResultHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchResultHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. With attachToParent true the
    // caller must supply a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_search_result_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchResultHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in declaration order. If both ll_search_history_text and tv_close are absent,
      // the error names ll_search_history_text, the first one tried.
      id = R.id.ll_search_history_text;
      LinearLayout llSearchHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistoryText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogSearchResultHistoryBinding((ConstraintLayout) rootView, llSearchHistoryText,
          recyclerView, tvClose);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form for the message.
    // The NullPointerException signals a layout that no longer matches this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
