/*
 * Fills a ValidActivity's view fields from its layout, and unbind clears them again. The
 * single-argument constructor looks views up in the window's decor view, so the activity's content
 * view must already be set when it is called. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.tormeria.howear.view.home.valid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ValidActivity_ViewBinding implements Unbinder {
  private ValidActivity target;

  public ValidActivity_ViewBinding(ValidActivity target) {
    // The decor view is the root of the whole window, so every id bound below must be somewhere
    // inside the content view that has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ValidActivity_ViewBinding(ValidActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ValidActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.ivInfo = null;
    target.tv6 = null;
    target.mRecyclerView = null;
  }
}
