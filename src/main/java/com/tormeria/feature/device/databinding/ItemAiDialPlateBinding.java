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
 * Binding for R.layout.item_ai_dial_plate: an AI picture style, its picture, name and selected mark.
 */
@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class ItemAiDialPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAiAidlIv;

  @NonNull
  public final ImageView itemAiAidlSelect;

  @NonNull
  public final TextView itemAiAidlTv;

  @NonNull
  public final CardView itemAiCv;

  private ItemAiDialPlateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAiAidlIv,
      @NonNull ImageView itemAiAidlSelect,
      @NonNull TextView itemAiAidlTv,
      @NonNull CardView itemAiCv) {
    this.rootView = rootView;
    this.itemAiAidlIv = itemAiAidlIv;
    this.itemAiAidlSelect = itemAiAidlSelect;
    this.itemAiAidlTv = itemAiAidlTv;
    this.itemAiCv = itemAiCv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDialPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiDialPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_dial_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiDialPlateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ai_aidl_iv;
      ImageView itemAiAidlIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlIv == null) {
        break missingId;
      }

      id = R.id.item_ai_aidl_select;
      ImageView itemAiAidlSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlSelect == null) {
        break missingId;
      }

      id = R.id.item_ai_aidl_tv;
      TextView itemAiAidlTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiAidlTv == null) {
        break missingId;
      }

      id = R.id.item_ai_cv;
      CardView itemAiCv = ViewBindings.findChildViewById(rootView, id);
      if (itemAiCv == null) {
        break missingId;
      }

      return new ItemAiDialPlateBinding((LinearLayout) rootView, itemAiAidlIv, itemAiAidlSelect, itemAiAidlTv, itemAiCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
