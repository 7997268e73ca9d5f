/*
 * Binds TranslationActivity's four annotated view fields to views looked up by id, and clears them
 * again on unbind.
 */
package com.tormeria.howear.view.app.translation;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class TranslationActivity_ViewBinding implements Unbinder {
  private TranslationActivity target;

  public TranslationActivity_ViewBinding(TranslationActivity target) {
    // Without an explicit root, the views are searched under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TranslationActivity_ViewBinding(TranslationActivity target, View source) {
    this.target = target;

    // A required lookup throws when its id is absent and names the field in the message, so a
    // layout mismatch fails at bind time.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", GridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TranslationActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvMsg = null;
    target.mGridView = null;
    target.mScrollView = null;
  }
}
