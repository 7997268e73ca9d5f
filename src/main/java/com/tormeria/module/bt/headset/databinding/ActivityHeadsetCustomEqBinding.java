/*
 * Holds typed references to the views of the activity_headset_custom_eq layout: ten
 * VerticalSeekBar fields, a MyTitleBar, four AppCompatTextView fields and two layout containers,
 * each final and set once by the private constructor. Instances come only from bind, which either
 * inflate overload reaches after inflating the layout. bind finds all seventeen views before it
 * constructs anything, so a returned binding never holds a null field. If a view is absent,
 * construction stops with a NullPointerException naming the first id not found.
 */
package com.tormeria.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.VerticalSeekBar;
import com.tormeria.module.bt.headset.R;

public final class ActivityHeadsetCustomEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each seek bar field holds the view whose id ends in the same number, for example seekbar10
   * holds R.id.seekbar_10. Fields are declared and passed as 1, 10, 2, up to 9, not in numeric
   * order.
   */
  @NonNull
  public final VerticalSeekBar seekbar1;

  @NonNull
  public final VerticalSeekBar seekbar10;

  @NonNull
  public final VerticalSeekBar seekbar2;

  @NonNull
  public final VerticalSeekBar seekbar3;

  @NonNull
  public final VerticalSeekBar seekbar4;

  @NonNull
  public final VerticalSeekBar seekbar5;

  @NonNull
  public final VerticalSeekBar seekbar6;

  @NonNull
  public final VerticalSeekBar seekbar7;

  @NonNull
  public final VerticalSeekBar seekbar8;

  @NonNull
  public final VerticalSeekBar seekbar9;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final AppCompatTextView tvSaveEq;

  @NonNull
  public final LinearLayoutCompat xLayout;

  @NonNull
  public final ConstraintLayout yLayout;

  @NonNull
  public final AppCompatTextView yTv1;

  @NonNull
  public final AppCompatTextView yTv2;

  @NonNull
  public final AppCompatTextView yTv3;

  /**
   * Every argument after the root is matched by position, and the ten seek bars share one type, as
   * do the four text views. Swapping two of them still compiles but binds a field to the wrong
   * view, so the call in bind must keep this exact order.
   */
  private ActivityHeadsetCustomEqBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalSeekBar seekbar1, @NonNull VerticalSeekBar seekbar10,
      @NonNull VerticalSeekBar seekbar2, @NonNull VerticalSeekBar seekbar3,
      @NonNull VerticalSeekBar seekbar4, @NonNull VerticalSeekBar seekbar5,
      @NonNull VerticalSeekBar seekbar6, @NonNull VerticalSeekBar seekbar7,
      @NonNull VerticalSeekBar seekbar8, @NonNull VerticalSeekBar seekbar9,
      @NonNull MyTitleBar topBar, @NonNull AppCompatTextView tvSaveEq,
      @NonNull LinearLayoutCompat xLayout, @NonNull ConstraintLayout yLayout,
      @NonNull AppCompatTextView yTv1, @NonNull AppCompatTextView yTv2,
      @NonNull AppCompatTextView yTv3) {
    this.rootView = rootView;
    this.seekbar1 = seekbar1;
    this.seekbar10 = seekbar10;
    this.seekbar2 = seekbar2;
    this.seekbar3 = seekbar3;
    this.seekbar4 = seekbar4;
    this.seekbar5 = seekbar5;
    this.seekbar6 = seekbar6;
    this.seekbar7 = seekbar7;
    this.seekbar8 = seekbar8;
    this.seekbar9 = seekbar9;
    this.topBar = topBar;
    this.tvSaveEq = tvSaveEq;
    this.xLayout = xLayout;
    this.yLayout = yLayout;
    this.yTv1 = yTv1;
    this.yTv2 = yTv2;
    this.yTv3 = yTv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and the false flag keeps
    // that null away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only shapes the layout params. Adding to
    // the parent happens in the next step, and a true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_headset_custom_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetCustomEqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, with seekbar_10 right after seekbar_1, so when several views
      // are absent the first in this sequence is reported. For example, with seekbar_10 and
      // seekbar_2 both gone, id still holds R.id.seekbar_10 when the block is left.
      id = R.id.seekbar_1;
      VerticalSeekBar seekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.seekbar_10;
      VerticalSeekBar seekbar10 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar10 == null) {
        break missingId;
      }

      id = R.id.seekbar_2;
      VerticalSeekBar seekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar2 == null) {
        break missingId;
      }

      id = R.id.seekbar_3;
      VerticalSeekBar seekbar3 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar3 == null) {
        break missingId;
      }

      id = R.id.seekbar_4;
      VerticalSeekBar seekbar4 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar4 == null) {
        break missingId;
      }

      id = R.id.seekbar_5;
      VerticalSeekBar seekbar5 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar5 == null) {
        break missingId;
      }

      id = R.id.seekbar_6;
      VerticalSeekBar seekbar6 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar6 == null) {
        break missingId;
      }

      id = R.id.seekbar_7;
      VerticalSeekBar seekbar7 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar7 == null) {
        break missingId;
      }

      id = R.id.seekbar_8;
      VerticalSeekBar seekbar8 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar8 == null) {
        break missingId;
      }

      id = R.id.seekbar_9;
      VerticalSeekBar seekbar9 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar9 == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_save_eq;
      AppCompatTextView tvSaveEq = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveEq == null) {
        break missingId;
      }

      id = R.id.x_layout;
      LinearLayoutCompat xLayout = ViewBindings.findChildViewById(rootView, id);
      if (xLayout == null) {
        break missingId;
      }

      id = R.id.y_layout;
      ConstraintLayout yLayout = ViewBindings.findChildViewById(rootView, id);
      if (yLayout == null) {
        break missingId;
      }

      id = R.id.y_tv_1;
      AppCompatTextView yTv1 = ViewBindings.findChildViewById(rootView, id);
      if (yTv1 == null) {
        break missingId;
      }

      id = R.id.y_tv_2;
      AppCompatTextView yTv2 = ViewBindings.findChildViewById(rootView, id);
      if (yTv2 == null) {
        break missingId;
      }

      id = R.id.y_tv_3;
      AppCompatTextView yTv3 = ViewBindings.findChildViewById(rootView, id);
      if (yTv3 == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, only after all seventeen lookups have passed.
      return new ActivityHeadsetCustomEqBinding((ConstraintLayout) rootView, seekbar1, seekbar10,
          seekbar2, seekbar3, seekbar4, seekbar5, seekbar6, seekbar7, seekbar8, seekbar9, topBar,
          tvSaveEq, xLayout, yLayout, yTv1, yTv2, yTv3);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // topBar gives a message ending in ":id/topBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
