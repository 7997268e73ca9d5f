/*
 * Binds the adapter_plan_list_item layout, exposing three text views and the root
 * ConstraintLayout. The root is exposed twice: through getRoot and through itemPlanListParent,
 * which refer to the same object. The inflate overloads create the root and pass it to bind, which
 * checks tv_date, tv_desc and tv_name in order and throws when any of them is absent.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class AdapterPlanListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind takes it from a cast of the root instead of a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout itemPlanListParent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private AdapterPlanListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemPlanListParent, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.itemPlanListParent = itemPlanListParent;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_plan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlanListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is itself the item_plan_list_parent view, so it is not looked up and id is not
      // set for it. A root that is not a ConstraintLayout fails here with ClassCastException
      // before any child is searched.
      ConstraintLayout itemPlanListParent = (ConstraintLayout) rootView;

      // From here on, each id is set before its lookup so that a break reports the right view. If
      // tv_desc is absent, tv_date was found, the error names tv_desc, and tv_name is never
      // checked.
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterPlanListItemBinding((ConstraintLayout) rootView, itemPlanListParent, tvDate,
          tvDesc, tvName);
    }
    // The missing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
