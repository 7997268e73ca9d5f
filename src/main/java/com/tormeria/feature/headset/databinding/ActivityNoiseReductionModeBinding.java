/*
 * Gives typed access to the views of the activity_noise_reduction_mode layout: a MyTitleBar, a
 * RadioGroup, three RadioButtons and a TextView under a ConstraintLayout root. inflate inflates
 * the layout and passes its root to bind. bind resolves the six ids in order and builds the
 * binding only if each one is found; otherwise it throws, naming the first missing id.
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

public final class ActivityNoiseReductionModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RadioButton rbCloseNoiseReduction;

  @NonNull
  public final RadioButton rbNormalMode;

  @NonNull
  public final RadioButton rbTransparencyMode;

  @NonNull
  public final RadioGroup rgFunction;

  @NonNull
  public final TextView tvNoiseReductionSet;

  /**
   * Called only by bind, once all six views were found.
   */
  private ActivityNoiseReductionModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTitleBar mTopBar, @NonNull RadioButton rbCloseNoiseReduction,
      @NonNull RadioButton rbNormalMode, @NonNull RadioButton rbTransparencyMode,
      @NonNull RadioGroup rgFunction, @NonNull TextView tvNoiseReductionSet) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rbCloseNoiseReduction = rbCloseNoiseReduction;
    this.rbNormalMode = rbNormalMode;
    this.rbTransparencyMode = rbTransparencyMode;
    this.rgFunction = rgFunction;
    this.tvNoiseReductionSet = tvNoiseReductionSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoiseReductionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseReductionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_noise_reduction_mode, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view is reported only after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseReductionModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each check only needs the id to resolve somewhere beneath the root; nesting, such as whether
    // the buttons sit inside rg_function, is not checked.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rb_close_noise_reduction;
      RadioButton rbCloseNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (rbCloseNoiseReduction == null) {
        break missingId;
      }

      id = R.id.rb_normal_mode;
      RadioButton rbNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (rbNormalMode == null) {
        break missingId;
      }

      id = R.id.rb_transparency_mode;
      RadioButton rbTransparencyMode = ViewBindings.findChildViewById(rootView, id);
      if (rbTransparencyMode == null) {
        break missingId;
      }

      id = R.id.rg_function;
      RadioGroup rgFunction = ViewBindings.findChildViewById(rootView, id);
      if (rgFunction == null) {
        break missingId;
      }

      id = R.id.tv_noise_reduction_set;
      TextView tvNoiseReductionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseReductionSet == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ActivityNoiseReductionModeBinding((ConstraintLayout) rootView, mTopBar,
          rbCloseNoiseReduction, rbNormalMode, rbTransparencyMode, rgFunction, tvNoiseReductionSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller sees the failure as soon as bind runs rather
    // than on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
