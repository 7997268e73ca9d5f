/*
 * Binds the activity_my_feedback_layout layout to typed fields. The fields cover a title bar, a
 * no-data LinearLayoutCompat, a RecyclerView and a SmartRefreshLayout. inflate builds the tree
 * without attaching it, then calls bind. bind resolves the four children in order and wraps them
 * with the LinearLayoutCompat root. When a child is missing, bind throws at the first one rather
 * than returning a partly filled binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityMyFeedbackLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout root. getRoot returns it for use as the content view or
   * as a parent's child.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Argument order must match the call in bind, since the constructor only assigns fields.
   */
  private ActivityMyFeedbackLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar mTopBar, @NonNull LinearLayoutCompat noDataLayout,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.noDataLayout = noDataLayout;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. addView does it when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFeedbackLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Example: if recyclerview is absent, mTopBar and noDataLayout are found and the third lookup
    // breaks out with id set for recyclerview.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityMyFeedbackLayoutBinding((LinearLayoutCompat) rootView, mTopBar,
          noDataLayout, recyclerview, smartRefreshLayout);
    }
    // getResourceName turns the failing id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
