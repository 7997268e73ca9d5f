/*
 * Connects SportGradeActivity to its layout: it finds each annotated view by id under a root view
 * and stores it in the activity's field. It routes clicks on the back and share icons to the
 * activity's onClick. unbind later releases all of these.
 */
package com.tormeria.howear.view.sport.grade;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.ProportionView;

public class SportGradeActivity_ViewBinding implements Unbinder {
  private SportGradeActivity target;

  private View view7f0c079a;

  private View view7f0c0bc2;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SportGradeActivity_ViewBinding(SportGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field if the id is absent or the view
   * has the wrong type.
   */
  public SportGradeActivity_ViewBinding(final SportGradeActivity target, View source) {
    this.target = target;

    View view;
    target.mProportionView = Utils.findRequiredViewAsType(source, R.id.mProportionView, "field 'mProportionView'", ProportionView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The clickable view is kept so unbind can detach its listener later.
    view7f0c079a = view;
    // The debouncing listener passes a click to onClick only when it is not one of several quick
    // taps in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0c0bc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportGradeActivity target = this.target;
    // A second call throws, so unbind must run exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProportionView = null;
    target.statusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivImage = null;
    target.mProgressbar = null;
    target.tvTip = null;
    target.mRecyclerView = null;

    // Listeners are removed from the kept views so they no longer point back at the activity.
    view7f0c079a.setOnClickListener(null);
    view7f0c079a = null;
    view7f0c0bc2.setOnClickListener(null);
    view7f0c0bc2 = null;
  }
}
