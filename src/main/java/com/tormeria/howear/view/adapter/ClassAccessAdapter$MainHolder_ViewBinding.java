/*
 * Connects a course card holder to its item view: the constructor finds the root layout,
 * background image, title, content and extra text by id and assigns them to the holder's fields,
 * casting each view except the root to its widget type. unbind may run once, then it drops the
 * target and nulls all five fields.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class ClassAccessAdapter$MainHolder_ViewBinding implements Unbinder {
  private ClassAccessAdapter.MainHolder target;

  public ClassAccessAdapter$MainHolder_ViewBinding(ClassAccessAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassAccessAdapter.MainHolder target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivBg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvOther = null;
  }
}
