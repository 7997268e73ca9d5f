/*
 * Wraps the fragment_points_exchange layout's root LinearLayout and five child views in typed
 * final fields: a RecyclerView, a SwipeRefreshLayout and three TextViews. Both inflate overloads
 * end in bind, which looks the five IDs up in order and builds the object only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class FragmentPointsExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the camel-case ID rvDials, unlike the snake_case IDs used by the other layouts here.
   */
  @NonNull
  public final RecyclerView rvDials;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBonusBalance;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvMyExchanges;

  private FragmentPointsExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDials, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvBonusBalance, @NonNull TextView tvEmptyHint,
      @NonNull TextView tvMyExchanges) {
    this.rootView = rootView;
    this.rvDials = rvDials;
    this.swipeRefresh = swipeRefresh;
    this.tvBonusBalance = tvBonusBalance;
    this.tvEmptyHint = tvEmptyHint;
    this.tvMyExchanges = tvMyExchanges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets fitting layout parameters; attaching, if requested, is
    // done by the next step.
    View root = inflater.inflate(R.layout.fragment_points_exchange, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointsExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the failed lookup's ID. If tvEmptyHint is absent,
    // rvDials, swipeRefresh and tvBonusBalance are found first, and the message names tvEmptyHint.
    missingId: {
      id = R.id.rvDials;
      RecyclerView rvDials = ViewBindings.findChildViewById(rootView, id);
      if (rvDials == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvBonusBalance;
      TextView tvBonusBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusBalance == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tvMyExchanges;
      TextView tvMyExchanges = ViewBindings.findChildViewById(rootView, id);
      if (tvMyExchanges == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentPointsExchangeBinding((LinearLayout) rootView, rvDials, swipeRefresh,
          tvBonusBalance, tvEmptyHint, tvMyExchanges);
    }
    // Resolves the numeric ID to its resource name, so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
