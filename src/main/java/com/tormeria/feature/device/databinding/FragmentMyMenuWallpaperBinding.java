package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * Binding for R.layout.fragment_my_menu_wallpaper: the bought and the installed menu wallpapers.
 */
@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class FragmentMyMenuWallpaperBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvBuysMenu;

  @NonNull
  public final RecyclerView rvInstallMenu;

  private FragmentMyMenuWallpaperBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvBuysMenu,
      @NonNull RecyclerView rvInstallMenu) {
    this.rootView = rootView;
    this.rvBuysMenu = rvBuysMenu;
    this.rvInstallMenu = rvInstallMenu;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMenuWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMenuWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_menu_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMenuWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_buys_menu;
      RecyclerView rvBuysMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvBuysMenu == null) {
        break missingId;
      }

      id = R.id.rv_install_menu;
      RecyclerView rvInstallMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallMenu == null) {
        break missingId;
      }

      return new FragmentMyMenuWallpaperBinding((NestedScrollView) rootView, rvBuysMenu, rvInstallMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
