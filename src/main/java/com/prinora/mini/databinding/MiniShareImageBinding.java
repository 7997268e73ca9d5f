/*
 * Binds the mini_share_image layout: an ImageView named image, a cancel TextView, and two
 * RelativeLayout containers, saveToAblum and shareButton, each with its own icon ImageView.
 * inflate creates the tree and hands the root to bind. bind finds the six children by id in order
 * and builds the binding only when all of them exist; otherwise it throws, naming the first
 * missing id.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;

public final class MiniShareImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView image;

  /**
   * Looked up by R.id.saveToAblum in camelCase, unlike the snake_case share_button and share_icon
   * ids, so the layout ids must match these spellings exactly.
   */
  @NonNull
  public final RelativeLayout saveToAblum;

  @NonNull
  public final ImageView saveToAblumImage;

  @NonNull
  public final RelativeLayout shareButton;

  @NonNull
  public final ImageView shareIcon;

  private MiniShareImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView image, @NonNull RelativeLayout saveToAblum,
      @NonNull ImageView saveToAblumImage, @NonNull RelativeLayout shareButton,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.image = image;
    this.saveToAblum = saveToAblum;
    this.saveToAblumImage = saveToAblumImage;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the layout root itself, which bind needs; a given
    // parent still shapes its layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mini_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniShareImageBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress; if image is missing, only cancel has been found, the four
    // later lookups are skipped and the message names image.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.saveToAblum;
      RelativeLayout saveToAblum = ViewBindings.findChildViewById(rootView, id);
      if (saveToAblum == null) {
        break missingId;
      }

      id = R.id.saveToAblumImage;
      ImageView saveToAblumImage = ViewBindings.findChildViewById(rootView, id);
      if (saveToAblumImage == null) {
        break missingId;
      }

      id = R.id.share_button;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all six lookups, so a wrong root type
      // shows up as ClassCastException rather than a missing id.
      return new MiniShareImageBinding((RelativeLayout) rootView, cancel, image, saveToAblum,
          saveToAblumImage, shareButton, shareIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
