/*
 * Holds the views of a dial member entry card: a ConstraintLayout root plus seven descendants
 * found by ID, namely two images, a LinearLayout and four text views. inflate builds the tree and
 * passes it to bind, which casts the root first, then looks each descendant up in a fixed order
 * and stops at the first one absent. The root is stored twice, as rootView and as
 * clDialMemberEntry, so callers reach the same container through either field.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.device.R;

public final class LayoutDialMemberEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, not a separate child; bind fills it from the cast root.
   */
  @NonNull
  public final ConstraintLayout clDialMemberEntry;

  @NonNull
  public final ImageView ivDialMemberClose;

  @NonNull
  public final ShapeableImageView ivDialMemberThumb;

  @NonNull
  public final LinearLayout llDialMemberCopy;

  @NonNull
  public final TextView tvDialMemberCta;

  @NonNull
  public final TextView tvDialMemberPrice;

  @NonNull
  public final TextView tvDialMemberSubtitle;

  @NonNull
  public final TextView tvDialMemberTitle;

  private LayoutDialMemberEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialMemberEntry, @NonNull ImageView ivDialMemberClose,
      @NonNull ShapeableImageView ivDialMemberThumb, @NonNull LinearLayout llDialMemberCopy,
      @NonNull TextView tvDialMemberCta, @NonNull TextView tvDialMemberPrice,
      @NonNull TextView tvDialMemberSubtitle, @NonNull TextView tvDialMemberTitle) {
    this.rootView = rootView;
    this.clDialMemberEntry = clDialMemberEntry;
    this.ivDialMemberClose = ivDialMemberClose;
    this.ivDialMemberThumb = ivDialMemberThumb;
    this.llDialMemberCopy = llDialMemberCopy;
    this.tvDialMemberCta = tvDialMemberCta;
    this.tvDialMemberPrice = tvDialMemberPrice;
    this.tvDialMemberSubtitle = tvDialMemberSubtitle;
    this.tvDialMemberTitle = tvDialMemberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialMemberEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialMemberEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.layout_dial_member_entry, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialMemberEntryBinding bind(@NonNull View rootView) {
    // Breaks out of the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // ahead of any missing-view report. It is cast rather than searched for because
      // findChildViewById checks only descendants and would not match the root.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // Order decides what is reported. If both the thumb and the price views are missing, the
      // search stops at iv_dial_member_thumb, and that ID appears in the exception.
      id = R.id.iv_dial_member_close;
      ImageView ivDialMemberClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialMemberClose == null) {
        break missingId;
      }

      id = R.id.iv_dial_member_thumb;
      ShapeableImageView ivDialMemberThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivDialMemberThumb == null) {
        break missingId;
      }

      id = R.id.ll_dial_member_copy;
      LinearLayout llDialMemberCopy = ViewBindings.findChildViewById(rootView, id);
      if (llDialMemberCopy == null) {
        break missingId;
      }

      id = R.id.tv_dial_member_cta;
      TextView tvDialMemberCta = ViewBindings.findChildViewById(rootView, id);
      if (tvDialMemberCta == null) {
        break missingId;
      }

      id = R.id.tv_dial_member_price;
      TextView tvDialMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialMemberPrice == null) {
        break missingId;
      }

      id = R.id.tv_dial_member_subtitle;
      TextView tvDialMemberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialMemberSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_dial_member_title;
      TextView tvDialMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialMemberTitle == null) {
        break missingId;
      }

      // rootView and rootView2 are one instance, filling both the private root and
      // clDialMemberEntry.
      return new LayoutDialMemberEntryBinding((ConstraintLayout) rootView, rootView2,
          ivDialMemberClose, ivDialMemberThumb, llDialMemberCopy, tvDialMemberCta,
          tvDialMemberPrice, tvDialMemberSubtitle, tvDialMemberTitle);
    }
    // id still holds the ID that failed; getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
