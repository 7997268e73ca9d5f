/*
 * Wraps the activity_l_n_music layout in typed references: inflate builds the tree, bind finds the
 * RecyclerView, SmartRefreshLayout and title bar under the ConstraintLayout root, and the private
 * constructor stores them. Either inflate overload ends in bind, which callers may also use on a
 * tree they inflated elsewhere.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityLNMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLMusic;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MyTitleBar viewBar;

  private ActivityLNMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLMusic, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.rvLMusic = rvLMusic;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLNMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLNMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout parameters without adding the
    // view, so attaching happens in one place below; a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_l_n_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLNMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a null breaks out with id naming the first
    // absent view; for example, a tree lacking smartRefreshLayout reaches the throw with id set to
    // R.id.smartRefreshLayout.
    missingId: {
      id = R.id.rv_l_music;
      RecyclerView rvLMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvLMusic == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached only when all three views are found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityLNMusicBinding((ConstraintLayout) rootView, rvLMusic, smartRefreshLayout,
          viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
