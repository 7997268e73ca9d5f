/*
 * Binds the activity_glasses_search layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each of the eight required
 * child views by id and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. Callers take getRoot() as the view to show and reach the scan list, scan animation,
 * title bar and text views through the public final fields, which cannot change after bind
 * returns.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.ScanAnimationView;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llAudioGlassesTips;

  @NonNull
  public final RecyclerView rvScanDevice;

  @NonNull
  public final ScanAnimationView scanView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvAudioGlassesTip;

  @NonNull
  public final AppCompatTextView tvRestart;

  @NonNull
  public final AppCompatTextView tvSearching;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Private, so instances come only from bind, which passes no nulls. Arguments are positional:
   * swapping two of the same type, such as tvRestart and tvSearching, still compiles but wires
   * each field to the other's view.
   */
  private ActivityGlassesSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llAudioGlassesTips, @NonNull RecyclerView rvScanDevice,
      @NonNull ScanAnimationView scanView, @NonNull MyTitleBar titleBar,
      @NonNull TextView tvAudioGlassesTip, @NonNull AppCompatTextView tvRestart,
      @NonNull AppCompatTextView tvSearching, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.llAudioGlassesTips = llAudioGlassesTips;
    this.rvScanDevice = rvScanDevice;
    this.scanView = scanView;
    this.titleBar = titleBar;
    this.tvAudioGlassesTip = tvAudioGlassesTip;
    this.tvRestart = tvRestart;
    this.tvSearching = tvSearching;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, so the
    // root gets default layout params until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes produce matching LayoutParams.
    // Attaching is done by addView below, so the returned binding wraps the inflated root rather
    // than the parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_glasses_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSearchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this fixed order and leave the block at the first null. If only tv_restart is
    // absent, the five earlier lookups succeed, id stays R.id.tv_restart, and the message ends
    // with "<package>:id/tv_restart".
    missingId: {
      id = R.id.ll_audio_glasses_tips;
      LinearLayoutCompat llAudioGlassesTips = ViewBindings.findChildViewById(rootView, id);
      if (llAudioGlassesTips == null) {
        break missingId;
      }

      id = R.id.rv_scan_device;
      RecyclerView rvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvScanDevice == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanAnimationView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_glasses_tip;
      TextView tvAudioGlassesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioGlassesTip == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      AppCompatTextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      AppCompatTextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException unless
      // the view passed in is the layout's own ConstraintLayout root.
      return new ActivityGlassesSearchBinding((ConstraintLayout) rootView, llAudioGlassesTips,
          rvScanDevice, scanView, titleBar, tvAudioGlassesTip, tvRestart, tvSearching, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
