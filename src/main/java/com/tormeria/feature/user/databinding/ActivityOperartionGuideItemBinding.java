/*
 * Gives typed access to the activity_operartion_guide_item layout: a root ConstraintLayout holding
 * an ImageView, a View and a TextView. The inflate overloads create the tree, optionally add it to
 * a parent, and then call bind. bind resolves the three children in order and either returns a
 * complete binding or throws, naming the first missing id.
 */
package com.tormeria.feature.user.databinding;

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

import com.tormeria.feature.user.R;

public final class ActivityOperartionGuideItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout, not as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  /**
   * Typed as plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvGuideName;

  private ActivityOperartionGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull View line3, @NonNull TextView tvGuideName) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.line3 = line3;
    this.tvGuideName = tvGuideName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperartionGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperartionGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root; with true it would return parent, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_operartion_guide_item, parent, false);
    if (attachToParent) {
      // Added before bind, so if bind throws, the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperartionGuideItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared before the block so the failing id survives the break.
    missingId: {
      id = R.id.iv_guide;
      // The assignment casts the found view; a non-ImageView with this id throws
      // ClassCastException.
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.line3;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv_guide_name;
      TextView tvGuideName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityOperartionGuideItemBinding((ConstraintLayout) rootView, ivGuide, line3,
          tvGuideName);
    }
    // Example: without tv_guide_name, the message ends with a resource name of the form
    // package:id/tv_guide_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
