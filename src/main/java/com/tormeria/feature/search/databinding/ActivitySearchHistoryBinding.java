/*
 * Binds the activity_search_history layout, which holds a RecyclerView, two LinearLayouts and
 * three text views, to typed fields under a ConstraintLayout root. Callers use either inflate
 * overload, or call bind on a view that is already inflated. bind resolves all six children by id
 * and either returns a complete binding or throws, naming the first id it could not find.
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

public final class ActivitySearchHistoryBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAiSearchHistoryTitle;

  @NonNull
  public final LinearLayout llNonSearchHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCloseHistoryBtn;

  /**
   * Bound from R.id.tv_fenge like the other text views; bind fails if it is absent.
   */
  @NonNull
  public final AppCompatTextView tvFenge;

  @NonNull
  public final AppCompatTextView tvSearchHistoryClearAll;

  /**
   * Only bind constructs this, so no field can be null once an instance exists.
   */
  private ActivitySearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAiSearchHistoryTitle, @NonNull LinearLayout llNonSearchHistory,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvCloseHistoryBtn,
      @NonNull AppCompatTextView tvFenge, @NonNull AppCompatTextView tvSearchHistoryClearAll) {
    this.rootView = rootView;
    this.llAiSearchHistoryTitle = llAiSearchHistoryTitle;
    this.llNonSearchHistory = llNonSearchHistory;
    this.recyclerView = recyclerView;
    this.tvCloseHistoryBtn = tvCloseHistoryBtn;
    this.tvFenge = tvFenge;
    this.tvSearchHistoryClearAll = tvSearchHistoryClearAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView follows only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so a break reports the
    // first missing child.
    missingId: {
      id = R.id.ll_ai_search_history_title;
      LinearLayout llAiSearchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.ll_non_search_history;
      LinearLayout llNonSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llNonSearchHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close_history_btn;
      AppCompatTextView tvCloseHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseHistoryBtn == null) {
        break missingId;
      }

      id = R.id.tv_fenge;
      AppCompatTextView tvFenge = ViewBindings.findChildViewById(rootView, id);
      if (tvFenge == null) {
        break missingId;
      }

      id = R.id.tv_search_history_clear_all;
      AppCompatTextView tvSearchHistoryClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryClearAll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here.
      return new ActivitySearchHistoryBinding((ConstraintLayout) rootView, llAiSearchHistoryTitle,
          llNonSearchHistory, recyclerView, tvCloseHistoryBtn, tvFenge, tvSearchHistoryClearAll);
    }
    // The failing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
