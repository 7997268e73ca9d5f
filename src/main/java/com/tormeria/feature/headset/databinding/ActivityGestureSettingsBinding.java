/*
 * Gives typed access to the views of one inflated layout whose root is a LinearLayout. The inflate
 * overloads inflate that layout and hand its root to bind. bind looks up each child view by
 * resource id in a fixed order and stops at the first id it cannot find. If every view is found,
 * bind passes them all to the private constructor; if one is missing, it throws a
 * NullPointerException that names the resource, so no half-filled object is returned. The views
 * are stored once and never reassigned, so a binding stays tied to the view tree it was built
 * from, and inflating again gives a new, separate binding.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headset.R;

/**
 * Typed handles to the views of R.layout.headset_activity_gesture_settings. Instances come only from bind,
 * which builds one only after every view below was found, so no field here is ever null.
 */
public final class ActivityGestureSettingsBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout and returned by getRoot; every other field was
   * found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view bind found for the id of matching name, with underscores dropped and
   * the following letter raised. For example, cl_double_click fills clDoubleClick and
   * iv_right_1_jt fills ivRight1Jt.
   */
  @NonNull
  public final ConstraintLayout clDoubleClick;

  @NonNull
  public final ConstraintLayout clFiveStrikes;

  @NonNull
  public final ConstraintLayout clFourStrikes;

  @NonNull
  public final ConstraintLayout clLeftEar;

  @NonNull
  public final ConstraintLayout clLeftLongPress;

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
   * The image fields are numbered 1 to 5 and then 7 on each side, matching iv_1_jt to iv_7_jt and
   * iv_right_1_jt to iv_right_7_jt. There is no 6 in either set, so code that walks these numbers
   * must skip it.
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
   * Declared as ScrollView, so the view with id mNestedScrollView must be a ScrollView or a
   * subclass of it. Any other type fails with ClassCastException when bind assigns the lookup
   * result.
   */
  @NonNull
  public final ScrollView mNestedScrollView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * tv7 is the only left-side text field with a number in its name. The right side has tvRight1 to
   * tvRight7, again with no 6.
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
   * Takes one argument per field and stores each unchanged; it is private, so bind is its only
   * caller. Many neighbouring parameters share a type, so the argument list at the end of bind
   * must match this order exactly. Swapping two ConstraintLayout arguments still compiles but
   * wires each field to the other view.
   */
  private ActivityGestureSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDoubleClick, @NonNull ConstraintLayout clFiveStrikes,
      @NonNull ConstraintLayout clFourStrikes, @NonNull ConstraintLayout clLeftEar,
      @NonNull ConstraintLayout clLeftLongPress, @NonNull ConstraintLayout clLeftPress,
      @NonNull ConstraintLayout clRightDoubleClick, @NonNull ConstraintLayout clRightEar,
      @NonNull ConstraintLayout clRightEarPress, @NonNull ConstraintLayout clRightFiveStrikes,
      @NonNull ConstraintLayout clRightFourStrikes, @NonNull ConstraintLayout clRightLongPress,
      @NonNull ConstraintLayout clRightShortPress, @NonNull ConstraintLayout clRightThreeStrikes,
      @NonNull ConstraintLayout clShortPress, @NonNull ConstraintLayout clThreeStrikes,
      @NonNull ImageView iv1Jt, @NonNull ImageView iv2Jt, @NonNull ImageView iv3Jt,
      @NonNull ImageView iv4Jt, @NonNull ImageView iv5Jt, @NonNull ImageView iv7Jt,
      @NonNull ImageView ivRight1Jt, @NonNull ImageView ivRight2Jt, @NonNull ImageView ivRight3Jt,
      @NonNull ImageView ivRight4Jt, @NonNull ImageView ivRight5Jt, @NonNull ImageView ivRight7Jt,
      @NonNull ScrollView mNestedScrollView, @NonNull MyTitleBar mTopBar, @NonNull TextView tv7,
      @NonNull TextView tvLeftDoubleClick, @NonNull TextView tvLeftEar,
      @NonNull TextView tvLeftFiveClick, @NonNull TextView tvLeftFourClick,
      @NonNull TextView tvLeftLongPress, @NonNull TextView tvLeftShortPress,
      @NonNull TextView tvLeftThreeClick, @NonNull TextView tvRight1, @NonNull TextView tvRight2,
      @NonNull TextView tvRight3, @NonNull TextView tvRight4, @NonNull TextView tvRight5,
      @NonNull TextView tvRight7, @NonNull TextView tvRightDoubleClick,
      @NonNull TextView tvRightFiveClick, @NonNull TextView tvRightFourClick,
      @NonNull TextView tvRightLongPress, @NonNull TextView tvRightShortPress,
      @NonNull TextView tvRightThreeClick) {
    this.rootView = rootView;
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
   * Returns the same LinearLayout object bind received, not a copy or a child of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes get no
   * layout params, and the root is attached nowhere until the caller adds it to a hierarchy.
   */
  @NonNull
  public static ActivityGestureSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is added to it with
   * addView. If it is false, parent only supplies layout params and receives nothing.
   */
  @NonNull
  public static ActivityGestureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind always
    // gets the LinearLayout. Attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.headset_activity_gesture_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // placed in parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. It needs every id below to be present under rootView
   * and rootView itself to be a LinearLayout, and each call returns a new binding.
   */
  @NonNull
  public static ActivityGestureSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below with id still set to the id just tried. For example, if cl_double_click is found
    // but cl_five_strikes is not, id holds R.id.cl_five_strikes at the break. The later lookups
    // never run, so only that name appears in the message.
    missingId: {
      id = R.id.cl_double_click;
      ConstraintLayout clDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleClick == null) {
        break missingId;
      }

      id = R.id.cl_five_strikes;
      ConstraintLayout clFiveStrikes = ViewBindings.findChildViewById(rootView, id);
      if (clFiveStrikes == null) {
        break missingId;
      }

      id = R.id.cl_four_strikes;
      ConstraintLayout clFourStrikes = ViewBindings.findChildViewById(rootView, id);
      if (clFourStrikes == null) {
        break missingId;
      }

      id = R.id.cl_left_ear;
      ConstraintLayout clLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (clLeftEar == null) {
        break missingId;
      }

      // Four ids here keep a mixed-case longPress spelling (cl_left_longPress, cl_right_longPress,
      // tv_left_longPress, tv_right_longPress), while their fields are plain camel case.
      id = R.id.cl_left_longPress;
      ConstraintLayout clLeftLongPress = ViewBindings.findChildViewById(rootView, id);
      if (clLeftLongPress == null) {
        break missingId;
      }

      id = R.id.cl_left_press;
      ConstraintLayout clLeftPress = ViewBindings.findChildViewById(rootView, id);
      if (clLeftPress == null) {
        break missingId;
      }

      id = R.id.cl_right_double_click;
      ConstraintLayout clRightDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (clRightDoubleClick == null) {
        break missingId;
      }

      id = R.id.cl_right_ear;
      ConstraintLayout clRightEar = ViewBindings.findChildViewById(rootView, id);
      if (clRightEar == null) {
        break missingId;
      }

      id = R.id.cl_right_ear_press;
      ConstraintLayout clRightEarPress = ViewBindings.findChildViewById(rootView, id);
      if (clRightEarPress == null) {
        break missingId;
      }

      id = R.id.cl_right_five_strikes;
      ConstraintLayout clRightFiveStrikes = ViewBindings.findChildViewById(rootView, id);
      if (clRightFiveStrikes == null) {
        break missingId;
      }

      id = R.id.cl_right_four_strikes;
      ConstraintLayout clRightFourStrikes = ViewBindings.findChildViewById(rootView, id);
      if (clRightFourStrikes == null) {
        break missingId;
      }

      id = R.id.cl_right_longPress;
      ConstraintLayout clRightLongPress = ViewBindings.findChildViewById(rootView, id);
      if (clRightLongPress == null) {
        break missingId;
      }

      id = R.id.cl_right_short_press;
      ConstraintLayout clRightShortPress = ViewBindings.findChildViewById(rootView, id);
      if (clRightShortPress == null) {
        break missingId;
      }

      id = R.id.cl_right_three_strikes;
      ConstraintLayout clRightThreeStrikes = ViewBindings.findChildViewById(rootView, id);
      if (clRightThreeStrikes == null) {
        break missingId;
      }

      id = R.id.cl_short_press;
      ConstraintLayout clShortPress = ViewBindings.findChildViewById(rootView, id);
      if (clShortPress == null) {
        break missingId;
      }

      id = R.id.cl_three_strikes;
      ConstraintLayout clThreeStrikes = ViewBindings.findChildViewById(rootView, id);
      if (clThreeStrikes == null) {
        break missingId;
      }

      // Lookups run in sorted id-name order (cl_, then iv_, then m, then tv_), not layout order.
      // So when several views are absent, the error names the first in this order; for example, a
      // missing iv_1_jt is reported before a missing tv_7.
      id = R.id.iv_1_jt;
      ImageView iv1Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv1Jt == null) {
        break missingId;
      }

      id = R.id.iv_2_jt;
      ImageView iv2Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv2Jt == null) {
        break missingId;
      }

      id = R.id.iv_3_jt;
      ImageView iv3Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv3Jt == null) {
        break missingId;
      }

      id = R.id.iv_4_jt;
      ImageView iv4Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv4Jt == null) {
        break missingId;
      }

      id = R.id.iv_5_jt;
      ImageView iv5Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv5Jt == null) {
        break missingId;
      }

      id = R.id.iv_7_jt;
      ImageView iv7Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv7Jt == null) {
        break missingId;
      }

      id = R.id.iv_right_1_jt;
      ImageView ivRight1Jt = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1Jt == null) {
        break missingId;
      }

      id = R.id.iv_right_2_jt;
      ImageView ivRight2Jt = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2Jt == null) {
        break missingId;
      }

      id = R.id.iv_right_3_jt;
      ImageView ivRight3Jt = ViewBindings.findChildViewById(rootView, id);
      if (ivRight3Jt == null) {
        break missingId;
      }

      id = R.id.iv_right_4_jt;
      ImageView ivRight4Jt = ViewBindings.findChildViewById(rootView, id);
      if (ivRight4Jt == null) {
        break missingId;
      }

      id = R.id.iv_right_5_jt;
      ImageView ivRight5Jt = ViewBindings.findChildViewById(rootView, id);
      if (ivRight5Jt == null) {
        break missingId;
      }

      id = R.id.iv_right_7_jt;
      ImageView ivRight7Jt = ViewBindings.findChildViewById(rootView, id);
      if (ivRight7Jt == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      ScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      // The result is assigned to MyTitleBar, so the view under R.id.mTopBar must be that class or
      // a subclass, or the assignment throws ClassCastException.
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_left_double_click;
      TextView tvLeftDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDoubleClick == null) {
        break missingId;
      }

      id = R.id.tv_left_ear;
      TextView tvLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftEar == null) {
        break missingId;
      }

      id = R.id.tv_left_five_click;
      TextView tvLeftFiveClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftFiveClick == null) {
        break missingId;
      }

      id = R.id.tv_left_four_click;
      TextView tvLeftFourClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftFourClick == null) {
        break missingId;
      }

      id = R.id.tv_left_longPress;
      TextView tvLeftLongPress = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLongPress == null) {
        break missingId;
      }

      id = R.id.tv_left_short_press;
      TextView tvLeftShortPress = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftShortPress == null) {
        break missingId;
      }

      id = R.id.tv_left_three_click;
      TextView tvLeftThreeClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftThreeClick == null) {
        break missingId;
      }

      id = R.id.tv_right_1;
      TextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tv_right_2;
      TextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tv_right_3;
      TextView tvRight3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight3 == null) {
        break missingId;
      }

      id = R.id.tv_right_4;
      TextView tvRight4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight4 == null) {
        break missingId;
      }

      id = R.id.tv_right_5;
      TextView tvRight5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight5 == null) {
        break missingId;
      }

      id = R.id.tv_right_7;
      TextView tvRight7 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight7 == null) {
        break missingId;
      }

      id = R.id.tv_right_double_click;
      TextView tvRightDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDoubleClick == null) {
        break missingId;
      }

      id = R.id.tv_right_five_click;
      TextView tvRightFiveClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFiveClick == null) {
        break missingId;
      }

      id = R.id.tv_right_four_click;
      TextView tvRightFourClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFourClick == null) {
        break missingId;
      }

      id = R.id.tv_right_longPress;
      TextView tvRightLongPress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLongPress == null) {
        break missingId;
      }

      id = R.id.tv_right_short_press;
      TextView tvRightShortPress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightShortPress == null) {
        break missingId;
      }

      // Last lookup; getting past it means every view was found.
      id = R.id.tv_right_three_click;
      TextView tvRightThreeClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRightThreeClick == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups succeed. A root of another type
      // therefore passes every lookup and then fails here with ClassCastException, not with the
      // NullPointerException below.
      return new ActivityGestureSettingsBinding((LinearLayout) rootView, clDoubleClick,
          clFiveStrikes, clFourStrikes, clLeftEar, clLeftLongPress, clLeftPress,
          clRightDoubleClick, clRightEar, clRightEarPress, clRightFiveStrikes, clRightFourStrikes,
          clRightLongPress, clRightShortPress, clRightThreeStrikes, clShortPress, clThreeStrikes,
          iv1Jt, iv2Jt, iv3Jt, iv4Jt, iv5Jt, iv7Jt, ivRight1Jt, ivRight2Jt, ivRight3Jt, ivRight4Jt,
          ivRight5Jt, ivRight7Jt, mNestedScrollView, mTopBar, tv7, tvLeftDoubleClick, tvLeftEar,
          tvLeftFiveClick, tvLeftFourClick, tvLeftLongPress, tvLeftShortPress, tvLeftThreeClick,
          tvRight1, tvRight2, tvRight3, tvRight4, tvRight5, tvRight7, tvRightDoubleClick,
          tvRightFiveClick, tvRightFourClick, tvRightLongPress, tvRightShortPress,
          tvRightThreeClick);
    }
    // Reached only through a break. getResourceName gives the full package, type and entry name,
    // so the message for a missing cl_five_strikes ends in id/cl_five_strikes.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate never receive a null
    // binding and need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
