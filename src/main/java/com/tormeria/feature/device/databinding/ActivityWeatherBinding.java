/*
 * Binds the activity_weather layout, whose root is a LinearLayout. getRoot and the cast in bind
 * therefore use LinearLayout. inflate builds the tree and passes the root to bind, which looks up
 * eight children by id in a fixed order. bind returns a binding with every field set, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemTemperature;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Typed as the framework Switch, so the view under id mSwitch must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch mSwitch;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; only bind calls it, after each of the eight lookups returned a view.
   */
  private ActivityWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemTemperature, @NonNull LinearLayout llMenu, @NonNull Switch mSwitch,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tvTemperature,
      @NonNull TextView tvText, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.itemTemperature = itemTemperature;
    this.llMenu = llMenu;
    this.mSwitch = mSwitch;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tvTemperature = tvTemperature;
    this.tvText = tvText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even with a parent, so the layout root is returned for bind, then attaches it
    // by hand if asked.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // For example, if tv_text is absent, the first six lookups succeed, id is R.id.tv_text when
    // the break runs, and tv_tip is never searched.
    missingId: {
      id = R.id.item_temperature;
      LinearLayout itemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperature == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.mSwitch;
      Switch mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all eight children
      // exist.
      return new ActivityWeatherBinding((LinearLayout) rootView, itemTemperature, llMenu, mSwitch,
          mTopBar, tv1, tvTemperature, tvText, tvTip);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
