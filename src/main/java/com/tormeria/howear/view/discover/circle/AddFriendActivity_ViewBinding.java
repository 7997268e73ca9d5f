/*
 * Wires AddFriendActivity's top bar, search box and ID label to their views and sends taps on the
 * ID label to onViewClicked; unbind clears the fields and detaches the click listener.
 */
package com.tormeria.howear.view.discover.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View tvIdView;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_id is looked up once and used both as the tvId field and as the click source, so the raw
    // view is kept in tvIdView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    tvIdView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.etSearch = null;
    target.tvId = null;

    // Removing the listener drops the anonymous listener's reference to the activity before the
    // view reference itself is released.
    tvIdView.setOnClickListener(null);
    tvIdView = null;
  }
}
