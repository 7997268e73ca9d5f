/*
 * Binds fragment_app_market_app, rooted in a NestedScrollView, to a Banner carousel, the CardView
 * around it and a RecyclerView with the id rv_app. The inflate overloads build the tree and
 * delegate to bind. bind resolves the three views in order and returns the holder only if every
 * one exists. It shares its banner and card_banner ids with the game-tab binding; only the list id
 * differs.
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

public final class FragmentAppMarketAppBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final RecyclerView rvApp;

  private FragmentAppMarketAppBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull CardView cardBanner, @NonNull RecyclerView rvApp) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.rvApp = rvApp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppMarketAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params only. Attaching is a separate addView
   * step that needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentAppMarketAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_market_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is banner, card_banner, rv_app, and the first null stops the search. If the banner and
   * the list are both missing, only banner is reported. The root must be a NestedScrollView for
   * the final cast to succeed.
   */
  @NonNull
  public static FragmentAppMarketAppBinding bind(@NonNull View rootView) {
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

      id = R.id.rv_app;
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      return new FragmentAppMarketAppBinding((NestedScrollView) rootView, banner, cardBanner,
          rvApp);
    }
    // Converts the failing integer id to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
