/*
 * Attaches the six view fields of MarketListAdapter.MainHolder by id on construction and clears
 * them in unbind, which throws IllegalStateException on a second call. rlTip is looked up with
 * findRequiredView and kept as a plain View. The others are cast to their declared widget types,
 * and the lookup fails if the layout's view has another type.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.SquareImageView;

public class MarketListAdapter$MainHolder_ViewBinding implements Unbinder {
  private MarketListAdapter.MainHolder target;

  public MarketListAdapter$MainHolder_ViewBinding(MarketListAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SquareImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTip = Utils.findRequiredView(source, R.id.rl_tip, "field 'rlTip'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketListAdapter.MainHolder target = this.target;
    // Copying target to a local and nulling the field first makes any repeat call hit the null
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.rlTip = null;
    target.mProgressBar = null;
    target.tvTip = null;
  }
}
