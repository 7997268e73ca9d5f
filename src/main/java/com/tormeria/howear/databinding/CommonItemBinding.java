/*
 * Binds six views under a RelativeLayout root: three ImageViews, two TextViews and one
 * LinearLayout. inflate builds R.layout.common_item and passes the root to bind. bind resolves
 * each view by id in declaration order and builds the binding only when all six are found.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class CommonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView rightImage1;

  @NonNull
  public final TextView rightText;

  /**
   * Only bind calls this, after a null check on every view argument.
   */
  private CommonItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull TextView leftText, @NonNull LinearLayout ll, @NonNull ImageView rightImage,
      @NonNull ImageView rightImage1, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftText = leftText;
    this.ll = ll;
    this.rightImage = rightImage;
    this.rightImage1 = rightImage1;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_item, parent, false);
    // Adding to parent here instead of passing true to inflate keeps root as the row itself, which
    // bind needs. A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The first absent id in the order leftImage, leftText, ll, rightImage, rightImage1, rightText
    // is the one reported. For example, a layout missing rightImage and rightText gives a message
    // naming rightImage.
    missingId: {
      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.rightImage1;
      // Both the rightImage and rightImage1 ids must be present; a view of a non-ImageView type
      // under either id throws ClassCastException here rather than the missing-view error.
      ImageView rightImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage1 == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this throws ClassCastException after all six
      // lookups pass.
      return new CommonItemBinding((RelativeLayout) rootView, leftImage, leftText, ll, rightImage,
          rightImage1, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
