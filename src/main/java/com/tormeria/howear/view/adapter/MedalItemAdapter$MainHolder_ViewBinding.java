/*
 * Looks up the container, image and title views of MedalItemAdapter.MainHolder by id and assigns
 * them on construction. unbind nulls the same three fields and its target, so it may run only once
 * per binding, and a second call throws IllegalStateException.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class MedalItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private MedalItemAdapter.MainHolder target;

  public MedalItemAdapter$MainHolder_ViewBinding(MedalItemAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MedalItemAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvTitle = null;
  }
}
