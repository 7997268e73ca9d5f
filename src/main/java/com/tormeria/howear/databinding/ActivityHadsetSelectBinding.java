/*
 * Binds the hadset select layout, rooted in a LinearLayoutCompat, to typed references for two
 * parallel option groups suffixed 1 and 2 and a title bar. inflate inflates the layout and
 * delegates to bind, and bind can also be called directly on an inflated root. bind resolves the
 * nine required views in a fixed order and either returns the binding or throws, naming the first
 * missing id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityHadsetSelectBinding implements ViewBinding {
  /**
   * The top view of the layout, handed out by getRoot and never reassigned.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clType1;

  @NonNull
  public final ConstraintLayout clType2;

  @NonNull
  public final AppCompatImageView ivFlag1;

  @NonNull
  public final AppCompatImageView ivFlag2;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvTypeDesc1;

  @NonNull
  public final TextView tvTypeDesc2;

  @NonNull
  public final TextView tvTypeTitle1;

  @NonNull
  public final TextView tvTypeTitle2;

  /**
   * Only stores references that bind has already checked for null; argument order must match
   * bind's call.
   */
  private ActivityHadsetSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clType1, @NonNull ConstraintLayout clType2,
      @NonNull AppCompatImageView ivFlag1, @NonNull AppCompatImageView ivFlag2,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvTypeDesc1, @NonNull TextView tvTypeDesc2,
      @NonNull TextView tvTypeTitle1, @NonNull TextView tvTypeTitle2) {
    this.rootView = rootView;
    this.clType1 = clType1;
    this.clType2 = clType2;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.titleBar = titleBar;
    this.tvTypeDesc1 = tvTypeDesc1;
    this.tvTypeDesc2 = tvTypeDesc2;
    this.tvTypeTitle1 = tvTypeTitle1;
    this.tvTypeTitle2 = tvTypeTitle2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHadsetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHadsetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView afterwards keeps the returned root equal to
    // the layout's own top view, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hadset_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHadsetSelectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup leaves the block early and skips the constructor; reaching the end of the
    // block without returning happens only on a missing view.
    missingId: {
      id = R.id.cl_type1;
      ConstraintLayout clType1 = ViewBindings.findChildViewById(rootView, id);
      if (clType1 == null) {
        break missingId;
      }

      id = R.id.cl_type2;
      ConstraintLayout clType2 = ViewBindings.findChildViewById(rootView, id);
      if (clType2 == null) {
        break missingId;
      }

      id = R.id.iv_flag1;
      AppCompatImageView ivFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_flag2;
      AppCompatImageView ivFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The assignment casts the found view to MyTitleBar, so a view of the wrong type under this
      // id throws ClassCastException rather than being reported as missing.
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_type_desc1;
      TextView tvTypeDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_type_desc2;
      TextView tvTypeDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_type_title1;
      TextView tvTypeTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_type_title2;
      TextView tvTypeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle2 == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat assumes bind got this layout's root; any other root type
      // throws ClassCastException.
      return new ActivityHadsetSelectBinding((LinearLayoutCompat) rootView, clType1, clType2,
          ivFlag1, ivFlag2, titleBar, tvTypeDesc1, tvTypeDesc2, tvTypeTitle1, tvTypeTitle2);
    }
    // If both cl_type2 and iv_flag1 are missing, id still holds cl_type2, the earlier lookup, when
    // the block exits, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
