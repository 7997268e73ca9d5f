/*
 * Holds typed references to the views of the adapter_sport_list_title layout, so callers can reach
 * them without findViewById. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or from bind directly on a root that is already inflated. bind looks up
 * all seventeen child views by id. It then either builds the instance or throws with the first id
 * it could not find. Every reference is final and set once in the private constructor, so an
 * instance stays tied to the view tree it was bound to.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class AdapterSportListTitleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is LinearLayoutCompat because bind
   * casts the root to that class, so a layout whose root is another view type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView allTypeDataCalorie;

  @NonNull
  public final AppCompatTextView allTypeDataCalorieUnit;

  @NonNull
  public final AppCompatTextView allTypeDataCount;

  @NonNull
  public final AppCompatTextView allTypeDataCountUnit;

  @NonNull
  public final AppCompatTextView allTypeDataDistance;

  @NonNull
  public final LinearLayoutCompat allTypeDataDistanceLayout;

  @NonNull
  public final AppCompatTextView allTypeDataDistanceUnit;

  @NonNull
  public final AppCompatTextView allTypeDataHour;

  @NonNull
  public final AppCompatTextView allTypeDataHourUnit;

  /**
   * Two separate RecyclerViews are bound, this one and totalRecyclerView. The binding stores only
   * the references, and adapters and layout managers are left to the caller.
   */
  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final AppCompatImageView foldIv;

  @NonNull
  public final LinearLayoutCompat foldLayout;

  @NonNull
  public final AppCompatTextView foldTv;

  @NonNull
  public final ConstraintLayout monthLayout;

  @NonNull
  public final AppCompatImageView right;

  @NonNull
  public final AppCompatTextView timeMonth;

  @NonNull
  public final RecyclerView totalRecyclerView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private AdapterSportListTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView allTypeDataCalorie,
      @NonNull AppCompatTextView allTypeDataCalorieUnit, @NonNull AppCompatTextView allTypeDataCount,
      @NonNull AppCompatTextView allTypeDataCountUnit, @NonNull AppCompatTextView allTypeDataDistance,
      @NonNull LinearLayoutCompat allTypeDataDistanceLayout,
      @NonNull AppCompatTextView allTypeDataDistanceUnit, @NonNull AppCompatTextView allTypeDataHour,
      @NonNull AppCompatTextView allTypeDataHourUnit, @NonNull RecyclerView detailRecyclerView,
      @NonNull AppCompatImageView foldIv, @NonNull LinearLayoutCompat foldLayout,
      @NonNull AppCompatTextView foldTv, @NonNull ConstraintLayout monthLayout,
      @NonNull AppCompatImageView right, @NonNull AppCompatTextView timeMonth,
      @NonNull RecyclerView totalRecyclerView) {
    this.rootView = rootView;
    this.allTypeDataCalorie = allTypeDataCalorie;
    this.allTypeDataCalorieUnit = allTypeDataCalorieUnit;
    this.allTypeDataCount = allTypeDataCount;
    this.allTypeDataCountUnit = allTypeDataCountUnit;
    this.allTypeDataDistance = allTypeDataDistance;
    this.allTypeDataDistanceLayout = allTypeDataDistanceLayout;
    this.allTypeDataDistanceUnit = allTypeDataDistanceUnit;
    this.allTypeDataHour = allTypeDataHour;
    this.allTypeDataHourUnit = allTypeDataHourUnit;
    this.detailRecyclerView = detailRecyclerView;
    this.foldIv = foldIv;
    this.foldLayout = foldLayout;
    this.foldTv = foldTv;
    this.monthLayout = monthLayout;
    this.right = right;
    this.timeMonth = timeMonth;
    this.totalRecyclerView = totalRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSportListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not turned into
    // LayoutParams at inflate time, so sizes declared on the root only take effect once a parent
    // supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSportListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attachment is
    // always false here and done by hand below, which keeps the inflated layout root as the value
    // handed to bind, rather than the parent.
    View root = inflater.inflate(R.layout.adapter_sport_list_title, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSportListTitleBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, when the labeled block is left early, it still holds
    // the id of the view that was not found.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only one id is reported even
    // if several are absent. For example, if all_type_data_calorie and all_type_data_calorie_unit
    // are found but all_type_data_count is not, id is R.id.all_type_data_count when control
    // reaches the throw.
    missingId: {
      id = R.id.all_type_data_calorie;
      // findChildViewById searches only the descendants of rootView, so the root's own id is never
      // matched. A root that is not a ViewGroup finds nothing, and bind then throws for the first
      // id.
      AppCompatTextView allTypeDataCalorie = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataCalorie == null) {
        break missingId;
      }

      id = R.id.all_type_data_calorie_unit;
      AppCompatTextView allTypeDataCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataCalorieUnit == null) {
        break missingId;
      }

      id = R.id.all_type_data_count;
      AppCompatTextView allTypeDataCount = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataCount == null) {
        break missingId;
      }

      id = R.id.all_type_data_count_unit;
      AppCompatTextView allTypeDataCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataCountUnit == null) {
        break missingId;
      }

      id = R.id.all_type_data_distance;
      AppCompatTextView allTypeDataDistance = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataDistance == null) {
        break missingId;
      }

      id = R.id.all_type_data_distance_layout;
      LinearLayoutCompat allTypeDataDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataDistanceLayout == null) {
        break missingId;
      }

      id = R.id.all_type_data_distance_unit;
      AppCompatTextView allTypeDataDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataDistanceUnit == null) {
        break missingId;
      }

      id = R.id.all_type_data_hour;
      AppCompatTextView allTypeDataHour = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataHour == null) {
        break missingId;
      }

      id = R.id.all_type_data_hour_unit;
      AppCompatTextView allTypeDataHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataHourUnit == null) {
        break missingId;
      }

      id = R.id.detail_recyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.fold_iv;
      AppCompatImageView foldIv = ViewBindings.findChildViewById(rootView, id);
      if (foldIv == null) {
        break missingId;
      }

      id = R.id.fold_layout;
      LinearLayoutCompat foldLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldLayout == null) {
        break missingId;
      }

      id = R.id.fold_tv;
      AppCompatTextView foldTv = ViewBindings.findChildViewById(rootView, id);
      if (foldTv == null) {
        break missingId;
      }

      id = R.id.month_layout;
      ConstraintLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.time_month;
      AppCompatTextView timeMonth = ViewBindings.findChildViewById(rootView, id);
      if (timeMonth == null) {
        break missingId;
      }

      id = R.id.total_recyclerView;
      RecyclerView totalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (totalRecyclerView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast assumes the layout's root
      // element is a LinearLayoutCompat.
      return new AdapterSportListTitleBinding((LinearLayoutCompat) rootView, allTypeDataCalorie,
          allTypeDataCalorieUnit, allTypeDataCount, allTypeDataCountUnit, allTypeDataDistance,
          allTypeDataDistanceLayout, allTypeDataDistanceUnit, allTypeDataHour, allTypeDataHourUnit,
          detailRecyclerView, foldIv, foldLayout, foldTv, monthLayout, right, timeMonth,
          totalRecyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every public field non-null, matching the @NonNull annotations on them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
