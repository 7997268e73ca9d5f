package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

/**
 * Binding of activity_no_card_bag: the two choices (cl1, cl2) with their arrows and texts, and the top bar, whose title is the bound title.
 */
public abstract class ActivityNoCardBagBinding extends ViewDataBinding {

  @Bindable
  protected String mTitle;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow02;

  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  protected ActivityNoCardBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl1, ConstraintLayout cl2, ImageView ivArrow, ImageView ivArrow02, MyTopBar mTopBar, TextView tvContent, TextView tvContent1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.ivArrow = ivArrow;
    this.ivArrow02 = ivArrow02;
    this.mTopBar = mTopBar;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNoCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoCardBagBinding>inflateInternal(inflater, R.layout.activity_no_card_bag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoCardBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoCardBagBinding>inflateInternal(inflater, R.layout.activity_no_card_bag, null, false, component);
  }

  public static ActivityNoCardBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoCardBagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoCardBagBinding)bind(component, view, R.layout.activity_no_card_bag);
  }
}
