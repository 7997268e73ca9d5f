/*
 * Binds the activity_eq_custom layout, exposing its ConstraintLayout root and sixteen views found
 * by id: five VerticalSeekBar controls, a MyTitleBar, a LinearLayoutCompat, a ConstraintLayout and
 * eight AppCompatTextView instances. Both inflate methods end in bind, which checks the sixteen
 * lookups one after another and builds the object only when all succeed. Numbered fields map
 * one-to-one to numbered ids, so seekbar1 comes from seekbar_1 and xTv5 from x_tv_5.
 */
package com.tormeria.feature.device.databinding;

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
import com.tormeria.feature.device.R;

@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class ActivityEqCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // The five seek bars are separate fields, not an array; each is bound from the id with the same
  // number, seekbar_1 through seekbar_5.
  @NonNull
  public final VerticalSeekBar seekbar1;

  @NonNull
  public final VerticalSeekBar seekbar2;

  @NonNull
  public final VerticalSeekBar seekbar3;

  @NonNull
  public final VerticalSeekBar seekbar4;

  @NonNull
  public final VerticalSeekBar seekbar5;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final LinearLayoutCompat xLayout;

  // xTv1 to xTv5 are bound from x_tv_1 to x_tv_5; findChildViewById searches the whole tree under
  // the root, so they are found at any depth.
  @NonNull
  public final AppCompatTextView xTv1;

  @NonNull
  public final AppCompatTextView xTv2;

  @NonNull
  public final AppCompatTextView xTv3;

  @NonNull
  public final AppCompatTextView xTv4;

  @NonNull
  public final AppCompatTextView xTv5;

  @NonNull
  public final ConstraintLayout yLayout;

  // yTv1 to yTv3 are bound from y_tv_1 to y_tv_3, the last three lookups in bind.
  @NonNull
  public final AppCompatTextView yTv1;

  @NonNull
  public final AppCompatTextView yTv2;

  @NonNull
  public final AppCompatTextView yTv3;

  // The parameter order must match the argument order in bind; many neighbouring parameters share
  // a type, so a swap would still compile and bind the wrong view to a field.
  private ActivityEqCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalSeekBar seekbar1, @NonNull VerticalSeekBar seekbar2,
      @NonNull VerticalSeekBar seekbar3, @NonNull VerticalSeekBar seekbar4,
      @NonNull VerticalSeekBar seekbar5, @NonNull MyTitleBar topBar,
      @NonNull LinearLayoutCompat xLayout, @NonNull AppCompatTextView xTv1,
      @NonNull AppCompatTextView xTv2, @NonNull AppCompatTextView xTv3,
      @NonNull AppCompatTextView xTv4, @NonNull AppCompatTextView xTv5,
      @NonNull ConstraintLayout yLayout, @NonNull AppCompatTextView yTv1,
      @NonNull AppCompatTextView yTv2, @NonNull AppCompatTextView yTv3) {
    this.rootView = rootView;
    this.seekbar1 = seekbar1;
    this.seekbar2 = seekbar2;
    this.seekbar3 = seekbar3;
    this.seekbar4 = seekbar4;
    this.seekbar5 = seekbar5;
    this.topBar = topBar;
    this.xLayout = xLayout;
    this.xTv1 = xTv1;
    this.xTv2 = xTv2;
    this.xTv3 = xTv3;
    this.xTv4 = xTv4;
    this.xTv5 = xTv5;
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
  public static ActivityEqCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller receives a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; addView then attaches it
    // when requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_eq_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the sixteen lookups, so after a break it names the first
    // missing view in the order below; if seekbar_3 is absent, later ids such as topBar are never
    // searched and the message names seekbar_3.
    missingId: {
      id = R.id.seekbar_1;
      VerticalSeekBar seekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar1 == null) {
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

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.x_layout;
      LinearLayoutCompat xLayout = ViewBindings.findChildViewById(rootView, id);
      if (xLayout == null) {
        break missingId;
      }

      id = R.id.x_tv_1;
      AppCompatTextView xTv1 = ViewBindings.findChildViewById(rootView, id);
      if (xTv1 == null) {
        break missingId;
      }

      id = R.id.x_tv_2;
      AppCompatTextView xTv2 = ViewBindings.findChildViewById(rootView, id);
      if (xTv2 == null) {
        break missingId;
      }

      id = R.id.x_tv_3;
      AppCompatTextView xTv3 = ViewBindings.findChildViewById(rootView, id);
      if (xTv3 == null) {
        break missingId;
      }

      id = R.id.x_tv_4;
      AppCompatTextView xTv4 = ViewBindings.findChildViewById(rootView, id);
      if (xTv4 == null) {
        break missingId;
      }

      id = R.id.x_tv_5;
      AppCompatTextView xTv5 = ViewBindings.findChildViewById(rootView, id);
      if (xTv5 == null) {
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

      // All sixteen children are non-null by now; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityEqCustomBinding((ConstraintLayout) rootView, seekbar1, seekbar2, seekbar3,
          seekbar4, seekbar5, topBar, xLayout, xTv1, xTv2, xTv3, xTv4, xTv5, yLayout, yTv1, yTv2,
          yTv3);
    }
    // getResourceName gives the package-qualified name, so the message shows exactly which id
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
