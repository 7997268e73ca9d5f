/*
 * Binds the two children of the item_ai_vip_privilege layout, an ImageView and a TextView, to
 * typed fields under a LinearLayoutCompat root. inflate creates the tree, and bind finds both
 * children by id, throwing a NullPointerException that names the first one absent. If ivLogo is
 * missing, tvTitle is never looked up.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class ItemAiVipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  private ItemAiVipPrivilegeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root, which bind needs. The addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVipPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips construction and falls through to the error below.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing child is reported
      // before a wrong root type.
      return new ItemAiVipPrivilegeBinding((LinearLayoutCompat) rootView, ivLogo, tvTitle);
    }
    // id is the value set just before the failed lookup, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
