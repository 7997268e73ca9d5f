package com.tormeria.feature.device.databinding;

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
import com.tormeria.feature.device.R;

/** Binds item_ai_music_bottom: its root and the views its callers read. */
public final class ItemAiMusicBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMusicBottomIv;

  @NonNull
  public final TextView itemLmName;

  @NonNull
  public final TextView itemLmSinger;

  @NonNull
  public final ImageView itemLmHotIv;

  @NonNull
  public final TextView itemLmHot;

  @NonNull
  public final ImageView itemLmState;

  private ItemAiMusicBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemMusicBottomIv, @NonNull TextView itemLmName, @NonNull TextView itemLmSinger, @NonNull ImageView itemLmHotIv, @NonNull TextView itemLmHot, @NonNull ImageView itemLmState) {
    this.rootView = rootView;
    this.itemMusicBottomIv = itemMusicBottomIv;
    this.itemLmName = itemLmName;
    this.itemLmSinger = itemLmSinger;
    this.itemLmHotIv = itemLmHotIv;
    this.itemLmHot = itemLmHot;
    this.itemLmState = itemLmState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMusicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMusicBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_music_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMusicBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_music_bottom_iv;
      ImageView itemMusicBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicBottomIv == null) {
        break missingId;
      }

      id = R.id.item_lm_name;
      TextView itemLmName = ViewBindings.findChildViewById(rootView, id);
      if (itemLmName == null) {
        break missingId;
      }

      id = R.id.item_lm_singer;
      TextView itemLmSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemLmSinger == null) {
        break missingId;
      }

      id = R.id.item_lm_hot_iv;
      ImageView itemLmHotIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLmHotIv == null) {
        break missingId;
      }

      id = R.id.item_lm_hot;
      TextView itemLmHot = ViewBindings.findChildViewById(rootView, id);
      if (itemLmHot == null) {
        break missingId;
      }

      id = R.id.item_lm_state;
      ImageView itemLmState = ViewBindings.findChildViewById(rootView, id);
      if (itemLmState == null) {
        break missingId;
      }

      return new ItemAiMusicBottomBinding((LinearLayout) rootView, itemMusicBottomIv, itemLmName, itemLmSinger, itemLmHotIv, itemLmHot, itemLmState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
