/*
 * Binds the activity_scene layout to typed view fields. The inflate methods build the view tree
 * from the layout resource and pass it to bind, which looks up each required child by ID and
 * throws if one is absent. The root is cast to LinearLayoutCompat and stored both as the root and
 * as religionParentLayout, so those two refer to the same view.
 */
package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.religion.R;

public final class ActivitySceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PullToRefreshLayout pullRefreshLayout;

  @NonNull
  public final LinearLayoutCompat religionParentLayout;

  @NonNull
  public final RecyclerView sceneRv;

  @NonNull
  public final MyTitleBar sceneTitle;

  private ActivitySceneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PullToRefreshLayout pullRefreshLayout,
      @NonNull LinearLayoutCompat religionParentLayout, @NonNull RecyclerView sceneRv,
      @NonNull MyTitleBar sceneTitle) {
    this.rootView = rootView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.religionParentLayout = religionParentLayout;
    this.sceneRv = sceneRv;
    this.sceneTitle = sceneTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so attachment happens explicitly below, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_scene, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneBinding bind(@NonNull View rootView) {
    // Holds the most recently looked-up ID, so after a break the exception names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.pull_refresh_layout;
      PullToRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // No lookup here; the root itself is reused, which assumes the layout's root element is a
      // LinearLayoutCompat.
      LinearLayoutCompat religionParentLayout = (LinearLayoutCompat) rootView;

      id = R.id.scene_rv;
      RecyclerView sceneRv = ViewBindings.findChildViewById(rootView, id);
      if (sceneRv == null) {
        break missingId;
      }

      id = R.id.scene_title;
      MyTitleBar sceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitle == null) {
        break missingId;
      }

      return new ActivitySceneBinding((LinearLayoutCompat) rootView, pullRefreshLayout,
          religionParentLayout, sceneRv, sceneTitle);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
