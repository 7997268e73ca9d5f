/*
 * Binds the views of the fragment_glasses_ld layout to typed public fields, so callers reach each
 * view without repeated id lookups. Both inflate overloads produce the view tree and pass it to
 * bind. bind looks up every required id in a fixed order and hands the found views, plus a nested
 * binding for the file section, to the private constructor. If any id is absent, bind throws
 * before an object exists, so a constructed instance always has every field set.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.GlassesInfoView;
import com.tormeria.module.glasses.databinding.LayoutGlassesFileBinding;
import com.zhpan.indicator.IndicatorView;
import com.zj.easyfloat.floatingview.FloatingMagnetView;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so a
 * binding stays tied to the one tree it was built from.
 */
public final class FragmentGlassesLdBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtTip;

  @NonNull
  public final FloatingMagnetView flView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivRecord;

  /**
   * Holds a binding object for the included file section rather than a view, so that section's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutGlassesFileBinding layoutGlassesFile;

  @NonNull
  public final LinearLayoutCompat llGLog;

  @NonNull
  public final LinearLayoutCompat llKeepAlive;

  @NonNull
  public final LinearLayoutCompat llRecord;

  @NonNull
  public final LinearLayoutCompat llTouchUp;

  @NonNull
  public final LinearLayoutCompat llVpFeatures;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final AppCompatTextView tvActivity;

  @NonNull
  public final AppCompatTextView tvBtConnect;

  @NonNull
  public final AppCompatTextView tvBtTipDesc;

  @NonNull
  public final AppCompatTextView tvBtTipTitle;

  @NonNull
  public final AppCompatTextView tvEditFeatures;

  @NonNull
  public final AppCompatTextView tvGUseSkills;

  @NonNull
  public final GlassesInfoView viewDeviceInfo;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final ViewPager2 vpFeatures;

  /**
   * Only stores its arguments, because all lookup and null checking has already happened in bind,
   * its sole caller.
   */
  private FragmentGlassesLdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtTip, @NonNull FloatingMagnetView flView,
      @NonNull IndicatorView indicatorView, @NonNull AppCompatImageView ivRecord,
      @NonNull LayoutGlassesFileBinding layoutGlassesFile, @NonNull LinearLayoutCompat llGLog,
      @NonNull LinearLayoutCompat llKeepAlive, @NonNull LinearLayoutCompat llRecord,
      @NonNull LinearLayoutCompat llTouchUp, @NonNull LinearLayoutCompat llVpFeatures,
      @NonNull RecyclerView rvActivity, @NonNull RecyclerView rvFeatures,
      @NonNull AppCompatTextView tvActivity, @NonNull AppCompatTextView tvBtConnect,
      @NonNull AppCompatTextView tvBtTipDesc, @NonNull AppCompatTextView tvBtTipTitle,
      @NonNull AppCompatTextView tvEditFeatures, @NonNull AppCompatTextView tvGUseSkills,
      @NonNull GlassesInfoView viewDeviceInfo, @NonNull View viewPlaceholder,
      @NonNull ViewPager2 vpFeatures) {
    this.rootView = rootView;
    this.clBtTip = clBtTip;
    this.flView = flView;
    this.indicatorView = indicatorView;
    this.ivRecord = ivRecord;
    this.layoutGlassesFile = layoutGlassesFile;
    this.llGLog = llGLog;
    this.llKeepAlive = llKeepAlive;
    this.llRecord = llRecord;
    this.llTouchUp = llTouchUp;
    this.llVpFeatures = llVpFeatures;
    this.rvActivity = rvActivity;
    this.rvFeatures = rvFeatures;
    this.tvActivity = tvActivity;
    this.tvBtConnect = tvBtConnect;
    this.tvBtTipDesc = tvBtTipDesc;
    this.tvBtTipTitle = tvBtTipTitle;
    this.tvEditFeatures = tvEditFeatures;
    this.tvGUseSkills = tvGUseSkills;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewPlaceholder = viewPlaceholder;
    this.vpFeatures = vpFeatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, which for the inflate overloads is the freshly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentGlassesLdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlassesLdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater returns the
    // parent when told to attach, while bind needs this layout's own root. Passing parent still
    // lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.fragment_glasses_ld, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlassesLdBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so at a break id still names the view that was not
    // found. For example, if fl_view is absent, id stays R.id.fl_view, and the lookups after it
    // never run.
    missingId: {
      id = R.id.cl_bt_tip;
      // The result is cast unchecked to the declared type, so a view of a different class under
      // this id fails here with ClassCastException rather than returning null.
      ConstraintLayout clBtTip = ViewBindings.findChildViewById(rootView, id);
      if (clBtTip == null) {
        break missingId;
      }

      id = R.id.fl_view;
      FloatingMagnetView flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.layout_glasses_file;
      // Looked up as plain View because the included layout's inner views are resolved by its own
      // binding.
      View layoutGlassesFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlassesFile == null) {
        break missingId;
      }
      // Built right after its null check, so the constructor receives the nested binding instead
      // of the raw included view.
      LayoutGlassesFileBinding binding_layoutGlassesFile = LayoutGlassesFileBinding.bind(layoutGlassesFile);

      id = R.id.ll_g_log;
      LinearLayoutCompat llGLog = ViewBindings.findChildViewById(rootView, id);
      if (llGLog == null) {
        break missingId;
      }

      id = R.id.ll_keep_alive;
      LinearLayoutCompat llKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (llKeepAlive == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayoutCompat llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_touch_up;
      LinearLayoutCompat llTouchUp = ViewBindings.findChildViewById(rootView, id);
      if (llTouchUp == null) {
        break missingId;
      }

      id = R.id.ll_vp_features;
      LinearLayoutCompat llVpFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llVpFeatures == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_bt_connect;
      AppCompatTextView tvBtConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvBtConnect == null) {
        break missingId;
      }

      id = R.id.tv_bt_tip_desc;
      AppCompatTextView tvBtTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBtTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_bt_tip_title;
      AppCompatTextView tvBtTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_features;
      AppCompatTextView tvEditFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvEditFeatures == null) {
        break missingId;
      }

      id = R.id.tv_g_use_skills;
      AppCompatTextView tvGUseSkills = ViewBindings.findChildViewById(rootView, id);
      if (tvGUseSkills == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      GlassesInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.vp_features;
      ViewPager2 vpFeatures = ViewBindings.findChildViewById(rootView, id);
      if (vpFeatures == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The cast of rootView to
      // ConstraintLayout is the one check not made earlier.
      return new FragmentGlassesLdBinding((ConstraintLayout) rootView, clBtTip, flView,
          indicatorView, ivRecord, binding_layoutGlassesFile, llGLog, llKeepAlive, llRecord,
          llTouchUp, llVpFeatures, rvActivity, rvFeatures, tvActivity, tvBtConnect, tvBtTipDesc,
          tvBtTipTitle, tvEditFeatures, tvGUseSkills, viewDeviceInfo, viewPlaceholder, vpFeatures);
    }
    // Runs only after a break. getResourceName gives the full name in package:type/entry form, for
    // example one ending in id/fl_view, so the message names the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so a partly filled instance can never reach a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
