/*
 * Binds the views of a device fragment layout into DeviceZhFragment's fields with ButterKnife, on
 * top of what BaseDeviceFragment_ViewBinding binds for the base class. The constructor looks up
 * each required view in the source layout and type-checks it where a concrete type is needed. For
 * eleven clickable views it also installs a debouncing listener that forwards every click to the
 * fragment's single onViewClicked. Those eleven views are kept in private fields so unbind can
 * later detach their listeners. unbind reverses the work: it nulls the fragment's fields, removes
 * the listeners, then lets the base binding clean up.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.NGridView;

/**
 * Extends the base binding rather than implementing Unbinder directly, so the base class's fields
 * are bound by super in the constructor and released by super.unbind at the end of unbind.
 */
public class DeviceZhFragment_ViewBinding extends BaseDeviceFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind uses null here as the marker that
   * bindings were already cleared.
   */
  private DeviceZhFragment target;

  /**
   * This field and the ten below each hold one view that received a click listener, so unbind can
   * call setOnClickListener(null) on exactly those views; views bound only to fields are not kept
   * here.
   */
  private View view6db9;

  private View view6cca;

  private View view6cd3;

  private View view6cd5;

  private View view6cd6;

  private View view6cdb;

  private View view6d3b;

  private View view6d3d;

  private View view6d3f;

  private View view683e;

  private View view7f0a060d;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing from source,
   * and castView throws if the view has the wrong class. A layout change that drops or retypes any
   * of these views therefore fails here, when the fragment is bound, rather than later at first
   * use.
   */
  public DeviceZhFragment_ViewBinding(final DeviceZhFragment target, View source) {
    // Runs first so the base class's views are bound before this subclass adds its own.
    super(target, source);

    this.target = target;

    // Reused as a scratch variable for every view that needs both a field and a listener; it is
    // overwritten before each new listener is attached.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view6db9 = view;
    // All clickable views share the same target method and receive the clicked view as p0, so
    // onViewClicked must tell them apart by that view. The debouncing listener drops clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view6cca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with a type check and no listener; they are not stored in the private
    // fields and need no listener removal in unbind.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.vSpot = Utils.findRequiredView(source, R.id.vSpot, "field 'vSpot'");
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    target.flData = Utils.findRequiredView(source, R.id.fl_data, "field 'flData'");
    // The view is assigned to rlMarket without castView, so that field must be declared as View or
    // a supertype of it; giving it a narrower type would require adding a cast here.
    view = Utils.findRequiredView(source, R.id.llMarket, "field 'rlMarket' and method 'onViewClicked'");
    target.rlMarket = view;
    view6cd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image1, "field 'ivImage1' and method 'onViewClicked'");
    target.ivImage1 = Utils.castView(view, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    view6cd5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image2, "field 'ivImage2' and method 'onViewClicked'");
    target.ivImage2 = Utils.castView(view, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    view6cd6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image3, "field 'ivImage3' and method 'onViewClicked'");
    target.ivImage3 = Utils.castView(view, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    view6cdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDia = Utils.findRequiredViewAsType(source, R.id.llDia, "field 'llDia'", LinearLayout.class);
    target.tvDial1 = Utils.findRequiredViewAsType(source, R.id.tv_dial1, "field 'tvDial1'", TextView.class);
    target.tvDial2 = Utils.findRequiredViewAsType(source, R.id.tv_dial2, "field 'tvDial2'", TextView.class);
    target.tvDial3 = Utils.findRequiredViewAsType(source, R.id.tv_dial3, "field 'tvDial3'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
    // Like rlReset and rlDelDevice below, assigned as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.rl_updata, "field 'rlUpdata' and method 'onViewClicked'");
    target.rlUpdata = view;
    view6d3b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset, "field 'rlReset' and method 'onViewClicked'");
    target.rlReset = view;
    view6d3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delDevice, "field 'rlDelDevice' and method 'onViewClicked'");
    target.rlDelDevice = view;
    view6d3f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applicationMarket, "field 'rlApplicationMarket' and method 'onViewClicked'");
    // Unlike the other row views, this one is cast to RelativeLayout, so the layout element must
    // be a RelativeLayout or a subclass of it.
    target.rlApplicationMarket = Utils.castView(view, R.id.rl_applicationMarket, "field 'rlApplicationMarket'", RelativeLayout.class);
    view683e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv14'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
    target.ivJiantou2 = Utils.findRequiredViewAsType(source, R.id.iv_jiantou2, "field 'ivJiantou2'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.ivImage5 = Utils.findRequiredViewAsType(source, R.id.iv_image5, "field 'ivImage5'", ImageView.class);
    target.ivImage6 = Utils.findRequiredViewAsType(source, R.id.iv_image6, "field 'ivImage6'", ImageView.class);
    target.tvApplication1 = Utils.findRequiredViewAsType(source, R.id.tv_application1, "field 'tvApplication1'", TextView.class);
    target.tvApplication2 = Utils.findRequiredViewAsType(source, R.id.tv_application2, "field 'tvApplication2'", TextView.class);
    target.tvApplication3 = Utils.findRequiredViewAsType(source, R.id.tv_application3, "field 'tvApplication3'", TextView.class);
    // Bound only for its click handler; the fragment gets no field for this view, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.llBackgroundProtection, "method 'onViewClicked'");
    view7f0a060d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binding: a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    DeviceZhFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the binding no longer references the fragment
    // even if a later step throws.
    this.target = null;

    // Nulls every field set in the constructor so the fragment keeps no references to views of a
    // layout that has gone away. A field added to the constructor needs a matching line here.
    target.statusBar = null;
    target.ivScan = null;
    target.ivAdd = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.vSpot = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.ivJiantou = null;
    target.flData = null;
    target.rlMarket = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.llDia = null;
    target.tvDial1 = null;
    target.tvDial2 = null;
    target.tvDial3 = null;
    target.tvStep = null;
    target.tvKcal = null;
    target.tvDistance = null;
    target.mGridView = null;
    target.rlUpdata = null;
    target.rlReset = null;
    target.rlDelDevice = null;
    target.rlApplicationMarket = null;
    target.tv14 = null;
    target.tv13 = null;
    target.ivJiantou2 = null;
    target.ivImage4 = null;
    target.ivImage5 = null;
    target.ivImage6 = null;
    target.tvApplication1 = null;
    target.tvApplication2 = null;
    target.tvApplication3 = null;

    // Removes the anonymous listeners, each of which captured target, so the retained views no
    // longer point back at the fragment. The view fields are then nulled.
    view6db9.setOnClickListener(null);
    view6db9 = null;
    view6cca.setOnClickListener(null);
    view6cca = null;
    view6cd3.setOnClickListener(null);
    view6cd3 = null;
    view6cd5.setOnClickListener(null);
    view6cd5 = null;
    view6cd6.setOnClickListener(null);
    view6cd6 = null;
    view6cdb.setOnClickListener(null);
    view6cdb = null;
    view6d3b.setOnClickListener(null);
    view6d3b = null;
    view6d3d.setOnClickListener(null);
    view6d3d = null;
    view6d3f.setOnClickListener(null);
    view6d3f = null;
    view683e.setOnClickListener(null);
    view683e = null;
    view7f0a060d.setOnClickListener(null);
    view7f0a060d = null;

    // Called last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
