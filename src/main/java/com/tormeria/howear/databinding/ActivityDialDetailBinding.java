/*
 * Binds the activity_dial_detail layout to eight typed views: a back button, a dial image, a
 * toolbar and five text views, including one with ID tvExchangeBtn. Both inflate overloads feed
 * bind. bind looks up each view by ID in field order and constructs the binding only after all
 * eight succeed. The first missing one ends bind with a NullPointerException that carries its
 * resource name.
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

public final class ActivityDialDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout, because bind casts the given root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivDialImage;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDialName;

  @NonNull
  public final TextView tvDownloads;

  /**
   * Typed as TextView, so the layout element with ID tvExchangeBtn must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView tvExchangeBtn;

  @NonNull
  public final TextView tvPrice;

  private ActivityDialDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivDialImage, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvDescription, @NonNull TextView tvDialName,
      @NonNull TextView tvDownloads, @NonNull TextView tvExchangeBtn,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivDialImage = ivDialImage;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvDialName = tvDialName;
    this.tvDownloads = tvDownloads;
    this.tvExchangeBtn = tvExchangeBtn;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent while still
    // returning the root itself. attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_dial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing view. For example, with tvDownloads
    // absent, the first five lookups pass, id is R.id.tvDownloads when the break runs, and
    // tvExchangeBtn and tvPrice are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivDialImage;
      ImageView ivDialImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDialName;
      TextView tvDialName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialName == null) {
        break missingId;
      }

      id = R.id.tvDownloads;
      TextView tvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tvExchangeBtn;
      TextView tvExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeBtn == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every field of the binding is
      // non-null.
      return new ActivityDialDetailBinding((LinearLayout) rootView, btnBack, ivDialImage, toolbar,
          tvDescription, tvDialName, tvDownloads, tvExchangeBtn, tvPrice);
    }
    // Turns the int ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
