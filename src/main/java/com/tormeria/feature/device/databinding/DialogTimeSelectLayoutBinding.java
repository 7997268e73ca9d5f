/*
 * Binds dialog_time_select_layout, whose LinearLayout root holds four WheelView pickers and an OK
 * text view. The inflate overloads create the tree and delegate to bind. bind fetches the wheels
 * by the ids mWheelView1 through mWheelView4, then tv_ok, and builds the holder only when all five
 * exist.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.tormeria.feature.device.R;

public final class DialogTimeSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four wheel fields map one-to-one to ids with the same names, so field order matches the
   * lookup order in bind.
   */
  @NonNull
  public final WheelView mWheelView1;

  @NonNull
  public final WheelView mWheelView2;

  @NonNull
  public final WheelView mWheelView3;

  @NonNull
  public final WheelView mWheelView4;

  @NonNull
  public final TextView tvOk;

  private DialogTimeSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView mWheelView1, @NonNull WheelView mWheelView2,
      @NonNull WheelView mWheelView3, @NonNull WheelView mWheelView4, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.mWheelView1 = mWheelView1;
    this.mWheelView2 = mWheelView2;
    this.mWheelView3 = mWheelView3;
    this.mWheelView4 = mWheelView4;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, so parent contributes only layout
   * params. A true attachToParent needs a non-null parent for the addView call.
   */
  @NonNull
  public static DialogTimeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any missing view breaks out with id still set to it, so the exception reports the earliest
   * absent one in the order wheel 1, 2, 3, 4, then tv_ok. If wheels 2 and 4 are both missing, only
   * wheel 2 is named. The root must be a LinearLayout for the constructor cast to pass.
   */
  @NonNull
  public static DialogTimeSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mWheelView1;
      WheelView mWheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (mWheelView1 == null) {
        break missingId;
      }

      id = R.id.mWheelView2;
      WheelView mWheelView2 = ViewBindings.findChildViewById(rootView, id);
      if (mWheelView2 == null) {
        break missingId;
      }

      id = R.id.mWheelView3;
      WheelView mWheelView3 = ViewBindings.findChildViewById(rootView, id);
      if (mWheelView3 == null) {
        break missingId;
      }

      id = R.id.mWheelView4;
      WheelView mWheelView4 = ViewBindings.findChildViewById(rootView, id);
      if (mWheelView4 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogTimeSelectLayoutBinding((LinearLayout) rootView, mWheelView1, mWheelView2,
          mWheelView3, mWheelView4, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
