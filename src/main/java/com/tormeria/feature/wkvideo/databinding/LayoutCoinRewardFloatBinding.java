/*
 * Binds the layout_coin_reward_float layout, which is inflated straight into a caller-supplied
 * parent instead of producing its own root. The views become descendants of parent, so bind
 * searches parent for the four required ids. The binding's root is that parent, which is why the
 * root is typed as a plain View.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.progress.CircleProgressBar;
import com.tormeria.feature.wkvideo.R;

public final class LayoutCoinRewardFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View coinRewardBg;

  @NonNull
  public final TextView coinRewardCount;

  @NonNull
  public final ImageView coinRewardPiggy;

  @NonNull
  public final CircleProgressBar coinRewardRing;

  private LayoutCoinRewardFloatBinding(@NonNull View rootView, @NonNull View coinRewardBg,
      @NonNull TextView coinRewardCount, @NonNull ImageView coinRewardPiggy,
      @NonNull CircleProgressBar coinRewardRing) {
    this.rootView = rootView;
    this.coinRewardBg = coinRewardBg;
    this.coinRewardCount = coinRewardCount;
    this.coinRewardPiggy = coinRewardPiggy;
    this.coinRewardRing = coinRewardRing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinRewardFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This binding only inflates into a parent, since there is no overload without one, and a null
    // parent is refused here with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the layout's
    // views are added to parent immediately.
    inflater.inflate(R.layout.layout_coin_reward_float, parent);
    // bind is called on parent itself, so the lookups run over every descendant of parent and
    // parent becomes the root returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static LayoutCoinRewardFloatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The lookups run coinRewardBg, coinRewardCount, coinRewardPiggy, coinRewardRing; the first
    // missing one is the one reported.
    missingId: {
      id = R.id.coinRewardBg;
      View coinRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardBg == null) {
        break missingId;
      }

      id = R.id.coinRewardCount;
      TextView coinRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardCount == null) {
        break missingId;
      }

      id = R.id.coinRewardPiggy;
      ImageView coinRewardPiggy = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardPiggy == null) {
        break missingId;
      }

      id = R.id.coinRewardRing;
      CircleProgressBar coinRewardRing = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardRing == null) {
        break missingId;
      }

      // No cast is needed: rootView is stored as the plain View it was passed as, so any view type
      // works as the root.
      return new LayoutCoinRewardFloatBinding(rootView, coinRewardBg, coinRewardCount,
          coinRewardPiggy, coinRewardRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
