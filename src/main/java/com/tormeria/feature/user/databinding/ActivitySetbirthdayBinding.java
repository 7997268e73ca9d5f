package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

/** Typed references to the views of activity_setbirthday that its screen reads. */
public final class ActivitySetbirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ImageView ivUserSex;

  @NonNull
  public final WheelDatePicker mWheelDatePicker;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final Button btnNext;

  private ActivitySetbirthdayBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull ImageView ivUserSex, @NonNull WheelDatePicker mWheelDatePicker, @NonNull TextView tvAge, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivUserSex = ivUserSex;
    this.mWheelDatePicker = mWheelDatePicker;
    this.tvAge = tvAge;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetbirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetbirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setbirthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetbirthdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_user_sex;
      ImageView ivUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = R.id.mWheelDatePicker;
      WheelDatePicker mWheelDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (mWheelDatePicker == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new ActivitySetbirthdayBinding((LinearLayout) rootView, titleBar, ivUserSex, mWheelDatePicker, tvAge, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
