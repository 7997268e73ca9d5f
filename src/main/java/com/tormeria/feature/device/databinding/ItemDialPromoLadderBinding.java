package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.device.R;

/** Typed references to the views of item_dial_promo_ladder that its screen reads. */
public final class ItemDialPromoLadderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLadderIndex;

  @NonNull
  public final TextView tvLadderLabel;

  @NonNull
  public final TextView tvLadderDesc;

  @NonNull
  public final View vLadderDivider;

  private ItemDialPromoLadderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLadderIndex, @NonNull TextView tvLadderLabel, @NonNull TextView tvLadderDesc, @NonNull View vLadderDivider) {
    this.rootView = rootView;
    this.tvLadderIndex = tvLadderIndex;
    this.tvLadderLabel = tvLadderLabel;
    this.tvLadderDesc = tvLadderDesc;
    this.vLadderDivider = vLadderDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialPromoLadderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialPromoLadderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dial_promo_ladder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialPromoLadderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ladder_index;
      TextView tvLadderIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderIndex == null) {
        break missingId;
      }

      id = R.id.tv_ladder_label;
      TextView tvLadderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderLabel == null) {
        break missingId;
      }

      id = R.id.tv_ladder_desc;
      TextView tvLadderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderDesc == null) {
        break missingId;
      }

      id = R.id.v_ladder_divider;
      View vLadderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLadderDivider == null) {
        break missingId;
      }

      return new ItemDialPromoLadderBinding((LinearLayout) rootView, tvLadderIndex, tvLadderLabel, tvLadderDesc, vLadderDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
