/*
 * Holds typed references to the dialog_collect layout. Its ConstraintLayout root contains a close
 * image, a shapeable image, a RecyclerView, a SmartRefreshLayout, two AppCompatTextViews and a
 * spacer View. Both inflate overloads produce the view tree and delegate to bind. bind resolves
 * all seven children by id before building the holder and throws, naming the first id it cannot
 * find.
 */
package com.tormeria.feature.wkvideo.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.feature.wkvideo.R;

public final class DialogCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCollect;

  @NonNull
  public final RecyclerView rvCollect;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvCollectName;

  @NonNull
  public final View viewGap;

  /**
   * Private; only bind constructs this, after each of the seven lookups has returned a non-null
   * view.
   */
  private DialogCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivCollect,
      @NonNull RecyclerView rvCollect, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvCollect, @NonNull AppCompatTextView tvCollectName,
      @NonNull View viewGap) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.rvCollect = rvCollect;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCollect = tvCollect;
    this.tvCollectName = tvCollectName;
    this.viewGap = viewGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the ConstraintLayout root that bind casts.
    // Attaching through the inflater would return parent instead.
    View root = inflater.inflate(R.layout.dialog_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_close, iv_collect, rv_collect, smartRefreshLayout, tv_collect,
    // tv_collect_name, view_gap. Only the first missing one is reported, so a layout missing two
    // of them shows the second only after the first is restored.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ShapeableImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.rv_collect;
      RecyclerView rvCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvCollect == null) {
        break missingId;
      }

      // This id is camel case, unlike the other ids here, so it must match the layout exactly as
      // written.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_name;
      AppCompatTextView tvCollectName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectName == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      return new DialogCollectBinding((ConstraintLayout) rootView, ivClose, ivCollect, rvCollect,
          smartRefreshLayout, tvCollect, tvCollectName, viewGap);
    }
    // id still holds the lookup that broke out of the block, and its resource name becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
