/*
 * Binds the course-detail share item layout, exposing a plain divider View, an icon card with its
 * image, and three text views as typed fields. Both inflate overloads inflate the layout and then
 * call bind. bind finds the six children in a fixed order, so a layout missing several of them
 * always reports the earliest one in that order. Some layout IDs use underscores (icon_card,
 * iv_icon) while their fields are camelCase.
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

public final class ItemCourseDetailShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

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

  private ItemCourseDetailShareBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CardView iconCard, @NonNull ImageView ivIcon,
      @NonNull TextView tvCourseTrainContent, @NonNull TextView tvCourseTrainTitle,
      @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.divider = divider;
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
  public static ItemCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the item's own root is what reaches bind; adding it to the
    // parent, when requested, is a separate step.
    View root = inflater.inflate(R.layout.item_course_detail_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailShareBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: divider, icon_card, iv_icon, the two course-train text
    // views, then tvVideoNum. A break leaves id on the failed lookup, so the error names the first
    // missing view.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // This is reached only after all six children are found. The root itself is not looked up
      // but cast, so the layout's root must be a ConstraintLayout.
      return new ItemCourseDetailShareBinding((ConstraintLayout) rootView, divider, iconCard,
          ivIcon, tvCourseTrainContent, tvCourseTrainTitle, tvVideoNum);
    }
    // The exception message is the fixed prefix followed by the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
