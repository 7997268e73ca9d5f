/*
 * Wraps the activity_health_info layout, a LinearLayoutCompat root with a content container and a
 * MyTitleBar, in a two-field holder. inflate builds the tree, attaching it only if asked, and
 * calls bind. bind finds ll_content and then mTopBar, and builds the holder only when both exist;
 * an absent one produces a NullPointerException with its resource name.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityHealthInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A child container distinct from the root, even though both are LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final MyTitleBar mTopBar;

  private ActivityHealthInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llContent, @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off at inflation so that the returned view is the layout root; a non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_health_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The root cast assumes the tree passed to bind starts with a LinearLayoutCompat.
      return new ActivityHealthInfoBinding((LinearLayoutCompat) rootView, llContent, mTopBar);
    }
    // If ll_content is absent, id is still R.id.ll_content, because mTopBar was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
