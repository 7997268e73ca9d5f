/*
 * Wraps the activity_history layout and hands back its required child views as typed fields. Both
 * inflate overloads build the view tree and then delegate to bind. bind looks up each child by ID
 * in a fixed order inside a labeled block. The first lookup that returns null breaks out, and the
 * method throws with that view's resource name. Otherwise it casts the root to ConstraintLayout
 * and passes every view to the private constructor, so a finished binding never holds a null
 * field.
 */
package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.religion.R;

public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * The inflated root, typed as ConstraintLayout because bind casts it; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout historyContentLayout;

  @NonNull
  public final RecyclerView historyDataRv;

  @NonNull
  public final TabLayout historyDataTitle;

  @NonNull
  public final AppCompatImageView historyNoContentIv;

  @NonNull
  public final ConstraintLayout historyNoContentLayout;

  @NonNull
  public final AppCompatTextView historyNoContentTv;

  @NonNull
  public final MyTitleBar historyTitle;

  /**
   * The same object as rootView, reached through a cast rather than a lookup, so it is never a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout religionParentLayout;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout historyContentLayout, @NonNull RecyclerView historyDataRv,
      @NonNull TabLayout historyDataTitle, @NonNull AppCompatImageView historyNoContentIv,
      @NonNull ConstraintLayout historyNoContentLayout,
      @NonNull AppCompatTextView historyNoContentTv, @NonNull MyTitleBar historyTitle,
      @NonNull ConstraintLayout religionParentLayout) {
    this.rootView = rootView;
    this.historyContentLayout = historyContentLayout;
    this.historyDataRv = historyDataRv;
    this.historyDataTitle = historyDataTitle;
    this.historyNoContentIv = historyNoContentIv;
    this.historyNoContentLayout = historyNoContentLayout;
    this.historyNoContentTv = historyNoContentTv;
    this.historyTitle = historyTitle;
    this.religionParentLayout = religionParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until whoever adds it
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach=false so LayoutInflater can build LayoutParams suited to
    // that parent while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so once the block is left early it names the
    // view that was not found.
    int id;
    // Each break leaves this block and skips the constructor call, landing on the throw below.
    missingId: {
      id = R.id.history_content_layout;
      // findChildViewById searches the views under rootView; if a view with this ID exists but has
      // another type, the assignment throws ClassCastException instead of reaching the null check.
      ConstraintLayout historyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyContentLayout == null) {
        break missingId;
      }

      id = R.id.history_data_rv;
      RecyclerView historyDataRv = ViewBindings.findChildViewById(rootView, id);
      if (historyDataRv == null) {
        break missingId;
      }

      id = R.id.history_data_title;
      TabLayout historyDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyDataTitle == null) {
        break missingId;
      }

      id = R.id.history_no_content_iv;
      AppCompatImageView historyNoContentIv = ViewBindings.findChildViewById(rootView, id);
      if (historyNoContentIv == null) {
        break missingId;
      }

      id = R.id.history_no_content_layout;
      ConstraintLayout historyNoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyNoContentLayout == null) {
        break missingId;
      }

      id = R.id.history_no_content_tv;
      AppCompatTextView historyNoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (historyNoContentTv == null) {
        break missingId;
      }

      id = R.id.history_title;
      MyTitleBar historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout religionParentLayout = (ConstraintLayout) rootView;

      return new ActivityHistoryBinding((ConstraintLayout) rootView, historyContentLayout,
          historyDataRv, historyDataTitle, historyNoContentIv, historyNoContentLayout,
          historyNoContentTv, historyTitle, religionParentLayout);
    }
    // Example: if history_data_rv is absent, id still holds R.id.history_data_rv, so the message
    // ends with a name of the form package:id/history_data_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
