/*
 * Wraps the activity_diabetes_risk_result layout in one object whose final fields give typed
 * access to seventeen views below a FrameLayout root. Callers either call inflate, which builds
 * the layout and passes the new root to bind, or call bind directly on a tree they already have.
 * bind looks up every id in a fixed order and constructs the object only when all of them resolve,
 * so no public field is ever null. The first id that does not resolve ends the lookup with a
 * NullPointerException that names that id.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;
import com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesMaxHeightScrollView;

public final class ActivityDiabetesRiskResultBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout; it is not looked up by id and is reached
   * through getRoot rather than a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAskAi;

  @NonNull
  public final TextView btnUnlockOverlay;

  @NonNull
  public final TextView chipDiet;

  @NonNull
  public final TextView chipExercise;

  @NonNull
  public final TextView chipGlucose;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutChips;

  @NonNull
  public final LinearLayout layoutThinking;

  @NonNull
  public final FrameLayout layoutUnlockOverlay;

  @NonNull
  public final ProgressBar progressStream;

  @NonNull
  public final NestedScrollView scrollResult;

  /**
   * Declared as DiabetesMaxHeightScrollView, so the view with id scroll_thinking must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DiabetesMaxHeightScrollView scrollThinking;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvHealthAdviceTitle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvThinking;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument and checked that it is non-null.
   */
  private ActivityDiabetesRiskResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAskAi, @NonNull TextView btnUnlockOverlay, @NonNull TextView chipDiet,
      @NonNull TextView chipExercise, @NonNull TextView chipGlucose,
      @NonNull LinearLayout layoutBottomBar, @NonNull LinearLayout layoutChips,
      @NonNull LinearLayout layoutThinking, @NonNull FrameLayout layoutUnlockOverlay,
      @NonNull ProgressBar progressStream, @NonNull NestedScrollView scrollResult,
      @NonNull DiabetesMaxHeightScrollView scrollThinking, @NonNull MyTitleBar titleBar,
      @NonNull TextView tvFreeTag, @NonNull TextView tvHealthAdviceTitle, @NonNull TextView tvResult,
      @NonNull TextView tvThinking) {
    this.rootView = rootView;
    this.btnAskAi = btnAskAi;
    this.btnUnlockOverlay = btnUnlockOverlay;
    this.chipDiet = chipDiet;
    this.chipExercise = chipExercise;
    this.chipGlucose = chipGlucose;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutChips = layoutChips;
    this.layoutThinking = layoutThinking;
    this.layoutUnlockOverlay = layoutUnlockOverlay;
    this.progressStream = progressStream;
    this.scrollResult = scrollResult;
    this.scrollThinking = scrollThinking;
    this.titleBar = titleBar;
    this.tvFreeTag = tvFreeTag;
    this.tvHealthAdviceTitle = tvHealthAdviceTitle;
    this.tvResult = tvResult;
    this.tvThinking = tvThinking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind was given; the narrowed return type spares callers a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityDiabetesRiskResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiabetesRiskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root rather than the
    // parent. The parent still shapes the layout params, and attaching is done by hand afterwards,
    // so bind receives the correct root either way.
    View root = inflater.inflate(R.layout.activity_diabetes_risk_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree whose root must be a FrameLayout; views are looked up
   * in the order listed and lookup stops at the first failure.
   */
  @NonNull
  public static ActivityDiabetesRiskResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ask_ai;
      // findChildViewById searches only below rootView, so an id placed on the root itself would
      // not match; the generic result is cast to the declared type on assignment.
      TextView btnAskAi = ViewBindings.findChildViewById(rootView, id);
      if (btnAskAi == null) {
        break missingId;
      }

      id = R.id.btn_unlock_overlay;
      TextView btnUnlockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockOverlay == null) {
        break missingId;
      }

      id = R.id.chip_diet;
      TextView chipDiet = ViewBindings.findChildViewById(rootView, id);
      if (chipDiet == null) {
        break missingId;
      }

      id = R.id.chip_exercise;
      TextView chipExercise = ViewBindings.findChildViewById(rootView, id);
      if (chipExercise == null) {
        break missingId;
      }

      id = R.id.chip_glucose;
      TextView chipGlucose = ViewBindings.findChildViewById(rootView, id);
      if (chipGlucose == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_chips;
      LinearLayout layoutChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutChips == null) {
        break missingId;
      }

      id = R.id.layout_thinking;
      LinearLayout layoutThinking = ViewBindings.findChildViewById(rootView, id);
      if (layoutThinking == null) {
        break missingId;
      }

      id = R.id.layout_unlock_overlay;
      FrameLayout layoutUnlockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockOverlay == null) {
        break missingId;
      }

      id = R.id.progress_stream;
      ProgressBar progressStream = ViewBindings.findChildViewById(rootView, id);
      if (progressStream == null) {
        break missingId;
      }

      id = R.id.scroll_result;
      NestedScrollView scrollResult = ViewBindings.findChildViewById(rootView, id);
      if (scrollResult == null) {
        break missingId;
      }

      id = R.id.scroll_thinking;
      DiabetesMaxHeightScrollView scrollThinking = ViewBindings.findChildViewById(rootView, id);
      if (scrollThinking == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_free_tag;
      TextView tvFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTag == null) {
        break missingId;
      }

      id = R.id.tv_health_advice_title;
      TextView tvHealthAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthAdviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_thinking;
      TextView tvThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvThinking == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout, and it runs only
      // after all seventeen lookups succeed.
      return new ActivityDiabetesRiskResultBinding((FrameLayout) rootView, btnAskAi,
          btnUnlockOverlay, chipDiet, chipExercise, chipGlucose, layoutBottomBar, layoutChips,
          layoutThinking, layoutUnlockOverlay, progressStream, scrollResult, scrollThinking,
          titleBar, tvFreeTag, tvHealthAdviceTitle, tvResult, tvThinking);
    }
    // id still holds the last id tried, for example R.id.chip_diet when that view is absent, and
    // getResourceName turns it into the package:id/chip_diet form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
