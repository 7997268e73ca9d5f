/*
 * Binds the layout_customize_bitmap layout: a LinearLayoutCompat root with a RecyclerView and two
 * text views. The inflate methods build the tree and pass it to bind, which resolves the three
 * children once into public final fields. If any child is absent, bind throws a
 * NullPointerException whose message names the first missing resource.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class LayoutCustomizeBitmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final AppCompatTextView tvSelectBgNum;

  @NonNull
  public final AppCompatTextView tvSelectImgTitle;

  private LayoutCustomizeBitmapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvImg, @NonNull AppCompatTextView tvSelectBgNum,
      @NonNull AppCompatTextView tvSelectImgTitle) {
    this.rootView = rootView;
    this.rvImg = rvImg;
    this.tvSelectBgNum = tvSelectBgNum;
    this.tvSelectImgTitle = tvSelectImgTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizeBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizeBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root and bind searches that.
    View root = inflater.inflate(R.layout.layout_customize_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizeBitmapBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_img;
      // bind fails at the first absent view; the rest are not looked up.
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike its neighbours, and must match the layout
      // exactly.
      id = R.id.tvSelectBgNum;
      AppCompatTextView tvSelectBgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBgNum == null) {
        break missingId;
      }

      id = R.id.tv_select_img_title;
      AppCompatTextView tvSelectImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectImgTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayoutCompat.
      return new LayoutCustomizeBitmapBinding((LinearLayoutCompat) rootView, rvImg, tvSelectBgNum,
          tvSelectImgTitle);
    }
    // Example: rv_img found and tvSelectBgNum missing leaves id at R.id.tvSelectBgNum, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
