/*
 * Binds the item_ai_energy_expend layout: one image view, one plain View, and five
 * AppCompatTextViews under a FrameLayout root. The inflate overloads create the tree and pass its
 * root to bind, which callers such as a list adapter can also call directly. bind looks up all
 * seven children in a fixed order and builds the object only when every one is found. A missing
 * child makes it throw a NullPointerException naming the first absent id.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class ItemAiEnergyExpendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  /**
   * Typed as plain View, so the lookup for line accepts whatever view type has that id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvFlag;

  @NonNull
  public final AppCompatTextView tvOrder;

  @NonNull
  public final AppCompatTextView tvProject;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemAiEnergyExpendBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull View line, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvFlag, @NonNull AppCompatTextView tvOrder,
      @NonNull AppCompatTextView tvProject, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.line = line;
    this.tvCount = tvCount;
    this.tvFlag = tvFlag;
    this.tvOrder = tvOrder;
    this.tvProject = tvProject;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEnergyExpendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEnergyExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params, and
    // the addView below attaches it once if asked.
    View root = inflater.inflate(R.layout.item_ai_energy_expend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEnergyExpendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The seven lookups run iv_copy, line, tv_count, tv_flag, tv_order, tv_project, tv_time, with
    // id set before each one. For example, if tv_order and tv_time are both missing, four views
    // are found, the fifth check breaks, and only tv_order is reported.
    missingId: {
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AppCompatTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_order;
      AppCompatTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_project;
      AppCompatTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all seven children are found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemAiEnergyExpendBinding((FrameLayout) rootView, ivCopy, line, tvCount, tvFlag,
          tvOrder, tvProject, tvTime);
    }
    // The id still holds the view that failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
