/*
 * Gives typed access to the views of the activity_setting_item layout: a MyTitleBar, nine
 * RadioButtons, a RadioGroup and a TextView under a ConstraintLayout root. inflate turns the
 * layout resource into a view tree and passes its root to bind, which fetches the twelve ids one
 * by one. All must be found for the private constructor to run; otherwise bind throws with the
 * resource name of the first id that was absent.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headset.R;

public final class ActivitySettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Fields and lookups run in text order of their names, so rb11 and rb13 sit between rb1 and rb2.
   */
  @NonNull
  public final RadioButton rb0;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb11;

  @NonNull
  public final RadioButton rb13;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioGroup rgFunction;

  @NonNull
  public final TextView tvEarsType;

  /**
   * Private; the argument order must match the call in bind exactly, since all nine RadioButtons
   * share one type and a swap would still compile.
   */
  private ActivitySettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTitleBar mTopBar, @NonNull RadioButton rb0, @NonNull RadioButton rb1,
      @NonNull RadioButton rb11, @NonNull RadioButton rb13, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb5,
      @NonNull RadioButton rb6, @NonNull RadioGroup rgFunction, @NonNull TextView tvEarsType) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb11 = rb11;
    this.rb13 = rb13;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rgFunction = rgFunction;
    this.tvEarsType = tvEarsType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root neither gets layout params from a parent nor is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; true would make inflate return parent, which
    // bind would then treat as the root.
    View root = inflater.inflate(R.layout.activity_setting_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so if both rb_2 and rb_6 are missing, the message names rb_2.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rb_0;
      RadioButton rb0 = ViewBindings.findChildViewById(rootView, id);
      if (rb0 == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_11;
      RadioButton rb11 = ViewBindings.findChildViewById(rootView, id);
      if (rb11 == null) {
        break missingId;
      }

      id = R.id.rb_13;
      RadioButton rb13 = ViewBindings.findChildViewById(rootView, id);
      if (rb13 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb_6;
      RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rg_function;
      RadioGroup rgFunction = ViewBindings.findChildViewById(rootView, id);
      if (rgFunction == null) {
        break missingId;
      }

      id = R.id.tv_ears_type;
      TextView tvEarsType = ViewBindings.findChildViewById(rootView, id);
      if (tvEarsType == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ActivitySettingItemBinding((ConstraintLayout) rootView, mTopBar, rb0, rb1, rb11,
          rb13, rb2, rb3, rb4, rb5, rb6, rgFunction, tvEarsType);
    }
    // id was reassigned before each lookup, so it still names the failing view when the block is
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
