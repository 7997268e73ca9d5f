/*
 * Binds the aim_sheet_mode layout, a LinearLayout root with a FrameLayout, an ImageView and a
 * RecyclerView found under it, to final fields. inflate creates the layout and passes its root to
 * bind. bind looks up each child in order and throws NullPointerException naming the first missing
 * id; otherwise it builds the binding.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimSheetModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvModes;

  private AimSheetModeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout header,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvModes) {
    this.rootView = rootView;
    this.header = header;
    this.ivClose = ivClose;
    this.rvModes = rvModes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimSheetModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimSheetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root, not parent, comes back for bind;
    // parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.aim_sheet_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimSheetModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvModes;
      RecyclerView rvModes = ViewBindings.findChildViewById(rootView, id);
      if (rvModes == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another class fails with ClassCastException
      // even when all three lookups succeed.
      return new AimSheetModeBinding((LinearLayout) rootView, header, ivClose, rvModes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
