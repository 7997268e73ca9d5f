/*
 * Wraps the views of the activity_headlines layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Both inflate overloads build the view
 * tree from the layout resource and hand its root to bind. bind looks up each required child by
 * id, wraps the play-control child in a LayoutHeadlinesPlayBinding, and only then calls the
 * private constructor. An absent child stops binding with a NullPointerException naming its id, so
 * a constructed instance has every field set.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headline.R;
import com.tormeria.feature.headline.view.MyLinearLayout;

public final class ActivityHeadlinesBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdLayout;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivMusicTag;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout llHealthTopicMore;

  /**
   * Holds a nested binding rather than a view: bind wraps the ll_play_control child with
   * LayoutHeadlinesPlayBinding.bind, and that child's own views are reached through this field.
   */
  @NonNull
  public final LayoutHeadlinesPlayBinding llPlayControl;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvHealthTheme;

  @NonNull
  public final RecyclerView rvSupportDepartments;

  @NonNull
  public final MyLinearLayout tvContent;

  @NonNull
  public final TextView tvDepartments;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvHealthTheme;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor only stores the references it is given.
   */
  private ActivityHeadlinesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdLayout,
      @NonNull ConstraintLayout clBg, @NonNull AppCompatImageView ivMusicTag,
      @NonNull ImageView ivPlay, @NonNull ConstraintLayout llHealthTopicMore,
      @NonNull LayoutHeadlinesPlayBinding llPlayControl, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView rvHealthTheme, @NonNull RecyclerView rvSupportDepartments,
      @NonNull MyLinearLayout tvContent, @NonNull TextView tvDepartments,
      @NonNull TextView tvHeadTitle, @NonNull TextView tvHealthTheme, @NonNull TextView tvMin,
      @NonNull AppCompatTextView tvNum, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.cdLayout = cdLayout;
    this.clBg = clBg;
    this.ivMusicTag = ivMusicTag;
    this.ivPlay = ivPlay;
    this.llHealthTopicMore = llHealthTopicMore;
    this.llPlayControl = llPlayControl;
    this.mTopBar = mTopBar;
    this.rvHealthTheme = rvHealthTheme;
    this.rvSupportDepartments = rvSupportDepartments;
    this.tvContent = tvContent;
    this.tvDepartments = tvDepartments;
    this.tvHeadTitle = tvHeadTitle;
    this.tvHealthTheme = tvHealthTheme;
    this.tvMin = tvMin;
    this.tvNum = tvNum;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Meets the ViewBinding contract by returning the same top-level view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the returned root has
   * no parent until a caller adds it to one.
   */
  @NonNull
  public static ActivityHeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent, and that root is what bind needs. Passing parent still lets the root take
    // layout params made for that parent's type.
    View root = inflater.inflate(R.layout.activity_headlines, parent, false);
    // Attaching is done by hand after inflating; when attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order and the first one not found is the one reported. For
   * example, if both tvMin and tvNum were absent, the block breaks at tvMin, and only that id's
   * name appears in the exception.
   */
  @NonNull
  public static ActivityHeadlinesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Labeled block that gives every failed lookup one exit: a break falls through to the throw
    // below, while full success returns from inside the block.
    missingId: {
      id = R.id.cd_layout;
      CardView cdLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdLayout == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_music_tag;
      AppCompatImageView ivMusicTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicTag == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_health_topic_more;
      ConstraintLayout llHealthTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (llHealthTopicMore == null) {
        break missingId;
      }

      id = R.id.ll_play_control;
      // Fetched as a plain View because it is wrapped in its own binding below rather than used as
      // a single widget.
      View llPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (llPlayControl == null) {
        break missingId;
      }
      // Wraps the found child in the play-control layout's binding, so its inner views are
      // available as fields of llPlayControl.
      LayoutHeadlinesPlayBinding binding_llPlayControl = LayoutHeadlinesPlayBinding.bind(llPlayControl);

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_health_theme;
      RecyclerView rvHealthTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthTheme == null) {
        break missingId;
      }

      id = R.id.rv_support_departments;
      RecyclerView rvSupportDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportDepartments == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MyLinearLayout tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_departments;
      TextView tvDepartments = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartments == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_health_theme;
      TextView tvHealthTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTheme == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's top element is a ConstraintLayout.
      // binding_llPlayControl is passed in place of the raw view found for ll_play_control.
      return new ActivityHeadlinesBinding((ConstraintLayout) rootView, cdLayout, clBg, ivMusicTag,
          ivPlay, llHealthTopicMore, binding_llPlayControl, mTopBar, rvHealthTheme,
          rvSupportDepartments, tvContent, tvDepartments, tvHeadTitle, tvHealthTheme, tvMin, tvNum,
          tvSubtitle);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message;
    // an id missing from the resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never hold a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
