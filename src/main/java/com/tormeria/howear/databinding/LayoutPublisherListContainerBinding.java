/*
 * Binds the publisher list container layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up the RecyclerView and the
 * title TextView beneath that root, and throws with the missing view's resource name if either is
 * absent. The result holds the root and its children as final fields, so callers read them
 * directly after one inflate or bind call.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutPublisherListContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for it. The
   * layout's root must therefore be a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutPublisherListContainer;

  @NonNull
  public final RecyclerView rvPublisherList;

  @NonNull
  public final TextView tvPublisherListContainerTitle;

  private LayoutPublisherListContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPublisherListContainer, @NonNull RecyclerView rvPublisherList,
      @NonNull TextView tvPublisherListContainerTitle) {
    this.rootView = rootView;
    this.layoutPublisherListContainer = layoutPublisherListContainer;
    this.rvPublisherList = rvPublisherList;
    this.tvPublisherListContainerTitle = tvPublisherListContainerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublisherListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublisherListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters without
    // attaching the view. Attachment happens below only when asked, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_publisher_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublisherListContainerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which is then reported.
    int id;
    missingId: {
      LinearLayout layoutPublisherListContainer = (LinearLayout) rootView;

      id = R.id.rv_publisher_list;
      RecyclerView rvPublisherList = ViewBindings.findChildViewById(rootView, id);
      if (rvPublisherList == null) {
        break missingId;
      }

      id = R.id.tv_publisher_list_container_title;
      TextView tvPublisherListContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherListContainerTitle == null) {
        break missingId;
      }

      return new LayoutPublisherListContainerBinding((LinearLayout) rootView,
          layoutPublisherListContainer, rvPublisherList, tvPublisherListContainerTitle);
    }
    // getResourceName returns the form package:id/entry, so a missing rv_publisher_list gives a
    // message ending in id/rv_publisher_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
