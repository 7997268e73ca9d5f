/*
 * Binds the main screen layout to typed fields: a FrameLayout root holding a TabLayout, a
 * ViewPager2, a GIF image view, several custom views, and bubble views with their texts. The
 * inflate overloads feed bind, which looks up thirteen children in a fixed order and stops at the
 * first missing one, while flRoot is not looked up but taken from the root itself. A binding
 * therefore exists only when every child resolved, and getRoot() and flRoot return the same
 * FrameLayout.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.view.NovelReadGuidePopView;
import com.tormeria.howear.R;
import com.tormeria.howear.view.newui.view.TransparentHoleView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRnFragment;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TransparentHoleView holeView;

  @NonNull
  public final GifImageView ivAiPerson;

  @NonNull
  public final AppCompatImageView ivPop;

  @NonNull
  public final LinearLayout llMineV2Bubble;

  @NonNull
  public final LinearLayout llWcBubble;

  @NonNull
  public final NovelReadGuidePopView novelPop;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvMineV2BubbleText;

  @NonNull
  public final AppCompatTextView tvWcBubbleText;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vMineV2BubbleTail;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Argument order must match the call at the end of bind; several parameters share the
   * FrameLayout, LinearLayout and AppCompatTextView types, so a swap would still compile.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRnFragment,
      @NonNull FrameLayout flRoot, @NonNull TransparentHoleView holeView,
      @NonNull GifImageView ivAiPerson, @NonNull AppCompatImageView ivPop,
      @NonNull LinearLayout llMineV2Bubble, @NonNull LinearLayout llWcBubble,
      @NonNull NovelReadGuidePopView novelPop, @NonNull RelativeLayout rlMain,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvMineV2BubbleText,
      @NonNull AppCompatTextView tvWcBubbleText, @NonNull View vMineV2BubbleTail,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.flRnFragment = flRnFragment;
    this.flRoot = flRoot;
    this.holeView = holeView;
    this.ivAiPerson = ivAiPerson;
    this.ivPop = ivPop;
    this.llMineV2Bubble = llMineV2Bubble;
    this.llWcBubble = llWcBubble;
    this.novelPop = novelPop;
    this.rlMain = rlMain;
    this.tabLayout = tabLayout;
    this.tvMineV2BubbleText = tvMineV2BubbleText;
    this.tvWcBubbleText = tvWcBubbleText;
    this.vMineV2BubbleTail = vMineV2BubbleTail;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's FrameLayout rather than the
    // parent, which is what bind casts; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // fl_rn_fragment is checked before flRoot is assigned, so a missing container here raises
      // the missing-view exception before the root is ever cast.
      id = R.id.fl_rn_fragment;
      FrameLayout flRnFragment = ViewBindings.findChildViewById(rootView, id);
      if (flRnFragment == null) {
        break missingId;
      }

      // The root view itself is the flRoot container.
      FrameLayout flRoot = (FrameLayout) rootView;

      // Unlike flRoot, this and every later view come from findChildViewById, which searches only
      // beneath rootView and not rootView itself.
      id = R.id.hole_view;
      TransparentHoleView holeView = ViewBindings.findChildViewById(rootView, id);
      if (holeView == null) {
        break missingId;
      }

      id = R.id.iv_ai_person;
      GifImageView ivAiPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivAiPerson == null) {
        break missingId;
      }

      id = R.id.iv_pop;
      AppCompatImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.ll_mine_v2_bubble;
      LinearLayout llMineV2Bubble = ViewBindings.findChildViewById(rootView, id);
      if (llMineV2Bubble == null) {
        break missingId;
      }

      id = R.id.ll_wc_bubble;
      LinearLayout llWcBubble = ViewBindings.findChildViewById(rootView, id);
      if (llWcBubble == null) {
        break missingId;
      }

      id = R.id.novel_pop;
      NovelReadGuidePopView novelPop = ViewBindings.findChildViewById(rootView, id);
      if (novelPop == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_mine_v2_bubble_text;
      AppCompatTextView tvMineV2BubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvMineV2BubbleText == null) {
        break missingId;
      }

      id = R.id.tv_wc_bubble_text;
      AppCompatTextView tvWcBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvWcBubbleText == null) {
        break missingId;
      }

      id = R.id.v_mine_v2_bubble_tail;
      // Looked up as a plain View, so any widget type carrying this id satisfies the check.
      View vMineV2BubbleTail = ViewBindings.findChildViewById(rootView, id);
      if (vMineV2BubbleTail == null) {
        break missingId;
      }

      id = R.id.viewPage;
      // ViewPager2 is the last check, so reaching the constructor means all thirteen lookups
      // returned views.
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // rootView is cast again here and stored as both rootView and flRoot.
      return new ActivityMainBinding((FrameLayout) rootView, flRnFragment, flRoot, holeView,
          ivAiPerson, ivPop, llMineV2Bubble, llWcBubble, novelPop, rlMain, tabLayout,
          tvMineV2BubbleText, tvWcBubbleText, vMineV2BubbleTail, viewPage);
    }
    // For a missing viewPage, id equals R.id.viewPage and the message ends with that resource's
    // full name, in the form com.tormeria.howear:id/viewPage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
