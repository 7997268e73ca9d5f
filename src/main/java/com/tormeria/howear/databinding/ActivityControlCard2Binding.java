/*
 * Declares the binding type for the activity_control_card2 layout: public final fields hold its
 * views, including a Switch, a LinearLayout, two ImageViews and six TextViews, and mTitle is the
 * one bindable value. Instances come from the static inflate or bind factories, which delegate to
 * ViewDataBinding and return the subclass registered for this layout. The subclass implements
 * setTitle and moves the title into the top bar; getTitle only reads the stored field.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public abstract class ActivityControlCard2Binding extends ViewDataBinding {

  /**
   * Stored by the subclass's setTitle; getTitle returns it, null until set.
   */
  @Bindable
  protected String mTitle;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final Switch cbOk;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView ivControlCard1;

  @NonNull
  public final ImageView ivControlCard2;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvTip;

  /**
   * Receives views already located and cast; the assignments only copy references, so each field
   * is the view in the inflated tree, not a copy.
   */
  protected ActivityControlCard2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGenerate, Switch cbOk, ConstraintLayout cl1,
      ImageView ivControlCard1, ImageView ivControlCard2, LinearLayout llSelect, MyTopBar mTopBar,
      TextView tv1, TextView tvContent1, TextView tvContent2, TextView tvContent3,
      TextView tvContent4, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.cbOk = cbOk;
    this.cl1 = cl1;
    this.ivControlCard1 = ivControlCard1;
    this.ivControlCard2 = ivControlCard2;
    this.llSelect = llSelect;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvTip = tvTip;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityControlCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload below takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityControlCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_control_card2 and builds its binding; if attachToRoot is
    // true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityControlCard2Binding>inflateInternal(inflater, R.layout.activity_control_card2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityControlCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityControlCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached, so it has no parent layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<ActivityControlCard2Binding>inflateInternal(inflater, R.layout.activity_control_card2, null, false, component);
  }

  public static ActivityControlCard2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityControlCard2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from activity_control_card2; the cast holds because the layout id
    // selects this binding type.
    return (ActivityControlCard2Binding)bind(component, view, R.layout.activity_control_card2);
  }
}
