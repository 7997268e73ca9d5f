/*
 * Fills FriendAddActivity's annotated view fields from its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root, and the two-argument
 * one assigns each field by ID and expected type. unbind nulls every field and the stored target,
 * so each binding can be unbound only once.
 */
package com.tormeria.howear.module.friend.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class FriendAddActivity_ViewBinding implements Unbinder {
  private FriendAddActivity target;

  @UiThread
  public FriendAddActivity_ViewBinding(FriendAddActivity target) {
    // The lookup covers the whole window, so every ID below must exist in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendAddActivity_ViewBinding(FriendAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", MyTopBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.ll_account = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.linAddressBookAttention = Utils.findRequiredViewAsType(source, R.id.line_address_book_attention_group, "field 'linAddressBookAttention'", LinearLayout.class);
    target.tvAddressBookName = Utils.findRequiredViewAsType(source, R.id.tv_address_book_attention_name, "field 'tvAddressBookName'", TextView.class);
    target.tvAddressBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_book_attention_desc, "field 'tvAddressBookDesc'", TextView.class);
    target.linThirdAttention = Utils.findRequiredViewAsType(source, R.id.line_third_app_attention_group, "field 'linThirdAttention'", LinearLayout.class);
    target.tvThirdAttentionName = Utils.findRequiredViewAsType(source, R.id.tv_third_app_attention_name, "field 'tvThirdAttentionName'", TextView.class);
    target.tvThirdAttentionDesc = Utils.findRequiredViewAsType(source, R.id.tv_third_app_attention_desc, "field 'tvThirdAttentionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddActivity target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.mTopBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.ll_account = null;
    target.ll_scan = null;
    target.linAddressBookAttention = null;
    target.tvAddressBookName = null;
    target.tvAddressBookDesc = null;
    target.linThirdAttention = null;
    target.tvThirdAttentionName = null;
    target.tvThirdAttentionDesc = null;
  }
}
