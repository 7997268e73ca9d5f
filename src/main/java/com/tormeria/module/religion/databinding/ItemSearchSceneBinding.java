package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.religion.R;

/**
 * View binding of item_search_scene: a chapter row of a scene search or of the favourites (number, title, scene).
 */
public final class ItemSearchSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSceneOrderNumber;

  @NonNull
  public final TextView itemSearchTv;

  @NonNull
  public final TextView itemSearchSceneTv;

  private ItemSearchSceneBinding(@NonNull LinearLayout rootView, @NonNull TextView itemSceneOrderNumber, @NonNull TextView itemSearchTv, @NonNull TextView itemSearchSceneTv) {
    this.rootView = rootView;
    this.itemSceneOrderNumber = itemSceneOrderNumber;
    this.itemSearchTv = itemSearchTv;
    this.itemSearchSceneTv = itemSearchSceneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_scene_order_number;
      TextView itemSceneOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneOrderNumber == null) {
        break missingId;
      }

      id = R.id.item_search_tv;
      TextView itemSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchTv == null) {
        break missingId;
      }

      id = R.id.item_search_scene_tv;
      TextView itemSearchSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchSceneTv == null) {
        break missingId;
      }

      return new ItemSearchSceneBinding((LinearLayout) rootView, itemSceneOrderNumber, itemSearchTv, itemSearchSceneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
