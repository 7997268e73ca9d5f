package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.tormeria.module.religion.R;

/**
 * View binding of fragment_religion_scene: the scenes tab: its two pages (the scenes, my favourites) under their tabs.
 */
public final class FragmentReligionSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout sceneDataTitle;

  @NonNull
  public final ViewPager2 sceneDataViewpager;

  private FragmentReligionSceneBinding(@NonNull LinearLayout rootView, @NonNull TabLayout sceneDataTitle, @NonNull ViewPager2 sceneDataViewpager) {
    this.rootView = rootView;
    this.sceneDataTitle = sceneDataTitle;
    this.sceneDataViewpager = sceneDataViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_religion_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scene_data_title;
      TabLayout sceneDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneDataTitle == null) {
        break missingId;
      }

      id = R.id.scene_data_viewpager;
      ViewPager2 sceneDataViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sceneDataViewpager == null) {
        break missingId;
      }

      return new FragmentReligionSceneBinding((LinearLayout) rootView, sceneDataTitle, sceneDataViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
