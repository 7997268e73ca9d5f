/*
 * Maps the activity_home_subassembly layout onto typed fields under a root LinearLayoutCompat:
 * three buttons, four LinearLayoutCompat containers, three NestedScrollViews and the title bar.
 * inflate turns the layout resource into views and then defers to bind, which finds all eleven
 * children by ID before calling the private constructor. Any single missing view stops bind with a
 * NullPointerException that names its resource, so no partly filled instance is created. The root
 * is kept private and exposed through getRoot, which returns the stored LinearLayoutCompat type
 * rather than a plain View.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityHomeSubassemblyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnBase;

  @NonNull
  public final Button btnRing;

  @NonNull
  public final Button btnWatch;

  @NonNull
  public final LinearLayoutCompat llBase;

  @NonNull
  public final LinearLayoutCompat llButtonArea;

  @NonNull
  public final LinearLayoutCompat llRing;

  @NonNull
  public final LinearLayoutCompat llWatch;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final NestedScrollView nsvBase;

  @NonNull
  public final NestedScrollView nsvRing;

  @NonNull
  public final NestedScrollView nsvWatch;

  /**
   * Takes the root and the eleven children in the same order in which bind looks them up and
   * passes them.
   */
  private ActivityHomeSubassemblyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnBase, @NonNull Button btnRing, @NonNull Button btnWatch,
      @NonNull LinearLayoutCompat llBase, @NonNull LinearLayoutCompat llButtonArea,
      @NonNull LinearLayoutCompat llRing, @NonNull LinearLayoutCompat llWatch,
      @NonNull MyTitleBar mTopBar, @NonNull NestedScrollView nsvBase,
      @NonNull NestedScrollView nsvRing, @NonNull NestedScrollView nsvWatch) {
    this.rootView = rootView;
    this.btnBase = btnBase;
    this.btnRing = btnRing;
    this.btnWatch = btnWatch;
    this.llBase = llBase;
    this.llButtonArea = llButtonArea;
    this.llRing = llRing;
    this.llWatch = llWatch;
    this.mTopBar = mTopBar;
    this.nsvBase = nsvBase;
    this.nsvRing = nsvRing;
    this.nsvWatch = nsvWatch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSubassemblyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSubassemblyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater; when attachToParent is true the root is attached
    // afterwards with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_home_subassembly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the checks and the cast are the
    // same either way.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSubassemblyBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    // Lookups go in name order, btn_ through nsv_, and stop at the first null; with ll_ring and
    // nsv_watch both absent, the message names ll_ring.
    missingId: {
      id = R.id.btn_base;
      Button btnBase = ViewBindings.findChildViewById(rootView, id);
      if (btnBase == null) {
        break missingId;
      }

      id = R.id.btn_ring;
      Button btnRing = ViewBindings.findChildViewById(rootView, id);
      if (btnRing == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      Button btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.ll_base;
      LinearLayoutCompat llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = R.id.ll_button_area;
      LinearLayoutCompat llButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llButtonArea == null) {
        break missingId;
      }

      id = R.id.ll_ring;
      LinearLayoutCompat llRing = ViewBindings.findChildViewById(rootView, id);
      if (llRing == null) {
        break missingId;
      }

      id = R.id.ll_watch;
      LinearLayoutCompat llWatch = ViewBindings.findChildViewById(rootView, id);
      if (llWatch == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nsv_base;
      NestedScrollView nsvBase = ViewBindings.findChildViewById(rootView, id);
      if (nsvBase == null) {
        break missingId;
      }

      id = R.id.nsv_ring;
      NestedScrollView nsvRing = ViewBindings.findChildViewById(rootView, id);
      if (nsvRing == null) {
        break missingId;
      }

      id = R.id.nsv_watch;
      NestedScrollView nsvWatch = ViewBindings.findChildViewById(rootView, id);
      if (nsvWatch == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a LinearLayoutCompat; any other root fails this cast
      // after all eleven lookups have passed.
      return new ActivityHomeSubassemblyBinding((LinearLayoutCompat) rootView, btnBase, btnRing,
          btnWatch, llBase, llButtonArea, llRing, llWatch, mTopBar, nsvBase, nsvRing, nsvWatch);
    }
    // id still holds the ID assigned just before the failing lookup; getResourceName makes it
    // readable for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
