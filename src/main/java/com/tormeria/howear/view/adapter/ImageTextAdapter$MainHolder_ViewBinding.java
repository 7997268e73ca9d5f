/*
 * Finds the title text, image and divider of an image-text row and stores them in
 * ImageTextAdapter.MainHolder, then releases them on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class ImageTextAdapter$MainHolder_ViewBinding implements Unbinder {
  private ImageTextAdapter.MainHolder target;

  public ImageTextAdapter$MainHolder_ViewBinding(ImageTextAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ImageTextAdapter.MainHolder target = this.target;
    // Throws on a repeat unbind, since target is nulled just after this check and every field is
    // then cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.line = null;
  }
}
