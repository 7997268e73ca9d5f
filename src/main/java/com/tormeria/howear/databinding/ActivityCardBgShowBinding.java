/*
 * Typed view binding for the activity_card_bg_show layout. It exposes twelve numbered sets of a
 * FrameLayout, an ImageButton and an ImageView, plus a top bar, a ConstraintLayout, two text views
 * and a bindable title. Views arrive through the constructor from the concrete binding. The static
 * inflate and bind methods resolve to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public abstract class ActivityCardBgShowBinding extends ViewDataBinding {
  /**
   * The FrameLayout, ImageButton and ImageView fields share the numbers 1 to 12. They are declared
   * in string order, so 10, 11 and 12 sit between 1 and 2.
   */
  @NonNull
  public final FrameLayout flColor1;

  @NonNull
  public final FrameLayout flColor10;

  @NonNull
  public final FrameLayout flColor11;

  @NonNull
  public final FrameLayout flColor12;

  @NonNull
  public final FrameLayout flColor2;

  @NonNull
  public final FrameLayout flColor3;

  @NonNull
  public final FrameLayout flColor4;

  @NonNull
  public final FrameLayout flColor5;

  @NonNull
  public final FrameLayout flColor6;

  @NonNull
  public final FrameLayout flColor7;

  @NonNull
  public final FrameLayout flColor8;

  @NonNull
  public final FrameLayout flColor9;

  /**
   * One ImageButton per number from 1 to 12, in the same string order as the FrameLayouts above.
   */
  @NonNull
  public final ImageButton ibCardBg1;

  @NonNull
  public final ImageButton ibCardBg10;

  @NonNull
  public final ImageButton ibCardBg11;

  @NonNull
  public final ImageButton ibCardBg12;

  @NonNull
  public final ImageButton ibCardBg2;

  @NonNull
  public final ImageButton ibCardBg3;

  @NonNull
  public final ImageButton ibCardBg4;

  @NonNull
  public final ImageButton ibCardBg5;

  @NonNull
  public final ImageButton ibCardBg6;

  @NonNull
  public final ImageButton ibCardBg7;

  @NonNull
  public final ImageButton ibCardBg8;

  @NonNull
  public final ImageButton ibCardBg9;

  /**
   * ImageViews numbered 1 to 12, again in string order.
   */
  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect10;

  @NonNull
  public final ImageView ivSelect11;

  @NonNull
  public final ImageView ivSelect12;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final ImageView ivSelect3;

  @NonNull
  public final ImageView ivSelect4;

  @NonNull
  public final ImageView ivSelect5;

  @NonNull
  public final ImageView ivSelect6;

  @NonNull
  public final ImageView ivSelect7;

  @NonNull
  public final ImageView ivSelect8;

  @NonNull
  public final ImageView ivSelect9;

  /**
   * Title bar, the same MyTopBar type that the card bag binding uses.
   */
  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final ConstraintLayout rl;

  @NonNull
  public final TextView tvCyContent;

  @NonNull
  public final TextView tvScContent;

  /**
   * Null until setTitle has been called on the concrete binding.
   */
  @Bindable
  protected String mTitle;

  /**
   * Arguments are positional and follow the same string order as the fields, so views passed for
   * 1, 2, 3 up to 12 in numeric order would land in the wrong fields.
   */
  protected ActivityCardBgShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flColor1, FrameLayout flColor10, FrameLayout flColor11, FrameLayout flColor12,
      FrameLayout flColor2, FrameLayout flColor3, FrameLayout flColor4, FrameLayout flColor5,
      FrameLayout flColor6, FrameLayout flColor7, FrameLayout flColor8, FrameLayout flColor9,
      ImageButton ibCardBg1, ImageButton ibCardBg10, ImageButton ibCardBg11,
      ImageButton ibCardBg12, ImageButton ibCardBg2, ImageButton ibCardBg3, ImageButton ibCardBg4,
      ImageButton ibCardBg5, ImageButton ibCardBg6, ImageButton ibCardBg7, ImageButton ibCardBg8,
      ImageButton ibCardBg9, ImageView ivSelect1, ImageView ivSelect10, ImageView ivSelect11,
      ImageView ivSelect12, ImageView ivSelect2, ImageView ivSelect3, ImageView ivSelect4,
      ImageView ivSelect5, ImageView ivSelect6, ImageView ivSelect7, ImageView ivSelect8,
      ImageView ivSelect9, MyTopBar mTopBar, ConstraintLayout rl, TextView tvCyContent,
      TextView tvScContent) {
    // Every field is final and set only here, so each view reference stays fixed for the lifetime
    // of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.flColor1 = flColor1;
    this.flColor10 = flColor10;
    this.flColor11 = flColor11;
    this.flColor12 = flColor12;
    this.flColor2 = flColor2;
    this.flColor3 = flColor3;
    this.flColor4 = flColor4;
    this.flColor5 = flColor5;
    this.flColor6 = flColor6;
    this.flColor7 = flColor7;
    this.flColor8 = flColor8;
    this.flColor9 = flColor9;
    this.ibCardBg1 = ibCardBg1;
    this.ibCardBg10 = ibCardBg10;
    this.ibCardBg11 = ibCardBg11;
    this.ibCardBg12 = ibCardBg12;
    this.ibCardBg2 = ibCardBg2;
    this.ibCardBg3 = ibCardBg3;
    this.ibCardBg4 = ibCardBg4;
    this.ibCardBg5 = ibCardBg5;
    this.ibCardBg6 = ibCardBg6;
    this.ibCardBg7 = ibCardBg7;
    this.ibCardBg8 = ibCardBg8;
    this.ibCardBg9 = ibCardBg9;
    this.ivSelect1 = ivSelect1;
    this.ivSelect10 = ivSelect10;
    this.ivSelect11 = ivSelect11;
    this.ivSelect12 = ivSelect12;
    this.ivSelect2 = ivSelect2;
    this.ivSelect3 = ivSelect3;
    this.ivSelect4 = ivSelect4;
    this.ivSelect5 = ivSelect5;
    this.ivSelect6 = ivSelect6;
    this.ivSelect7 = ivSelect7;
    this.ivSelect8 = ivSelect8;
    this.ivSelect9 = ivSelect9;
    this.mTopBar = mTopBar;
    this.rl = rl;
    this.tvCyContent = tvCyContent;
    this.tvScContent = tvScContent;
  }

  /**
   * Implemented by the concrete binding; getTitle returns whatever that implementation stores in
   * mTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * With attachToParent true, the inflated root is added to parent.
   */
  @NonNull
  public static ActivityCardBgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; the binding comes from ViewDataBinding.inflateInternal
   * with R.layout.activity_card_bg_show.
   */
  @NonNull
  @Deprecated
  public static ActivityCardBgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardBgShowBinding>inflateInternal(inflater, R.layout.activity_card_bg_show, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds binding.getRoot() to its own
   * hierarchy.
   */
  @NonNull
  public static ActivityCardBgShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, matching the one-argument overload above.
   */
  @NonNull
  @Deprecated
  public static ActivityCardBgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardBgShowBinding>inflateInternal(inflater, R.layout.activity_card_bg_show, null, false, component);
  }

  
  /**
   * view must be the root of an already inflated activity_card_bg_show layout.
   */
  public static ActivityCardBgShowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given component instead of the default one.
   */
  @Deprecated
  public static ActivityCardBgShowBinding bind(View view, Object component) {
    return (ActivityCardBgShowBinding)ViewDataBinding.bind(component, view, R.layout.activity_card_bg_show);
  }

}
