/*
 * Binds the fragment_sleep_sound layout and exposes its eleven child views as typed fields. These
 * are two parallel groups, each with a ConstraintLayout container, a button text and a label text,
 * plus a refresh layout, a delete text and help, info and other device panels. Callers use either
 * inflate overload, which inflates with attaching off, optionally adds the root to the parent, and
 * then calls bind. bind looks up all eleven views in alphabetical ID order. It returns a binding
 * only when every one is present, and otherwise throws for the first one that is absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceHelpView;
import com.tormeria.howear.view.device.view.DeviceInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;

/**
 * 睡眠白噪音设备
 */
public final class FragmentSleepSoundBinding implements ViewBinding {
  /**
   * getRoot returns this; it must be a LinearLayout at runtime, since bind casts the passed view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnSimInter and btnWhiteNoise share a type, as do tvSimInter and tvWhiteNoise, so the binding
   * tells them apart only by ID; exchanging the IDs in the layout would exchange what these fields
   * refer to without any error.
   */
  @NonNull
  public final AppCompatTextView btnSimInter;

  @NonNull
  public final AppCompatTextView btnWhiteNoise;

  /**
   * findChildViewById casts to whatever type this assignment expects. If the layout declares a
   * different view class under ll_sim_inter, bind fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout llSimInter;

  @NonNull
  public final ConstraintLayout llWhiteNoise;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final AppCompatTextView tvSimInter;

  @NonNull
  public final AppCompatTextView tvWhiteNoise;

  @NonNull
  public final DeviceHelpView viewDeviceHelp;

  @NonNull
  public final DeviceInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  /**
   * Twelve non-null views in the order bind resolves them, with the root first; bind is the only
   * caller.
   */
  private FragmentSleepSoundBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnSimInter, @NonNull AppCompatTextView btnWhiteNoise,
      @NonNull ConstraintLayout llSimInter, @NonNull ConstraintLayout llWhiteNoise,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull AppCompatTextView tvSimInter, @NonNull AppCompatTextView tvWhiteNoise,
      @NonNull DeviceHelpView viewDeviceHelp, @NonNull DeviceInfoView viewDeviceInfo,
      @NonNull DeviceOtherView viewDeviceOther) {
    this.rootView = rootView;
    this.btnSimInter = btnSimInter;
    this.btnWhiteNoise = btnWhiteNoise;
    this.llSimInter = llSimInter;
    this.llWhiteNoise = llWhiteNoise;
    this.refreshLayout = refreshLayout;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvSimInter = tvSimInter;
    this.tvWhiteNoise = tvWhiteNoise;
    this.viewDeviceHelp = viewDeviceHelp;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewDeviceOther = viewDeviceOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_width and layout_height on the root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards means the returned root is always the
    // layout's own LinearLayout, whatever attachToParent says.
    View root = inflater.inflate(R.layout.fragment_sleep_sound, parent, false);
    // parent must be non-null whenever this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepSoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the ID that failed.
    missingId: {
      // Example: if the layout lacks tv_sim_inter only, the first six lookups succeed, the seventh
      // breaks, and the message ends with :id/tv_sim_inter.
      id = R.id.btn_sim_inter;
      AppCompatTextView btnSimInter = ViewBindings.findChildViewById(rootView, id);
      if (btnSimInter == null) {
        break missingId;
      }

      id = R.id.btn_white_noise;
      AppCompatTextView btnWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteNoise == null) {
        break missingId;
      }

      id = R.id.ll_sim_inter;
      ConstraintLayout llSimInter = ViewBindings.findChildViewById(rootView, id);
      if (llSimInter == null) {
        break missingId;
      }

      id = R.id.ll_white_noise;
      ConstraintLayout llWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (llWhiteNoise == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_sim_inter;
      AppCompatTextView tvSimInter = ViewBindings.findChildViewById(rootView, id);
      if (tvSimInter == null) {
        break missingId;
      }

      id = R.id.tv_white_noise;
      AppCompatTextView tvWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteNoise == null) {
        break missingId;
      }

      id = R.id.view_device_help;
      DeviceHelpView viewDeviceHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceHelp == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      DeviceInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order; several neighbours share a type, so
      // reordering them would still compile but would bind the wrong views.
      return new FragmentSleepSoundBinding((LinearLayout) rootView, btnSimInter, btnWhiteNoise,
          llSimInter, llWhiteNoise, refreshLayout, tvDeleteDevice, tvSimInter, tvWhiteNoise,
          viewDeviceHelp, viewDeviceInfo, viewDeviceOther);
    }
    // getResourceName turns the numeric ID into its readable package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
