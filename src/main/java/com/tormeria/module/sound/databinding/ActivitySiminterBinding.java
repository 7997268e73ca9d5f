package com.tormeria.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.module.ai.view.WaveLineView;
import com.tormeria.module.sound.R;

/**
 * Binding for activity_siminter (the sound device's simultaneous interpretation screen,
 * SimInterActivity), in the generated form: the views the screen reads, by id.
 */
public final class ActivitySiminterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivChange;

  @NonNull
  public final ImageView ivDefRipple;

  @NonNull
  public final AppCompatImageView ivExpandMenu;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final ImageView ivSoundVoice;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final AppCompatTextView tvLanLeft;

  @NonNull
  public final AppCompatTextView tvLanRight;

  @NonNull
  public final WaveLineView viewWave;

  private ActivitySiminterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivChange,
      @NonNull ImageView ivDefRipple, @NonNull AppCompatImageView ivExpandMenu,
      @NonNull AppCompatImageView ivMenu, @NonNull ImageView ivSoundVoice,
      @NonNull RecyclerView rvBottom, @NonNull RecyclerView rvTop,
      @NonNull StatusBarBinding statusBarLayout, @NonNull AppCompatTextView tvLanLeft,
      @NonNull AppCompatTextView tvLanRight, @NonNull WaveLineView viewWave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivDefRipple = ivDefRipple;
    this.ivExpandMenu = ivExpandMenu;
    this.ivMenu = ivMenu;
    this.ivSoundVoice = ivSoundVoice;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
    this.statusBarLayout = statusBarLayout;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.viewWave = viewWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiminterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiminterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_siminter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiminterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      AppCompatImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_def_ripple;
      ImageView ivDefRipple = ViewBindings.findChildViewById(rootView, id);
      if (ivDefRipple == null) {
        break missingId;
      }

      id = R.id.iv_expand_menu;
      AppCompatImageView ivExpandMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandMenu == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_sound_voice;
      ImageView ivSoundVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundVoice == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tv_lan_left;
      AppCompatTextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = R.id.tv_lan_right;
      AppCompatTextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = R.id.view_wave;
      WaveLineView viewWave = ViewBindings.findChildViewById(rootView, id);
      if (viewWave == null) {
        break missingId;
      }

      return new ActivitySiminterBinding((LinearLayout) rootView, ivBack, ivChange, ivDefRipple,
          ivExpandMenu, ivMenu, ivSoundVoice, rvBottom, rvTop, binding_statusBarLayout, tvLanLeft,
          tvLanRight, viewWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
