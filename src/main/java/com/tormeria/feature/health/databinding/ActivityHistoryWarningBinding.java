/*
 * Binds the activity_history_warning layout, whose FrameLayout root holds an empty-data image, a
 * title bar, a RecyclerView and a SmartRefreshLayout. inflate creates the tree and bind resolves
 * the four children by id, in the order the fields are declared. If any lookup returns null, bind
 * throws a NullPointerException naming that id and builds no object. Otherwise the constructor
 * stores the references once, and later code uses the fields directly.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityHistoryWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvHistoryWarning;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityHistoryWarningBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView rvHistoryWarning, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.ivEmptyData = ivEmptyData;
    this.mTopBar = mTopBar;
    this.rvHistoryWarning = rvHistoryWarning;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params matched to that parent
    // type; the manual addView below is the only way the view joins the parent.
    View root = inflater.inflate(R.layout.activity_history_warning, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryWarningBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so when a break jumps out of this block, id still holds
    // the id that failed.
    missingId: {
      id = R.id.ivEmptyData;
      ImageView ivEmptyData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = (MyTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rvHistoryWarning;
      RecyclerView rvHistoryWarning = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryWarning == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // Found through the same child search as the platform views; the cast assumes the layout
      // declares this id as a SmartRefreshLayout.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only after four non-null lookups, which is what lets the constructor accept every
      // reference as @NonNull.
      return new ActivityHistoryWarningBinding((FrameLayout) rootView, ivEmptyData, mTopBar,
          rvHistoryWarning, smartRefreshLayout);
    }
    // Reports only the first missing id in lookup order; for example, if rvHistoryWarning and
    // smartRefreshLayout are both absent, only rvHistoryWarning is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
