/*
 * Wraps the activity_pick_picture_detail layout, a LinearLayout root holding one GridView.
 * Inflation and binding follow a two-step path: inflate builds the views, then bind checks that
 * the child_grid view exists before handing back the binding.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivityPickPictureDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView childGrid;

  /**
   * Only bind calls this, once the grid has been found.
   */
  private ActivityPickPictureDetailBinding(@NonNull LinearLayout rootView,
      @NonNull GridView childGrid) {
    this.rootView = rootView;
    this.childGrid = childGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no parent-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true the parent must be non-null, since addView below is called on it.
    View root = inflater.inflate(R.layout.activity_pick_picture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickPictureDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, the block either returns at its end or breaks with id set to
    // R.id.child_grid.
    missingId: {
      id = R.id.child_grid;
      GridView childGrid = ViewBindings.findChildViewById(rootView, id);
      if (childGrid == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityPickPictureDetailBinding((LinearLayout) rootView, childGrid);
    }
    // Builds the message from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
