/*
 * Gives typed, final references to the views of the fragment_validnormal layout, whose root is a
 * plain LinearLayout. The two inflate overloads inflate that layout and pass its root to bind.
 * Callers holding an already inflated tree call bind directly. bind finds fourteen child views by
 * ID in field order and builds the binding only when each one exists. If any is missing, it throws
 * an exception that names the first missing ID.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.feature.health.R;

public final class FragmentValidnormalBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and the cast in bind needs the inflated
   * root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final IndicatorBarChart mNormalBarChart;

  /**
   * Declared as AppCompatImageView, which is narrower than the ImageView fields, so the view found
   * under met_edit must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView metEdit;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMetmin;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has returned a
   * non-null view.
   */
  private FragmentValidnormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLast,
      @NonNull ImageView ivRight, @NonNull LinearLayout llDate,
      @NonNull IndicatorBarChart mNormalBarChart, @NonNull AppCompatImageView metEdit,
      @NonNull LinearLayoutCompat shareLayout, @NonNull TextView tvAll, @NonNull TextView tvAvg,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvMetmin,
      @NonNull TextView tvTime, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.mNormalBarChart = mNormalBarChart;
    this.metEdit = metEdit;
    this.shareLayout = shareLayout;
    this.tvAll = tvAll;
    this.tvAvg = tvAvg;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMetmin = tvMetmin;
    this.tvTime = tvTime;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied against a container;
    // the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand below. A non-null parent is needed
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_validnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentValidnormalBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its search, so a break leaves id holding the first ID not
    // found, in the order of the fields below.
    missingId: {
      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.mNormalBarChart;
      // The generic lookup casts on assignment; a view with this ID that is not an
      // IndicatorBarChart throws ClassCastException rather than breaking out.
      IndicatorBarChart mNormalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarChart == null) {
        break missingId;
      }

      id = R.id.met_edit;
      AppCompatImageView metEdit = ViewBindings.findChildViewById(rootView, id);
      if (metEdit == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_metmin;
      TextView tvMetmin = ViewBindings.findChildViewById(rootView, id);
      if (tvMetmin == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new FragmentValidnormalBinding((LinearLayout) rootView, ivLast, ivRight, llDate,
          mNormalBarChart, metEdit, shareLayout, tvAll, tvAvg, tvDate, tvDay, tvMetmin, tvTime,
          tvTip1, tvTip2);
    }
    // getResourceName gives the full package:id/name form of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so no caller can hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
