/*
 * Holds typed references to the views of the activity_common_siminter layout, whose root is a
 * LinearLayout. Most entries are plain views such as image views, text views, a RecyclerView and a
 * WaveLineView. Three entries are looked up as plain Views and then wrapped in their own binding
 * types (ItemBottomNormalBinding, StatusBarBinding, ItemTopNormalBinding), so callers reach their
 * children through those nested bindings. inflate builds the tree and delegates to bind, which
 * resolves all nineteen ids in a fixed order and either returns a complete object or throws naming
 * the first id it could not find.
 */
package com.tormeria.module.ai.databinding;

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
import com.tormeria.module.ai.R;
import com.tormeria.module.ai.view.WaveLineView;

public final class ActivityCommonSiminterBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout; the cast in bind requires the layout's top element
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding, not a View: the view found under bottom_layout is wrapped by
   * ItemBottomNormalBinding.bind, and its children are reached through this object.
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
  public final AppCompatImageView ivScrollToBottom;

  @NonNull
  public final ImageView ivSoundVoice;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvTop;

  /**
   * Like bottomLayout and topLayout, this is a nested binding built from the view found under
   * status_bar_layout; its type is imported from the commonui databinding package rather than this
   * module.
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

  /**
   * Typed as plain View because bind looks it up without a narrower type, so only View methods are
   * available on it.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final WaveLineView viewWave;

  /**
   * Parameters follow the field order; bind passes the nested bindings, not their raw views, for
   * bottomLayout, statusBarLayout and topLayout.
   */
  private ActivityCommonSiminterBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBottomNormalBinding bottomLayout, @NonNull ConstraintLayout clLanguage,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivChange, @NonNull ImageView ivDefRipple,
      @NonNull AppCompatImageView ivExpandMenu, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivScrollToBottom, @NonNull ImageView ivSoundVoice,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView rvTop,
      @NonNull StatusBarBinding statusBarLayout, @NonNull ItemTopNormalBinding topLayout,
      @NonNull AppCompatTextView tvLanLeft, @NonNull AppCompatTextView tvLanRight,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine, @NonNull WaveLineView viewWave) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clLanguage = clLanguage;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivDefRipple = ivDefRipple;
    this.ivExpandMenu = ivExpandMenu;
    this.ivMenu = ivMenu;
    this.ivScrollToBottom = ivScrollToBottom;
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
  public static ActivityCommonSiminterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonSiminterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root and still lets parent supply layout
    // parameters; attaching is done by hand below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_siminter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonSiminterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the first missing view;
    // the nineteen checks run in field order, so if both iv_menu and tv_title were absent, only
    // iv_menu would be reported.
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as bottom_layout is found, before any later lookup; its
      // result leaves this method only if every remaining id is also found.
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

      id = R.id.iv_scroll_to_bottom;
      AppCompatImageView ivScrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToBottom == null) {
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
      // Looked up as a plain View and then converted by StatusBarBinding.bind, since the field
      // stores that binding type.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Same pattern as bottom_layout: the plain view becomes an ItemTopNormalBinding before the
      // text-view lookups continue.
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
      WaveLineView viewWave = ViewBindings.findChildViewById(rootView, id);
      if (viewWave == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root is one; the nested bindings take the
      // place of the views they were built from.
      return new ActivityCommonSiminterBinding((LinearLayout) rootView, binding_bottomLayout,
          clLanguage, flContainer, ivBack, ivChange, ivDefRipple, ivExpandMenu, ivMenu,
          ivScrollToBottom, ivSoundVoice, llTitle, rvTop, binding_statusBarLayout,
          binding_topLayout, tvLanLeft, tvLanRight, tvTitle, viewLine, viewWave);
    }
    // Resolving the name makes the message show the resource entry instead of a raw number, for
    // example tv_title if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
