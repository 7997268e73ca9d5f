package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

/**
 * Binding of activity_generate_card2: the top bar, whose title is the bound title, and the guide text.
 */
public abstract class ActivityGenerateCard2Binding extends ViewDataBinding {

  @Bindable
  protected String mTitle;

  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final TextView tvContent1;

  protected ActivityGenerateCard2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTopBar mTopBar, TextView tvContent1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTopBar = mTopBar;
    this.tvContent1 = tvContent1;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityGenerateCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenerateCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGenerateCard2Binding>inflateInternal(inflater, R.layout.activity_generate_card2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGenerateCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenerateCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGenerateCard2Binding>inflateInternal(inflater, R.layout.activity_generate_card2, null, false, component);
  }

  public static ActivityGenerateCard2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenerateCard2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGenerateCard2Binding)bind(component, view, R.layout.activity_generate_card2);
  }
}
