/*
 * Holds direct references to the views of the goals-share layout so callers avoid repeated
 * lookups. Callers either inflate the layout through one of the inflate methods or wrap an already
 * inflated root with bind. Both paths end in bind, which finds every required child by id and
 * fails fast, naming the first missing id. All view fields are final and set only by the private
 * constructor that bind calls.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityAnnalGoalsDetailShareBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to this type, so the
   * layout's root must be a LinearLayoutCompat or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout bgLl;

  @NonNull
  public final AppCompatImageView ivShareHeader;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llShareContain;

  @NonNull
  public final TextView tvFinishGoals;

  @NonNull
  public final TextView tvFinishGoalsTitle;

  @NonNull
  public final TextView tvGoalsTitle;

  @NonNull
  public final TextView tvGoalsUnit;

  @NonNull
  public final TextView tvGoalsValue;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final MyTitleBar viewTitleBar;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found.
   */
  private ActivityAnnalGoalsDetailShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout bgLl, @NonNull AppCompatImageView ivShareHeader, @NonNull View line,
      @NonNull LinearLayoutCompat llShareContain, @NonNull TextView tvFinishGoals,
      @NonNull TextView tvFinishGoalsTitle, @NonNull TextView tvGoalsTitle,
      @NonNull TextView tvGoalsUnit, @NonNull TextView tvGoalsValue, @NonNull TextView tvShareCount,
      @NonNull TextView tvShareTitle, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.bgLl = bgLl;
    this.ivShareHeader = ivShareHeader;
    this.line = line;
    this.llShareContain = llShareContain;
    this.tvFinishGoals = tvFinishGoals;
    this.tvFinishGoalsTitle = tvFinishGoalsTitle;
    this.tvGoalsTitle = tvGoalsTitle;
    this.tvGoalsUnit = tvGoalsUnit;
    this.tvGoalsValue = tvGoalsValue;
    this.tvShareCount = tvShareCount;
    this.tvShareTitle = tvShareTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityAnnalGoalsDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnalGoalsDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated view itself rather than
    // the parent. Layout parameters still resolve against parent when one is given.
    View root = inflater.inflate(R.layout.activity_annal_goals__detail_share, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnalGoalsDetailShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the missing
    // view's id for the error below. Lookups run in a fixed order and stop at the first absent
    // view.
    missingId: {
      id = R.id.bg_ll;
      ConstraintLayout bgLl = ViewBindings.findChildViewById(rootView, id);
      if (bgLl == null) {
        break missingId;
      }

      id = R.id.iv_share_header;
      AppCompatImageView ivShareHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivShareHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_share_contain;
      LinearLayoutCompat llShareContain = ViewBindings.findChildViewById(rootView, id);
      if (llShareContain == null) {
        break missingId;
      }

      id = R.id.tv_finish_goals;
      TextView tvFinishGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishGoals == null) {
        break missingId;
      }

      id = R.id.tv_finish_goals_title;
      TextView tvFinishGoalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishGoalsTitle == null) {
        break missingId;
      }

      id = R.id.tv_goals_title;
      TextView tvGoalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalsTitle == null) {
        break missingId;
      }

      id = R.id.tv_goals_unit;
      TextView tvGoalsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalsUnit == null) {
        break missingId;
      }

      id = R.id.tv_goals_value;
      TextView tvGoalsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalsValue == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeeded.
      return new ActivityAnnalGoalsDetailShareBinding((LinearLayoutCompat) rootView, bgLl,
          ivShareHeader, line, llShareContain, tvFinishGoals, tvFinishGoalsTitle, tvGoalsTitle,
          tvGoalsUnit, tvGoalsValue, tvShareCount, tvShareTitle, viewTitleBar);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message ends in id/line if that view was the one absent. The NullPointerException propagates
    // to the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
