/*
 * Finds the tv_msg TextView in a translation-key row and stores it in the holder, and unbind
 * clears it. A missing or mistyped view fails at bind time, and a second unbind throws.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class TranslationKeyAdapter$MainHolder_ViewBinding implements Unbinder {
  private TranslationKeyAdapter.MainHolder target;

  public TranslationKeyAdapter$MainHolder_ViewBinding(TranslationKeyAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    TranslationKeyAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
  }
}
