package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.religion.R;

/**
 * View binding of fragment_scene: the scenes page: the search field, the scene cards and the search results.
 */
public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentSceneRv;

  @NonNull
  public final RecyclerView fragmentSceneSearchRv;

  @NonNull
  public final IncludeSearchBinding sceneSearch;

  private FragmentSceneBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fragmentSceneRv, @NonNull RecyclerView fragmentSceneSearchRv, @NonNull IncludeSearchBinding sceneSearch) {
    this.rootView = rootView;
    this.fragmentSceneRv = fragmentSceneRv;
    this.fragmentSceneSearchRv = fragmentSceneSearchRv;
    this.sceneSearch = sceneSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_scene_rv;
      RecyclerView fragmentSceneRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSceneRv == null) {
        break missingId;
      }

      id = R.id.fragment_scene_search_rv;
      RecyclerView fragmentSceneSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSceneSearchRv == null) {
        break missingId;
      }

      id = R.id.scene_search;
      View sceneSearch = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearch == null) {
        break missingId;
      }
      IncludeSearchBinding sceneSearch_binding = IncludeSearchBinding.bind(sceneSearch);

      return new FragmentSceneBinding((LinearLayout) rootView, fragmentSceneRv, fragmentSceneSearchRv, sceneSearch_binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
