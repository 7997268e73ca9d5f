/*
 * Holds typed references to the views of the activity_trend layout, so callers use fields instead
 * of their own id lookups. The inflate overloads build the view tree and hand its root to bind.
 * bind finds twelve required child views by id and passes them, with the root, to the private
 * constructor. An instance exists only when every one of those views was found; otherwise bind
 * throws and nothing is built. The layout's root must be a LinearLayoutCompat, because bind casts
 * it to that type.
 */
package com.tormeria.feature.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.trend.R;

public final class ActivityTrendBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot so callers cannot replace it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayoutCompat llMetadata;

  @NonNull
  public final LinearLayoutCompat llTrend;

  @NonNull
  public final LinearLayoutCompat llUnchanged;

  @NonNull
  public final RecyclerView rvMetadata;

  @NonNull
  public final RecyclerView rvTrend;

  @NonNull
  public final RecyclerView rvUnchanged;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvEmptyDesc;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  @NonNull
  public final AppCompatTextView tvTrend;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null before calling this.
   */
  private ActivityTrendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull AppCompatImageView ivEmpty,
      @NonNull LinearLayoutCompat llMetadata, @NonNull LinearLayoutCompat llTrend,
      @NonNull LinearLayoutCompat llUnchanged, @NonNull RecyclerView rvMetadata,
      @NonNull RecyclerView rvTrend, @NonNull RecyclerView rvUnchanged,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvEmptyDesc,
      @NonNull AppCompatTextView tvEmptyTitle, @NonNull AppCompatTextView tvTrend) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.llMetadata = llMetadata;
    this.llTrend = llTrend;
    this.llUnchanged = llUnchanged;
    this.rvMetadata = rvMetadata;
    this.rvTrend = rvTrend;
    this.rvUnchanged = rvUnchanged;
    this.titleBar = titleBar;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTrend = tvTrend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because the view is attached separately
    // below; passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so an inflated layout gets the same missing-view check as a
    // view bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivityTrendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, which
    // skips the return below. For example, if only tv_trend is absent, the eleven earlier lookups
    // succeed, id ends as R.id.tv_trend, and that name goes into the exception.
    missingId: {
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_metadata;
      LinearLayoutCompat llMetadata = ViewBindings.findChildViewById(rootView, id);
      if (llMetadata == null) {
        break missingId;
      }

      id = R.id.ll_trend;
      LinearLayoutCompat llTrend = ViewBindings.findChildViewById(rootView, id);
      if (llTrend == null) {
        break missingId;
      }

      id = R.id.ll_unchanged;
      LinearLayoutCompat llUnchanged = ViewBindings.findChildViewById(rootView, id);
      if (llUnchanged == null) {
        break missingId;
      }

      id = R.id.rv_metadata;
      RecyclerView rvMetadata = ViewBindings.findChildViewById(rootView, id);
      if (rvMetadata == null) {
        break missingId;
      }

      id = R.id.rv_trend;
      RecyclerView rvTrend = ViewBindings.findChildViewById(rootView, id);
      if (rvTrend == null) {
        break missingId;
      }

      id = R.id.rv_unchanged;
      RecyclerView rvUnchanged = ViewBindings.findChildViewById(rootView, id);
      if (rvUnchanged == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      AppCompatTextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      AppCompatTextView tvTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvTrend == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a LinearLayoutCompat; any other root type
      // throws ClassCastException here, even though all the child views were found.
      return new ActivityTrendBinding((LinearLayoutCompat) rootView, clEmpty, ivEmpty, llMetadata,
          llTrend, llUnchanged, rvMetadata, rvTrend, rvUnchanged, titleBar, tvEmptyDesc,
          tvEmptyTitle, tvTrend);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // says which view is absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
