/*
 * Holds typed references to six views of the novel_read_guide_pop_view layout, which has a
 * FrameLayout root: a nested FrameLayout, two ImageViews and three TextViews. inflate inflates the
 * layout unattached, optionally adds it to parent, and hands the root to bind. bind looks up the
 * children in field order and constructs the binding only if all six are found. A missing id ends
 * the lookups and produces a NullPointerException that names it by resource name.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class NovelReadGuidePopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found among the root's descendants by its own id, so it is a different view from
   * the FrameLayout root.
   */
  @NonNull
  public final FrameLayout flNovelCover;

  @NonNull
  public final ImageView ivNovelCover;

  @NonNull
  public final ImageView ivRecommendNovel;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTitle;

  private NovelReadGuidePopViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNovelCover, @NonNull ImageView ivNovelCover,
      @NonNull ImageView ivRecommendNovel, @NonNull TextView tvBtn,
      @NonNull TextView tvIntroduction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flNovelCover = flNovelCover;
    this.ivNovelCover = ivNovelCover;
    this.ivRecommendNovel = ivRecommendNovel;
    this.tvBtn = tvBtn;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelReadGuidePopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelReadGuidePopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as the return value. parent is passed only for
    // layout params and, if attachToParent is set, must be non-null for addView.
    View root = inflater.inflate(R.layout.novel_read_guide_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelReadGuidePopViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Each break leaves id at the lookup that failed, and the code after the block reads that
      // value.
      id = R.id.fl_novel_cover;
      FrameLayout flNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (flNovelCover == null) {
        break missingId;
      }

      id = R.id.iv_novel_cover;
      ImageView ivNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelCover == null) {
        break missingId;
      }

      id = R.id.iv_recommend_novel;
      ImageView ivRecommendNovel = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendNovel == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws a ClassCastException if the
      // root is not a FrameLayout.
      return new NovelReadGuidePopViewBinding((FrameLayout) rootView, flNovelCover, ivNovelCover,
          ivRecommendNovel, tvBtn, tvIntroduction, tvTitle);
    }
    // The resources come from rootView, so the id is resolved against the context the view was
    // inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
