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
 * Binding of activity_search_c_card: the three texts of the card search and the top bar, whose title is the bound title.
 */
public abstract class ActivitySearchCCardBinding extends ViewDataBinding {

  @Bindable
  protected String mTitle;

  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  protected ActivitySearchCCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTopBar mTopBar, TextView tvContent1, TextView tvContent2, TextView tvContent3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTopBar = mTopBar;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivitySearchCCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchCCardBinding>inflateInternal(inflater, R.layout.activity_search_c_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchCCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchCCardBinding>inflateInternal(inflater, R.layout.activity_search_c_card, null, false, component);
  }

  public static ActivitySearchCCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchCCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchCCardBinding)bind(component, view, R.layout.activity_search_c_card);
  }
}
