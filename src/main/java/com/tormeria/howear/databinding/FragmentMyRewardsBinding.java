/*
 * Binds the fragment_my_rewards layout, whose root is a LinearLayout, to typed references: two
 * LinearLayouts, a RecyclerView, a SwipeRefreshLayout and two TextViews. inflate builds the layout
 * and passes its root to bind. bind resolves the six ids in order and either returns a complete
 * binding or throws a NullPointerException naming the first id it could not find.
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

public final class FragmentMyRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSummaryCard;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSummarySubText;

  @NonNull
  public final TextView tvTotalReward;

  private FragmentMyRewardsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSummaryCard, @NonNull RecyclerView rvRewards,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvSummarySubText,
      @NonNull TextView tvTotalReward) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.llSummaryCard = llSummaryCard;
    this.rvRewards = rvRewards;
    this.swipeRefresh = swipeRefresh;
    this.tvSummarySubText = tvSummarySubText;
    this.tvTotalReward = tvTotalReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent must stay false here, because with a null parent the addView call in the
    // other overload would fail.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true and added afterwards, so
    // bind receives the new LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // id is set before each lookup, so a break leaves this block with id naming the view that was
    // not found.
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llSummaryCard;
      LinearLayout llSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (llSummaryCard == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      // Each field is found on its own by id, so the order of ids in this method, not how the
      // views nest in the layout, decides which missing view is reported first.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvSummarySubText;
      TextView tvSummarySubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySubText == null) {
        break missingId;
      }

      id = R.id.tvTotalReward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new FragmentMyRewardsBinding((LinearLayout) rootView, llEmpty, llSummaryCard, rvRewards,
          swipeRefresh, tvSummarySubText, tvTotalReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
