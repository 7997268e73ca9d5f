/*
 * Finds all fourteen views of ApplicationTypeActivity by id and stores them in its fields. It also
 * routes taps on tvInstall to onViewClicked through a debouncing listener. unbind nulls every
 * field, removes that listener and clears the binding, and it may be called only once.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ApplicationTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; serves as the already-unbound marker.
   */
  private ApplicationTypeActivity target;

  /**
   * Kept so unbind can remove the click listener from the install view after the target's fields
   * are cleared.
   */
  private View viewTvInstall;

  public ApplicationTypeActivity_ViewBinding(ApplicationTypeActivity target) {
    // With only the activity given, ids are searched under its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationTypeActivity_ViewBinding(final ApplicationTypeActivity target, View source) {
    this.target = target;

    // Shared local; only tvInstall needs the untyped view, to attach the listener.
    View view;
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.ivApplicationImage = Utils.findRequiredViewAsType(source, R.id.ivApplicationImage, "field 'ivApplicationImage'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.tvApplicationName = Utils.findRequiredViewAsType(source, R.id.tvApplicationName, "field 'tvApplicationName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvInstallNum = Utils.findRequiredViewAsType(source, R.id.tvInstallNum, "field 'tvInstallNum'", TextView.class);
    // The install view is fetched untyped, then cast and stored. The untyped reference is also
    // kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tvInstall, "field 'tvInstall' and method 'onViewClicked'");
    // Fails with an error naming the field if the view is not a TextView.
    target.tvInstall = Utils.castView(view, R.id.tvInstall, "field 'tvInstall'", TextView.class);
    viewTvInstall = view;
    // The debouncing listener ignores repeated taps until it resets, so a quick double tap runs
    // onViewClicked once. That matters because each run toggles the install state and sends a BLE
    // command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, which lets onViewClicked switch on its id.
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplicationTypeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with this binding.
    target.llMain = null;
    target.mTopBar = null;
    target.ivApplicationImage = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.tvApplicationName = null;
    target.tvTip = null;
    target.tvInstallNum = null;
    target.tvInstall = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // Removes the listener, whose anonymous class holds the activity, so the view no longer
    // references it.
    viewTvInstall.setOnClickListener(null);
    viewTvInstall = null;
  }
}
