/*
 * Fills FriendsHomeShareActivity's five view fields by id lookups under the activity's decor view
 * or a given source view, and nulls them again on unbind. Each lookup throws if the id is missing
 * or the view has another type. No listeners are attached, so unbind only clears fields.
 */
package com.tormeria.howear.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class FriendsHomeShareActivity_ViewBinding implements Unbinder {
  private FriendsHomeShareActivity target;

  public FriendsHomeShareActivity_ViewBinding(FriendsHomeShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsHomeShareActivity_ViewBinding(FriendsHomeShareActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    FriendsHomeShareActivity target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ivShare = null;
    target.ivQr = null;
    target.tvBottomTip = null;
    target.mNestedScrollView = null;
  }
}
