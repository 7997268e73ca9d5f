/*
 * Gives typed access to the thirteen child views of activity_meet_details under a ConstraintLayout
 * root, among them a title bar, a seek bar, a ViewPager2 and several text and image views. The
 * inflate overloads build that tree and pass it to bind. bind checks each required id in a fixed
 * order and creates the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. The binding holds no other state, and its
 * fields are final once constructed.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityMeetDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvTagLayout;

  @NonNull
  public final LinearLayoutCompat mDControl;

  @NonNull
  public final AppCompatTextView mDCrrentTime;

  @NonNull
  public final AppCompatImageView mDDownload;

  @NonNull
  public final AppCompatTextView mDOld;

  @NonNull
  public final AppCompatImageView mDPlay;

  @NonNull
  public final AppCompatTextView mDSummary;

  @NonNull
  public final AppCompatTextView mDTime;

  @NonNull
  public final AppCompatImageView mDTranslate;

  @NonNull
  public final AppCompatTextView mDXmind;

  /**
   * A custom view class; bind only checks that a view with this id exists and can be cast to
   * MyTitleBar.
   */
  @NonNull
  public final MyTitleBar myTitleBar;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityMeetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvTagLayout, @NonNull LinearLayoutCompat mDControl,
      @NonNull AppCompatTextView mDCrrentTime, @NonNull AppCompatImageView mDDownload,
      @NonNull AppCompatTextView mDOld, @NonNull AppCompatImageView mDPlay,
      @NonNull AppCompatTextView mDSummary, @NonNull AppCompatTextView mDTime,
      @NonNull AppCompatImageView mDTranslate, @NonNull AppCompatTextView mDXmind,
      @NonNull MyTitleBar myTitleBar, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.hsvTagLayout = hsvTagLayout;
    this.mDControl = mDControl;
    this.mDCrrentTime = mDCrrentTime;
    this.mDDownload = mDDownload;
    this.mDOld = mDOld;
    this.mDPlay = mDPlay;
    this.mDSummary = mDSummary;
    this.mDTime = mDTime;
    this.mDTranslate = mDTranslate;
    this.mDXmind = mDXmind;
    this.myTitleBar = myTitleBar;
    this.playSeekBar = playSeekBar;
    this.viewPager2 = viewPager2;
  }

  /**
   * Overrides ViewBinding.getRoot with a ConstraintLayout return type, so callers avoid a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not applied as layout
   * parameters and the root stays detached.
   */
  @NonNull
  public static ActivityMeetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; parent only resolves layout parameters, and the optional
    // addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_meet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past this block to the throw with id still set to the failed lookup; only the
    // final return avoids the throw.
    missingId: {
      // Order matters for error reporting. If every view up to m_d_play exists but m_d_summary
      // does not, id is R.id.m_d_summary at the break, and the six lookups after it are skipped.
      id = R.id.hsv_tag_layout;
      // findChildViewById returns null when nothing below rootView has this id, and the result is
      // cast to the declared type, so a wrong view class throws a ClassCastException instead of
      // reaching the null check.
      HorizontalScrollView hsvTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (hsvTagLayout == null) {
        break missingId;
      }

      id = R.id.m_d_control;
      LinearLayoutCompat mDControl = ViewBindings.findChildViewById(rootView, id);
      if (mDControl == null) {
        break missingId;
      }

      id = R.id.m_d_crrent_time;
      AppCompatTextView mDCrrentTime = ViewBindings.findChildViewById(rootView, id);
      if (mDCrrentTime == null) {
        break missingId;
      }

      id = R.id.m_d_download;
      AppCompatImageView mDDownload = ViewBindings.findChildViewById(rootView, id);
      if (mDDownload == null) {
        break missingId;
      }

      id = R.id.m_d_old;
      AppCompatTextView mDOld = ViewBindings.findChildViewById(rootView, id);
      if (mDOld == null) {
        break missingId;
      }

      id = R.id.m_d_play;
      AppCompatImageView mDPlay = ViewBindings.findChildViewById(rootView, id);
      if (mDPlay == null) {
        break missingId;
      }

      id = R.id.m_d_summary;
      AppCompatTextView mDSummary = ViewBindings.findChildViewById(rootView, id);
      if (mDSummary == null) {
        break missingId;
      }

      id = R.id.m_d_time;
      AppCompatTextView mDTime = ViewBindings.findChildViewById(rootView, id);
      if (mDTime == null) {
        break missingId;
      }

      id = R.id.m_d_translate;
      AppCompatImageView mDTranslate = ViewBindings.findChildViewById(rootView, id);
      if (mDTranslate == null) {
        break missingId;
      }

      id = R.id.m_d_xmind;
      AppCompatTextView mDXmind = ViewBindings.findChildViewById(rootView, id);
      if (mDXmind == null) {
        break missingId;
      }

      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other class
      // throws a ClassCastException here.
      return new ActivityMeetDetailsBinding((ConstraintLayout) rootView, hsvTagLayout, mDControl,
          mDCrrentTime, mDDownload, mDOld, mDPlay, mDSummary, mDTime, mDTranslate, mDXmind,
          myTitleBar, playSeekBar, viewPager2);
    }
    // Runs only after a break; getResourceName renders the failed id as package:type/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
