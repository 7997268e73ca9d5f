/*
 * Wires SelectUrlDialog to its layout. For each of the three rows it finds the view and casts it
 * into the matching field. It keeps the view in a private field and sets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by nulling the
 * dialog's fields and removing each listener through the kept views. That is why the views are
 * held here as well as in the dialog.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class SelectUrlDialog_ViewBinding implements Unbinder {
  private SelectUrlDialog target;

  /**
   * Kept so unbind can remove the tv_1 listener after the dialog's own field has been nulled; the
   * next two do the same for tv_2 and tv_3.
   */
  private View view7f0a09e9;

  private View view7f0a09f4;

  private View view7f0a09fc;

  public SelectUrlDialog_ViewBinding(SelectUrlDialog target) {
    // Searches from the dialog's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectUrlDialog_ViewBinding(final SelectUrlDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both as the field value and as the click target, so the error description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    view7f0a09e9 = view;
    // Debouncing stops rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    view7f0a09f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    view7f0a09fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectUrlDialog target = this.target;
    // Guards against a second unbind; target is cleared first, so the state is marked before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Each listener is detached before its view reference is dropped, so the views stop holding
    // the dialog through the anonymous listeners.
    view7f0a09e9.setOnClickListener(null);
    view7f0a09e9 = null;
    view7f0a09f4.setOnClickListener(null);
    view7f0a09f4 = null;
    view7f0a09fc.setOnClickListener(null);
    view7f0a09fc = null;
  }
}
