/*
 * Binds the activity_music_library layout, whose root is a LinearLayoutCompat, to eleven typed
 * fields: a tab layout, a title bar, a ViewPager and the views of a playback bar. inflate builds
 * the view tree and hands its root to bind. bind resolves each child ID in a fixed order and
 * builds the binding only if none is absent. Every instance comes from bind, and all its fields
 * are final and non-null.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityMusicLibraryBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field, typed as LinearLayoutCompat rather than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final CardView musicBottomInfo;

  @NonNull
  public final CardView musicPlayCv;

  @NonNull
  public final AppCompatTextView playCurrentTime;

  @NonNull
  public final AppCompatTextView playDurationTime;

  @NonNull
  public final AppCompatImageView playHeadIv;

  @NonNull
  public final AppCompatTextView playNameTv;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final AppCompatImageView playStateIv;

  /**
   * Only bind calls this constructor, after confirming that each argument is non-null.
   */
  private ActivityMusicLibraryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SlidingTabLayout mSlidingTabLayout, @NonNull MyTitleBar mTopBar,
      @NonNull ViewPager mViewPager, @NonNull CardView musicBottomInfo,
      @NonNull CardView musicPlayCv, @NonNull AppCompatTextView playCurrentTime,
      @NonNull AppCompatTextView playDurationTime, @NonNull AppCompatImageView playHeadIv,
      @NonNull AppCompatTextView playNameTv, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull AppCompatImageView playStateIv) {
    this.rootView = rootView;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mTopBar = mTopBar;
    this.mViewPager = mViewPager;
    this.musicBottomInfo = musicBottomInfo;
    this.musicPlayCv = musicPlayCv;
    this.playCurrentTime = playCurrentTime;
    this.playDurationTime = playDurationTime;
    this.playHeadIv = playHeadIv;
    this.playNameTv = playNameTv;
    this.playSeekBar = playSeekBar;
    this.playStateIv = playStateIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into parameters and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root and not the parent.
    // The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_music_library, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the view whose lookup returned
    // null. Later IDs are not searched once one fails. An ID that exists on a view of another
    // class throws a ClassCastException at that assignment.
    missingId: {
      id = R.id.mSlidingTabLayout;
      SlidingTabLayout mSlidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSlidingTabLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.music_bottom_info;
      CardView musicBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (musicBottomInfo == null) {
        break missingId;
      }

      id = R.id.music_play_cv;
      CardView musicPlayCv = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayCv == null) {
        break missingId;
      }

      id = R.id.play_current_time;
      AppCompatTextView playCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (playCurrentTime == null) {
        break missingId;
      }

      id = R.id.play_duration_time;
      AppCompatTextView playDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (playDurationTime == null) {
        break missingId;
      }

      id = R.id.play_head_iv;
      AppCompatImageView playHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (playHeadIv == null) {
        break missingId;
      }

      id = R.id.play_name_tv;
      AppCompatTextView playNameTv = ViewBindings.findChildViewById(rootView, id);
      if (playNameTv == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.play_state_iv;
      AppCompatImageView playStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playStateIv == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found, so a root that is not a
      // LinearLayoutCompat fails here with a ClassCastException.
      return new ActivityMusicLibraryBinding((LinearLayoutCompat) rootView, mSlidingTabLayout,
          mTopBar, mViewPager, musicBottomInfo, musicPlayCv, playCurrentTime, playDurationTime,
          playHeadIv, playNameTv, playSeekBar, playStateIv);
    }
    // For example, if mSlidingTabLayout and mTopBar are found but mViewPager is missing, id is
    // R.id.mViewPager and the exception text carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
