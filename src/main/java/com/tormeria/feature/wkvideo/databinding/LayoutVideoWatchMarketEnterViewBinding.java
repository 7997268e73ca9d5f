/*
 * Binds the market watch entry layout to its root LinearLayout, also exposed as
 * layoutViewWatchEnter, plus a RelativeLayout icon container and two text views. It uses the same
 * rl_watch_icon, tv_buy and tv_watch_desc IDs as the multiple-watch entry binding but has no
 * tv_watch_name lookup, so a layout without that view still binds here. inflate builds the tree
 * and optionally attaches it, and bind resolves the children in order and throws on the first
 * missing one.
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

public final class LayoutVideoWatchMarketEnterViewBinding implements ViewBinding {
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

  private LayoutVideoWatchMarketEnterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutViewWatchEnter, @NonNull RelativeLayout rlWatchIcon,
      @NonNull TextView tvBuy, @NonNull TextView tvWatchDesc) {
    this.rootView = rootView;
    this.layoutViewWatchEnter = layoutViewWatchEnter;
    this.rlWatchIcon = rlWatchIcon;
    this.tvBuy = tvBuy;
    this.tvWatchDesc = tvWatchDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoWatchMarketEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoWatchMarketEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached on the next lines when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_watch_market_enter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoWatchMarketEnterViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it naming the view that was not
    // found.
    int id;
    missingId: {
      // This alias of the root cannot be missing; only a root that is not a LinearLayout makes
      // this cast throw.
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

      // rootView and layoutViewWatchEnter refer to the same view.
      return new LayoutVideoWatchMarketEnterViewBinding((LinearLayout) rootView,
          layoutViewWatchEnter, rlWatchIcon, tvBuy, tvWatchDesc);
    }
    // This is reached only after a failed lookup; getResourceName turns the stored ID into text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
