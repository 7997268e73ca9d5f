/*
 * Binds the multiple-watch entry layout to fields for an icon container and three text views, with
 * the root LinearLayout also exposed as layoutViewWatchEnter. Both inflate overloads build the
 * tree, optionally attach it to a parent, and then delegate to bind. bind resolves the children in
 * a fixed order and throws on the first one that is missing. Every field is set once in the
 * private constructor, so an instance is either complete or never created.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class LayoutVideoMultipleWatchEnterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutViewWatchEnter;

  @NonNull
  public final RelativeLayout rlWatchIcon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvWatchDesc;

  @NonNull
  public final TextView tvWatchName;

  private LayoutVideoMultipleWatchEnterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutViewWatchEnter, @NonNull RelativeLayout rlWatchIcon,
      @NonNull TextView tvBuy, @NonNull TextView tvWatchDesc, @NonNull TextView tvWatchName) {
    this.rootView = rootView;
    this.layoutViewWatchEnter = layoutViewWatchEnter;
    this.rlWatchIcon = rlWatchIcon;
    this.tvBuy = tvBuy;
    this.tvWatchDesc = tvWatchDesc;
    this.tvWatchName = tvWatchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoMultipleWatchEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoMultipleWatchEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_multiple_watch_enter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoMultipleWatchEnterViewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so the failure path after the block reports exactly
    // the view that broke the chain. Only the first missing view is named, even when several are
    // absent.
    int id;
    missingId: {
      // This is not a lookup, because the root is this view and cannot be missing. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutViewWatchEnter = (LinearLayout) rootView;

      id = R.id.rl_watch_icon;
      RelativeLayout rlWatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlWatchIcon == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_watch_desc;
      TextView tvWatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchDesc == null) {
        break missingId;
      }

      id = R.id.tv_watch_name;
      TextView tvWatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchName == null) {
        break missingId;
      }

      // rootView and layoutViewWatchEnter are the same object, passed in twice.
      return new LayoutVideoMultipleWatchEnterViewBinding((LinearLayout) rootView,
          layoutViewWatchEnter, rlWatchIcon, tvBuy, tvWatchDesc, tvWatchName);
    }
    // The numeric ID left by the break becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
