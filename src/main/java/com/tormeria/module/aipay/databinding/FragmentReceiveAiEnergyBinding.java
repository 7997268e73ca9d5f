/*
 * Holds typed references to the views of the fragment_receive_ai_energy layout: a ConstraintLayout
 * root with a PullToRefreshLayout, two LinearLayoutCompat containers (ll_empty and ll_tip) and a
 * RecyclerView. inflate creates the tree and passes its root to bind. bind looks up the four
 * children by id and either returns a holder with final references to them or throws a
 * NullPointerException naming the first one absent.
 */
package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.module.aipay.R;

public final class FragmentReceiveAiEnergyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PullToRefreshLayout layoutRefresh;

  public final LinearLayoutCompat llEmpty;

  public final LinearLayoutCompat llTip;

  public final RecyclerView rvReceive;

  private FragmentReceiveAiEnergyBinding(ConstraintLayout rootView,
      PullToRefreshLayout layoutRefresh, LinearLayoutCompat llEmpty, LinearLayoutCompat llTip,
      RecyclerView rvReceive) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.llEmpty = llEmpty;
    this.llTip = llTip;
    this.rvReceive = rvReceive;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent nothing is attached and the root gets no layout params from a container;
   * the three-argument form takes the container when one is available.
   */
  public static FragmentReceiveAiEnergyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReceiveAiEnergyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_receive_ai_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReceiveAiEnergyBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each found view is held in a local until all four exist, so a failure leaves no partially
      // filled binding behind.
      id = R.id.layout_refresh;
      PullToRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayoutCompat llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rv_receive;
      RecyclerView rvReceive = ViewBindings.findChildViewById(rootView, id);
      if (rvReceive == null) {
        break missingId;
      }

      // The constructor arguments are positional and llEmpty and llTip share a type, so swapping
      // them would compile and silently cross the two fields.
      return new FragmentReceiveAiEnergyBinding((ConstraintLayout) rootView, layoutRefresh, llEmpty,
          llTip, rvReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
