/*
 * Binds the activity_operation_guide layout to typed fields: a root LinearLayout, an ImageView, a
 * RecyclerView and a MyTitleBar. The inflate overloads create the view tree, optionally add it to
 * a parent, and then call bind. bind looks up each child by id in a fixed order. It returns a
 * binding only when all three are present, and otherwise throws, naming the first missing id.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityOperationGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyTitleBar topBar;

  /**
   * Private; every instance comes from bind, so all three view fields are non-null.
   */
  private ActivityOperationGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull RecyclerView recyclerView,
      @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.ivEmptyData = ivEmptyData;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's own layout_ attributes are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return parent instead of the
    // layout root passed to bind.
    View root = inflater.inflate(R.layout.activity_operation_guide, parent, false);
    if (attachToParent) {
      // This happens before bind, so a missing child raises the exception after the view is
      // already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationGuideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run ivEmptyData, recyclerView, topBar; only the first missing one is reported.
    missingId: {
      id = R.id.ivEmptyData;
      // The result is cast on assignment, so a matching id on a view of another class throws
      // ClassCastException.
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root has any other type.
      return new ActivityOperationGuideBinding((LinearLayout) rootView, ivEmptyData, recyclerView,
          topBar);
    }
    // Example: a missing recyclerView produces a message ending with a name of the form
    // package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
