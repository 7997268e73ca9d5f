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
 * View binding of item_tasbih: a day of the tasbih history (the count and the date).
 */
public final class ItemTasbihBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTasibhNum;

  @NonNull
  public final TextView itemTasibhDate;

  private ItemTasbihBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTasibhNum, @NonNull TextView itemTasibhDate) {
    this.rootView = rootView;
    this.itemTasibhNum = itemTasibhNum;
    this.itemTasibhDate = itemTasibhDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasbihBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasbihBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tasbih, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasbihBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_tasibh_num;
      TextView itemTasibhNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTasibhNum == null) {
        break missingId;
      }

      id = R.id.item_tasibh_date;
      TextView itemTasibhDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTasibhDate == null) {
        break missingId;
      }

      return new ItemTasbihBinding((LinearLayout) rootView, itemTasibhNum, itemTasibhDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
