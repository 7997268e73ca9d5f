/*
 * Binds the activity_temperatureunit layout: a LinearLayout root holding a title bar, two
 * LinearLayout containers and two TextViews named for Celsius and Fahrenheit. inflate creates the
 * view tree and defers to bind. bind resolves the five children in a fixed order and stops at the
 * first one absent, so a partly filled binding is never returned.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityTemperatureunitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTemperature;

  @NonNull
  public final LinearLayout llToChange;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvCelsius;

  @NonNull
  public final TextView tvFahrenheit;

  /**
   * Private, and every field is final, so the bound views cannot be replaced after bind returns.
   */
  private ActivityTemperatureunitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTemperature, @NonNull LinearLayout llToChange,
      @NonNull MyTitleBar topBar, @NonNull TextView tvCelsius, @NonNull TextView tvFahrenheit) {
    this.rootView = rootView;
    this.llTemperature = llTemperature;
    this.llToChange = llToChange;
    this.topBar = topBar;
    this.tvCelsius = tvCelsius;
    this.tvFahrenheit = tvFahrenheit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureunitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureunitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand, so bind gets the layout root
    // and not parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_temperatureunit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureunitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order. The first missing id ends the block, so later ids are never
      // checked and each call reports only one missing view.
      id = R.id.ll_temperature;
      LinearLayout llTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.llToChange;
      LinearLayout llToChange = ViewBindings.findChildViewById(rootView, id);
      if (llToChange == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_celsius;
      TextView tvCelsius = ViewBindings.findChildViewById(rootView, id);
      if (tvCelsius == null) {
        break missingId;
      }

      id = R.id.tv_fahrenheit;
      TextView tvFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (tvFahrenheit == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of the wrong type therefore
      // surfaces as ClassCastException only when every child exists.
      return new ActivityTemperatureunitBinding((LinearLayout) rootView, llTemperature, llToChange,
          topBar, tvCelsius, tvFahrenheit);
    }
    // For example, if tv_fahrenheit alone is absent, the thrown message ends with
    // ":id/tv_fahrenheit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
