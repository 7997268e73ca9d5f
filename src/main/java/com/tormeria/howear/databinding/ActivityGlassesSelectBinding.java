/*
 * Binds the glasses select layout, whose root is a LinearLayoutCompat, to typed references. The
 * views come in two parallel sets whose names end in 1 and 2: a ConstraintLayout, an image view
 * and two TextViews each, plus one title bar. Callers inflate through inflate, or call bind on an
 * existing root. bind either returns an instance holding all ten views or throws, naming the first
 * id it could not find.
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

public final class ActivityGlassesSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clGlassesType1;

  @NonNull
  public final ConstraintLayout clGlassesType2;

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
   * Arguments are matched by position, so the order here must match the call in bind; swapping two
   * TextView arguments still compiles but binds the wrong fields.
   */
  private ActivityGlassesSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clGlassesType1, @NonNull ConstraintLayout clGlassesType2,
      @NonNull AppCompatImageView ivFlag1, @NonNull AppCompatImageView ivFlag2,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvTypeDesc1, @NonNull TextView tvTypeDesc2,
      @NonNull TextView tvTypeTitle1, @NonNull TextView tvTypeTitle2) {
    this.rootView = rootView;
    this.clGlassesType1 = clGlassesType1;
    this.clGlassesType2 = clGlassesType2;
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
  public static ActivityGlassesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which is then added to
    // parent only on request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_glasses_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSelectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Nine lookups run in order; the first null result breaks out, and id keeps that lookup's
    // value for the message below.
    missingId: {
      id = R.id.cl_glasses_type1;
      ConstraintLayout clGlassesType1 = ViewBindings.findChildViewById(rootView, id);
      if (clGlassesType1 == null) {
        break missingId;
      }

      id = R.id.cl_glasses_type2;
      ConstraintLayout clGlassesType2 = ViewBindings.findChildViewById(rootView, id);
      if (clGlassesType2 == null) {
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
      // findChildViewById is generic, so the cast to MyTitleBar happens at this assignment; a view
      // with this id but of another type throws ClassCastException here instead of returning null.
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

      // Reached only after all nine lookups succeed; the root must be a LinearLayoutCompat or the
      // cast throws.
      return new ActivityGlassesSelectBinding((LinearLayoutCompat) rootView, clGlassesType1,
          clGlassesType2, ivFlag1, ivFlag2, titleBar, tvTypeDesc1, tvTypeDesc2, tvTypeTitle1,
          tvTypeTitle2);
    }
    // Turns the leftover id into its resource name; if, say, only tv_type_title2 is missing, eight
    // lookups succeed and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
