/*
 * Holds typed references to eight views of the activity_search_friend layout under a
 * ConstraintLayout root: a back image, two text views used as buttons, a divider, the search field
 * and its container, a RecyclerView and an empty-state text. The inflate overloads create the tree
 * and pass it to bind. bind checks each id in declaration order, then either constructs the
 * binding or throws with the name of the first missing id. The fields are final and set once, so a
 * binding always refers to one fixed tree.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivitySearchFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once the binding exists, because bind only constructs it after
   * every lookup succeeds.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as TextView, so the layout may use a TextView or any subclass of it under this id.
   */
  @NonNull
  public final TextView btnFinishCount;

  @NonNull
  public final TextView btnSearch;

  /**
   * Typed as plain View, so any widget class under this id passes the lookup cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etSearch;

  /**
   * Uses the androidx appcompat LinearLayoutCompat, so a plain LinearLayout under this id fails
   * the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private ActivitySearchFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnFinishCount, @NonNull TextView btnSearch,
      @NonNull View divider, @NonNull EditText etSearch, @NonNull LinearLayoutCompat llSearch,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFinishCount = btnFinishCount;
    this.btnSearch = btnSearch;
    this.divider = divider;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  /**
   * The return type is ConstraintLayout, not LinearLayout as in the sibling bindings, matching the
   * cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only shapes layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_search_friend, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks out of this block with id still set to the failing id. For example, a
    // missing etSearch leaves id at R.id.etSearch after four earlier successes.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFinishCount;
      TextView btnFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishCount == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayoutCompat llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivitySearchFriendBinding((ConstraintLayout) rootView, btnBack, btnFinishCount,
          btnSearch, divider, etSearch, llSearch, recyclerView, tvEmpty);
    }
    // Reached only through a break. The full resource name of the failing id makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
