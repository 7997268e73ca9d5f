/*
 * Binds and releases the four view fields of MotionRecordTimeAdapter.MainHolder. The constructor
 * finds each id in the month row's root view, casts it and stores it on the holder, and unbind
 * nulls them. The binding must be created before unbind, and unbind may run only once.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.NListView;

public class MotionRecordTimeAdapter$MainHolder_ViewBinding implements Unbinder {
  private MotionRecordTimeAdapter.MainHolder target;

  public MotionRecordTimeAdapter$MainHolder_ViewBinding(MotionRecordTimeAdapter.MainHolder target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // The nested list that receives a MotionRecordItemAdapter when the month is expanded.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", NListView.class);
  }

  @Override
  public void unbind() {
    MotionRecordTimeAdapter.MainHolder target = this.target;
    // Repeated unbinding is reported by an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivStatus = null;
    target.mListView = null;
  }
}
