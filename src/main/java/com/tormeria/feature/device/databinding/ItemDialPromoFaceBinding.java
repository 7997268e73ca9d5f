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

/** Typed references to the views of item_dial_promo_face that its screen reads. */
public final class ItemDialPromoFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFace;

  @NonNull
  public final ImageView ivFacePreview;

  @NonNull
  public final ImageView ivFaceCheck;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvFaceNewPrice;

  @NonNull
  public final TextView tvFaceOldPrice;

  private ItemDialPromoFaceBinding(@NonNull LinearLayout rootView, @NonNull CardView cvFace, @NonNull ImageView ivFacePreview, @NonNull ImageView ivFaceCheck, @NonNull TextView tvFaceName, @NonNull TextView tvFaceNewPrice, @NonNull TextView tvFaceOldPrice) {
    this.rootView = rootView;
    this.cvFace = cvFace;
    this.ivFacePreview = ivFacePreview;
    this.ivFaceCheck = ivFaceCheck;
    this.tvFaceName = tvFaceName;
    this.tvFaceNewPrice = tvFaceNewPrice;
    this.tvFaceOldPrice = tvFaceOldPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialPromoFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialPromoFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dial_promo_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialPromoFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_face;
      CardView cvFace = ViewBindings.findChildViewById(rootView, id);
      if (cvFace == null) {
        break missingId;
      }

      id = R.id.iv_face_preview;
      ImageView ivFacePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFacePreview == null) {
        break missingId;
      }

      id = R.id.iv_face_check;
      ImageView ivFaceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceCheck == null) {
        break missingId;
      }

      id = R.id.tv_face_name;
      TextView tvFaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceName == null) {
        break missingId;
      }

      id = R.id.tv_face_new_price;
      TextView tvFaceNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_face_old_price;
      TextView tvFaceOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceOldPrice == null) {
        break missingId;
      }

      return new ItemDialPromoFaceBinding((LinearLayout) rootView, cvFace, ivFacePreview, ivFaceCheck, tvFaceName, tvFaceNewPrice, tvFaceOldPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
