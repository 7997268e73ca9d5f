/*
 * ButterKnife.bind(this) in QuestionnaireResultDialog's constructor creates this class to assign
 * the dialog's three view fields by id; unbind nulls them again.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class QuestionnaireResultDialog_ViewBinding implements Unbinder {
  private QuestionnaireResultDialog target;

  public QuestionnaireResultDialog_ViewBinding(QuestionnaireResultDialog target) {
    // Searches from the dialog's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireResultDialog_ViewBinding(QuestionnaireResultDialog target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type, and the quoted text names the field
    // in that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireResultDialog target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
