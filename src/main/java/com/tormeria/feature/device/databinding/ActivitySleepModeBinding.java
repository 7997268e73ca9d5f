/*
 * Binds activity_sleep_mode to a container, four switches, a title bar and six text views, twelve
 * children in all. The inflate overloads build the tree from the layout and give its root to bind.
 * bind resolves each child by ID in a fixed order and builds the binding only when every lookup
 * succeeds. The first ID not found stops the search and is reported by resource name in a
 * NullPointerException. Each field is final, so a binding keeps the same views once created.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

/**
 * View binding class
 */
public final class ActivitySleepModeBinding implements ViewBinding {
  /**
   * Typed as android.widget.LinearLayout, so bind's cast requires the layout root to be that class
   * or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTv3;

  /**
   * These fields use the framework android.widget.Switch, so the view under each ID must be that
   * class or a subclass; a view of another class throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final Switch mSwitchtv1;

  @NonNull
  public final Switch mSwitchtv2;

  @NonNull
  public final Switch mSwitchtv4;

  @NonNull
  public final Switch mSwitchtv5;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvIntervaltv3;

  /**
   * Private and called only from bind after all twelve lookups returned non-null, so every field
   * is set.
   */
  private ActivitySleepModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTv3,
      @NonNull Switch mSwitchtv1, @NonNull Switch mSwitchtv2, @NonNull Switch mSwitchtv4,
      @NonNull Switch mSwitchtv5, @NonNull MyTitleBar mTopBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvIntervaltv3) {
    this.rootView = rootView;
    this.llTv3 = llTv3;
    this.mSwitchtv1 = mSwitchtv1;
    this.mSwitchtv2 = mSwitchtv2;
    this.mSwitchtv4 = mSwitchtv4;
    this.mSwitchtv5 = mSwitchtv5;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvIntervaltv3 = tvIntervaltv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so the parent still gives the root its layout params
    // while bind receives the root itself.
    View root = inflater.inflate(R.layout.activity_sleep_mode, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id keeps the last ID tried, so a break leaves it pointing at the missing view; success
    // returns from inside the block and skips the throw.
    missingId: {
      id = R.id.ll_tv3;
      LinearLayout llTv3 = ViewBindings.findChildViewById(rootView, id);
      if (llTv3 == null) {
        break missingId;
      }

      id = R.id.mSwitchtv1;
      Switch mSwitchtv1 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchtv1 == null) {
        break missingId;
      }

      id = R.id.mSwitchtv2;
      Switch mSwitchtv2 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchtv2 == null) {
        break missingId;
      }

      id = R.id.mSwitchtv4;
      Switch mSwitchtv4 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchtv4 == null) {
        break missingId;
      }

      id = R.id.mSwitchtv5;
      Switch mSwitchtv5 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchtv5 == null) {
        break missingId;
      }

      // The title bar is checked sixth, after the four switches, so a layout lacking both mTopBar
      // and mSwitchtv5 gets an error naming mSwitchtv5.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all twelve IDs were found under the
      // root.
      id = R.id.tv_intervaltv3;
      TextView tvIntervaltv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervaltv3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new ActivitySleepModeBinding((LinearLayout) rootView, llTv3, mSwitchtv1, mSwitchtv2,
          mSwitchtv4, mSwitchtv5, mTopBar, tv1, tv2, tv3, tv4, tv5, tvIntervaltv3);
    }
    // Resolves the failing numeric ID to its resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
