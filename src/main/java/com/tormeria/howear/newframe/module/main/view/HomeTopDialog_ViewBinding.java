/*
 * ButterKnife binding for HomeTopDialog. It finds the rv_dialog RecyclerView under a root view and
 * stores it in the dialog's recyclerView field. unbind clears both references and can succeed only
 * once; a second call throws IllegalStateException.
 */
package com.tormeria.howear.newframe.module.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class HomeTopDialog_ViewBinding implements Unbinder {
  private HomeTopDialog target;

  @UiThread
  public HomeTopDialog_ViewBinding(HomeTopDialog target) {
    // With no root given, it uses the dialog window's decor view, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTopDialog_ViewBinding(HomeTopDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dialog, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
