/*
 * Connects each @BindView field of TemperatureActivity to its view in the layout, and clears them
 * again. One constructor uses the activity's decor view as the search root; the other looks up
 * each id under a given root, checks its type and assigns it to the field. unbind() may run only
 * once: it drops the target and sets every field to null.
 */
package com.tormeria.howear.view.home.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import pl.droidsonroids.gif.GifImageView;

public class TemperatureActivity_ViewBinding implements Unbinder {
  private TemperatureActivity target;

  /**
   * Searches the whole window, so any view in the activity's layout can be found.
   */
  public TemperatureActivity_ViewBinding(TemperatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureActivity_ViewBinding(TemperatureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has the
    // wrong type, so a layout mismatch shows up at bind time rather than as a later null.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.mGifImageView, "field 'mGifImageView'", GifImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    // tvYear is bound to R.id.tv_year, the id TemperatureActivity.onClick tests for the year tab.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivBarInfo, "field 'ivInfo'", ImageView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TemperatureActivity target = this.target;
    // A second unbind() throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be released along with the layout.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.mTopBar = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.mGifImageView = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvLowest = null;
    target.ivInfo = null;
    target.tv6 = null;
    target.mRecyclerView = null;
  }
}
