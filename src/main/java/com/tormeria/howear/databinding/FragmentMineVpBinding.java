/*
 * Gives typed access to layout fragment_mine_vp, whose root is a LinearLayoutCompat holding three
 * TextViews and a ViewPager2. inflate inflates the layout and passes the root to bind. bind looks
 * the four views up by id and either throws naming the first missing one or wraps them in a new
 * binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.howear.R;

public final class FragmentMineVpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvMsgSys;

  @NonNull
  public final TextView tvPlan;

  /**
   * Bound without an adapter; this class does not attach any pages to the ViewPager2.
   */
  @NonNull
  public final ViewPager2 vp;

  private FragmentMineVpBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvCourse,
      @NonNull TextView tvMsgSys, @NonNull TextView tvPlan, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tvCourse = tvCourse;
    this.tvMsgSys = tvMsgSys;
    this.tvPlan = tvPlan;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation even when attachToParent is false; attaching
    // happens only through addView.
    View root = inflater.inflate(R.layout.fragment_mine_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineVpBinding bind(@NonNull View rootView) {
    // The labeled block exits with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_course;
      // Order matters for the error only: if tv_course and vp are both absent, the message names
      // tv_course because it is checked first.
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_msg_sys;
      TextView tvMsgSys = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSys == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to LinearLayoutCompat, so the layout's top
      // element must be that class or a subclass.
      return new FragmentMineVpBinding((LinearLayoutCompat) rootView, tvCourse, tvMsgSys, tvPlan,
          vp);
    }
    // id is the last value assigned before the break, so it always identifies the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
