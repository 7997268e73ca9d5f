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
 * View binding of item_koran_view: a chapter row of the Koran list (its number, its name and its meaning).
 */
public final class ItemKoranViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemKoranOrderNumber;

  @NonNull
  public final TextView itemKoranTv;

  @NonNull
  public final TextView itemKoranTv2;

  private ItemKoranViewBinding(@NonNull LinearLayout rootView, @NonNull TextView itemKoranOrderNumber, @NonNull TextView itemKoranTv, @NonNull TextView itemKoranTv2) {
    this.rootView = rootView;
    this.itemKoranOrderNumber = itemKoranOrderNumber;
    this.itemKoranTv = itemKoranTv;
    this.itemKoranTv2 = itemKoranTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKoranViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKoranViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_koran_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKoranViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_koran_order_number;
      TextView itemKoranOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranOrderNumber == null) {
        break missingId;
      }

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

      return new ItemKoranViewBinding((LinearLayout) rootView, itemKoranOrderNumber, itemKoranTv, itemKoranTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
