/*
 * Gives a history list cell typed access to its four children: two AppCompatImageViews, a CardView
 * and a text view under a ConstraintLayout root. The constructor is private, so an instance comes
 * only from inflate or bind. bind checks each lookup before it creates the instance, so every
 * field is non-null.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class AdapterHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivVideoSelfSee;

  @NonNull
  public final CardView layoutCollect;

  @NonNull
  public final AppCompatTextView tvLike;

  private AdapterHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivVideoSelfSee,
      @NonNull CardView layoutCollect, @NonNull AppCompatTextView tvLike) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivVideoSelfSee = ivVideoSelfSee;
    this.layoutCollect = layoutCollect;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached, and the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root without attaching; attaching only
    // happens through addView when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order. Whichever returns null first ends the block, skips the
    // rest and leaves its id for the error below.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_video_self_see;
      AppCompatImageView ivVideoSelfSee = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSelfSee == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      CardView layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      return new AdapterHistoryItemBinding((ConstraintLayout) rootView, ivBg, ivVideoSelfSee,
          layoutCollect, tvLike);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in
    // id/layout_collect, and the failure is thrown as a NullPointerException rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
