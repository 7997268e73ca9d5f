/*
 * Holds typed references to the activity_live_list_detail layout: under a ConstraintLayout root,
 * an image view, a RecyclerView, a MyTitleBar and two text views. Both inflate overloads end in
 * bind. bind finds the five children by id in a fixed order and returns a filled instance, or
 * throws naming the first id it cannot find. The fields are final and public, while the root can
 * only be reached through getRoot.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityLiveListDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final RecyclerView rvDetailRecyclerView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSourceLanDesc;

  @NonNull
  public final AppCompatTextView tvTransLanDesc;

  private ActivityLiveListDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSwap, @NonNull RecyclerView rvDetailRecyclerView,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvSourceLanDesc,
      @NonNull AppCompatTextView tvTransLanDesc) {
    this.rootView = rootView;
    this.ivSwap = ivSwap;
    this.rvDetailRecyclerView = rvDetailRecyclerView;
    this.titleBar = titleBar;
    this.tvSourceLanDesc = tvSourceLanDesc;
    this.tvTransLanDesc = tvTransLanDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is neither attached nor given layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root. Attaching is done
    // separately, so bind never receives the parent.
    View root = inflater.inflate(R.layout.activity_live_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveListDetailBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      // iv_swap, tv_source_lan_desc and tv_trans_lan_desc are the same module-wide ids used in the
      // live audio layout. Lookups are limited to rootView, so only this layout's views match.
      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.rv_detail_recyclerView;
      RecyclerView rvDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_source_lan_desc;
      AppCompatTextView tvSourceLanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLanDesc == null) {
        break missingId;
      }

      id = R.id.tv_trans_lan_desc;
      AppCompatTextView tvTransLanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransLanDesc == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The cast requires a
      // ConstraintLayout root.
      return new ActivityLiveListDetailBinding((ConstraintLayout) rootView, ivSwap,
          rvDetailRecyclerView, titleBar, tvSourceLanDesc, tvTransLanDesc);
    }
    // Example: a layout without title_bar leaves id at R.id.title_bar, so the exception message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
