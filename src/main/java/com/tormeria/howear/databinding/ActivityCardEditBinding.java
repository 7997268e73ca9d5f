/*
 * Declares the card edit screen's binding type: public final fields expose the views of the
 * activity_card_edit layout, mTitle holds the one bindable value, and the static inflate and bind
 * factories create an instance or attach one to an existing view. Subclasses supply setTitle and
 * the pushing of the title into the views; this class only stores the views and reads the title
 * back.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActivityCardEditBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setTitle and read by getTitle; null until a title is set.
   */
  @Bindable
  protected String mTitle;

  @NonNull
  public final Button btSynchronization;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView ivBgSmall;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivJt;

  @NonNull
  public final ImageView ivJt2;

  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardName2;

  /**
   * Views arrive already found and cast by the subclass; _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its observable-field tracking.
   */
  protected ActivityCardEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSynchronization, ConstraintLayout cl1, ConstraintLayout cl2, ImageView ivBgSmall,
      ImageView ivCard, ImageView ivJt, ImageView ivJt2, MyTopBar mTopBar, TextView tvCardName,
      TextView tvCardName2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSynchronization = btSynchronization;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.ivBgSmall = ivBgSmall;
    this.ivCard = ivCard;
    this.ivJt = ivJt;
    this.ivJt2 = ivJt2;
    this.mTopBar = mTopBar;
    this.tvCardName = tvCardName;
    this.tvCardName2 = tvCardName2;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default DataBindingComponent; the overload below takes an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_card_edit and returns its binding; with attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityCardEditBinding>inflateInternal(inflater, R.layout.activity_card_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the layout is inflated detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityCardEditBinding>inflateInternal(inflater, R.layout.activity_card_edit, null, false, component);
  }

  public static ActivityCardEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_card_edit; the cast holds because the layout id
    // selects this binding type.
    return (ActivityCardEditBinding)bind(component, view, R.layout.activity_card_edit);
  }
}
