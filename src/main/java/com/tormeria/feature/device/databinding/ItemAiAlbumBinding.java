package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * Binding for R.layout.item_ai_album: an AI picture of the album, its name, its selected shade and check mark.
 */
@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class ItemAiAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAiAidlIv;

  @NonNull
  public final TextView itemAiAidlTv;

  @NonNull
  public final View itemAiAlbumBg;

  @NonNull
  public final ImageView itemAiAlbumCheck;

  @NonNull
  public final CardView itemAiCv;

  private ItemAiAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAiAidlIv,
      @NonNull TextView itemAiAidlTv,
      @NonNull View itemAiAlbumBg,
      @NonNull ImageView itemAiAlbumCheck,
      @NonNull CardView itemAiCv) {
    this.rootView = rootView;
    this.itemAiAidlIv = itemAiAidlIv;
    this.itemAiAidlTv = itemAiAidlTv;
    this.itemAiAlbumBg = itemAiAlbumBg;
    this.itemAiAlbumCheck = itemAiAlbumCheck;
    this.itemAiCv = itemAiCv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ai_aidl_iv;
      ImageView itemAiAidlIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlIv == null) {
        break missingId;
      }

      id = R.id.item_ai_aidl_tv;
      TextView itemAiAidlTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlTv == null) {
        break missingId;
      }

      id = R.id.item_ai_album_bg;
      View itemAiAlbumBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAlbumBg == null) {
        break missingId;
      }

      id = R.id.item_ai_album_check;
      ImageView itemAiAlbumCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAlbumCheck == null) {
        break missingId;
      }

      id = R.id.item_ai_cv;
      CardView itemAiCv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiCv == null) {
        break missingId;
      }

      return new ItemAiAlbumBinding((LinearLayout) rootView, itemAiAidlIv, itemAiAidlTv, itemAiAlbumBg, itemAiAlbumCheck, itemAiCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
