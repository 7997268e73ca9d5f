/*
 * Ties the views of the fragment_app_market_music layout to typed fields so callers reach them
 * without their own lookups. An instance comes either from one of the inflate methods, which build
 * the view tree and pass its root to bind, or from bind called on a tree that already exists. In
 * both cases bind fetches all five child views by id and only then calls the private constructor,
 * which keeps them in final fields.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;
import com.youth.banner.Banner;

@SuppressWarnings("ALL")
public final class FragmentAppMarketMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentAppMarketMusicBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner,
      @NonNull CardView cardBanner, @NonNull AppCompatImageView ivEmpty,
      @NonNull RecyclerView rvMusic, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.ivEmpty = ivEmpty;
    this.rvMusic = rvMusic;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppMarketMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppMarketMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params. attachToRoot stays
    // false so the call returns this layout's root, and attaching is done by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_market_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppMarketMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The return inside the block ends the method on success, so the lines after the block run
    // only after a break, with id still set to the failed lookup. If banner is found but
    // card_banner is not, the message names card_banner.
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

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentAppMarketMusicBinding((LinearLayoutCompat) rootView, banner, cardBanner,
          ivEmpty, rvMusic, tvEmpty);
    }
    // getResourceName gives the package:type/entry form of the id from the root's Resources, so
    // the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
