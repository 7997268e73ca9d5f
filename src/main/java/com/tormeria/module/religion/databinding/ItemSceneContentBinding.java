package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.religion.R;

/**
 * View binding of item_scene_content: a verse of a scene with its favourite star.
 */
public final class ItemSceneContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemKoranContent;

  @NonNull
  public final TextView itemSceneContentTv;

  @NonNull
  public final ImageView itemCollectState;

  private ItemSceneContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemKoranContent, @NonNull TextView itemSceneContentTv, @NonNull ImageView itemCollectState) {
    this.rootView = rootView;
    this.itemKoranContent = itemKoranContent;
    this.itemSceneContentTv = itemSceneContentTv;
    this.itemCollectState = itemCollectState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout itemKoranContent = (ConstraintLayout) rootView;

      id = R.id.item_scene_content_tv;
      TextView itemSceneContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneContentTv == null) {
        break missingId;
      }

      id = R.id.item_collect_state;
      ImageView itemCollectState = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectState == null) {
        break missingId;
      }

      return new ItemSceneContentBinding((ConstraintLayout) rootView, itemKoranContent, itemSceneContentTv, itemCollectState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
