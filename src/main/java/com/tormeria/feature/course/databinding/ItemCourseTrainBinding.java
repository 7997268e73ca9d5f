/*
 * Wraps the item_course_train layout: inflate builds the view tree, and bind finds five required
 * children by id under its ConstraintLayout root. bind hands them to the private constructor, so
 * every field is set once and is non-null. Callers either inflate a fresh tree or bind one that
 * already exists, then reach the children through the public fields and the root through getRoot.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class ItemCourseTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCourseTrainContent;

  @NonNull
  public final TextView tvCourseTrainTitle;

  @NonNull
  public final TextView tvVideoNum;

  private ItemCourseTrainBinding(@NonNull ConstraintLayout rootView, @NonNull CardView iconCard,
      @NonNull ImageView ivIcon, @NonNull TextView tvCourseTrainContent,
      @NonNull TextView tvCourseTrainTitle, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.iconCard = iconCard;
    this.ivIcon = ivIcon;
    this.tvCourseTrainContent = tvCourseTrainContent;
    this.tvCourseTrainTitle = tvCourseTrainTitle;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params. The root is added below
    // only when asked, and attachToParent true with a null parent fails with a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_course_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTrainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in this order. For example, if ivIcon is absent, icon_card passes and id still holds
    // R.id.iv_icon when the block is left.
    missingId: {
      id = R.id.icon_card;
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_course_train_content;
      TextView tvCourseTrainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTrainContent == null) {
        break missingId;
      }

      id = R.id.tv_course_train_title;
      TextView tvCourseTrainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTrainTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoNum;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups pass.
      return new ItemCourseTrainBinding((ConstraintLayout) rootView, iconCard, ivIcon,
          tvCourseTrainContent, tvCourseTrainTitle, tvVideoNum);
    }
    // getResourceName gives the id as package:type/entry, which is appended to the message of the
    // thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
