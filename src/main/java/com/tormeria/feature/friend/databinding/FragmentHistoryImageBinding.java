/*
 * Binds the fragment_history_image layout, whose root is a SendImageView containing a
 * StickyGridHeadersGridView under the asset_grid ID. inflate inflates the layout and passes the
 * root to bind. bind requires only the grid and throws a NullPointerException naming asset_grid if
 * it is missing. The root object is exposed twice, as getRoot and as sendImageView.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.activity.historyfile.grideviewheader.StickyGridHeadersGridView;
import jiguang.chat.view.SendImageView;

public final class FragmentHistoryImageBinding implements ViewBinding {
  @NonNull
  private final SendImageView rootView;

  @NonNull
  public final StickyGridHeadersGridView assetGrid;

  /**
   * Holds the same instance as rootView, taken from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final SendImageView sendImageView;

  private FragmentHistoryImageBinding(@NonNull SendImageView rootView,
      @NonNull StickyGridHeadersGridView assetGrid, @NonNull SendImageView sendImageView) {
    this.rootView = rootView;
    this.assetGrid = assetGrid;
    this.sendImageView = sendImageView;
  }

  @Override
  @NonNull
  public SendImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, this always inflates unattached and then attaches by hand, so bind
    // receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_history_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asset_grid;
      StickyGridHeadersGridView assetGrid = ViewBindings.findChildViewById(rootView, id);
      if (assetGrid == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById searches only below the root. A root
      // that is not a SendImageView throws ClassCastException here.
      SendImageView sendImageView = (SendImageView) rootView;

      return new FragmentHistoryImageBinding((SendImageView) rootView, assetGrid, sendImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
