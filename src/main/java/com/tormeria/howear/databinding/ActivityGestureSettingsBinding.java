/*
 * Typed view binding for the activity_gesture_settings layout, holding the views of a gesture
 * settings screen as final fields. The fields are ConstraintLayout containers, ImageViews and
 * TextViews. They are named after gestures such as double click, three to five strikes, short
 * press and long press, with a Right marker in the names of the right-side fields. The static
 * inflate and bind overloads pass the layout id to the base class, using DataBindingUtil's default
 * component when none is given. A concrete subclass finds the views and passes them to the
 * constructor.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public abstract class ActivityGestureSettingsBinding extends ViewDataBinding {
  /**
   * Containers with no Left or Right marker, like clDoubleClick and clThreeStrikes, sit alongside
   * Right-marked ones for the same gesture, such as clRightDoubleClick and clRightThreeStrikes.
   */
  @NonNull
  public final ConstraintLayout clDoubleClick;

  @NonNull
  public final ConstraintLayout clFiveStrikes;

  @NonNull
  public final ConstraintLayout clFourStrikes;

  /**
   * clLeftEar and clRightEar are named after each ear rather than after a gesture.
   */
  @NonNull
  public final ConstraintLayout clLeftEar;

  @NonNull
  public final ConstraintLayout clLeftLongPress;

  /**
   * clLeftPress and clRightEarPress do not follow the gesture naming the other containers use.
   */
  @NonNull
  public final ConstraintLayout clLeftPress;

  @NonNull
  public final ConstraintLayout clRightDoubleClick;

  @NonNull
  public final ConstraintLayout clRightEar;

  @NonNull
  public final ConstraintLayout clRightEarPress;

  @NonNull
  public final ConstraintLayout clRightFiveStrikes;

  @NonNull
  public final ConstraintLayout clRightFourStrikes;

  @NonNull
  public final ConstraintLayout clRightLongPress;

  @NonNull
  public final ConstraintLayout clRightShortPress;

  @NonNull
  public final ConstraintLayout clRightThreeStrikes;

  @NonNull
  public final ConstraintLayout clShortPress;

  @NonNull
  public final ConstraintLayout clThreeStrikes;

  /**
   * The image fields are numbered 1 to 5 and 7 on both sides; no field carries 6.
   */
  @NonNull
  public final ImageView iv1Jt;

  @NonNull
  public final ImageView iv2Jt;

  @NonNull
  public final ImageView iv3Jt;

  @NonNull
  public final ImageView iv4Jt;

  @NonNull
  public final ImageView iv5Jt;

  @NonNull
  public final ImageView iv7Jt;

  @NonNull
  public final ImageView ivRight1Jt;

  @NonNull
  public final ImageView ivRight2Jt;

  @NonNull
  public final ImageView ivRight3Jt;

  @NonNull
  public final ImageView ivRight4Jt;

  @NonNull
  public final ImageView ivRight5Jt;

  @NonNull
  public final ImageView ivRight7Jt;

  /**
   * Typed as a plain ScrollView, so only ScrollView methods are reachable through it.
   */
  @NonNull
  public final ScrollView mNestedScrollView;

  /**
   * Same top bar class the EQ settings binding uses.
   */
  @NonNull
  public final MyTopBar mTopBar;

  /**
   * tv7 and tvRight7 follow the numbering of iv7Jt and ivRight7Jt. The right side also has
   * numbered text fields tvRight1 to tvRight5, while the left-side text fields carry only gesture
   * names.
   */
  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvLeftDoubleClick;

  @NonNull
  public final TextView tvLeftEar;

  @NonNull
  public final TextView tvLeftFiveClick;

  @NonNull
  public final TextView tvLeftFourClick;

  @NonNull
  public final TextView tvLeftLongPress;

  @NonNull
  public final TextView tvLeftShortPress;

  @NonNull
  public final TextView tvLeftThreeClick;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvRight3;

  @NonNull
  public final TextView tvRight4;

  @NonNull
  public final TextView tvRight5;

  @NonNull
  public final TextView tvRight7;

  @NonNull
  public final TextView tvRightDoubleClick;

  @NonNull
  public final TextView tvRightFiveClick;

  @NonNull
  public final TextView tvRightFourClick;

  @NonNull
  public final TextView tvRightLongPress;

  @NonNull
  public final TextView tvRightShortPress;

  @NonNull
  public final TextView tvRightThreeClick;

  /**
   * Only stores the given views. The subclass must pass them in exactly this parameter order,
   * because many parameters share a type and a swapped pair would still compile but wire the wrong
   * view to a field.
   */
  protected ActivityGestureSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDoubleClick, ConstraintLayout clFiveStrikes,
      ConstraintLayout clFourStrikes, ConstraintLayout clLeftEar, ConstraintLayout clLeftLongPress,
      ConstraintLayout clLeftPress, ConstraintLayout clRightDoubleClick,
      ConstraintLayout clRightEar, ConstraintLayout clRightEarPress,
      ConstraintLayout clRightFiveStrikes, ConstraintLayout clRightFourStrikes,
      ConstraintLayout clRightLongPress, ConstraintLayout clRightShortPress,
      ConstraintLayout clRightThreeStrikes, ConstraintLayout clShortPress,
      ConstraintLayout clThreeStrikes, ImageView iv1Jt, ImageView iv2Jt, ImageView iv3Jt,
      ImageView iv4Jt, ImageView iv5Jt, ImageView iv7Jt, ImageView ivRight1Jt, ImageView ivRight2Jt,
      ImageView ivRight3Jt, ImageView ivRight4Jt, ImageView ivRight5Jt, ImageView ivRight7Jt,
      ScrollView mNestedScrollView, MyTopBar mTopBar, TextView tv7, TextView tvLeftDoubleClick,
      TextView tvLeftEar, TextView tvLeftFiveClick, TextView tvLeftFourClick,
      TextView tvLeftLongPress, TextView tvLeftShortPress, TextView tvLeftThreeClick,
      TextView tvRight1, TextView tvRight2, TextView tvRight3, TextView tvRight4, TextView tvRight5,
      TextView tvRight7, TextView tvRightDoubleClick, TextView tvRightFiveClick,
      TextView tvRightFourClick, TextView tvRightLongPress, TextView tvRightShortPress,
      TextView tvRightThreeClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDoubleClick = clDoubleClick;
    this.clFiveStrikes = clFiveStrikes;
    this.clFourStrikes = clFourStrikes;
    this.clLeftEar = clLeftEar;
    this.clLeftLongPress = clLeftLongPress;
    this.clLeftPress = clLeftPress;
    this.clRightDoubleClick = clRightDoubleClick;
    this.clRightEar = clRightEar;
    this.clRightEarPress = clRightEarPress;
    this.clRightFiveStrikes = clRightFiveStrikes;
    this.clRightFourStrikes = clRightFourStrikes;
    this.clRightLongPress = clRightLongPress;
    this.clRightShortPress = clRightShortPress;
    this.clRightThreeStrikes = clRightThreeStrikes;
    this.clShortPress = clShortPress;
    this.clThreeStrikes = clThreeStrikes;
    this.iv1Jt = iv1Jt;
    this.iv2Jt = iv2Jt;
    this.iv3Jt = iv3Jt;
    this.iv4Jt = iv4Jt;
    this.iv5Jt = iv5Jt;
    this.iv7Jt = iv7Jt;
    this.ivRight1Jt = ivRight1Jt;
    this.ivRight2Jt = ivRight2Jt;
    this.ivRight3Jt = ivRight3Jt;
    this.ivRight4Jt = ivRight4Jt;
    this.ivRight5Jt = ivRight5Jt;
    this.ivRight7Jt = ivRight7Jt;
    this.mNestedScrollView = mNestedScrollView;
    this.mTopBar = mTopBar;
    this.tv7 = tv7;
    this.tvLeftDoubleClick = tvLeftDoubleClick;
    this.tvLeftEar = tvLeftEar;
    this.tvLeftFiveClick = tvLeftFiveClick;
    this.tvLeftFourClick = tvLeftFourClick;
    this.tvLeftLongPress = tvLeftLongPress;
    this.tvLeftShortPress = tvLeftShortPress;
    this.tvLeftThreeClick = tvLeftThreeClick;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvRight3 = tvRight3;
    this.tvRight4 = tvRight4;
    this.tvRight5 = tvRight5;
    this.tvRight7 = tvRight7;
    this.tvRightDoubleClick = tvRightDoubleClick;
    this.tvRightFiveClick = tvRightFiveClick;
    this.tvRightFourClick = tvRightFourClick;
    this.tvRightLongPress = tvRightLongPress;
    this.tvRightShortPress = tvRightShortPress;
    this.tvRightThreeClick = tvRightThreeClick;
  }

  /**
   * Inflates the layout under root. With attachToRoot true the new views are added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityGestureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the component-free overload above passes DataBindingUtil's default
   * component into this one.
   */
  @Deprecated
  @NonNull
  public static ActivityGestureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGestureSettingsBinding>inflateInternal(inflater, R.layout.activity_gesture_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere.
   */
  @NonNull
  public static ActivityGestureSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGestureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGestureSettingsBinding>inflateInternal(inflater, R.layout.activity_gesture_settings, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityGestureSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given component and the layout id, then casts the result to this binding type,
   * so the view must come from activity_gesture_settings.
   */
  @Deprecated
  public static ActivityGestureSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGestureSettingsBinding)bind(component, view, R.layout.activity_gesture_settings);
  }
}
