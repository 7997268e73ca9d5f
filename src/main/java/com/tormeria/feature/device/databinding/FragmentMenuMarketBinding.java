/*
 * Binds four required children of a layout rooted in a NestedScrollView and exposes them as typed
 * fields. inflate creates the tree and calls bind, which checks each id in order and throws
 * NullPointerException naming the first absent one.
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

/**
 * 菜单市场
 */
public final class FragmentMenuMarketBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bind only checks that a view with this id exists and is assignable to Banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvMenu;

  private FragmentMenuMarketBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull CardView cardBanner, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.rvCategory = rvCategory;
    this.rvMenu = rvMenu;
  }

  /**
   * The covariant return type lets callers use the NestedScrollView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the returned view is the new root; passing
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_menu_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuMarketBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name it.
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

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; any other root class throws
      // ClassCastException even when all four children were found.
      return new FragmentMenuMarketBinding((NestedScrollView) rootView, banner, cardBanner,
          rvCategory, rvMenu);
    }
    // With rv_menu the only missing id, the three earlier lookups pass, id equals rv_menu's id,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
