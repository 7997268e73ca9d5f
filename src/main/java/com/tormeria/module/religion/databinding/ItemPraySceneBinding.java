package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.religion.R;

/**
 * View binding of item_pray_scene: a prayer scene card (its picture, title and chapter count).
 */
public final class ItemPraySceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPraySceneIv;

  @NonNull
  public final TextView itemPraySceneTitle;

  @NonNull
  public final TextView itemPraySceneSura;

  private ItemPraySceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemPraySceneIv, @NonNull TextView itemPraySceneTitle, @NonNull TextView itemPraySceneSura) {
    this.rootView = rootView;
    this.itemPraySceneIv = itemPraySceneIv;
    this.itemPraySceneTitle = itemPraySceneTitle;
    this.itemPraySceneSura = itemPraySceneSura;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pray_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraySceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_pray_scene_iv;
      ImageView itemPraySceneIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPraySceneIv == null) {
        break missingId;
      }

      id = R.id.item_pray_scene_title;
      TextView itemPraySceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPraySceneTitle == null) {
        break missingId;
      }

      id = R.id.item_pray_scene_sura;
      TextView itemPraySceneSura = ViewBindings.findChildViewById(rootView, id);
      if (itemPraySceneSura == null) {
        break missingId;
      }

      return new ItemPraySceneBinding((LinearLayout) rootView, itemPraySceneIv, itemPraySceneTitle, itemPraySceneSura);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
