/*
 * Gives typed access to the feed video layout, whose LinearLayout root contains a
 * NestedScrollView, two lists and an included container layout. The inflate methods inflate the
 * layout and pass its root to bind. bind finds each of the four required children by id, wraps the
 * included container in its own binding, and either returns an instance or throws with the name of
 * the first missing id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.CustomHorizontalRecyclerView;
import com.tormeria.howear.R;

public final class FragmentHomepageFeedVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for an included layout, not a view. Reach that layout's children through this
   * object.
   */
  @NonNull
  public final LayoutPublisherListContainerBinding layoutPublisherListContainer;

  @NonNull
  public final NestedScrollView llFollow;

  @NonNull
  public final CustomHorizontalRecyclerView rvFollow;

  @NonNull
  public final RecyclerView rvVideo;

  private FragmentHomepageFeedVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPublisherListContainerBinding layoutPublisherListContainer,
      @NonNull NestedScrollView llFollow, @NonNull CustomHorizontalRecyclerView rvFollow,
      @NonNull RecyclerView rvVideo) {
    this.rootView = rootView;
    this.layoutPublisherListContainer = layoutPublisherListContainer;
    this.llFollow = llFollow;
    this.rvFollow = rvFollow;
    this.rvVideo = rvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root, which bind
    // needs. Attaching happens next only when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_homepage_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageFeedVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If both layout_publisher_list_container and rv_video are
      // missing, only the container is reported.
      id = R.id.layout_publisher_list_container;
      View layoutPublisherListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublisherListContainer == null) {
        break missingId;
      }
      LayoutPublisherListContainerBinding binding_layoutPublisherListContainer = LayoutPublisherListContainerBinding.bind(layoutPublisherListContainer);

      id = R.id.ll_follow;
      NestedScrollView llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.rv_follow;
      CustomHorizontalRecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A root of another type
      // fails here with ClassCastException.
      return new FragmentHomepageFeedVideoBinding((LinearLayout) rootView,
          binding_layoutPublisherListContainer, llFollow, rvFollow, rvVideo);
    }
    // Turns the id into its resource name, so the message reads like ...:id/rv_video instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
