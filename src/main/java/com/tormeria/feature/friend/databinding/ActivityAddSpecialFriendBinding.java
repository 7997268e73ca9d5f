/*
 * Collects eight children of an inflated ConstraintLayout layout into final typed fields: four
 * text views, a NestedScrollView, two RecyclerViews and a title bar. inflate only produces the
 * view tree; bind performs every lookup. A binding is created only if all eight children are
 * found. getRoot returns the root so it can be added to a window or a parent.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityAddSpecialFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView01;

  @NonNull
  public final RecyclerView recyclerview02;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final TextView tvTip01;

  private ActivityAddSpecialFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInvite, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView01, @NonNull RecyclerView recyclerview02,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvSearch, @NonNull TextView tvTip01) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView01 = recyclerView01;
    this.recyclerview02 = recyclerview02;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
    this.tvTip01 = tvTip01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSpecialFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSpecialFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so parent only supplies layout params. Attaching happens
    // in the next step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_special_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSpecialFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnInvite;
      // The variable's type drives the generic lookup's cast. A view with this ID but another
      // class throws ClassCastException here instead of being treated as missing.
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView01;
      RecyclerView recyclerView01 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView01 == null) {
        break missingId;
      }

      // This ID has a lowercase v, unlike recyclerView01 above. The layout must contain both under
      // these exact names, or bind throws.
      id = R.id.recyclerview02;
      RecyclerView recyclerview02 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview02 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a root of the wrong type would raise ClassCastException.
      return new ActivityAddSpecialFriendBinding((ConstraintLayout) rootView, btnInvite,
          nestedScrollView, recyclerView01, recyclerview02, titleBar, tvEmpty, tvSearch, tvTip01);
    }
    // Reached only by a break, with id still holding the first ID that was not found. The earlier
    // checks' order decides which ID is named when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
