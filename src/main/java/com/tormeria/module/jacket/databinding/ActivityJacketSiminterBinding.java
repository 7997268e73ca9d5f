/*
 * Binds the activity_jacket_siminter layout, rooted in a LinearLayout, to typed references for its
 * views and for three included layouts. The included layouts are exposed as their own binding
 * objects rather than as plain views. bind walks eighteen required IDs in a fixed order. For each
 * included layout it first finds the container view, then immediately calls that layout's binding
 * class to bind its contents before moving to the next ID. The first ID not found ends the walk
 * with a NullPointerException naming it. Only when all are found does the private constructor run,
 * so every field refers to a located view or binding.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.module.ai.databinding.ItemBottomNormalBinding;
import com.tormeria.module.ai.databinding.ItemTopNormalBinding;
import com.tormeria.module.ai.view.WaveLineView;
import com.tormeria.module.jacket.R;

public final class ActivityJacketSiminterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included bottom layout, not a view; its children are reached through
   * this object.
   */
  @NonNull
  public final ItemBottomNormalBinding bottomLayout;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final FrameLayout flContainer;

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
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvTop;

  /**
   * Bound by StatusBarBinding from the container view found at status_bar_layout.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final ItemTopNormalBinding topLayout;

  @NonNull
  public final AppCompatTextView tvLanLeft;

  @NonNull
  public final AppCompatTextView tvLanRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final WaveLineView viewWave;

  private ActivityJacketSiminterBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBottomNormalBinding bottomLayout, @NonNull ConstraintLayout clLanguage,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivChange, @NonNull ImageView ivDefRipple,
      @NonNull AppCompatImageView ivExpandMenu, @NonNull AppCompatImageView ivMenu,
      @NonNull ImageView ivSoundVoice, @NonNull ConstraintLayout llTitle,
      @NonNull RecyclerView rvTop, @NonNull StatusBarBinding statusBarLayout,
      @NonNull ItemTopNormalBinding topLayout, @NonNull AppCompatTextView tvLanLeft,
      @NonNull AppCompatTextView tvLanRight, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLine, @NonNull WaveLineView viewWave) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clLanguage = clLanguage;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivDefRipple = ivDefRipple;
    this.ivExpandMenu = ivExpandMenu;
    this.ivMenu = ivMenu;
    this.ivSoundVoice = ivSoundVoice;
    this.llTitle = llTitle;
    this.rvTop = rvTop;
    this.statusBarLayout = statusBarLayout;
    this.topLayout = topLayout;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewWave = viewWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJacketSiminterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJacketSiminterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because it would then return parent instead of the
    // inflated LinearLayout, which bind needs. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_jacket_siminter, parent, false);
    // Requires parent to be non-null. The root is added only here, after inflation, so attaching
    // never changes which view bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJacketSiminterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its ID is reported.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it on the failed ID; reordering these
      // assignments would make the exception name the wrong view.
      id = R.id.bottom_layout;
      // Included layouts are first found as plain Views, since only their presence is checked
      // here; their typed children are resolved by the nested binding.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, before cl_language is searched. Anything it raises about the
      // included layout's own children therefore surfaces ahead of the lookups further down this
      // list.
      ItemBottomNormalBinding binding_bottomLayout = ItemBottomNormalBinding.bind(bottomLayout);

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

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

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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
      // As with bottom_layout, a missing status_bar_layout container breaks out before
      // StatusBarBinding.bind is reached, so that call always gets a non-null view.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      ItemTopNormalBinding binding_topLayout = ItemTopNormalBinding.bind(topLayout);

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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_wave;
      // The generic lookup casts to WaveLineView at this assignment, so a view of another class
      // under view_wave throws ClassCastException instead of taking the missing-ID path.
      WaveLineView viewWave = ViewBindings.findChildViewById(rootView, id);
      if (viewWave == null) {
        break missingId;
      }

      // Reached only after all eighteen IDs resolved. The three nested bindings, not their
      // container views, are passed in, and rootView must be a LinearLayout for the cast.
      return new ActivityJacketSiminterBinding((LinearLayout) rootView, binding_bottomLayout,
          clLanguage, flContainer, ivBack, ivChange, ivDefRipple, ivExpandMenu, ivMenu,
          ivSoundVoice, llTitle, rvTop, binding_statusBarLayout, binding_topLayout, tvLanLeft,
          tvLanRight, tvTitle, viewLine, viewWave);
    }
    // Example: if tv_lan_right is absent, the fourteen IDs before it were found and id holds
    // R.id.tv_lan_right. The message then ends in id/tv_lan_right, from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
