/*
 * Binds AddFamilyByIdActivity's top bar, search field and ID label from the given root, or from
 * the decor view when none is given. Debounced taps on the label go to onClick. unbind reverses
 * this and throws on a second call.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.TopBar;

public class AddFamilyByIdActivity_ViewBinding implements Unbinder {
  private AddFamilyByIdActivity target;

  /**
   * Kept separately because unbind nulls target.tvId before it detaches the listener.
   */
  private View tvIdView;

  public AddFamilyByIdActivity_ViewBinding(AddFamilyByIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFamilyByIdActivity_ViewBinding(final AddFamilyByIdActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This is the one view bound both as a field and to a click method, so it is looked up once
    // and then cast, which throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onClick'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFamilyByIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.etSearch = null;
    target.tvId = null;

    // Removes the listener that captures target, so the label no longer reaches the activity.
    tvIdView.setOnClickListener(null);
    tvIdView = null;
  }
}
