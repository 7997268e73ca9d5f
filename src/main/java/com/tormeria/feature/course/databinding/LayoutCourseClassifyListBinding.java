/*
 * Binds layout_course_classify_list, a LinearLayoutCompat root holding five RecyclerViews and four
 * AppCompatTextViews that bind requires. inflate builds the tree and hands it to bind. bind looks
 * up the nine children one by one in a fixed order, all five lists first and then the four text
 * views, and stops at the first that is absent. The private constructor runs only when all nine
 * are found, so a binding never holds a null child.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class LayoutCourseClassifyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Field names are the ids with the underscore dropped and the next letter capitalised; for
   * example, R.id.recyclerView_limitedExemption becomes recyclerViewLimitedExemption.
   */
  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RecyclerView recyclerViewLimitedExemption;

  @NonNull
  public final RecyclerView recyclerViewPlanTemplate;

  @NonNull
  public final RecyclerView recyclerViewPreferred;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  /**
   * The text views use ids already in camel case, such as R.id.tvLimitedExemption, so field and id
   * names match exactly.
   */
  @NonNull
  public final AppCompatTextView tvLibrary;

  @NonNull
  public final AppCompatTextView tvLimitedExemption;

  @NonNull
  public final AppCompatTextView tvPlan;

  @NonNull
  public final AppCompatTextView tvRecommend;

  private LayoutCourseClassifyListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerViewLibrary,
      @NonNull RecyclerView recyclerViewLimitedExemption,
      @NonNull RecyclerView recyclerViewPlanTemplate,
      @NonNull RecyclerView recyclerViewPreferred, @NonNull RecyclerView recyclerViewRecommend,
      @NonNull AppCompatTextView tvLibrary, @NonNull AppCompatTextView tvLimitedExemption,
      @NonNull AppCompatTextView tvPlan, @NonNull AppCompatTextView tvRecommend) {
    this.rootView = rootView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.recyclerViewLimitedExemption = recyclerViewLimitedExemption;
    this.recyclerViewPlanTemplate = recyclerViewPlanTemplate;
    this.recyclerViewPreferred = recyclerViewPreferred;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.tvLibrary = tvLibrary;
    this.tvLimitedExemption = tvLimitedExemption;
    this.tvPlan = tvPlan;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseClassifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseClassifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind sees the root alone. When attachToParent is true, the
    // root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_course_classify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseClassifyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in sequence, and id holds the id of the lookup just tried, so a break
    // reports the first gap. For example, if tvPlan and tvRecommend are both absent, the seven
    // earlier lookups succeed, the eighth breaks with id set to R.id.tvPlan, and tvRecommend is
    // never searched.
    missingId: {
      id = R.id.recyclerView_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      id = R.id.recyclerView_limitedExemption;
      RecyclerView recyclerViewLimitedExemption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLimitedExemption == null) {
        break missingId;
      }

      id = R.id.recyclerView_planTemplate;
      RecyclerView recyclerViewPlanTemplate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlanTemplate == null) {
        break missingId;
      }

      id = R.id.recyclerView_preferred;
      RecyclerView recyclerViewPreferred = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPreferred == null) {
        break missingId;
      }

      id = R.id.recyclerView_recommend;
      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.tvLibrary;
      AppCompatTextView tvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrary == null) {
        break missingId;
      }

      id = R.id.tvLimitedExemption;
      AppCompatTextView tvLimitedExemption = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedExemption == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      AppCompatTextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a different root type throws ClassCastException
      // even when every child exists.
      return new LayoutCourseClassifyListBinding((LinearLayoutCompat) rootView,
          recyclerViewLibrary, recyclerViewLimitedExemption, recyclerViewPlanTemplate,
          recyclerViewPreferred, recyclerViewRecommend, tvLibrary, tvLimitedExemption, tvPlan,
          tvRecommend);
    }
    // Converts the numeric id to its package:type/entry name, so the message of the thrown
    // NullPointerException identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
