/*
 * Builds a typed holder for the layout_mine_function_v2 layout. It looks up the same ten IDs, with
 * the same types and in the same order, as LayoutMineFunctionBinding; only the inflated layout
 * resource differs. The inflate overloads create the view tree and pass the root to bind. bind
 * returns the holder when every child is found and otherwise throws NullPointerException naming
 * the first missing ID.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMineFunctionV2Binding implements ViewBinding {
  /**
   * This is the inflated ConstraintLayout root returned by getRoot. The other fields are
   * descendants found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHealthDiary;

  @NonNull
  public final ConstraintLayout clHealthEwa;

  @NonNull
  public final ConstraintLayout clHealthReport;

  @NonNull
  public final ImageView ivHealthDiary;

  @NonNull
  public final ImageView ivHealthEwa;

  @NonNull
  public final ImageView ivHealthReport;

  @NonNull
  public final TextView tvHealthDiaryDesc;

  @NonNull
  public final TextView tvHealthDiaryTitle;

  @NonNull
  public final TextView tvHealthReport;

  @NonNull
  public final TextView tvMineHealthEwa;

  /**
   * The constructor is private so that instances come only from bind, which passes only views
   * whose lookup succeeded. The fields are final and set once.
   */
  private LayoutMineFunctionV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHealthDiary, @NonNull ConstraintLayout clHealthEwa,
      @NonNull ConstraintLayout clHealthReport, @NonNull ImageView ivHealthDiary,
      @NonNull ImageView ivHealthEwa, @NonNull ImageView ivHealthReport,
      @NonNull TextView tvHealthDiaryDesc, @NonNull TextView tvHealthDiaryTitle,
      @NonNull TextView tvHealthReport, @NonNull TextView tvMineHealthEwa) {
    this.rootView = rootView;
    this.clHealthDiary = clHealthDiary;
    this.clHealthEwa = clHealthEwa;
    this.clHealthReport = clHealthReport;
    this.ivHealthDiary = ivHealthDiary;
    this.ivHealthEwa = ivHealthEwa;
    this.ivHealthReport = ivHealthReport;
    this.tvHealthDiaryDesc = tvHealthDiaryDesc;
    this.tvHealthDiaryTitle = tvHealthDiaryTitle;
    this.tvHealthReport = tvHealthReport;
    this.tvMineHealthEwa = tvMineHealthEwa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineFunctionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attach, so the returned root is detached and
    // has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFunctionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout
    // parameters. The explicit addView below requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mine_function_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineFunctionV2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which ID is reported. For example, if tv_health_diary_desc and
    // tv_mine_health_ewa are both missing, bind breaks at the seventh lookup and names
    // tv_health_diary_desc; the tenth is never tried.
    missingId: {
      id = R.id.cl_health_diary;
      // findChildViewById searches the descendants of rootView. The result is cast to the
      // variable's declared type, so a view with a matching ID but a different class throws
      // ClassCastException instead of reaching the missing-view message.
      ConstraintLayout clHealthDiary = ViewBindings.findChildViewById(rootView, id);
      if (clHealthDiary == null) {
        break missingId;
      }

      id = R.id.cl_health_ewa;
      ConstraintLayout clHealthEwa = ViewBindings.findChildViewById(rootView, id);
      if (clHealthEwa == null) {
        break missingId;
      }

      id = R.id.cl_health_report;
      ConstraintLayout clHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (clHealthReport == null) {
        break missingId;
      }

      id = R.id.iv_health_diary;
      ImageView ivHealthDiary = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthDiary == null) {
        break missingId;
      }

      id = R.id.iv_health_ewa;
      ImageView ivHealthEwa = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthEwa == null) {
        break missingId;
      }

      id = R.id.iv_health_report;
      ImageView ivHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthReport == null) {
        break missingId;
      }

      id = R.id.tv_health_diary_desc;
      TextView tvHealthDiaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthDiaryDesc == null) {
        break missingId;
      }

      id = R.id.tv_health_diary_title;
      TextView tvHealthDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthDiaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_health_report;
      TextView tvHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthReport == null) {
        break missingId;
      }

      id = R.id.tv_mine_health_ewa;
      TextView tvMineHealthEwa = ViewBindings.findChildViewById(rootView, id);
      if (tvMineHealthEwa == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException, not with a missing-view message.
      return new LayoutMineFunctionV2Binding((ConstraintLayout) rootView, clHealthDiary, clHealthEwa,
          clHealthReport, ivHealthDiary, ivHealthEwa, ivHealthReport, tvHealthDiaryDesc,
          tvHealthDiaryTitle, tvHealthReport, tvMineHealthEwa);
    }
    // This line is reached only by a break. id holds the ID whose lookup returned null, and its
    // package-qualified resource name becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
