/*
 * Binds the fragment_customizedialbg layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the RecyclerView and the TextView by ID and wraps them
 * with the root LinearLayout. An instance only holds these references, and getRoot returns the
 * root.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class FragmentCustomizedialbgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvSelectBgNum;

  private FragmentCustomizedialbgBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvSelectBgNum) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.tvSelectBgNum = tvSelectBgNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizedialbgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizedialbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_customizedialbg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizedialbgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is absent, the break leaves
    // the block with that ID still set, and its resource name goes into the exception message. The
    // root is cast to LinearLayout, so the layout's root must be one.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_select_bg_num;
      TextView tvSelectBgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBgNum == null) {
        break missingId;
      }

      return new FragmentCustomizedialbgBinding((LinearLayout) rootView, mRecyclerView,
          tvSelectBgNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
