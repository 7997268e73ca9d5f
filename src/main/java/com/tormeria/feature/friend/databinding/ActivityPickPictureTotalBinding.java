/*
 * Binds the activity_pick_picture_total layout, whose LinearLayout root must contain a ListView
 * with ID pick_picture_total_list_view. inflate creates the tree and forwards the root to bind.
 * bind performs the single lookup and either wraps both views in a new instance or throws naming
 * the absent ID.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivityPickPictureTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView pickPictureTotalListView;

  /**
   * Private, so a binding can only come from bind, after the ListView lookup has succeeded.
   */
  private ActivityPickPictureTotalBinding(@NonNull LinearLayout rootView,
      @NonNull ListView pickPictureTotalListView) {
    this.rootView = rootView;
    this.pickPictureTotalListView = pickPictureTotalListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickPictureTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickPictureTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root correct layout params.
    // addView below attaches only on request and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_pick_picture_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickPictureTotalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the ListView is not found, the break skips the return and falls through to the exception
    // with id still set to its ID.
    missingId: {
      id = R.id.pick_picture_total_list_view;
      ListView pickPictureTotalListView = ViewBindings.findChildViewById(rootView, id);
      if (pickPictureTotalListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityPickPictureTotalBinding((LinearLayout) rootView, pickPictureTotalListView);
    }
    // Resolves the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
