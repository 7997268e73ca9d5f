/*
 * Looks up the top bar, recycler view and text view of ApplicationMarketActivity by id, stores
 * them in its fields, and sets those fields back to null on unbind.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ApplicationMarketActivity_ViewBinding implements Unbinder {
  private ApplicationMarketActivity target;

  public ApplicationMarketActivity_ViewBinding(ApplicationMarketActivity target) {
    // When only the activity is given, its window decor view is the root that the ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationMarketActivity_ViewBinding(ApplicationMarketActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the view is missing or has the
    // wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplicationMarketActivity target = this.target;
    // Unbinding a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.tv1 = null;
  }
}
