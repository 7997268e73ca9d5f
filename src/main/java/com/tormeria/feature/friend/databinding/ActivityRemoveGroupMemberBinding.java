/*
 * Binds the activity_remove_group_member layout, whose root is a ConstraintLayout, to two
 * RecyclerViews, a MyTitleBar and two TextViews. inflate creates the tree and delegates to bind.
 * bind looks up five children by ID and throws on the first missing one. The root is exposed
 * twice: through getRoot and through the smartRefreshLayout field, which hold the same object.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityRemoveGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView01;

  @NonNull
  public final RecyclerView recyclerView02;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout smartRefreshLayout;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTip01;

  /**
   * Private, so instances come only from bind, after all five child lookups have passed.
   */
  private ActivityRemoveGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView01, @NonNull RecyclerView recyclerView02,
      @NonNull ConstraintLayout smartRefreshLayout, @NonNull MyTitleBar titleBar,
      @NonNull TextView tvSearch, @NonNull TextView tvTip01) {
    this.rootView = rootView;
    this.recyclerView01 = recyclerView01;
    this.recyclerView02 = recyclerView02;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
    this.tvTip01 = tvTip01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrowed to ConstraintLayout, the same instance as smartRefreshLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRemoveGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remove_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveGroupMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five children are searched in order. If both RecyclerViews and titleBar exist but tvSearch
    // does not, id holds R.id.tvSearch at the break, and tvTip01 is not searched.
    missingId: {
      id = R.id.recyclerView01;
      RecyclerView recyclerView01 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView01 == null) {
        break missingId;
      }

      id = R.id.recyclerView02;
      RecyclerView recyclerView02 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView02 == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup or null check is needed. Its position
      // among the lookups therefore cannot change which ID is reported. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout smartRefreshLayout = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      // Assigned as MyTitleBar through the generic lookup, so a view with this ID of another class
      // throws ClassCastException here.
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as smartRefreshLayout, both already cast
      // to ConstraintLayout.
      return new ActivityRemoveGroupMemberBinding((ConstraintLayout) rootView, recyclerView01,
          recyclerView02, smartRefreshLayout, titleBar, tvSearch, tvTip01);
    }
    // Reached only after a break, so id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
