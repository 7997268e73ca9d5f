/*
 * Gives typed access to the LinearLayout root and four children of the
 * dialog_video_play_permission_item layout: two ImageViews, a plain View and a TextView. Each
 * inflate overload builds the tree and passes it to bind. bind finds the four children by id in a
 * fixed order and calls the private constructor only once all are found. The first one missing
 * ends with an exception naming its id.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogVideoPlayPermissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermissionIcon;

  @NonNull
  public final ImageView ivSelectIcon;

  /**
   * Typed as a plain View, so any view class carrying the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  private DialogVideoPlayPermissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermissionIcon, @NonNull ImageView ivSelectIcon, @NonNull View line,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPermissionIcon = ivPermissionIcon;
    this.ivSelectIcon = ivSelectIcon;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPlayPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoPlayPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not parent, as bind requires;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_video_play_permission_item, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoPlayPermissionItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The children are checked in the order ivPermissionIcon, ivSelectIcon, line, tvName. With
      // both ivSelectIcon and tvName missing, ivSelectIcon is reported.
      id = R.id.ivPermissionIcon;
      ImageView ivPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectIcon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException when the top view is not a LinearLayout.
      return new DialogVideoPlayPermissionItemBinding((LinearLayout) rootView, ivPermissionIcon,
          ivSelectIcon, line, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
