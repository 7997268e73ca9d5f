/*
 * Binds the activity_koran layout, whose root is a LinearLayoutCompat, to twelve typed child views
 * plus that root. The inflate overloads create the tree, and both end in bind. bind resolves each
 * ID in a fixed order and stops at the first one that is missing. It then throws a
 * NullPointerException that carries that ID's resource name. When every view is found, the root is
 * cast and everything goes to the private constructor in a single call, so callers never see a
 * binding that is only partly filled.
 */
package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.religion.R;

public final class ActivityKoranBinding implements ViewBinding {
  /**
   * The root, kept private and typed LinearLayoutCompat to match the cast in bind; getRoot exposes
   * it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView koranPlayCurrentTime;

  @NonNull
  public final TextView koranPlayDurationTime;

  @NonNull
  public final AppCompatImageView koranPlayLeft;

  @NonNull
  public final AppCompatImageView koranPlayModel;

  @NonNull
  public final ProgressBar koranPlayProgress;

  @NonNull
  public final AppCompatImageView koranPlayRight;

  @NonNull
  public final ConstraintLayout koranPlayRightLayout;

  @NonNull
  public final AppCompatSeekBar koranPlaySeekBar;

  @NonNull
  public final CardView koranPlayState;

  @NonNull
  public final AppCompatImageView koranPlayStateIv;

  @NonNull
  public final RecyclerView koranRv;

  @NonNull
  public final MyTitleBar koranTitle;

  /**
   * Refers to the same instance as rootView, since bind sets both from the single root cast.
   */
  @NonNull
  public final LinearLayoutCompat religionParentLayout;

  /**
   * Private, so bind is the only way to build an instance; every argument has already passed its
   * null check.
   */
  private ActivityKoranBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView koranPlayCurrentTime, @NonNull TextView koranPlayDurationTime,
      @NonNull AppCompatImageView koranPlayLeft, @NonNull AppCompatImageView koranPlayModel,
      @NonNull ProgressBar koranPlayProgress, @NonNull AppCompatImageView koranPlayRight,
      @NonNull ConstraintLayout koranPlayRightLayout, @NonNull AppCompatSeekBar koranPlaySeekBar,
      @NonNull CardView koranPlayState, @NonNull AppCompatImageView koranPlayStateIv,
      @NonNull RecyclerView koranRv, @NonNull MyTitleBar koranTitle,
      @NonNull LinearLayoutCompat religionParentLayout) {
    this.rootView = rootView;
    this.koranPlayCurrentTime = koranPlayCurrentTime;
    this.koranPlayDurationTime = koranPlayDurationTime;
    this.koranPlayLeft = koranPlayLeft;
    this.koranPlayModel = koranPlayModel;
    this.koranPlayProgress = koranPlayProgress;
    this.koranPlayRight = koranPlayRight;
    this.koranPlayRightLayout = koranPlayRightLayout;
    this.koranPlaySeekBar = koranPlaySeekBar;
    this.koranPlayState = koranPlayState;
    this.koranPlayStateIv = koranPlayStateIv;
    this.koranRv = koranRv;
    this.koranTitle = koranTitle;
    this.religionParentLayout = religionParentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKoranBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKoranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag lets the parent, when given, shape the LayoutParams while the optional
    // attach is done just below.
    View root = inflater.inflate(R.layout.activity_koran, parent, false);
    // addView is called on parent unconditionally here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKoranBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can report which ID failed.
    int id;
    // Lookups run in the order below, and only the first missing view is reported even if several
    // are absent.
    missingId: {
      id = R.id.koran_play_current_time;
      // The generic return is cast to the declared type, so a view with this ID but of a different
      // class fails with ClassCastException.
      TextView koranPlayCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayCurrentTime == null) {
        break missingId;
      }

      id = R.id.koran_play_duration_time;
      TextView koranPlayDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayDurationTime == null) {
        break missingId;
      }

      id = R.id.koran_play_left;
      AppCompatImageView koranPlayLeft = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayLeft == null) {
        break missingId;
      }

      id = R.id.koran_play_model;
      AppCompatImageView koranPlayModel = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayModel == null) {
        break missingId;
      }

      id = R.id.koran_play_progress;
      // The progress bar and the seek bar are separate views with separate IDs, and both must be
      // present.
      ProgressBar koranPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayProgress == null) {
        break missingId;
      }

      id = R.id.koran_play_right;
      AppCompatImageView koranPlayRight = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayRight == null) {
        break missingId;
      }

      id = R.id.koran_play_right_layout;
      ConstraintLayout koranPlayRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayRightLayout == null) {
        break missingId;
      }

      id = R.id.koran_play_seek_bar;
      AppCompatSeekBar koranPlaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (koranPlaySeekBar == null) {
        break missingId;
      }

      id = R.id.koran_play_state;
      CardView koranPlayState = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayState == null) {
        break missingId;
      }

      id = R.id.koran_play_state_iv;
      AppCompatImageView koranPlayStateIv = ViewBindings.findChildViewById(rootView, id);
      if (koranPlayStateIv == null) {
        break missingId;
      }

      id = R.id.koran_rv;
      RecyclerView koranRv = ViewBindings.findChildViewById(rootView, id);
      if (koranRv == null) {
        break missingId;
      }

      id = R.id.koran_title;
      MyTitleBar koranTitle = ViewBindings.findChildViewById(rootView, id);
      if (koranTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat throws ClassCastException here, after all
      // the child lookups have passed.
      LinearLayoutCompat religionParentLayout = (LinearLayoutCompat) rootView;

      // Several arguments share the type AppCompatImageView, so putting them in the wrong order
      // would still compile; the order must match the constructor's parameter list.
      return new ActivityKoranBinding((LinearLayoutCompat) rootView, koranPlayCurrentTime,
          koranPlayDurationTime, koranPlayLeft, koranPlayModel, koranPlayProgress, koranPlayRight,
          koranPlayRightLayout, koranPlaySeekBar, koranPlayState, koranPlayStateIv, koranRv,
          koranTitle, religionParentLayout);
    }
    // For example, a missing koran_seek bar view leaves id at R.id.koran_play_seek_bar, and
    // getResourceName turns that into a name of the form package:id/koran_play_seek_bar for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
