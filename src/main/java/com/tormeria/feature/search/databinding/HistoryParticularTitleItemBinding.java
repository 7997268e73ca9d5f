/*
 * Binds history_particular_title_item, whose ConstraintLayout root holds a single title text view.
 * inflate builds the tree, adds it to parent only on request, and calls bind. bind fetches
 * tv_search_history_title and wraps it with the root, or throws a NullPointerException naming that
 * id when it is missing.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.search.R;

public final class HistoryParticularTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSearchHistoryTitle;

  private HistoryParticularTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSearchHistoryTitle) {
    this.rootView = rootView;
    this.tvSearchHistoryTitle = tvSearchHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryParticularTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryParticularTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_particular_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryParticularTitleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.tv_search_history_title;
      AppCompatTextView tvSearchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, the type getRoot returns.
      return new HistoryParticularTitleItemBinding((ConstraintLayout) rootView,
          tvSearchHistoryTitle);
    }
    // This is reached only after the break, and there is a single lookup here, so the name
    // reported is always tv_search_history_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
