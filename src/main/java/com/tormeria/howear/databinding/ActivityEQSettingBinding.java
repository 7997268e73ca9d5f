/*
 * Typed view binding for the activity_e_q_setting layout. It holds the top bar, the title text,
 * and a radio group with six radio buttons, each as a final field. The static inflate and bind
 * overloads all pass the layout id to the base class, and those without a component argument use
 * DataBindingUtil's default component. A concrete subclass finds the views and hands them to the
 * constructor.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public abstract class ActivityEQSettingBinding extends ViewDataBinding {
  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final RadioButton rb0;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioGroup rgFunction;

  @NonNull
  public final TextView tvTitleEq;

  /**
   * Only stores the views it is given; the subclass decides which view fills each parameter.
   */
  protected ActivityEQSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTopBar mTopBar, RadioButton rb0, RadioButton rb1, RadioButton rb2, RadioButton rb3,
      RadioButton rb4, RadioButton rb5, RadioGroup rgFunction, TextView tvTitleEq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTopBar = mTopBar;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rgFunction = rgFunction;
    this.tvTitleEq = tvTitleEq;
  }

  /**
   * Inflates the layout under root. With attachToRoot true the new views are added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityEQSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overload above passes the default component into this one.
   */
  @Deprecated
  @NonNull
  public static ActivityEQSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEQSettingBinding>inflateInternal(inflater, R.layout.activity_e_q_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere.
   */
  @NonNull
  public static ActivityEQSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEQSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEQSettingBinding>inflateInternal(inflater, R.layout.activity_e_q_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityEQSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEQSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEQSettingBinding)bind(component, view, R.layout.activity_e_q_setting);
  }
}
