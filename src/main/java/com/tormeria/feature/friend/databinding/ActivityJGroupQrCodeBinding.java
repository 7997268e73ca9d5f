/*
 * Binds activity_j_group_qr_code, a LinearLayoutCompat root with a ShapeableImageView, a
 * SquareImageView, an inner LinearLayout, a MyTitleBar and two text views. bind finds the six
 * children in field order and builds the binding only when all of them exist. The first absent one
 * ends the search with a NullPointerException carrying its resource name.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.SquareImageView;
import com.tormeria.feature.friend.R;

public final class ActivityJGroupQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final SquareImageView ivQr;

  /**
   * A LinearLayout found by id under the root, so it is a different view from the root, which is a
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvShare;

  /**
   * Private: reached only from bind after all six lookups succeed.
   */
  private ActivityJGroupQrCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView ivHead, @NonNull SquareImageView ivQr,
      @NonNull LinearLayout llMain, @NonNull MyTitleBar titleBar, @NonNull TextView tvDownload,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivQr = ivQr;
    this.llMain = llMain;
    this.titleBar = titleBar;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is not part of any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added by hand only when asked, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_j_group_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJGroupQrCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    // Suppose ivHead and ivQr are found but llMain is missing. id then holds llMain when the block
    // breaks, the message names it, and titleBar, tvDownload and tvShare are never looked up.
    missingId: {
      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivQr;
      SquareImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityJGroupQrCodeBinding((LinearLayoutCompat) rootView, ivHead, ivQr, llMain,
          titleBar, tvDownload, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
