/*
 * Inflates or wraps the item_special_topic_list_layout layout and holds typed references to a
 * header container, its background ImageFilterView, a more image, a RecyclerView and a title text
 * view. Both inflate overloads end in bind. bind finds each child among the root's descendants and
 * builds the holder through the private constructor. The first child not found aborts with a
 * NullPointerException naming its ID.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

public final class ItemSpecialTopicListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ImageFilterView ivHeadBg;

  @NonNull
  public final ImageView ivMore;

  /**
   * Only the RecyclerView itself is bound; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTopicLv;

  /**
   * Typed as AppCompatTextView, so the view under tv_title must be of that class or a subclass of
   * it.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSpecialTopicListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ImageFilterView ivHeadBg,
      @NonNull ImageView ivMore, @NonNull RecyclerView rvTopicLv,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.ivHeadBg = ivHeadBg;
    this.ivMore = ivMore;
    this.rvTopicLv = rvTopicLv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialTopicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialTopicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated item, not the parent. This lets bind
    // run on the item's own root.
    View root = inflater.inflate(R.layout.item_special_topic_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialTopicListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Five IDs are resolved in this order. If, say, iv_more is absent, cl_head and iv_head_bg are
    // found, the block breaks with id set to iv_more, and rv_topic_lv and tv_title are never
    // searched.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageFilterView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_topic_lv;
      RecyclerView rvTopicLv = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicLv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found.
      return new ItemSpecialTopicListLayoutBinding((ConstraintLayout) rootView, clHead, ivHeadBg,
          ivMore, rvTopicLv, tvTitle);
    }
    // The resource name, not the raw integer, goes into the message so the absent view is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
