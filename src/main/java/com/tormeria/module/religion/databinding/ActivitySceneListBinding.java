package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.religion.R;

/**
 * View binding of activity_scene_list: a scene's chapter list under its title and subtitle.
 */
public final class ActivitySceneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar sceneTitle;

  @NonNull
  public final TextView sceneSubtitle;

  @NonNull
  public final RecyclerView sceneRv;

  private ActivitySceneListBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar sceneTitle, @NonNull TextView sceneSubtitle, @NonNull RecyclerView sceneRv) {
    this.rootView = rootView;
    this.sceneTitle = sceneTitle;
    this.sceneSubtitle = sceneSubtitle;
    this.sceneRv = sceneRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scene_title;
      MyTitleBar sceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitle == null) {
        break missingId;
      }

      id = R.id.scene_subtitle;
      TextView sceneSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneSubtitle == null) {
        break missingId;
      }

      id = R.id.scene_rv;
      RecyclerView sceneRv = ViewBindings.findChildViewById(rootView, id);
      if (sceneRv == null) {
        break missingId;
      }

      return new ActivitySceneListBinding((LinearLayout) rootView, sceneTitle, sceneSubtitle, sceneRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
