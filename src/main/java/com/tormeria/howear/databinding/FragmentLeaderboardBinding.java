/*
 * Binds the fragment_leaderboard layout. inflate builds the tree and hands it to bind, which finds
 * seven required children by id and passes them with the LinearLayout root to the private
 * constructor. If any child is missing, bind throws instead of returning a partial binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * Exposes the seven children as public final fields and the root through getRoot. These ids are
 * written in camel case exactly like the field names, not in snake_case.
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyAvatar;

  @NonNull
  public final RecyclerView rvLeaderboard;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyPoints;

  @NonNull
  public final TextView tvMyRankNum;

  @NonNull
  public final TextView tvMyRankValue;

  /**
   * Reached only from bind after all lookups succeeded. It copies the references and adds no
   * checks of its own.
   */
  private FragmentLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMyAvatar,
      @NonNull RecyclerView rvLeaderboard, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvMyName, @NonNull TextView tvMyPoints, @NonNull TextView tvMyRankNum,
      @NonNull TextView tvMyRankValue) {
    this.rootView = rootView;
    this.ivMyAvatar = ivMyAvatar;
    this.rvLeaderboard = rvLeaderboard;
    this.swipeRefresh = swipeRefresh;
    this.tvMyName = tvMyName;
    this.tvMyPoints = tvMyPoints;
    this.tvMyRankNum = tvMyRankNum;
    this.tvMyRankValue = tvMyRankValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The caller must place the
   * returned root into a container.
   */
  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind searches the right tree. A
    // parent, if given, still supplies layout params. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that a break leaves the failing id available for the
    // error message.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. If both tvMyName and tvMyPoints are
      // missing, only tvMyName is reported.
      id = R.id.ivMyAvatar;
      ImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.rvLeaderboard;
      RecyclerView rvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboard == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvMyPoints;
      TextView tvMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoints == null) {
        break missingId;
      }

      id = R.id.tvMyRankNum;
      TextView tvMyRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRankNum == null) {
        break missingId;
      }

      id = R.id.tvMyRankValue;
      TextView tvMyRankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRankValue == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLeaderboardBinding((LinearLayout) rootView, ivMyAvatar, rvLeaderboard,
          swipeRefresh, tvMyName, tvMyPoints, tvMyRankNum, tvMyRankValue);
    }
    // The message appends the full resource name of the failing id, for example one ending in
    // id/rvLeaderboard when the list view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
