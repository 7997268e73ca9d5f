package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

/**
 * Binding of activity_edit_card_name: the name field and the top bar, whose title is the bound title.
 */
public abstract class ActivityEditCardNameBinding extends ViewDataBinding {

  @Bindable
  protected String mTitle;

  @NonNull
  public final EditText etName;

  @NonNull
  public final MyTopBar mTopBar;

  protected ActivityEditCardNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, MyTopBar mTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.mTopBar = mTopBar;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityEditCardNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCardNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCardNameBinding>inflateInternal(inflater, R.layout.activity_edit_card_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditCardNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCardNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCardNameBinding>inflateInternal(inflater, R.layout.activity_edit_card_name, null, false, component);
  }

  public static ActivityEditCardNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCardNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditCardNameBinding)bind(component, view, R.layout.activity_edit_card_name);
  }
}
