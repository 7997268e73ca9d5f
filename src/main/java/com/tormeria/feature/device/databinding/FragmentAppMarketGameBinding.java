/*
 * Binds fragment_app_market_game, with a NestedScrollView root, a Banner carousel, its enclosing
 * CardView and a RecyclerView with the id rv_game. inflate produces the view tree and then calls
 * bind. bind finds the three views in order and constructs the holder, or throws with the first
 * missing id's name. The layout differs from the app-tab binding only in the list id and field
 * name.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;
import com.youth.banner.Banner;

public final class FragmentAppMarketGameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final RecyclerView rvGame;

  private FragmentAppMarketGameBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull CardView cardBanner, @NonNull RecyclerView rvGame) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.rvGame = rvGame;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppMarketGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation receives parent only to build the root's layout params. Attachment happens later
   * through addView, so attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static FragmentAppMarketGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_market_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * banner is checked first, then card_banner, then rv_game. If card_banner and rv_game are both
   * missing, only card_banner is named. The root view must be a NestedScrollView, or the cast when
   * constructing the holder throws.
   */
  @NonNull
  public static FragmentAppMarketGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_banner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      return new FragmentAppMarketGameBinding((NestedScrollView) rootView, banner, cardBanner,
          rvGame);
    }
    // Reached only through a break, so id names the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
