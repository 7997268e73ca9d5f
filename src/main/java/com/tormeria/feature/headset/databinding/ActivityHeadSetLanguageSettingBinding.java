/*
 * Gives typed access to a layout with a ConstraintLayout root holding a title bar, a radio group,
 * two radio buttons and a title text. inflate hands the inflated root to bind. bind finds the five
 * views by id in order and builds the binding, or throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headset.R;

/**
 * Only bind creates instances, and only after every lookup succeeded, so none of the five view
 * fields is null.
 */
public final class ActivityHeadSetLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * rbEn and rbZh are found by their own ids from rootView, not through rgFunction, so bind does
   * not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioButton rbZh;

  @NonNull
  public final RadioGroup rgFunction;

  @NonNull
  public final TextView tvTitleLanguage;

  private ActivityHeadSetLanguageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTitleBar mTopBar, @NonNull RadioButton rbEn, @NonNull RadioButton rbZh,
      @NonNull RadioGroup rgFunction, @NonNull TextView tvTitleLanguage) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rbEn = rbEn;
    this.rbZh = rbZh;
    this.rgFunction = rgFunction;
    this.tvTitleLanguage = tvTitleLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadSetLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadSetLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, so bind gets the
    // ConstraintLayout. parent, if given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_head_set_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadSetLanguageSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rb_en;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
        break missingId;
      }

      id = R.id.rb_zh;
      RadioButton rbZh = ViewBindings.findChildViewById(rootView, id);
      if (rbZh == null) {
        break missingId;
      }

      id = R.id.rg_function;
      RadioGroup rgFunction = ViewBindings.findChildViewById(rootView, id);
      if (rgFunction == null) {
        break missingId;
      }

      id = R.id.tv_title_language;
      TextView tvTitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLanguage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all five lookups, so a root of another type fails
      // here with ClassCastException.
      return new ActivityHeadSetLanguageSettingBinding((ConstraintLayout) rootView, mTopBar, rbEn,
          rbZh, rgFunction, tvTitleLanguage);
    }
    // id holds the first missing id; for example, R.id.rb_zh when mTopBar and rb_en were found but
    // rb_zh was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
