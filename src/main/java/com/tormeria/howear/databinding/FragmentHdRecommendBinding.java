/*
 * Binds the fragment_hd_recommend layout to a binding that exposes its LinearLayout root and one
 * required RecyclerView. The inflate overloads create the tree and delegate to bind, which finds
 * mRecyclerView beneath the root. bind then either returns the binding or throws an exception
 * whose message carries the missing id's resource name.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class FragmentHdRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Only bind calls this, after confirming the RecyclerView exists, so both fields are always set.
   */
  private FragmentHdRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHdRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHdRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching happens separately so the
    // returned root is this layout's own view, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hd_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHdRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Since mRecyclerView is the only lookup, reaching the throw always means that id was not
    // found under rootView.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentHdRecommendBinding((LinearLayout) rootView, mRecyclerView);
    }
    // The resource name, in package:type/entry form, ends in id/mRecyclerView whenever this path
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
