/*
 * Gives typed access to the seven child views of the activity_show_down_time_setting layout.
 * Callers get an instance from inflate, which builds the layout and passes its root to bind, or
 * they call bind on a tree that is already inflated. bind looks up each child by id in a fixed
 * order and throws at the first one it cannot find. The private constructor therefore runs only
 * once every view has been found, and no public field is ever null.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * one binding stays tied to one view tree.
 */
public final class ActivityShowDownTimeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RadioButton rbTime15;

  @NonNull
  public final RadioButton rbTime30;

  @NonNull
  public final RadioButton rbTime40;

  @NonNull
  public final RadioButton rbTimeOff;

  @NonNull
  public final RadioGroup rgFunction;

  @NonNull
  public final TextView tvSleepSet;

  private ActivityShowDownTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTitleBar mTopBar, @NonNull RadioButton rbTime15, @NonNull RadioButton rbTime30,
      @NonNull RadioButton rbTime40, @NonNull RadioButton rbTimeOff,
      @NonNull RadioGroup rgFunction, @NonNull TextView tvSleepSet) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rbTime15 = rbTime15;
    this.rbTime30 = rbTime30;
    this.rbTime40 = rbTime40;
    this.rbTimeOff = rbTimeOff;
    this.rgFunction = rgFunction;
    this.tvSleepSet = tvSleepSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDownTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDownTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the inflater take layout params from
    // parent while still returning the layout's own root, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_show_down_time_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDownTimeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the failed
    // lookup. Example: if rb_time_15 and rb_time_30 are both absent, the first break leaves
    // rb_time_15 in id, so only that id is named.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rb_time_15;
      RadioButton rbTime15 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime15 == null) {
        break missingId;
      }

      id = R.id.rb_time_30;
      RadioButton rbTime30 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime30 == null) {
        break missingId;
      }

      id = R.id.rb_time_40;
      RadioButton rbTime40 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime40 == null) {
        break missingId;
      }

      id = R.id.rb_time_off;
      RadioButton rbTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeOff == null) {
        break missingId;
      }

      id = R.id.rg_function;
      RadioGroup rgFunction = ViewBindings.findChildViewById(rootView, id);
      if (rgFunction == null) {
        break missingId;
      }

      id = R.id.tv_sleep_set;
      TextView tvSleepSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSet == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityShowDownTimeSettingBinding((ConstraintLayout) rootView, mTopBar, rbTime15,
          rbTime30, rbTime40, rbTimeOff, rgFunction, tvSleepSet);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing id
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
