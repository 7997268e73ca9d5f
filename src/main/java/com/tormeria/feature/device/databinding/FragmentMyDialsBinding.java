package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * Binding for R.layout.fragment_my_dials: the downloaded, bought and free-to-claim dial grids.
 */
@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class FragmentMyDialsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvDownload;

  @NonNull
  public final RecyclerView rvBuy;

  @NonNull
  public final RecyclerView rvRedeem;

  private FragmentMyDialsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvDownload,
      @NonNull RecyclerView rvBuy,
      @NonNull RecyclerView rvRedeem) {
    this.rootView = rootView;
    this.rvDownload = rvDownload;
    this.rvBuy = rvBuy;
    this.rvRedeem = rvRedeem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_dials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDialsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_download;
      RecyclerView rvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvDownload == null) {
        break missingId;
      }

      id = R.id.rv_buy;
      RecyclerView rvBuy = ViewBindings.findChildViewById(rootView, id);
      if (rvBuy == null) {
        break missingId;
      }

      id = R.id.rv_redeem;
      RecyclerView rvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (rvRedeem == null) {
        break missingId;
      }

      return new FragmentMyDialsBinding((NestedScrollView) rootView, rvDownload, rvBuy, rvRedeem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
