/*
 * Typed view binding for the activity_card_bag layout, exposing its top bar, its RecyclerView and
 * a bindable title string. Every static inflate and bind method resolves to ViewDataBinding; the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public abstract class ActivityCardBagBinding extends ViewDataBinding {
  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final RecyclerView rvCardBag;

  /**
   * Holds the last title passed to setTitle by the concrete binding; getTitle returns it, or null
   * before any call.
   */
  @Bindable
  protected String mTitle;

  /**
   * Receives views already looked up from the inflated layout; _localFieldCount is passed straight
   * on to ViewDataBinding.
   */
  protected ActivityCardBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTopBar mTopBar, RecyclerView rvCardBag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTopBar = mTopBar;
    this.rvCardBag = rvCardBag;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * With attachToParent true, the inflated root is added to parent.
   */
  @NonNull
  public static ActivityCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardBagBinding>inflateInternal(inflater, R.layout.activity_card_bag, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static ActivityCardBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardBagBinding>inflateInternal(inflater, R.layout.activity_card_bag, null, false, component);
  }

  
  /**
   * Expects view to be the root of an already inflated activity_card_bag layout.
   */
  public static ActivityCardBagBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardBagBinding bind(View view, Object component) {
    return (ActivityCardBagBinding)ViewDataBinding.bind(component, view, R.layout.activity_card_bag);
  }

}
