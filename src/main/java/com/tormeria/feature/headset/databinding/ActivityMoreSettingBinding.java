/*
 * Gives typed access to the views of the activity_more_setting layout: two ConstraintLayouts, two
 * ImageViews, a plain View, a MyTitleBar and three TextViews, all under a ConstraintLayout root.
 * Callers either inflate the layout through inflate, which then calls bind, or call bind on an
 * existing tree. bind fetches the nine ids one after another and builds the binding only when all
 * are present.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headset.R;

public final class ActivityMoreSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final ImageView iv1Jt;

  @NonNull
  public final ImageView iv4Jt;

  /**
   * Declared as plain View, so any view type with id line3 satisfies bind.
   */
  @NonNull
  public final View line3;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvOtherSet;

  /**
   * Reachable only from bind, which passes views already checked for null.
   */
  private ActivityMoreSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl5, @NonNull ImageView iv1Jt,
      @NonNull ImageView iv4Jt, @NonNull View line3, @NonNull MyTitleBar mTopBar,
      @NonNull TextView tv3, @NonNull TextView tvLanguage, @NonNull TextView tvOtherSet) {
    this.rootView = rootView;
    this.cl2 = cl2;
    this.cl5 = cl5;
    this.iv1Jt = iv1Jt;
    this.iv4Jt = iv4Jt;
    this.line3 = line3;
    this.mTopBar = mTopBar;
    this.tv3 = tv3;
    this.tvLanguage = tvLanguage;
    this.tvOtherSet = tvOtherSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and no parent supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; true would return parent instead,
    // which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first null ends the block, so later ids are not looked up; if cl_2 and tv_3 are both
    // missing, only cl_2 is reported.
    missingId: {
      id = R.id.cl_2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_5;
      ConstraintLayout cl5 = ViewBindings.findChildViewById(rootView, id);
      if (cl5 == null) {
        break missingId;
      }

      id = R.id.iv_1_jt;
      ImageView iv1Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv1Jt == null) {
        break missingId;
      }

      id = R.id.iv_4_jt;
      ImageView iv4Jt = ViewBindings.findChildViewById(rootView, id);
      if (iv4Jt == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_other_set;
      TextView tvOtherSet = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSet == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is only cast, which throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityMoreSettingBinding((ConstraintLayout) rootView, cl2, cl5, iv1Jt, iv4Jt,
          line3, mTopBar, tv3, tvLanguage, tvOtherSet);
    }
    // id still holds the value set just before the failing lookup, so the name matches the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
