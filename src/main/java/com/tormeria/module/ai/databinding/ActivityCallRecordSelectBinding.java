/*
 * Binds the activity_call_record_select layout to typed fields: its ConstraintLayout root, one
 * image view, two text views and a MyTitleBar. The inflate overloads create the view tree and hand
 * its root to bind. bind resolves the four children by id and throws if any is absent, so a
 * returned object never holds a null field.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.ai.R;

public final class ActivityCallRecordSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecordFlag;

  @NonNull
  public final AppCompatTextView tvFlag;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final MyTitleBar viewBar;

  /**
   * Only bind calls this, and it does so after all four lookups have returned views.
   */
  private ActivityCallRecordSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRecordFlag, @NonNull AppCompatTextView tvFlag,
      @NonNull AppCompatTextView tvName, @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.ivRecordFlag = ivRecordFlag;
    this.tvFlag = tvFlag;
    this.tvName = tvName;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRecordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRecordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated layout itself, while parent still supplies layout
    // parameters; attaching, when asked for, happens by hand on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_call_record_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRecordSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in field order, ivRecordFlag first; id is overwritten before each lookup, so
    // after a break it holds the first id not found, for instance tv_name when the image and
    // tv_flag exist but that text view does not.
    missingId: {
      id = R.id.iv_record_flag;
      AppCompatImageView ivRecordFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFlag == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AppCompatTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root element to be of that type.
      return new ActivityCallRecordSelectBinding((ConstraintLayout) rootView, ivRecordFlag, tvFlag,
          tvName, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
