package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.device.R;
import com.youth.banner.Banner;

/** Binds fragment_music_type: its root and the views its callers read. */
public final class FragmentMusicTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ItemMusicRecommendLayoutBinding rvCommend;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentMusicTypeBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardBanner, @NonNull Banner banner, @NonNull RecyclerView rvCategory, @NonNull ItemMusicRecommendLayoutBinding rvCommend, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.banner = banner;
    this.rvCategory = rvCategory;
    this.rvCommend = rvCommend;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_music_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_banner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_commend;
      View rvCommend = ViewBindings.findChildViewById(rootView, id);
      if (rvCommend == null) {
        break missingId;
      }
      ItemMusicRecommendLayoutBinding binding_rvCommend = ItemMusicRecommendLayoutBinding.bind(rvCommend);

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new FragmentMusicTypeBinding((NestedScrollView) rootView, cardBanner, banner, rvCategory, binding_rvCommend, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
