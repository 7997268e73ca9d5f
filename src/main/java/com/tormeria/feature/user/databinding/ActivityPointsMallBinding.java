/*
 * Binds the activity_points_mall layout to six typed, non-null view fields under a
 * LinearLayoutCompat root. The inflate methods inflate the layout and pass its root to bind. bind
 * then resolves each child by id and either builds the instance or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityPointsMallBinding implements ViewBinding {
  /**
   * Holds the view given to bind; getRoot exposes it, typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llIntegralLevel;

  @NonNull
  public final LinearLayoutCompat llMyGrade;

  @NonNull
  public final LinearLayoutCompat llMyIntegral;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final MyTitleBar myTitleBar;

  @NonNull
  public final RecyclerView rvMallList;

  /**
   * Private, so a binding exists only after bind has found all six children.
   */
  private ActivityPointsMallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llIntegralLevel, @NonNull LinearLayoutCompat llMyGrade,
      @NonNull LinearLayoutCompat llMyIntegral, @NonNull NestedScrollView mNestedScrollView,
      @NonNull MyTitleBar myTitleBar, @NonNull RecyclerView rvMallList) {
    this.rootView = rootView;
    this.llIntegralLevel = llIntegralLevel;
    this.llMyGrade = llMyGrade;
    this.llMyIntegral = llMyIntegral;
    this.mNestedScrollView = mNestedScrollView;
    this.myTitleBar = myTitleBar;
    this.rvMallList = rvMallList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent;
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_points_mall, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsMallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order and stop at the first null. Example: if ll_integral_level
    // is found but ll_my_grade is not, id is left at R.id.ll_my_grade and the remaining four ids
    // are never searched.
    missingId: {
      id = R.id.ll_integral_level;
      LinearLayoutCompat llIntegralLevel = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralLevel == null) {
        break missingId;
      }

      id = R.id.ll_my_grade;
      LinearLayoutCompat llMyGrade = ViewBindings.findChildViewById(rootView, id);
      if (llMyGrade == null) {
        break missingId;
      }

      id = R.id.ll_my_integral;
      LinearLayoutCompat llMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llMyIntegral == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.myTitleBar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_mall_list;
      RecyclerView rvMallList = ViewBindings.findChildViewById(rootView, id);
      if (rvMallList == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityPointsMallBinding((LinearLayoutCompat) rootView, llIntegralLevel,
          llMyGrade, llMyIntegral, mNestedScrollView, myTitleBar, rvMallList);
    }
    // The resource name of the failing id, in package:type/entry form, is the only detail the
    // exception carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
