package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.religion.R;

/**
 * View binding of item_koran_content: a verse of a chapter (its text, its number placed in the frame, its play button).
 */
public final class ItemKoranContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemKoranContent;

  @NonNull
  public final FrameLayout itemKoranFrameLayout;

  @NonNull
  public final TextView itemKoranContentTv;

  @NonNull
  public final TextView itemKoranOrderNumberTv;

  @NonNull
  public final ImageView itemKoranPlayState;

  private ItemKoranContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemKoranContent, @NonNull FrameLayout itemKoranFrameLayout, @NonNull TextView itemKoranContentTv, @NonNull TextView itemKoranOrderNumberTv, @NonNull ImageView itemKoranPlayState) {
    this.rootView = rootView;
    this.itemKoranContent = itemKoranContent;
    this.itemKoranFrameLayout = itemKoranFrameLayout;
    this.itemKoranContentTv = itemKoranContentTv;
    this.itemKoranOrderNumberTv = itemKoranOrderNumberTv;
    this.itemKoranPlayState = itemKoranPlayState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKoranContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKoranContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_koran_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKoranContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout itemKoranContent = (ConstraintLayout) rootView;

      id = R.id.item_koran_frame_layout;
      FrameLayout itemKoranFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranFrameLayout == null) {
        break missingId;
      }

      id = R.id.item_koran_content_tv;
      TextView itemKoranContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranContentTv == null) {
        break missingId;
      }

      id = R.id.item_koran_order_number_tv;
      TextView itemKoranOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranOrderNumberTv == null) {
        break missingId;
      }

      id = R.id.item_koran_play_state;
      ImageView itemKoranPlayState = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranPlayState == null) {
        break missingId;
      }

      return new ItemKoranContentBinding((ConstraintLayout) rootView, itemKoranContent, itemKoranFrameLayout, itemKoranContentTv, itemKoranOrderNumberTv, itemKoranPlayState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
