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
 * View binding of item_religion_koran: a chapter shortcut of the Koran tab (its name and meaning).
 */
public final class ItemReligionKoranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemKoranContent;

  @NonNull
  public final TextView itemKoranTv;

  @NonNull
  public final TextView itemKoranTv2;

  private ItemReligionKoranBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemKoranContent, @NonNull TextView itemKoranTv, @NonNull TextView itemKoranTv2) {
    this.rootView = rootView;
    this.itemKoranContent = itemKoranContent;
    this.itemKoranTv = itemKoranTv;
    this.itemKoranTv2 = itemKoranTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReligionKoranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReligionKoranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_religion_koran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReligionKoranBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout itemKoranContent = (LinearLayout) rootView;

      id = R.id.item_koran_tv;
      TextView itemKoranTv = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranTv == null) {
        break missingId;
      }

      id = R.id.item_koran_tv2;
      TextView itemKoranTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranTv2 == null) {
        break missingId;
      }

      return new ItemReligionKoranBinding((LinearLayout) rootView, itemKoranContent, itemKoranTv, itemKoranTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
