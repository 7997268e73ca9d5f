package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.religion.R;

/**
 * View binding of fragment_religion_setting: the settings tab: the calculation method, the prayer time school, the prayer reminder switch and delays.
 */
public final class FragmentReligionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout religionSettingMethod;

  @NonNull
  public final TextView religionSettingCalculationContent;

  @NonNull
  public final ImageView religionSettingCalculationIv;

  @NonNull
  public final LinearLayout religionSettingPray;

  @NonNull
  public final TextView religionSettingPrayTimeContent;

  @NonNull
  public final ImageView religionSettingPrayIv;

  @NonNull
  public final SwitchCompat religionSettingSwitch;

  @NonNull
  public final RecyclerView religionSettingRv;

  private FragmentReligionSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout religionSettingMethod, @NonNull TextView religionSettingCalculationContent, @NonNull ImageView religionSettingCalculationIv, @NonNull LinearLayout religionSettingPray, @NonNull TextView religionSettingPrayTimeContent, @NonNull ImageView religionSettingPrayIv, @NonNull SwitchCompat religionSettingSwitch, @NonNull RecyclerView religionSettingRv) {
    this.rootView = rootView;
    this.religionSettingMethod = religionSettingMethod;
    this.religionSettingCalculationContent = religionSettingCalculationContent;
    this.religionSettingCalculationIv = religionSettingCalculationIv;
    this.religionSettingPray = religionSettingPray;
    this.religionSettingPrayTimeContent = religionSettingPrayTimeContent;
    this.religionSettingPrayIv = religionSettingPrayIv;
    this.religionSettingSwitch = religionSettingSwitch;
    this.religionSettingRv = religionSettingRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_religion_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.religion_setting_method;
      LinearLayout religionSettingMethod = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingMethod == null) {
        break missingId;
      }

      id = R.id.religion_setting_calculation_content;
      TextView religionSettingCalculationContent = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingCalculationContent == null) {
        break missingId;
      }

      id = R.id.religion_setting_calculation_iv;
      ImageView religionSettingCalculationIv = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingCalculationIv == null) {
        break missingId;
      }

      id = R.id.religion_setting_pray;
      LinearLayout religionSettingPray = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingPray == null) {
        break missingId;
      }

      id = R.id.religion_setting_pray_time_content;
      TextView religionSettingPrayTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingPrayTimeContent == null) {
        break missingId;
      }

      id = R.id.religion_setting_pray_iv;
      ImageView religionSettingPrayIv = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingPrayIv == null) {
        break missingId;
      }

      id = R.id.religion_setting_switch;
      SwitchCompat religionSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingSwitch == null) {
        break missingId;
      }

      id = R.id.religion_setting_rv;
      RecyclerView religionSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (religionSettingRv == null) {
        break missingId;
      }

      return new FragmentReligionSettingBinding((LinearLayout) rootView, religionSettingMethod, religionSettingCalculationContent, religionSettingCalculationIv, religionSettingPray, religionSettingPrayTimeContent, religionSettingPrayIv, religionSettingSwitch, religionSettingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
