/*
 * Binds the ringtone section header row: it inflates R.layout.adapter_ring_title_item and looks up
 * a "more" container, its image and a type-name text view. inflate always routes through bind,
 * which returns a filled wrapper or throws on the first id it cannot find. getRoot exposes the
 * header's ConstraintLayout for placing in a list.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class AdapterRingTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Only bind calls this, after confirming all three children exist.
   */
  private AdapterRingTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMore, @NonNull ImageView ivMore, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivMore = ivMore;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRingTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRingTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the header root; attachToParent true then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.adapter_ring_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRingTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      // ivMore is typed as android.widget.ImageView, so AppCompat subclasses with this id also
      // match.
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Casting requires the header layout's root to be a ConstraintLayout.
      return new AdapterRingTitleItemBinding((ConstraintLayout) rootView, clMore, ivMore,
          tvTypeName);
    }
    // For example, if cl_more is found but iv_more is not, the exception names iv_more, and
    // tv_type_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
