/*
 * ButterKnife binding that fills EditHelpActivity's @BindView fields from its layout and clears
 * them again on unbind; ButterKnife.bind(this) in the activity creates it. Each lookup uses
 * findRequiredViewAsType, which fails with an error naming the field when the id is missing or the
 * view has another type.
 */
package com.tormeria.howear.view.app.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class EditHelpActivity_ViewBinding implements Unbinder {
  private EditHelpActivity target;

  public EditHelpActivity_ViewBinding(EditHelpActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public EditHelpActivity_ViewBinding(EditHelpActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", MyTopBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tv_faq, "field 'tvFaq'", TextView.class);
    target.llFaq = Utils.findRequiredViewAsType(source, R.id.ll_faq, "field 'llFaq'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    EditHelpActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds references to its views.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.mTopBar = null;
    target.etContent = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.tvSubmit = null;
    target.tvFaq = null;
    target.llFaq = null;
    target.llType = null;
    target.tvType = null;
  }
}
