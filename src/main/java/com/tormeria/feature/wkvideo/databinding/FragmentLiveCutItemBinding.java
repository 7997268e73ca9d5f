package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.wkvideo.R;

/** Typed references to the views of fragment_live_cut_item that its screen reads. */
public final class FragmentLiveCutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCart;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCartSubtitle;

  @NonNull
  public final TextView tvCartTitle;

  private FragmentLiveCutItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutCart, @NonNull PlayerView playerView, @NonNull TextView tvCartSubtitle, @NonNull TextView tvCartTitle) {
    this.rootView = rootView;
    this.layoutCart = layoutCart;
    this.playerView = playerView;
    this.tvCartSubtitle = tvCartSubtitle;
    this.tvCartTitle = tvCartTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_cut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_cart;
      LinearLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_cart_subtitle;
      TextView tvCartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCartSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_cart_title;
      TextView tvCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTitle == null) {
        break missingId;
      }

      return new FragmentLiveCutItemBinding((FrameLayout) rootView, layoutCart, playerView, tvCartSubtitle, tvCartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
